/*
 * Describes one table partition and renders it as a PARTITION clause for a partitioned table's
 * DDL. getDdlStmt picks the bound syntax from the partition type and adds the optional TABLESPACE,
 * INITRANS, PCTFREE and compression keywords. It then nests the clauses of any subpartitions. The
 * partition columns, file count and row count are held for callers and take no part in the text.
 */
package com.m.toolcom;

/**
 * パーティション定義。
 *
 */
public class Partition {

	public final static String PART_TYPE_RANGE = "RANGE";
	public final static String PART_TYPE_LIST = "LIST";
	public final static String PART_TYPE_HASH = "HASH";

	/**
	 * getColName returns this same array, not a copy.
	 */
	private String[] colName;
	private String patitionType;

	private String patitionName;
	private String bound;
	private String iniTrans;
	private String pctFree;
	private String compression;
	private String tableSpaceName;

	private SubPartition[] subPartition;


	/**
	 * fileCnt and rowCnt start at zero and change only through their setters.
	 */
	private int fileCnt = 0;
	private long rowCnt = 0;

	public Partition(String[] colName, String patitionType, String patitionName,
			String bound, String iniTrans, String pctFree, String tableSpaceName) {
		// Leaves compression null, so the clause gets neither COMPRESS nor NOCOMPRESS.
		this(colName, patitionType, patitionName, bound, iniTrans, pctFree,
				tableSpaceName, null);
	}

	public Partition(String[] colName, String patitionType, String patitionName,
			String bound, String iniTrans, String pctFree, String tableSpaceName, String compression) {
		this.colName = colName;
		this.patitionType = patitionType;
		this.patitionName = patitionName;
		this.bound = bound;
		this.iniTrans = iniTrans;
		this.pctFree = pctFree;
		this.tableSpaceName = tableSpaceName;
		this.compression = compression;

	}

	/**
	 * パラメータがnullまたは空でない場合、DDL文字列に付加します。
	 * @param ddl
	 * @param parameterName
	 * @param parameterValue
	 * @return
	 */
	private StringBuffer appendIfNotNull(StringBuffer ddl, String parameterName,
			String parameterValue) {
		// Null and empty values are both skipped, so a blank INITRANS or PCTFREE string drops its
		// keyword entirely.
		if (parameterValue != null && parameterValue.length() > 0) {
			ddl.append(' ').append(parameterName).append(' ').append(parameterValue);
		}
		return ddl;
	}
	private StringBuffer appendCompression(StringBuffer ddl, String parameterValue) {
		if (parameterValue != null) {
			// Only the exact, case-sensitive "YES" gives COMPRESS; any other non-null value,
			// including "" or "yes", gives NOCOMPRESS.
			if (parameterValue.equals("YES")) {
				ddl.append(" COMPRESS");
			} else {
				ddl.append(" NOCOMPRESS");
			}
		}
		return ddl;
	}

	/**
	 * DDL文を生成
	 * @param mode
	 * @return
	 */
	public String getDdlStmt(boolean mode) {
		StringBuffer ddl = new StringBuffer("");
		ddl.append("\n\tPARTITION ")
			.append(getPatitionName());
		// Calling equals on the constant lets a null type through without error; it matches no
		// branch, and only the PARTITION name is written.
		if (PART_TYPE_RANGE.equals(getPatitionType())) {
			// Example: name P1, bound "100", tablespace TS1, INITRANS "", PCTFREE "10" and
			// compression null give "\n\tPARTITION P1 VALUES LESS THAN (100) TABLESPACE TS1
			// PCTFREE 10".
			ddl.append(" VALUES LESS THAN (").append(getBound()).append(")");
			appendIfNotNull(ddl, "TABLESPACE", getTableSpaceName());
			appendIfNotNull(ddl, "INITRANS", getIniTrans());
			appendIfNotNull(ddl, "PCTFREE", getPctFree());
			appendCompression(ddl, getCompression());

			// Subpartition clauses are separated by commas, with none after the last, and wrapped
			// in "\n\t(" and "\n\t)"; a null or empty array adds nothing.
			if (subPartition != null && subPartition.length > 0) {
				ddl.append("\n\t(");
				for (int i = 0; i < subPartition.length; i++) {
					ddl.append(subPartition[i].getDdlStmt());
					if (i < subPartition.length - 1) {
						ddl.append(",");
					}
				}
				ddl.append("\n\t)");
			}

		} else if (PART_TYPE_LIST.equals(getPatitionType())) {
			// LIST uses the bound as the value list; the options and subpartitions that follow are
			// handled exactly as for RANGE.
			ddl.append(" VALUES (").append(getBound()).append(")");
			appendIfNotNull(ddl, "TABLESPACE", getTableSpaceName());
			appendIfNotNull(ddl, "INITRANS", getIniTrans());
			appendIfNotNull(ddl, "PCTFREE", getPctFree());
			appendCompression(ddl, getCompression());

			if (subPartition != null && subPartition.length > 0) {
				ddl.append("\n\t(");
				for (int i = 0; i < subPartition.length; i++) {
					ddl.append(subPartition[i].getDdlStmt());
					if (i < subPartition.length - 1) {
						ddl.append(",");
					}
				}
				ddl.append("\n\t)");
			}

		} else if (PART_TYPE_HASH.equals(getPatitionType())) {
		}
		// A HASH partition, or any other type, returns only the leading newline, tab and PARTITION
		// name.
		return ddl.toString();
	}

	public SubPartition[] getSubPartition() {
		return subPartition;
	}

	public void setSubPartition(SubPartition[] subPartition) {
		this.subPartition = subPartition;
	}

	public String getBound() {
		return bound;
	}

	public String[] getColName() {
		return colName;
	}

	public String getCompression() {
		return compression;
	}

	public String getIniTrans() {
		return iniTrans;
	}

	public String getPatitionName() {
		return patitionName;
	}

	public String getPatitionType() {
		return patitionType;
	}

	public String getPctFree() {
		return pctFree;
	}

	public String getTableSpaceName() {
		return tableSpaceName;
	}

	public int getFileCnt() {
		return fileCnt;
	}

	public void setFileCnt(int fileCnt) {
		this.fileCnt = fileCnt;
	}

	public long getRowCnt() {
		return rowCnt;
	}

	public void setRowCnt(long rowCnt) {
		this.rowCnt = rowCnt;
	}

}
