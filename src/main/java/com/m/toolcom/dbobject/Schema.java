/*
 * Builds a CREATE or ALTER USER statement from a user name, a password and an optional default
 * tablespace, and also holds two lists that callers set and read back. The ivd flags, all false by
 * default, decide which optional clauses getDdlStmt may write, so their setters must run before
 * it.
 */
package com.m.toolcom.dbobject;

import java.util.ArrayList;
import java.util.List;

/*****************************************
*  데이터베이스 Schema
******************************************/
public class Schema extends DbObject {
	private String username;
	private String password;
	/**
	 * Starts as an empty list; setConstList swaps in the caller's list reference, and psmList
	 * works the same way.
	 */
	private List constList = new ArrayList();
	private List psmList = new ArrayList();
	private String tsName;
	private boolean ivdTsName;
	private boolean ivdEncrypted; //encrypted 여부 
	
	public Schema (String userName, String password, int ver) {
		this.username = userName;
		this.password = password;
	}

	/**
	 * The password clause appears only for a non-null, non-empty password: with ivdEncrypted it is
	 * quoted after ENCRYPTED, otherwise written bare. Example: user APP, password pw, ivdEncrypted
	 * false, cr true gives "CREATE USER APP IDENTIFIED BY pw".
	 */
	public String getDdlStmt(boolean cr) {
		StringBuffer sb = new StringBuffer("");
		if (cr)
			sb.append("CREATE ");
		else
			sb.append("ALTER ");
		sb.append("USER " + username);
		if (password != null && password.compareTo("") != 0) {
			sb.append(" IDENTIFIED BY ");
			if (ivdEncrypted)
				sb.append("ENCRYPTED '" + password + "'");
			else
				sb.append(password);
		}
		// DEFAULT TABLESPACE needs both ivdTsName and a non-empty tsName.
		if (ivdTsName) {
			if (tsName != null && tsName.compareTo("") != 0)
				sb.append("\nDEFAULT TABLESPACE " + tsName);
		}
		return sb.toString();
	}

	public String toString() {
		return username;
	}

	public String getName() {
		return username;
	}
	public String getParamName() {
		// Removes every double quote, so a quoted name "App" becomes App.
		return username.replaceAll("\"", "");
	}

	public String getPwd() {
		return password;
	}

	public void setConstList(List aList) {
		constList = aList;
	}

	public void setPsmList(List aList) {
		psmList = aList;
	}

	public List getConstList() {
		return constList;
	}

	public List getPsmList() {
		return psmList;
	}
	
    public int getDbObjType() {
        return DB_OBJECT_SCHEMA;
    }

	public void setTsName(String tsName) {
		this.tsName = tsName;
	}

	public void setIvdTsName(boolean b) {
		ivdTsName = b;
	}
	
	public void setIvdEncrypted(boolean b) {
		ivdEncrypted = b;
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
