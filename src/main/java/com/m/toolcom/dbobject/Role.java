package com.m.toolcom.dbobject;

/**
 * Holds a role. The version argument is accepted but not stored.
 */
public class Role extends DbObject {
	/**
	 * Written into DDL exactly as given, with no owner prefix or quoting added.
	 */
	private String roleName;

	public Role(String roleName, int aVers) {
		this.roleName = roleName;
	}

	/**
	 * cr is ignored; the statement is always CREATE ROLE name.
	 */
	public String getDdlStmt(boolean cr) {
		StringBuffer sb = new StringBuffer("");
		sb.append("CREATE ROLE ").append(roleName);
		return sb.toString();
	}

	public String toString() {
		return roleName;
	}

	public String getName() {
		return roleName;
	}

	public int getDbObjType() {
		return DB_OBJECT_ROLE;
	}

	/**
	 * A role has no owner or table, so these give empty text rather than null.
	 */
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
