/*
 * Adds table physical attributes on top of the Storage clause. Setters store the PCTFREE, PCTUSED,
 * INITRANS, MAXTRANS and logging values, plus ivd flags that select which of them are written. Two
 * setters adjust their input by database type code. getDdlStmt writes the enabled attributes, then
 * the Storage text, then the logging keyword.
 */
package com.m.toolcom;

/**
 * 物理構造定義に関するクラスです。
 *
 */
public class PhysAttr extends Storage {

	/** ギャップINITRANS */
	public final static int GAP_INITRANS = 1;
	/** デフォルトINITRANS */
	public final static int DEFAULT_INITRANS = 2;
	/** デフォルトPCTFREE */
	public final static int DEFAULT_PCTFREE = 10;

	/**
	 * Kept here as well as passed to Storage, because setPctFree and setIniTrans branch on it.
	 */
	private int dbType;

	private int pctFree;
	private int pctUsed;
	private int iniTrans;
	private int maxTrans;
	private boolean logging;

	private boolean ivdPctFree;
	private boolean ivdPctUsed;
	private boolean ivdIniTrans;
	private boolean ivdMaxTrans;
	private boolean ivdLogging;


	public PhysAttr(int dbType) {
		super(dbType);
		this.dbType = dbType;
	}

	/**
	 * DDL文を生成する処理
	 */
	public String getDdlStmt(boolean mode) {
		StringBuffer ddl = new StringBuffer("");
		// flag records that an attribute has been written, so a newline goes between attributes
		// but not before the first one, which follows the leading newline.
		boolean flag = false;

		ddl.append("\n");

		if (ivdPctFree) {
			ddl.append("PCTFREE ").append(pctFree);
			flag = true;
		}

		if (ivdPctUsed) {
			if (flag) {
				ddl.append("\n");
			}
			ddl.append("PCTUSED ").append(pctUsed);
			flag = true;
		}

		if (ivdIniTrans) {
			if (flag) {
				ddl.append("\n");
			}
			ddl.append("INITRANS ").append(iniTrans);
			flag = true;

		}

		if (ivdMaxTrans) {
			if (flag) {
				ddl.append("\n");
			}
			ddl.append("MAXTRANS ").append(maxTrans);
			flag = true;
		}

		// The Storage text for the same mode comes after MAXTRANS and before LOGGING.
		ddl.append(super.getDdlStmt(mode));

		// Example: PCTFREE 10 and INITRANS 3 enabled, with ivdLogging set and logging false, give
		// "\nPCTFREE 10\nINITRANS 3", then the Storage text, then "\nNOLOGGING".
		if (ivdLogging) {
			if (flag) {
				ddl.append("\n");
			}
			if (logging) {
				ddl.append("LOGGING");
			} else {
				ddl.append("NOLOGGING");
			}
			flag = true;
		}

		return ddl.toString();

	}

	public void setPctFree(int pctFree) {
		// For TARGET the value is kept as given; for ORACLE zero becomes DEFAULT_PCTFREE (10); any
		// other type code leaves the field unchanged.
		if (dbType == DbComm.TARGET) {
			this.pctFree = pctFree;
		} else if (dbType == DbComm.ORACLE) {
			if (pctFree == 0) {
				this.pctFree = DEFAULT_PCTFREE;
			} else {
				this.pctFree = pctFree;
			}
		}
	}

	public void setPctUsed(int pctUsed) {
		this.pctUsed = pctUsed;
	}

	public void setIniTrans(int iniTrans) {
		if (dbType == DbComm.TARGET) {
			this.iniTrans = iniTrans;
		} else if (dbType == DbComm.ORACLE) {
			// For ORACLE, 0 becomes DEFAULT_INITRANS (2), 255 is kept, and other values gain
			// GAP_INITRANS, so 5 becomes 6; other type codes leave the field unchanged.
			if (iniTrans == 0) {
				this.iniTrans = DEFAULT_INITRANS;
			} else if (iniTrans == 255) {
				this.iniTrans = iniTrans;
			} else {
				this.iniTrans = iniTrans + GAP_INITRANS;
			}
		}
	}

	public void setMaxTrans(int maxTrans) {
		this.maxTrans = maxTrans;
	}

	public boolean isIvdPctFree() {
		return ivdPctFree;
	}

	public void setIvdPctFree(boolean ivdPctFree) {
		this.ivdPctFree = ivdPctFree;
	}

	public void setIvdPctUsed(boolean ivdPctUsed) {
		this.ivdPctUsed = ivdPctUsed;
	}

	public boolean isIvdIniTrans() {
		return ivdIniTrans;
	}

	public void setIvdIniTrans(boolean ivdIniTrans) {
		this.ivdIniTrans = ivdIniTrans;
	}

	public void setIvdMaxTrans(boolean ivdMaxTrans) {
		this.ivdMaxTrans = ivdMaxTrans;
	}

	public int getPctFree() {
		return pctFree;
	}

	public int getPctUsed() {
		return pctUsed;
	}

	public int getIniTrans() {
		return iniTrans;
	}

	public int getMaxTrans() {
		return maxTrans;
	}

	public boolean isIvdLogging() {
		return ivdLogging;
	}

	public void setIvdLogging(boolean ivdLogging) {
		this.ivdLogging = ivdLogging;
	}

	public boolean isLogging() {
		return logging;
	}

	public void setLogging(boolean logging) {
		this.logging = logging;
	}
}
