/*
 * Builds CREATE or ALTER TABLESPACE text from many setter-supplied properties. getDdlStmt writes
 * the kind prefix and name, then appends datafiles, assorted options, extent management, segment
 * management, storage, server and encryption in that order. Most clauses are guarded by an ivd
 * flag, false by default. isPerm under ivdPerm also shapes other clauses: a non-permanent space
 * gets TEMPORARY, TEMPFILE instead of DATAFILE, and no LOGGING or ONLINE clause. DataFile and
 * Storage objects render their own parts through their getDdlStmt.
 */
package com.m.toolcom.dbobject;

import com.m.toolcom.DataFile;
import com.m.toolcom.Storage;

/*******************************
 * 테  이  블  스  페  이  스
 ********************************/
public class Tablespace extends DbObject {
	private String tablespaceName;
	private DataFile[] dataFiles;
	private String svrName;
	int minExt;
	int blockSize;
	int uniSize;
	private boolean isUndo;
	private boolean isLogging;
	private boolean isFrcLog;
	private boolean isOnLine;
	private boolean isPerm;
	private boolean isLocal;
	private boolean isUniform;
	private boolean isAuto;
	private Storage storage;
	//encrypted
	private boolean isEncrypted;
	private String encryptionType;
	private boolean ivdUndo;
	private boolean ivdDataFile;
	private boolean ivdMinExt;
	private boolean ivdBlockSize;
	private boolean ivdLogging;
	private boolean ivdFrcLog;
	private boolean ivdOnLine;
	private boolean ivdPerm;
	private boolean ivdExtManage;
	private boolean ivdUniSize;
	private boolean ivdSegManage;
	private boolean ivdStorage;

	public Tablespace(String tablespaceName, int aVers) {
		this.tablespaceName = tablespaceName;
	}

	public String getDdlStmt(boolean cr) {
		StringBuffer sb = new StringBuffer("");
		if (cr)
			sb.append("CREATE ");
		else
			sb.append("ALTER ");
		if (ivdUndo) {
			if (isUndo)
				sb.append("UNDO ");
		}
		if (ivdPerm) {
			if (!isPerm)
				sb.append("TEMPORARY ");
		}

		// The trailing space keeps the name apart from DATAFILE; later clauses open with a newline
		// instead.
		sb.append("TABLESPACE ").append(tablespaceName).append(" ");
		
		if (ivdDataFile) {
			appendDatafile(sb, cr);
		}
		appendOthers(sb, cr);
		if (ivdExtManage) {
			appendExtManage(sb);
		}
		if (ivdSegManage) {
			appendSegManage(sb);
		}
		if (ivdStorage) {
			sb.append(storage.getDdlStmt(cr));
		}
		// SERVER and ENCRYPTION have no ivd flag: they depend only on a non-empty svrName and on
		// isEncrypted.
		if (svrName != null && !svrName.equals("")) {
			sb.append("\nSERVER " + svrName);
		}
		//encrypted
		if(this.isEncrypted) {
			sb.append(" ENCRYPTION");
			sb.append(" USING '");
			sb.append(this.encryptionType);
			sb.append("'");
		}
		return sb.toString();
	}

	/**
	 * On ALTER the list is prefixed with ADD. Entries are tab-indented and joined by a comma and
	 * newline, so two files give the keyword line, then tab first, comma, newline, tab second.
	 */
	private void appendDatafile(StringBuffer aSb, boolean aCr) {
		if (!aCr)
			aSb.append("ADD ");
		// TEMPFILE is picked only when ivdPerm is set and isPerm is false, matching the TEMPORARY
		// prefix in getDdlStmt.
		if (ivdPerm && !isPerm)
			aSb.append("TEMPFILE\n");
		else
			aSb.append("DATAFILE\n");
		for (int i = 0; i < dataFiles.length; i++) {
			if (i > 0)
				aSb.append(",\n");
			aSb.append("\t" + dataFiles[i].getDdlStmt(aCr));
		}
	}

	private void appendOthers(StringBuffer aSb, boolean aCr) {
		if (ivdMinExt)
			aSb.append("\nMINIMUM EXTENT " + minExt);
		if (ivdBlockSize)
			aSb.append("\nBLOCKSIZE " + blockSize);
		if (ivdLogging) {
			// LOGGING or NOLOGGING is written unless ivdPerm marks the space as non-permanent; the
			// ONLINE clause below uses the same test.
			if(!ivdPerm || isPerm) {
				if (isLogging)
					aSb.append("\nLOGGING");
				else
					aSb.append("\nNOLOGGING");
			}
		}
		// With isFrcLog false, NO FORCE LOGGING is written only on ALTER; on create nothing is
		// added.
		if (ivdFrcLog) {
			if (isFrcLog)
				aSb.append("\nFORCE LOGGING");
			else if (!aCr)
				aSb.append("\nNO FORCE LOGGING");
		}
		if (ivdOnLine) {
			if(!ivdPerm || isPerm) {
				if (isOnLine)
					aSb.append("\nONLINE");
				else
					aSb.append("\nOFFLINE");
			}
		}
		// PERMANENT comes last among these options and only when isPerm is true.
		if (ivdPerm) {
			if (isPerm) 
				aSb.append("\nPERMANENT");
		}
	}

