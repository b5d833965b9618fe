/*
 * Holds one LOB column's segment settings, given at construction and changeable by setters, and
 * renders them as a "LOB ... STORE AS" clause.
 */
package com.m.toolcom;

/**
 * LOB項目のデータセグメント設定。
 *
 */
public class LobColProp {
	private String colName;
	private String lobSgmtName;
	private String tablespaceName;
	private boolean enableInRow;

	public LobColProp(String colName, boolean enableInRow, String lobSgmtName, String tablespaceName) {
		this.colName = colName;
		this.enableInRow = enableInRow;
		this.lobSgmtName = lobSgmtName;
		this.tablespaceName = tablespaceName;
	}

	/**
	 * Example: column "DOC", segment "DOC_SEG", no tablespace and in-row enabled give "\nLOB (DOC)
	 * STORE AS DOC_SEG\n\t( ENABLE STORAGE IN ROW )".
	 */
	public String getDdlStmt() {
		StringBuffer ddl = new StringBuffer("");
		ddl.append("\nLOB ").append("(").append(this.colName).append(")")
			.append(" STORE AS ").append(this.lobSgmtName)
			.append("\n\t(");
		// A null tablespace omits the TABLESPACE part, but an empty string still writes the
		// keyword.
		if (this.tablespaceName != null) {
			ddl.append(" TABLESPACE ").append(this.tablespaceName);
		}
		if (isEnableInRow()) {
			ddl.append(" ENABLE");
		} else {
			ddl.append(" DISABLE");
		}
		ddl.append(" STORAGE IN ROW ")
			.append(")");

		return ddl.toString();
	}

	public String getColName() {
		return colName;
	}

	public String getLobSgmtName() {
		return lobSgmtName;
	}

	public void setLobSgmtName(String lobSgmtName) {
		this.lobSgmtName = lobSgmtName;
	}

	public String getTablespaceName() {
		return tablespaceName;
	}

	public void setTablespaceName(String tablespaceName) {
		this.tablespaceName = tablespaceName;
	}

	public boolean isEnableInRow() {
		return enableInRow;
	}

	public void setEnableInRow(boolean enableInRow) {
		this.enableInRow = enableInRow;
	}
}
