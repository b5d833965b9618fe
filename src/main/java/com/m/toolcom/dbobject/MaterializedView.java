/*
 * Holds the settings of a materialized view, filled through setters, and turns them into SQL text.
 * getDdlStmt builds a CREATE or ALTER statement by appending clauses in a fixed order, each gated
 * by its own flag, and hands column names, partitions and physical attributes to Column, Partition
 * and PhysAttr. getCommentStmts and getCommentStmt build COMMENT ON TABLE statements from the view
 * comment and from each column's own comment statement, and hasComments reports whether either
 * source applies. Nothing is cached, so each call rebuilds the text from the current field values.
 */
package com.m.toolcom.dbobject;

import com.m.toolcom.Partition;
import com.m.toolcom.PhysAttr;
import com.m.toolcom.Util;

import java.util.ArrayList;
import java.util.List;

public class MaterializedView extends DbObject {
	/**
	 * Values for property: only GLOBAL_DELETE and GLOBAL_PRESERVE add an ON COMMIT rows clause,
	 * and only STANDARD lets a tablespace clause be written.
	 */
	public static final int TABLE_STANDARD = 0;
	public static final int TABLE_GLOBAL_DELETE = 1;
	public static final int TABLE_GLOBAL_PRESERVE = 2;

	private String viewOwner;

	private String viewName;

	private Column[] columns;

	private int property;

	private String tsName;

	private PhysAttr physAttr;

	private String dirName;

	private String accessParam;

	private String location;


	/**
	 * Read only when both ivdWithRowid and isRefresh are set; true writes WITH ROWID and false
	 * writes WITH PRIMARY KEY.
	 */
	private boolean isWithRowid = false;

	/**
	 * Refresh method text written after REFRESH; when null, FORCE is written instead.
	 */
	private String autoFast;

	private boolean isOnCommit;

	/**
	 * When non-null, written as NEXT followed by this text inside the REFRESH clause, apart from
	 * strNext, which isNext writes on its own line.
	 */
	private String autoFun;

	private boolean isEnableQueryRewrite;

	private String selectQuery;

	private String comment;

	/**
	 * Must be non-null whenever isStartWith is set, because getDdlStmt passes it straight to a
	 * StringBuffer constructor and pairs it with a yyyy.mm.dd mask.
	 */
	private String refreshDate;

	private String refreshTime;

	private String strNext;

	private boolean isRefresh;

	private boolean isNeverRefresh;

	private boolean isOnPrebuiltTable;

	private boolean isReducedPrecision;

	private boolean isBuild;

	private boolean isStartWith;

	private boolean isNext;

	/**
	 * Appended after BUILD when non-null; with null only a bare BUILD is written.
	 */
	private String buildMode;

	private boolean useNoIndex = false;

	/**
	 * Each ivd-prefixed flag decides whether its clause is written at all, while the matching
	 * value field decides what it says; ivdExternal instead replaces the whole option body.
	 */
	private boolean ivdOwner;

	private boolean ivdProperty;
	
	private boolean isCache;
	
	private boolean ivdCache;

	private boolean ivdTsName;

	private boolean ivdPhysAttr;
	
	private boolean ivdPartition;
	
	/**
	 * Element 0 also supplies the PARTITION BY type, the key columns and any subpartition clause
	 * for the whole list.
	 */
	private Partition[] partition ;

	private boolean ivdExternal;

	private boolean ivdColList;

	private boolean ivdComment;

	private boolean ivdWithRowid = false;

	private boolean ivdUseNoIndex = false;

	public MaterializedView(String viewOwner, String viewName, int viewType) {
		this.viewOwner = viewOwner;
		this.viewName = viewName;
	}

	public String getViewOwner() {
		return viewOwner;
	}

	public void setViewOwner(String viewOwner) {
		this.viewOwner = viewOwner;
	}

	public String getViewName() {
		return viewName;
	}

	public void setViewName(String viewName) {
		this.viewName = viewName;
	}

	public int getProperty() {
		return property;
	}

	public void setProperty(int property) {
		this.property = property;
	}