	/**
	 * The clause is always written as LOCAL, whatever isLocal holds. UNIFORM takes a SIZE only
	 * with ivdUniSize, e.g. uniSize 1024 gives "LOCAL UNIFORM SIZE 1024"; without isUniform it is
	 * AUTOALLOCATE.
	 */
	private void appendExtManage(StringBuffer aSb) {
		aSb.append("\nEXTENT MANAGEMENT ");
		aSb.append("LOCAL ");
		if (isUniform) {
			aSb.append("UNIFORM ");
			if (ivdUniSize)
				aSb.append("SIZE " + uniSize);
		} else
			aSb.append("AUTOALLOCATE");
	}

	private void appendSegManage(StringBuffer aSb) {
		aSb.append("\nSEGMENT SPACE MANAGEMENT ");
		if (isAuto)
			aSb.append("AUTO");
		else
			aSb.append("MANUAL");
	}

	public String toString() {
		return tablespaceName;
	}

	public String getName() {
		return tablespaceName;
	}

	public String getParamName() {
		// Strips every double quote from the name, as Schema.getParamName does.
		return tablespaceName.replaceAll("\"", "");
	}
	
	public int getDbObjType() {
		return DB_OBJECT_TABLESPACE;
	}

	public void setDataFiles(DataFile[] dfList) {
		this.dataFiles = dfList;
	}

	public void setSvrName(String svrName) {
		this.svrName = svrName;
	}

	public void setIsUndo(boolean bool) {
		this.isUndo = bool;
	}

	public void setMinExt(int i) {
		this.minExt = i;
	}

	public void setBlockSize(int i) {
		this.blockSize = i;
	}

	public void setIsLogging(boolean bool) {
		this.isLogging = bool;
	}

	public void setIsFrcLog(boolean bool) {
		this.isFrcLog = bool;
	}

	public void setIsOnLine(boolean bool) {
		this.isOnLine = bool;
	}

	public void setIsPerm(boolean bool) {
		this.isPerm = bool;
	}

	public void setIsLocal(boolean bool) {
		this.isLocal = bool;
	}

	public boolean isLocal() {
		return this.isLocal;
	}

	public void setIsUniform(boolean bool) {
		this.isUniform = bool;
	}

	public void setUniSize(int i) {
		this.uniSize = i;
	}

	public void setIsAuto(boolean bool) {
		this.isAuto = bool;
	}

	public void setIvdUndo(boolean bool) {
		this.ivdUndo = bool;
	}

	public void setIvdDataFile(boolean bool) {
		this.ivdDataFile = bool;
	}

	public void setIvdMinExt(boolean bool) {
		this.ivdMinExt = bool;
	}

	public void setIvdBlockSize(boolean bool) {
		this.ivdBlockSize = bool;
	}

	public void setIvdLogging(boolean bool) {
		this.ivdLogging = bool;
	}

	public void setIvdFrcLog(boolean bool) {
		this.ivdFrcLog = bool;
	}

	public void setIvdOnLine(boolean bool) {
		this.ivdOnLine = bool;
	}

	public void setIvdPerm(boolean bool) {
		this.ivdPerm = bool;
	}

	public void setIvdExtManage(boolean bool) {
		this.ivdExtManage = bool;
	}

	public void setIvdUniSize(boolean bool) {
		this.ivdUniSize = bool;
	}

	public void setIvdSegManage(boolean bool) {
		this.ivdSegManage = bool;
	}

	public void setStorage(Storage aStorage) {
		this.storage = aStorage;
	}
	public void setIvdStorage(boolean bool) {
		this.ivdStorage = bool;
	}
	
	//encrypted
	public void setIsEncrypted(boolean bool) {
		this.isEncrypted = bool;
	}
	//encryption type
	public void setEncryptionType(String encryptionType) {
		this.encryptionType = encryptionType;
	}

	@Override
	public String getUserInfo() {
		return "";
	}

	@Override
	public String getTableInfo() {
		return "";
	}

	@Override
	public boolean hasComments() {
		return false;
	}

}
