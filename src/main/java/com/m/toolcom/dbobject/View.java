/*
 * Generates view DDL from an owner, name, query text and column array. With fullText set, the
 * stored text is the whole statement as is. Otherwise a CREATE OR REPLACE FORCE VIEW header with
 * an optional column list comes before AS and the text. WITH READ ONLY, driven by setFlag, is
 * appended in both modes.
 */
package com.m.toolcom.dbobject;

public class View extends DbObject {
	private String owner;
	private String viewName;
	private String text;
	private boolean ivdOwner = true;
	private boolean readOnly;
	private Column[] columns;
	private int dbType;
	private int dbVersion;

	public boolean fullText = false;

	public boolean getFullText() {
		return fullText;
	}

	public void setFullText(boolean fullText) {
		this.fullText = fullText;
	}

	/**
	 * Uses version 0.
	 */
	public View(String owner, String viewName, String text, int dbType) {
		this(owner, viewName, text, dbType, 0);
	}

	public View(String owner, String viewName, String text, int dbType,
			int aVers) {
		this.viewName = viewName;
		this.owner = owner;
		this.text = text;
		this.dbType = dbType;
		this.dbVersion = aVers;
	}

	public String getDdlStmt(boolean cr) {
		return getDdlStmt(cr, this.dbType, dbVersion);
	}

	/**
	 * Example: owner O, name V, columns A and B, text SELECT 1 FROM DUAL yields "CREATE OR REPLACE
	 * FORCE VIEW O.V (A, B)", then "AS", then the text.
	 */
	public String getDdlStmt(boolean cr, int dbType, int dbVersion) {
		StringBuffer sb = new StringBuffer();
		if (fullText) {
			sb.append(text);
		} else {
			sb.append("CREATE OR REPLACE ");
			sb.append("FORCE ");
			sb.append("VIEW ");
			if (ivdOwner)
				sb.append(owner + ".");

			sb.append(viewName);
			int len = columns.length;

			// For an empty column array no parentheses are written at all.
			if (len > 0) {
				makeColumnInfo(cr, sb);
			}

			sb.append("\nAS\n" + text);
		}
		if (readOnly) {
			sb.append("\nWITH READ ONLY ");
		}

		return sb.toString();
	}

	/**
	 * Names are joined by ", ", and the i < len - 1 test keeps a separator off the end.
	 */
	private void makeColumnInfo(boolean cr, StringBuffer sb) {
		int len = columns.length;
		sb.append(" (");
		for (int i = 0; i < len; i++) {
			// 컬럼 이름만 나열한다.
			sb.append(columns[i].getName());
			if (i < len - 1)
				sb.append(", ");
		}
		sb.append(")");
	}

	public String toString() {
		return viewName;
	}

	public String getName() {
		return viewName;
	}

	public String getSchemaName() {
		return owner;
	}

	public void setColumns(Column[] columns) {
		this.columns = columns;
	}

	public int getDbObjType() {
		return DB_OBJECT_VIEW;
	}

	/**
	 * Only the 0x4000 bit is tested and other bits are ignored; when it is set, getDdlStmt appends
	 * WITH READ ONLY.
	 */
	public void setFlag(int flag) {
		// read-only view flag bit
		this.readOnly = (flag & 0x4000) != 0;
	}
	@Override
	public String getUserInfo() {
		return owner;
	}

	@Override
	public String getTableInfo() {
		return "";
	}

	public boolean isIvdOwner() {
		return ivdOwner;
	}

	public void setIvdOwner(boolean ivdOwner) {
		this.ivdOwner = ivdOwner;
	}

	@Override
	public boolean hasComments() {
		return false;
	}
}
