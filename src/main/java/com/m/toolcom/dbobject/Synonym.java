/*
 * Produces a CREATE SYNONYM statement for a synonym that points at an object of some owner.
 * ivdOwner and ivdOrgObjectOwner, both true by default, decide whether each side is
 * owner-qualified.
 */
package com.m.toolcom.dbobject;

public class Synonym extends DbObject {
	private String owner;
	private String synonymName;
	private String orgObjectName;
	private String orgObjectOwner;
	private boolean ivdOwner = true;
	private boolean ivdOrgObjectOwner = true;
	private boolean isOrReplace = false;

	public Synonym(String owner, String synonymName, String orgObjectName, String orgObjectOwner, int aVers) {
		this.owner = owner;
		this.synonymName = synonymName;
		this.orgObjectName= orgObjectName;
		this.orgObjectOwner = orgObjectOwner;
		this.isOrReplace = false;
	}

	/**
	 * Whatever cr is, the text starts with CREATE, and OR REPLACE follows once setOrReplace(true)
	 * was called. Example: owner "PUBLIC" with its quotes, name S, target owner O, target T gives
	 * "CREATE PUBLIC SYNONYM S FOR O.T".
	 */
	public String getDdlStmt(boolean cr) {
		StringBuffer sb = new StringBuffer("");
		sb.append("CREATE ");
		if(this.isOrReplace)
			sb.append("OR REPLACE ");
		// The match includes the double quotes, so an unquoted PUBLIC is handled as an ordinary
		// owner; the public form never adds an owner prefix.
		if (owner.equals("\"PUBLIC\""))
			sb.append("PUBLIC SYNONYM " + synonymName);
		else {
			sb.append("SYNONYM ");
			if (ivdOwner)
				sb.append(owner + ".");
			sb.append(synonymName);
		}
		sb.append(" FOR ");
		if (ivdOrgObjectOwner)
			sb.append(orgObjectOwner + ".");
		sb.append(orgObjectName);

		return sb.toString();
	}

	public String getSchemaName(){
		return owner;
	}

	public String toString() {
		return synonymName;
	}

	public String getName() {
		return synonymName;
	}

    public int getDbObjType() {
        return DB_OBJECT_SYNONYM;
    }

	@Override
	public String getUserInfo() {
		return owner;
	}

	@Override
	public String getTableInfo() {
		return "";
	}

	public boolean isIvdOwner() {
		return ivdOwner;
	}

	public void setIvdOwner(boolean ivdOwner) {
		this.ivdOwner = ivdOwner;
	}

	public void setIvdOrgObjectOwner(boolean ivdOrgObjectOwner) {
		this.ivdOrgObjectOwner = ivdOrgObjectOwner;
	}

	@Override
	public boolean hasComments() {
		return false;
	}

	public boolean isOrReplace() {
		return isOrReplace;
	}

	public void setOrReplace(boolean isOrReplace) {
		this.isOrReplace = isOrReplace;
	}
}
