/*
 * Holds one subpartition's settings as strings and renders them as a SUBPARTITION clause for a
 * partitioned-table DDL statement. The text starts with a newline and two tabs. RANGE and LIST
 * types add their bound, then the optional TABLESPACE, INITRANS, PCTFREE and compression options
 * in that order. Any other type, including HASH and null, gives only the name.
 */
package com.m.toolcom;

public class SubPartition
{
	private String subPartitionType;
	private String subPartitionName;
	private String bound;
	private String iniTrans;
	private String pctFree;
	private String tableSpaceName;
	private String columnName;
	private String compression = null;

	/**
	 * Passes null for compression, so no COMPRESS or NOCOMPRESS keyword is written unless
	 * setCompression is called later.
	 */
	public SubPartition(String subPartitionType, String subPartitionName,
							String bound, String iniTrans, String pctFree,
							String tableSpaceName, String columnName)
	{
		this(subPartitionType, subPartitionName,
				bound, iniTrans, pctFree,
				tableSpaceName, null, columnName);
	}

	public SubPartition(String subPartitionType, String subPartitionName,
							String bound, String iniTrans, String pctFree,
							String tableSpaceName, String compression, String columnName)
	{
		this.subPartitionType = subPartitionType;
		this.subPartitionName = subPartitionName;
		this.bound = bound;
		this.iniTrans = iniTrans;
		this.pctFree = pctFree;
		this.tableSpaceName = tableSpaceName;
		this.compression = compression;
		this.columnName = columnName;
	}

	/**
	 * Skips both null and empty values, so an unset option leaves no dangling keyword; e.g.
	 * ("PCTFREE", "10") appends " PCTFREE 10".
	 */
	private StringBuffer appendIfNotNull(StringBuffer buf, String opt, String val)
	{
		if (val != null && val.length() > 0) {
			buf.append(' ').append(opt).append(' ').append(val);
		}
		return buf;
	}

	/**
	 * Only the exact string YES gives COMPRESS; any other non-null value, lowercase yes included,
	 * gives NOCOMPRESS, and null adds nothing.
	 */
	private StringBuffer appendCompression(StringBuffer buf, String compres)
	{
		if (compres != null) {
			if (compres.equals("YES")) {
				buf.append(" COMPRESS");
			} else {
				buf.append(" NOCOMPRESS");
			}
		}
		return buf;
	}

	public String getDdlStmt()
	{
		StringBuffer buff = new StringBuffer("");

		buff.append("\n\t\tSUBPARTITION ").append(getSubPartitionName());
		// Type names are compared case-sensitively, and the bound is written inside the
		// parentheses exactly as given.
		if ("RANGE".equals(getSubPartitionType())) {
			buff.append(" VALUES LESS THAN (").append(getBound()).append(')');
			appendIfNotNull(buff, "TABLESPACE", getTableSpaceName());
			appendIfNotNull(buff, "INITRANS", getIniTrans());
			appendIfNotNull(buff, "PCTFREE", getPctFree());
			appendCompression(buff, getCompression());
		} else if ("LIST".equals(getSubPartitionType())) {
			// Example: type LIST, name SP1, bound 'A','B', tablespace TS1, no INITRANS, PCTFREE 10
			// and compression NO give "\n\t\tSUBPARTITION SP1 VALUES ('A','B') TABLESPACE TS1
			// PCTFREE 10 NOCOMPRESS".
			buff.append(" VALUES ").append('(').append(getBound()).append(')');
			appendIfNotNull(buff, "TABLESPACE", getTableSpaceName());
			appendIfNotNull(buff, "INITRANS", getIniTrans());
			appendIfNotNull(buff, "PCTFREE", getPctFree());
			appendCompression(buff, getCompression());
		} else if ("HASH".equals(getSubPartitionType())) {
		}
		return buff.toString();
	}

	public void setCompression(String compression) { this.compression = compression; }
	public String getCompression() { return compression; }
	/**
	 * columnName is stored and returned here but is not written by getDdlStmt.
	 */
	public String getColumnName() { return columnName; }
	public void setColumnName(String columnName) { this.columnName = columnName; }
	public String getIniTrans() { return iniTrans; }
	public void setIniTrans(String iniTrans) { this.iniTrans = iniTrans; }
	public String getPctFree() { return pctFree; }
	public void setPctFree(String pctFree) { this.pctFree = pctFree; }
	public String getBound() { return bound; }
	public void setBound(String bound) { this.bound = bound; }
	public String getSubPartitionName() { return subPartitionName; }
	public void setSubPartitionName(String subPartitionName) { this.subPartitionName = subPartitionName; }
	public String getSubPartitionType() { return subPartitionType; }
	public void setSubPartitionType(String subPartitionType) { this.subPartitionType = subPartitionType; }
	public String getTableSpaceName() { return tableSpaceName; }
	public void setTableSpaceName(String tableSpaceName) { this.tableSpaceName = tableSpaceName; }
}
