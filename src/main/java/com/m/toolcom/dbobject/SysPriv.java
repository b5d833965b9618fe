/*
 * Renders a system privilege for a grantee as a GRANT statement, or as a REVOKE when cr is false.
 */
package com.m.toolcom.dbobject;

public class SysPriv extends DbObject {
	private String privilege;
	private String grantee;
	private int dbType;
	private int option;

	public SysPriv(String privilege, String grantee, int dbType) {
		this.privilege = privilege;
		this.grantee = grantee;
		this.dbType = dbType;
	}

	public String getDdlStmt(boolean cr) {
		StringBuffer sb = new StringBuffer("");
		if (cr)
			sb.append("GRANT ");
		else
			sb.append("REVOKE ");
		sb.append(privilege);
		if (cr)
			sb.append(" TO ");
		else
			sb.append(" FROM ");
		sb.append(grantee);
		// WITH ADMIN OPTION is added only on grant, and only when the setOption value fits the
		// database type: 1 for ORACLE, 4 for TARGET. option starts at 0, which never adds it.
		if (cr) {
			if ((dbType == ORACLE && option == 1)
					|| (dbType == TARGET && option == 4)) {
				sb.append("\nWITH ADMIN OPTION");
			}
		}
		return sb.toString();
	}

	public String getName() {
		return privilege;
	}

	public String toString() {
		return privilege;
	}

	public int getDbObjType() {
		return DB_OBJECT_SYSTEM_PRIVILEGE;
	}

	public void setOption(int op) {
		this.option = op;
	}

	public String getUserInfo() {
		return grantee;
	}

	public String getTableInfo() {
		return "";
	}

	public boolean hasComments() {
		return false;
	}
}
