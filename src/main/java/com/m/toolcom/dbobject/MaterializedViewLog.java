/*
 * Holds the settings of a materialized view log on a master table and renders them as a CREATE or
 * ALTER statement through getDdlStmt and as a COMMENT ON TABLE statement through getCommentStmt.
 * getDdlStmt appends ON COMMIT rows, cache, tablespace, physical attributes and then the WITH
 * option list, in that order, each gated by its ivd-prefixed flag. The log table's name defaults
 * to the master name with an MLOG$_ prefix until setLogTable supplies one.
 */
package com.m.toolcom.dbobject;

import com.m.toolcom.PhysAttr;
import com.m.toolcom.Util;

public class MaterializedViewLog extends DbObject {
	/**
	 * Values for property: only GLOBAL_DELETE and GLOBAL_PRESERVE add an ON COMMIT rows clause,
	 * and only STANDARD lets a tablespace clause be written.
	 */
	public static final int TABLE_STANDARD = 0;
	public static final int TABLE_GLOBAL_DELETE = 1;
	public static final int TABLE_GLOBAL_PRESERVE = 2;

	private String logOwner;
	
	private String masterName;
	
	private String logTable;

	private Column[] columns;

	private int property;

	private String tsName;
	
	private PhysAttr physAttr;
	
	/**
	 * This flag and the ones after it up to isIncludeNewVal are read only when ivdWith is set.
	 */
	private boolean isWithPrimaryKey;

	private boolean isWithRowid;

	private boolean isWithSequence;

	private boolean isWithFilterCols;

	private boolean isIncludeNewVal;

	private String comment;

	private boolean ivdLogOwner;
	private boolean ivdProperty;
	private boolean isCache;
	private boolean ivdCache;
	private boolean ivdTsName;
	private boolean ivdPhysAttr;
	private boolean ivdWith;
	private boolean ivdComment;

	public MaterializedViewLog(String logOwner, String masterName, int logType) {
		this.logOwner = logOwner;
		this.masterName = masterName;
		logTable = null;
	}

	public int getDbObjType() {
		return DB_OBJECT_MATERIALIZED_VIEW_LOG;
	}

	/**
	 * For master ORDERS with no log table set this returns MLOG$_ORDERS; once setLogTable has
	 * given a non-null name, that name is returned instead. toString always uses the prefixed
	 * master name.
	 */
	public String getName() {
		if (null == logTable)
			return "MLOG$_" + masterName;
		return logTable;
	}
	public void setLogTable(String logTable) {
		this.logTable = logTable;
	}
	public String getLogTable() {
		return logTable;
	}

	public String getTableInfo() {
		return logOwner + "." + masterName;
	}

	public String getUserInfo() {
		return logOwner;
	}

	public String toString() {
		return "MLOG$_" + masterName;
	}

	/**
	 * Always true, whatever ivdComment and comment hold.
	 */
	public boolean hasComments() {
		return true;
	}

	public String getLogOwner() {
		return logOwner;
	}

	public void setLogOwner(String logOwner) {
		this.logOwner = logOwner;
	}

	public String getMasterName() {
		return masterName;
	}

	public void setMasterName(String masterName) {
		this.masterName = masterName;
	}

	public Column[] getColumns() {
		return columns;
	}

	
	public void setColumns(Column[] columns) {
		this.columns = columns;
	}

	public int getProperty() {
		return property;
	}

	public void setProperty(int property) {
		this.property = property;
	}

	public String getTsName() {
		return tsName;
	}

	public void setTsName(String tsName) {
		this.tsName = tsName;
	}

	public PhysAttr getPhysAttr() {
		return physAttr;
	}

	public void setPhysAttr(PhysAttr physAttr) {
		this.physAttr = physAttr;
	}

	public boolean isWithPrimaryKey() {
		return isWithPrimaryKey;
	}

	public void setWithPrimaryKey(boolean isWithPrimaryKey) {
		this.isWithPrimaryKey = isWithPrimaryKey;
	}

	public boolean isWithRowid() {
		return isWithRowid;
	}

	public void setWithRowid(boolean isWithRowid) {
		this.isWithRowid = isWithRowid;
	}

	public boolean isWithSequence() {
		return isWithSequence;
	}

	public void setWithSequence(boolean isWithSequence) {
		this.isWithSequence = isWithSequence;
	}

	public boolean isWithFilterCols() {
		return isWithFilterCols;
	}

	public void setWithFilterCols(boolean isWithFilterCols) {
		this.isWithFilterCols = isWithFilterCols;
	}

	public boolean isIncludeNewVal() {
		return isIncludeNewVal;
	}