	public boolean isWithRowid() {
		return isWithRowid;
	}

	public void setWithRowid(boolean isWithRowid) {
		this.isWithRowid = isWithRowid;
	}
	
	public void setIvdWithRowId(boolean ivdWithRowid) {
		this.ivdWithRowid = ivdWithRowid;
	}

	public String getAutoFast() {
		return autoFast;
	}

	public void setAutoFast(String autoFast) {
		this.autoFast = autoFast;
	}

	public boolean isOnCommit() {
		return isOnCommit;
	}

	public void setOnCommit(boolean isOnCommit) {
		this.isOnCommit = isOnCommit;
	}

	public String getAutoFun() {
		return autoFun;
	}

	public void setAutoFun(String autoFun) {
		this.autoFun = autoFun;
	}

	public boolean isEnableQueryRewrite() {
		return isEnableQueryRewrite;
	}

	public void setEnableQueryRewrite(boolean isEnableQueryRewrite) {
		this.isEnableQueryRewrite = isEnableQueryRewrite;
	}

	public String getSelectQuery() {
		return selectQuery;
	}

	public void setSelectQuery(String selectQuery) {
		this.selectQuery = selectQuery;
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

	public String getTsName() {
		return tsName;
	}

	public void setTsName(String tsName) {
		this.tsName = tsName;
	}

	public boolean isIvdPhysAttr() {
		return ivdPhysAttr;
	}

	public void setIvdPhysAttr(boolean ivdPhysAttr) {
		this.ivdPhysAttr = ivdPhysAttr;
	}

	public PhysAttr getPhysAttr() {
		return physAttr;
	}

	public void setPhysAttr(PhysAttr physAttr) {
		this.physAttr = physAttr;
	}

	public boolean isIvdPartition() {
		return ivdPartition;
	}

	public void setIvdPartition(boolean ivdPartition) {
		this.ivdPartition = ivdPartition;
	}


	public Partition[] getPartition() {
		return partition;
	}

	public void setPartition(Partition[] partition) {
		this.partition = partition;
	}

	public boolean isIvdExternal() {
		return ivdExternal;
	}

	public void setIvdExternal(boolean ivdExternal) {
		this.ivdExternal = ivdExternal;
	}

	public String getDirName() {
		return dirName;
	}

	public void setDirName(String dirName) {
		this.dirName = dirName;
	}

	public String getAccessParam() {
		return accessParam;
	}

	public void setAccessParam(String accessParam) {
		this.accessParam = accessParam;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public int getDbObjType() {
		return DB_OBJECT_MATERIALIZED_VIEW;
	}

	public String getName() {
		return viewName;
	}

	/**
	 * Always qualified with the owner, whatever ivdOwner says, unlike the name written into the
	 * DDL.
	 */
	public String getTableInfo() {
		return viewOwner + "." + viewName;
	}

	public String getUserInfo() {
		return viewOwner;
	}

	public String toString() {
		return viewName;
	}

	public void setIvdOwner(boolean ivdOwner) {
		this.ivdOwner = ivdOwner;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setIvdComment(boolean ivdComment) {
		this.ivdComment = ivdComment;
	}

	public Column[] getColumns() {
		return columns;
	}

	public void setColumns(Column[] columns) {
		this.columns = columns;
	}

	public boolean isIvdColList() {
		return ivdColList;
	}

	public void setIvdColList(boolean ivdColList) {
		this.ivdColList = ivdColList;
	}

	public boolean isIvdComment() {
		return ivdComment;
	}

	public boolean isIvdOwner() {
		return ivdOwner;
	}

	/**
	 * Strips every double quote, so a quoted name such as "Sales MV" comes back as Sales MV.
	 */
	public String getParamName() {
		return viewName.replaceAll("\"", "");
	}

	public boolean isRefresh() {
		return isRefresh;
	}

	public void setRefresh(boolean isRefresh) {
		this.isRefresh = isRefresh;
	}

	public boolean isNeverRefresh() {
		return isNeverRefresh;
	}

	public void setNeverRefresh(boolean isNeverRefresh) {
		this.isNeverRefresh = isNeverRefresh;
	}

	public boolean isOnPrebuiltTable() {
		return isOnPrebuiltTable;
	}

	public void setOnPrebuiltTable(boolean isOnPrebuiltTable) {
		this.isOnPrebuiltTable = isOnPrebuiltTable;
	}

	public boolean isBuild() {
		return isBuild;
	}

	public void setBuild(boolean isBuild) {
		this.isBuild = isBuild;
	}

	public String getBuildMode() {
		return buildMode;
	}

	public void setBuildMode(String buildMode) {
		this.buildMode = buildMode;
	}

	public boolean isReducedPrecision() {
		return isReducedPrecision;
	}

	public void setReducedPrecision(boolean isReducedPrecision) {
		this.isReducedPrecision = isReducedPrecision;
	}

	public boolean isStartWith() {
		return isStartWith;
	}

	public void setStartWith(boolean isStartWith) {
		this.isStartWith = isStartWith;
	}

	public boolean isNext() {
		return isNext;
	}

	public void setNext(boolean isNext) {
		this.isNext = isNext;
	}

	public String getRefreshDate() {
		return refreshDate;
	}

	public void setRefreshDate(String refreshDate) {
		this.refreshDate = refreshDate;
	}

	public String getRefreshTime() {
		return refreshTime;
	}

	public void setRefreshTime(String refreshTime) {
		this.refreshTime = refreshTime;
	}

	public String getStrNext() {
		return strNext;
	}

	public void setStrNext(String strNext) {
		this.strNext = strNext;
	}

	public void setUseNoIndex(boolean useNoIndex) {
		this.useNoIndex = useNoIndex;
	}

	public boolean getUseNoIndex() {
		return useNoIndex;
	}

	public void setIvdUseNoIndex(boolean ivdUseNoIndex) {
		this.ivdUseNoIndex = ivdUseNoIndex;
	}

	/**
	 * create picks CREATE or ALTER; in ALTER mode the tablespace becomes MOVE TABLESPACE and the
	 * AS query is left out. Clauses follow in this order: name, column list, then either the
	 * external block alone or ON COMMIT rows, cache, tablespace, physical attributes,
	 * partitioning, prebuilt table, USING NO INDEX, BUILD, REFRESH, NEVER REFRESH, START WITH,
	 * NEXT, query rewrite and the query.
	 */
	public String getDdlStmt(boolean create) {
		StringBuffer sbTmp = new StringBuffer();

		if (create) {
			sbTmp.append("CREATE ");
		} else {
			sbTmp.append("ALTER ");
		}

		sbTmp.append("MATERIALIZED VIEW ");

		// Owner prefix only when ivdOwner is set; owner S with name MV gives S.MV, otherwise just
		// MV.
		if (ivdOwner) {
			sbTmp.append(viewOwner).append(".");
		}
		sbTmp.append(viewName);
		sbTmp.append(" \n");

		// columns must be non-null when ivdColList is set, since makeColumnInfo reads its length.
		if (ivdColList) {
			makeColumnInfo(create, sbTmp);
		}

		// An external organization replaces every later clause, the AS query included, so such a
		// statement carries only the name, the optional column list and this block.
		if (ivdExternal) {
			sbTmp.append("\nORGANIZATION EXTERNAL (\n\tDEFAULT DIRECTORY ");
			sbTmp.append(dirName);
			sbTmp.append("\n\tACCESS PARAMETERS (");
			sbTmp.append(accessParam);
			sbTmp.append(") ");
			sbTmp.append("\n\tLOCATION ('");
			sbTmp.append(location);
			sbTmp.append("')\n)");
		} else {
			// A property value other than the three constants writes nothing here.
			if (ivdProperty) {
				if (property != MaterializedView.TABLE_STANDARD) {
					if (property == MaterializedView.TABLE_GLOBAL_DELETE) {
						sbTmp.append("\nON COMMIT DELETE ROWS ");

					} else {
						if (property == MaterializedView.TABLE_GLOBAL_PRESERVE) {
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
			// suppresses the tablespace. A tsName made of exactly two double-quote characters
			// counts as no tablespace.
			if (property == MaterializedView.TABLE_STANDARD) {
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

			// physAttr must be non-null when ivdPhysAttr is set; its text is followed by a
			// newline.
			if (ivdPhysAttr) {
				sbTmp.append(physAttr.getDdlStmt(create)).append("\n");
			}
			
			// Needs at least one partition, since element 0 is read before the loop. With key
			// columns A and B and two partitions the text is PARTITION BY type(A,B), an optional
			// SUBPARTITION BY line taken from element 0's first subpartition, then an opening
			// parenthesis, the two partition statements joined by a comma, and a closing
			// parenthesis on a new line.
			if(ivdPartition) {
				sbTmp.append("\n")
					.append("PARTITION BY ")
					.append(partition[0].getPatitionType())
					.append("(")
					.append(makeColNames(partition[0].getColName()))
					.append(")" + "\n");
				for(int i=0; i < partition.length; i++){
					// This branch runs only for i equal to 0, so the subpartition clause and the
					// opening parenthesis precede the first partition and no other.
					if(i<1){
						if(partition[0].getSubPartition() != null &&
								partition[0].getSubPartition().length > 0){
							sbTmp.append("SUBPARTITION BY ")
							.append(partition[0].getSubPartition()[0].getSubPartitionType())
							.append("(")
							.append(partition[0].getSubPartition()[0].getColumnName())
							.append(")" + "\n");
						}
						sbTmp.append("(");
					}
					sbTmp.append(partition[i].getDdlStmt(create));
					if(i < partition.length-1){
						sbTmp.append(",");
					}		
				}
				sbTmp.append("\n)");
			}
			
			// Once the prebuilt flag is set, WITH or WITHOUT REDUCED PRECISION is always stated.
			if (isOnPrebuiltTable) {
				sbTmp.append("\nON PREBUILT TABLE ");

				if (isReducedPrecision) {
					sbTmp.append("WITH ");
				} else {
					sbTmp.append("WITHOUT ");
				}

				sbTmp.append("REDUCED PRECISION ");
			}
			
			// The flag and the value must both be true; unlike cache, a false value writes nothing
			// rather than a negative clause.
			if(ivdUseNoIndex && useNoIndex){
				sbTmp.append("\nUSING NO INDEX\n");
			}

			if (isBuild) {
				sbTmp.append("\nBUILD ");

				if (buildMode != null) {
					sbTmp.append(buildMode);
				}
			}

			// With autoFast null, isOnCommit false, autoFun null and ivdWithRowid off, this yields
			// REFRESH FORCE ON DEMAND.
			if (isRefresh) {
				sbTmp.append("\nREFRESH ");

				if (ivdWithRowid) {
					if (isWithRowid) {
						sbTmp.append("WITH ROWID ");
					} else {
						sbTmp.append("WITH PRIMARY KEY ");
					}
				}

				if (autoFast != null) {
					sbTmp.append(autoFast).append(" ");
				} else {
					sbTmp.append("FORCE ");
				}

				if (isOnCommit) {
					sbTmp.append("ON COMMIT ");
				} else {
					sbTmp.append("ON DEMAND ");
				}

				if (autoFun != null) {
					sbTmp.append("NEXT ").append(autoFun).append(" ");
				}
			}

			if (isNeverRefresh) {
				sbTmp.append("\nNEVER REFRESH ");
			}

			// Without refreshTime the mask is yyyy.mm.dd; with it the time is added after a space
			// and the mask gains hh24:mi:ss, keeping the value and the mask in step.
			if (isStartWith) {
				sbTmp.append("\nSTART WITH TO_DATE('");

				StringBuffer sDate = new StringBuffer(refreshDate);

				StringBuffer sFormat = new StringBuffer("yyyy.mm.dd");

				if (refreshTime != null) {
					sDate.append(" ").append(refreshTime);
					sFormat.append(" hh24:mi:ss");
				}

				sbTmp.append(sDate).append("','").append(sFormat).append("') ");
			}

			if (isNext) {
				sbTmp.append("\nNEXT ").append(strNext);
			}

			// Always written, so a false value gives an explicit DISABLE QUERY REWRITE rather than
			// leaving the clause out.
			if (isEnableQueryRewrite) {
				sbTmp.append("\nENABLE QUERY REWRITE ");
			} else {
				sbTmp.append("\nDISABLE QUERY REWRITE ");
			}

			// Only CREATE carries the defining query; ALTER output ends with the query rewrite
			// clause.
			if (create) {
				sbTmp.append("\nAS ").append(selectQuery);
			}
		}

		return sbTmp.toString();
	}
	
	/**
	 * Joins with commas and no spaces: A and B become A,B, and an empty array gives an empty
	 * string.
	 */
	private String makeColNames(String[] colNames){
		int len = colNames.length;
		StringBuffer sb = new StringBuffer("");
		for(int i = 0; i < len; i++){
			if(i == 0){
				sb.append(colNames[i]);
			}else{
				sb.append(",").append(colNames[i]);
			}
		}
		return sb.toString();
	}
	
	/**
	 * Puts each column name on its own tab-indented line with commas between, so columns A and B
	 * give an opening parenthesis, then tab A comma, tab B, then a closing parenthesis on its own
	 * line.
	 */
	private void makeColumnInfo(boolean create, StringBuffer sbTmp) {
		int columnCount = columns.length;

		sbTmp.append("(\n");

		for (int column = 0; column < columnCount; column++) {
			sbTmp.append("\t").append(columns[column].getName());
			if ((column + 1) < columnCount) {
				sbTmp.append(",\n");
			}
		}
		sbTmp.append("\n)");
	}

	/**
	 * The table comment comes first when ivdComment is set and comment is non-empty, then each
	 * column's non-empty comment statement in array order; the result is an empty array, not null,
	 * when none apply.
	 */
	public String[] getCommentStmts() {
		List commentStatement = new ArrayList();

		if (ivdComment) {
			if (comment != null) {
				if (!comment.equals("")) {
					StringBuffer tmp = new StringBuffer();
					tmp.append("COMMENT ON TABLE ");

					if (ivdOwner) {
						tmp.append(viewOwner + ".");
					}

					tmp.append(viewName);
					tmp.append(" IS '");
					tmp.append(Util.duplicateSingleQuote(comment));
					tmp.append("'");

					commentStatement.add(tmp.toString());
				}
			}
		}

		if (ivdColList) {
			for (int i = 0; i < columns.length; i++) {
				String comment = columns[i].getCommentStmt();

				if (comment != null) {
					if (comment.length() > 0) {
						commentStatement.add(comment);
					}
				}
			}
		}

		return (String[]) commentStatement.toArray(new String[0]);
	}

	/**
	 * Returns at the first column whose comment statement is non-empty; false whenever ivdColList
	 * is off, without touching columns.
	 */
	private boolean hasColumnComments() {
		if (ivdColList) {
			for (int i = 0; i < columns.length; i++) {
				String comment = columns[i].getCommentStmt();
				if (comment != null) {
					if (comment.length() > 0) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Builds the same table comment text as the first element of getCommentStmts, but alone, and
	 * returns an empty string where that method would add nothing.
	 */
	public String getCommentStmt() {
		StringBuffer tmp = new StringBuffer();
		if (ivdComment) {
			if (comment != null) {
				if (!comment.equals("")) {
					tmp.append("COMMENT ON TABLE ");

					if (ivdOwner) {
						tmp.append(viewOwner + ".");
					}

					tmp.append(viewName);
					tmp.append(" IS '");
					tmp.append(Util.duplicateSingleQuote(comment));
					tmp.append("'");

					return tmp.toString();
				}
			}
		}

		return "";
	}

	/**
	 * Checks the flag rather than the comment text, so it is true whenever ivdComment is set, and
	 * otherwise only when some column has a non-empty comment statement.
	 */
	public boolean hasComments() {
		if (!isIvdComment() && !hasColumnComments()) {
			return false;
		}

		return true;
	}
}
