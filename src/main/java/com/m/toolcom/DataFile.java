/*
 * Renders one data file clause for tablespace DDL. Setters fill the size, reuse and autoextend
 * values, plus one ivd flag per clause part. getDdlStmt then appends only the parts whose flag is
 * set, in a fixed order. The file name is written raw, or as a quoted name ending in ".dbf" once a
 * directory path has been set. CREATE and ALTER modes produce the same text, because the ALTER
 * builder delegates to the CREATE one.
 */
package com.m.toolcom;

/**
 * 表空間ファイル定義に関するクラスです。
 *
 */
public class DataFile implements DbComm {

	private String fileName;	//ファイル名
	private String dataFilePath;	//ファイルパス
	private long fileSize;	//ファイルサイズ
	private long nextSize;	//増加させるサイズ
	private long maxSize;	//ファイルサイズ（最大値）

	private boolean isReuse;	//既存ファイルを再利用するか否か
	private boolean isAutoExtOn;	//表スペースがオートマテックか否か
	private boolean isUnlimited;	//オートマテックON時、表スペースが無制限か否か

	/**
	 * Each ivd flag gates one part in makeCreateDdl; all start false, so a fresh object renders an
	 * empty string.
	 */
	private boolean ivdFileName;
	private boolean ivdFileSize;
	private boolean ivdReuse;
	private boolean ivdAutoExt;
	private boolean ivdNextSize;
	private boolean ivdMaxSize;


	public DataFile(
		String fileName
		, int dbType) {
		this.fileName = fileName;
	}

	public String getDdlStmt (boolean mode) {
		StringBuffer ddl = new StringBuffer("");
		// MODE_CREATE is true, so any true mode takes the CREATE branch.
		if (MODE_CREATE == mode) {
			makeCreateDdl(ddl);
		} else {
			makeAlterDdl(ddl);
		}
		return ddl.toString();
	}

	/**
	 * DDL文を生成する処理
	 */
	public String getDdlStmt(boolean mode, int dbType, int dbVer) {
		// Returns the same text as getDdlStmt(mode) for any dbType and dbVer.
		return getDdlStmt(mode);
	}

	/**
	 * データファイルのDDL文を作成する処理
	 * @param ddl
	 */
	private void makeCreateDdl(StringBuffer ddl) {
		if (ivdFileName) {
			// A null path writes fileName unquoted and unchanged; any non-null path, even an empty
			// one, switches to the quoted ".dbf" form.
			if (dataFilePath != null) {
				makeFileName(ddl);
			} else {
				ddl.append(fileName);
			}
		}

		if (ivdFileSize) {
			ddl.append(" SIZE ").append(fileSize);
		}

		// REUSE needs both the flag and the value; ivdReuse with isReuse false writes nothing.
		if (ivdReuse && isReuse) {
			ddl.append(" REUSE");
		}

		if (ivdAutoExt) {
			ddl.append(" AUTOEXTEND ");
			// NEXT and MAXSIZE are only considered after ON; with autoextend off the clause ends
			// at "AUTOEXTEND OFF", whatever ivdNextSize or ivdMaxSize say.
			if (isAutoExtOn) {
				ddl.append("ON");
				if (ivdNextSize) {
					ddl.append(" NEXT ").append(nextSize);
				}
				if (ivdMaxSize) {
					// isUnlimited wins over maxSize, which is then not written.
					if (isUnlimited) {
						ddl.append(" MAXSIZE UNLIMITED");
					} else {
						ddl.append(" MAXSIZE ").append(maxSize);
					}
				}

			} else {
				ddl.append("OFF");
			}
		}

	}

	/**
	 * データファイルのDDL文(ALTER)を作成する処理
	 * @param ddl
	 */
	private void makeAlterDdl(StringBuffer ddl) {
		makeCreateDdl(ddl);
	}

	/**
	 * ファイル名を作成する
	 * @param ddl
	 */
	private void makeFileName(StringBuffer ddl) {
		ddl.append("'");

		// An empty path adds no directory, giving just the quoted base name; a slash is appended
		// only when the path does not already end with one.
		if (!dataFilePath.equals("")) {
			//ファイル名フォルダ区切りが存在しない場合、付与する
			ddl.append(dataFilePath);
			if (!dataFilePath.endsWith("/")) {
				ddl.append("/");
			}
		}

		// Strips any directory and the last extension from fileName. Example: path "/u01/data" and
		// fileName "dir/users.ora" give a separator at 3, a dot at 9, base "users", and output
		// "'/u01/data/users.dbf'".
		int lastFileSeparatorIdx = fileName.lastIndexOf("/");
		int lastElementIdx = fileName.lastIndexOf(".");

		// With no dot (both indexes -1), or with the last dot inside a directory part as in
		// "a.b/users", everything after the last slash is kept.
		if (lastFileSeparatorIdx >= lastElementIdx) {
			lastElementIdx = fileName.length();
		}

		String baseName = fileName.substring(lastFileSeparatorIdx + 1, lastElementIdx);
		ddl.append(baseName + ".dbf" + "'");

	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public void setIsReuse(boolean isReuse) {
		this.isReuse = isReuse;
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

	public void setDataFilePath(String dataFilePath) {
		this.dataFilePath = dataFilePath;
	}

	public void setIvdFileName(boolean ivdFileName) {
		this.ivdFileName = ivdFileName;
	}

	public void setIvdFileSize(boolean ivdFileSize) {
		this.ivdFileSize = ivdFileSize;
	}

	public void setIvdReuse(boolean ivdReuse) {
		this.ivdReuse = ivdReuse;
	}

	public void setIvdAutoExt(boolean ivdAutoExt) {
		this.ivdAutoExt = ivdAutoExt;
	}

	public void setIvdNextSize(boolean ivdNextSize) {
		this.ivdNextSize = ivdNextSize;
	}

	public void setIvdMaxSize(boolean ivdMaxSize) {
		this.ivdMaxSize = ivdMaxSize;
	}


}