	public void setIncludeNewVal(boolean isIncludeNewVal) {
		this.isIncludeNewVal = isIncludeNewVal;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public boolean isIvdLogOwner() {
		return ivdLogOwner;
	}

	public void setIvdLogOwner(boolean ivdLogOwner) {
		this.ivdLogOwner = ivdLogOwner;
	}

	public boolean isIvdProperty() {
		return ivdProperty;
	}

	public void setIvdProperty(boolean ivdProperty) {
		this.ivdProperty = ivdProperty;
	}

	public boolean isCache() {
		return isCache;
	}

	public void setCache(boolean isCache) {
		this.isCache = isCache;
	}

	public boolean isIvdCache() {
		return ivdCache;
	}

	public void setIvdCache(boolean ivdCache) {
		this.ivdCache = ivdCache;
	}

	public boolean isIvdTsName() {
		return ivdTsName;
	}

	public void setIvdTsName(boolean ivdTsName) {
		this.ivdTsName = ivdTsName;
	}

	public boolean isIvdPhysAttr() {
		return ivdPhysAttr;
	}

	public void setIvdPhysAttr(boolean ivdPhysAttr) {
		this.ivdPhysAttr = ivdPhysAttr;
	}

	public boolean isIvdWith() {
		return ivdWith;
	}

	public void setIvdWith(boolean ivdWith) {
		this.ivdWith = ivdWith;
	}

	public boolean isIvdComment() {
		return ivdComment;
	}

	public void setIvdComment(boolean ivdComment) {
		this.ivdComment = ivdComment;
	}

	/**
	 * The statement names the master table, optionally owner-qualified, not the log table; ALTER
	 * mode swaps TABLESPACE for MOVE TABLESPACE.
	 */
	public String getDdlStmt(boolean create) {
		StringBuffer sbTmp = new StringBuffer();

		if (create) {
			sbTmp.append("CREATE ");
		} else {
			sbTmp.append("ALTER ");
		}

		sbTmp.append("MATERIALIZED VIEW LOG ON ");

		if (ivdLogOwner) {
			sbTmp.append(logOwner).append(".");
		}
		sbTmp.append(masterName);
		sbTmp.append(" \n");

		// A property value other than the three constants writes nothing here.
		if (ivdProperty) {
			if (property != MaterializedViewLog.TABLE_STANDARD) {
				if (property == MaterializedViewLog.TABLE_GLOBAL_DELETE) {
					sbTmp.append("\nON COMMIT DELETE ROWS ");

				} else {
					if (property == MaterializedViewLog.TABLE_GLOBAL_PRESERVE) {
						sbTmp.append("\nON COMMIT PRESERVE ROWS ");
					}
				}
			}
		}

		if(ivdCache) {
			if(isCache) {
				sbTmp.append("\nCACHE");
			}else{
				sbTmp.append("\nNOCACHE");
			}
		}
		// Tested against property even when ivdProperty is off, so any non-standard property
		// suppresses the tablespace; a tsName made of exactly two double-quote characters counts
		// as none.
		if (property == MaterializedViewLog.TABLE_STANDARD) {
			if (ivdTsName) {
				if (tsName != null && !tsName.equals("\"\"")) {
					if (create) {
						sbTmp.append("\nTABLESPACE " + tsName);
					} else {
						sbTmp.append("\nMOVE TABLESPACE " + tsName);
					}
				}
			}
		}

		// physAttr must be non-null when ivdPhysAttr is set.
		if (ivdPhysAttr) {
			sbTmp.append(physAttr.getDdlStmt(create)).append("\n");
		}

		// Each chosen option ends in a comma and space, and the char two from the end, that
		// trailing comma, is then removed. With PRIMARY KEY and ROWID, "WITH PRIMARY KEY,  ROWID,
		// " becomes "WITH PRIMARY KEY,  ROWID ". With no option chosen nothing is removed.
		if (ivdWith) {
			sbTmp.append("\nWITH");
			if (isWithPrimaryKey)
				sbTmp.append(" PRIMARY KEY, ");
			if (isWithRowid)
				sbTmp.append(" ROWID, ");
			if (isWithSequence)
				sbTmp.append(" SEQUENCE, ");
			// drop the trailing comma of the last WITH option, before any filter column list
			if (isWithPrimaryKey || isWithRowid || isWithSequence)
				sbTmp.deleteCharAt(sbTmp.length() - 2);
			// The filter column list is appended after the comma removal, so that step never
			// reaches into it; columns must be non-null here.
			if (isWithFilterCols)
				makeColumnInfo(sbTmp);

			// One of the two is always written, so a WITH clause with no options chosen reads WITH
			// EXCLUDING NEW VALUES.
			if (isIncludeNewVal) {
				sbTmp.append(" INCLUDING NEW VALUES ");
			} else {
				sbTmp.append(" EXCLUDING NEW VALUES ");
			}
		}

		return sbTmp.toString();

	}

	/**
	 * Same layout as the view's column list but with a leading space, so it follows WITH or the
	 * last option without running into it.
	 */
	private void makeColumnInfo(StringBuffer sbTmp) {
		int columnCount = columns.length;

		sbTmp.append(" (\n");

		for (int column = 0; column < columnCount; column++) {
			sbTmp.append("\t").append(columns[column].getName());
			if ((column + 1) < columnCount) {
				sbTmp.append(",\n");
			}
		}
		sbTmp.append("\n)");
	}

	/**
	 * Comments on the master table name, qualified by logOwner only when ivdLogOwner is set;
	 * returns an empty string when the flag is off or the comment is null or empty.
	 */
	public String getCommentStmt() {
		StringBuffer tmp = new StringBuffer();
		if (ivdComment) {
			if (comment != null) {
				if (!comment.equals("")) {
					tmp.append("COMMENT ON TABLE ");

					if (ivdLogOwner) {
						tmp.append(logOwner + ".");
					}

					tmp.append(masterName);
					tmp.append(" IS '");
					tmp.append(Util.duplicateSingleQuote(comment));
					tmp.append("'");

					return tmp.toString();
				}
			}
		}

		return "";
	}

}
