/*
 * Builds a CREATE or ALTER DATABASE statement for one data file from setter-filled values, where
 * each ivd flag turns on one clause. getDdlStmt writes the mode keyword and "DATABASE ", then the
 * RESIZE, AUTOEXTEND and RENAME clauses in that order. Each clause names its file through
 * makeFileName, which reduces a path to a quoted base name ending in ".dbf" and never adds a
 * directory.
 */
package com.m.toolcom;

/**
 * DB本体定義に関するクラスです。
 *
 */
public class Database implements DbComm {

	private String fileName;	//ファイル名
	private String oldFileName;	//変更前ファイル名
	private long fileSize;	//ファイルサイズ
	private long nextSize;	//増加させるサイズ
	private long maxSize;	//ファイルサイズ（最大値）

	private boolean isAutoExtOn;	//表スペースがオートマテックか否か
	private boolean isUnlimited;	//オートマテックON時、表スペースが無制限か否か

	private boolean ivdResize;
	private boolean ivdRename;
	private boolean ivdAutoExtOn;
	private boolean ivdNextSize;
	private boolean ivdUnlimited;
	private boolean ivdMaxSize;


	/**
	 * The constructor stores nothing; every value comes from the setters, and the ivd flags start
	 * false.
	 */
	public Database(int dbVer) {
	}

	/**
	 * DDL文を生成する処理
	 */
	public String getDdlStmt(boolean mode) {
		StringBuffer ddlStr = new StringBuffer("");

		// True is MODE_CREATE; false gives ALTER, and the rest of the statement is the same for
		// both.
		if (mode) {
			ddlStr.append("CREATE ");
		} else {
			ddlStr.append("ALTER ");
		}
		ddlStr.append("DATABASE ");

		if (ivdResize) {
			// fileName must be set before any clause that names the file, since makeFileName calls
			// lastIndexOf on it.
			ddlStr.append("DATAFILE " + makeFileName(fileName) + " RESIZE " + fileSize);
		}

		// Any one of the four flags opens an AUTOEXTEND clause, which always gets ON or OFF.
		if (ivdAutoExtOn || ivdNextSize || ivdUnlimited || ivdMaxSize) {
			ddlStr.append("DATAFILE " + makeFileName(fileName) + " AUTOEXTEND ");

			// As in DataFile, NEXT and MAXSIZE appear only with ON, and UNLIMITED wins over
			// maxSize.
			if (isAutoExtOn) {
				ddlStr.append("ON");

				if (ivdNextSize) {
					ddlStr.append(" NEXT ").append(nextSize);
				}

				if (ivdMaxSize) {
					if (isUnlimited) {
						ddlStr.append(" MAXSIZE UNLIMITED");
					} else {
						ddlStr.append(" MAXSIZE ").append(maxSize);
					}
				}

			} else {
				ddlStr.append("OFF");
			}
		}
		if (ivdRename) {
			// Both names pass through makeFileName, so oldFileName must be set too; "old/a.dat"
			// and "b" render 'a.dbf' TO 'b.dbf'.
			ddlStr.append("RENAME FILE " + makeFileName(oldFileName) + " TO " + makeFileName(fileName));
		}
		return ddlStr.toString();
	}

	/**
	 *
	 * {@inheritDoc}
	 * @see com.m.toolcom.DbComm#getDdlStmt(boolean, int, int)
	 */
	public String getDdlStmt(boolean mode, int dbType, int dbVer) {
		// Returns the same text as getDdlStmt(mode) for any dbType and dbVer.
		return getDdlStmt(mode);
	}


	private String makeFileName(String source) {
		StringBuffer ddl = new StringBuffer("");

		ddl.append("'");

		// Keeps the text after the last slash up to the last dot, or to the end when no dot
		// follows that slash; "/x/users.ora" gives "'users.dbf'".
		int lastFileSeparatorIdx = source.lastIndexOf("/");
		int lastElementIdx = source.lastIndexOf(".");

		if (lastFileSeparatorIdx >= lastElementIdx) {
			lastElementIdx = source.length();
		}

		String baseName = source.substring(lastFileSeparatorIdx + 1, lastElementIdx);
		ddl.append(baseName + ".dbf" + "'");

		return ddl.toString();
	}


	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public void setOldFileName(String oldFileName) {
		this.oldFileName = oldFileName;
	}

	public void setNextSize(long nextSize) {
		this.nextSize = nextSize;
	}

	public void setMaxSize(long maxSize) {
		this.maxSize = maxSize;
	}

	public void setIsAutoExtOn(boolean isAutoExtOn) {
		this.isAutoExtOn = isAutoExtOn;
	}

	public void setIsUnlimited(boolean isUnlimited) {
		this.isUnlimited = isUnlimited;
	}

	public void setIvdResize(boolean ivdResize) {
		this.ivdResize = ivdResize;
	}

	public void setIvdRename(boolean ivdRename) {
		this.ivdRename = ivdRename;
	}

	public void setIvdAutoExtOn(boolean ivdAutoExtOn) {
		this.ivdAutoExtOn = ivdAutoExtOn;
	}

	public void setIvdNextSize(boolean ivdNextSize) {
		this.ivdNextSize = ivdNextSize;
	}

	public void setIvdUnlimited(boolean ivdUnlimited) {
		this.ivdUnlimited = ivdUnlimited;
	}

	public void setIvdMaxSize(boolean ivdMaxSize) {
		this.ivdMaxSize = ivdMaxSize;
	}

}
