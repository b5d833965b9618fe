package com.m.toolcom.dbobject;

/**
 * Holds a rollback segment. The version argument is accepted but not stored.
 */
public class RollSeg extends DbObject {
	/**
	 * Written into DDL exactly as given, with no owner prefix or quoting added.
	 */
	private String segmentName;

	public RollSeg(String segmentName, int aVers) {
		this.segmentName = segmentName;
	}

	/**
	 * cr is ignored; the statement is always CREATE ROLLBACK SEGMENT name.
	 */
	public String getDdlStmt(boolean cr) {
		StringBuffer sb = new StringBuffer("");
		sb.append("CREATE ROLLBACK SEGMENT ").append(segmentName);
		return sb.toString();
	}

	public String toString() {
		return segmentName;
	}

	public String getName() {
		return segmentName;
	}

	public int getDbObjType() {
		return DB_OBJECT_ROLLSEG;
	}

	/**
	 * A rollback segment has no owner or table, so these give empty text rather than null.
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
