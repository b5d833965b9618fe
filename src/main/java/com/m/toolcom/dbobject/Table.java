/*
 * Holds one database table's definition and generates SQL text from it: a CREATE TABLE statement,
 * COMMENT ON statements, SELECT queries that read the rows and INSERT statements that write them
 * back. Callers fill the fields through setters, and each clause of the generated DDL is emitted
 * only when its matching ivd flag is set. The ordered SELECT and INSERT builders all take their
 * columns from getOrderedColumns or getOrderedLobColumns, so a row read with one query binds
 * position by position into the insert built from the same ordering. Most builders read the
 * columns array directly, so setColumns must be called before them.
 */
package com.m.toolcom.dbobject;

import com.m.toolcom.LobColProp;
import com.m.toolcom.Partition;
import com.m.toolcom.PhysAttr;
import com.m.toolcom.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 테이블 정보
 */
public class Table extends DbObject {

	// Table type
	public static final int TABLE_STANDARD = 0;
	public static final int TABLE_GLOBAL_DELETE = 1;
	public static final int TABLE_GLOBAL_PRESERVE = 2;

	private String tableName;
	private String owner;
	private String where;
	private String tsName;
	private String comment;
	/**
	 * Holds one of the TABLE_ constants; any value other than TABLE_STANDARD makes getDdlStmt emit
	 * GLOBAL TEMPORARY and skip the tablespace, storage and partition clauses.
	 */
	private int property; // global_preserve, global_delete, standard
	private PhysAttr physAttr;
	private boolean isCache;
	private Column[] columns;
	private LobColProp[] lobColprop;
	private long rowCount;
	private Partition[] partition;
	private String selectedPartition;
	/**
	 * Set to true only by setDop, so the parallel clause appears once a degree has been given,
	 * even a degree of 0.
	 */
	private boolean ivdDop = false;
	private int dop = 0;

	private boolean compression = false;
	private boolean rowMovement = false;

	private String iotType;
	private String overflowTsname;
	private String includeColumn;

	private String pkConstraint;
	private Column[] pkColumns;

	// oracle external table 전용 attribute들
	private String dirName;
	private String accessParam;
	private String location;

	// ivd flags
	private boolean ivdTsName;
	private boolean ivdProperty;
	private boolean ivdComment;
	private boolean ivdPhysAttr;
	private boolean ivdColList;
	private boolean ivdCache;
	private boolean ivdPartition;
	private boolean ivdExternal;
	private boolean ivdColProp;
	private boolean ivdCompression = false;
	private boolean ivdRowMovement = false;
	/**
	 * Starts as true, so the DDL, comment and plain insert builders prefix owner with a dot until
	 * setIvdOwner(false) is called; the SELECT builders always add the prefix.
	 */
	private boolean ivdOwner = true;

	private int dbType;
	private int dbVersion;

	private boolean ivdIotType;
	private boolean ivdOverflowTsname;
	private boolean ivdIncludeColumn;

	private boolean ivdPkConstraint;
	private boolean ivdPkColumns;

	private int fileCnt = 0; // 테이블에서 추출한 파일의 개수
	private int exportedPartitionCnt = 0; // 내보낸 파티션 개수

	public Table(String owner, String tableName, int dbType) {
		// Passes 0 as the version, which only reaches Column.getDdlStmt through makeColumnInfo.
		this (owner, tableName, dbType, 0);
	}

	public Table(String owner, String tableName, int dbType, int dbVersion) {
		this.owner = owner;
		this.tableName = tableName;

		this.dbType = dbType;
		this.dbVersion = dbVersion;
	}

	public String getDdlStmt(boolean create) {
		// Uses the dbType and dbVersion given to the constructor.
		return getDdlStmt(create, this.dbType, this.dbVersion);
	}

	/**
	 * Builds the statement in a fixed clause order: CREATE, the temporary keyword, the qualified
	 * name and column list, then either the external-table block or the inline clauses. Because
	 * the external branch is an if/else, an external table gets no commit, cache, organization,
	 * tablespace, storage or partition clause. dbType and dbVersion are passed only to the column
	 * DDL.
	 */
	public String getDdlStmt(boolean create, int dbType, int dbVersion){

		StringBuffer strBuf = new StringBuffer("");

		strBuf.append("CREATE ");

		if (this.property != TABLE_STANDARD) {
			strBuf.append("GLOBAL TEMPORARY ");
		}

		strBuf.append("TABLE ");

		if (ivdOwner) strBuf.append(this.owner+".");

		strBuf.append(this.tableName);

		if (ivdColList) makeColumnInfo(strBuf, create, dbType, dbVersion);

		// accessParam and location are appended verbatim, so they must already hold the exact SQL
		// text; a null field appends the word null.
		if (ivdExternal) {
			strBuf.append("\nORGANIZATION EXTERNAL (" +
					"\n\tDEFAULT DIRECTORY ");

			strBuf.append(dirName);

			/*
				ACCESS PARAMETERS에는 붙여줄 것이 있을수도 있고 아닐수도 있다.
				이건 소스 그 자체로 붙여지는 것이기 때문에.
			 */
			strBuf.append("\n\tACCESS PARAMETERS (");
			strBuf.append(accessParam);
			strBuf.append(") ");

			strBuf.append("\n\tLOCATION ('");
			strBuf.append(location);
			strBuf.append("')\n)");
		} else {

			if (ivdProperty && this.property != TABLE_STANDARD) {
				if (this.property==TABLE_GLOBAL_DELETE) {
					strBuf.append("\nON COMMIT DELETE ROWS ");
				}
				else if (this.property==TABLE_GLOBAL_PRESERVE) {
					strBuf.append("\nON COMMIT PRESERVE ROWS ");
				}
			}

			if (ivdCache) {
				if (isCache) {
					strBuf.append("\nCACHE");
				} else {
					strBuf.append("\nNOCACHE");
				}
			}

			if (ivdIotType && iotType != null) {
				// Only an iotType starting with IOT adds ORGANIZATION INDEX, and its tablespace is
				// written here instead of in the standard block.
				if (iotType.startsWith("IOT")) {

					strBuf.append("\nORGANIZATION INDEX");

					// A tablespace equal to two double-quote characters is treated as no
					// tablespace, here and in the standard block.
					if (tsName != null && !tsName.equals("\"\"")) {
						strBuf.append("\nTABLESPACE "+ tsName);
					}

					// OVERFLOW is written only together with INCLUDING, so an overflow tablespace
					// is dropped unless ivdIncludeColumn is also set.
					if (ivdIncludeColumn) {
						strBuf.append("\nINCLUDING ");
						strBuf.append(includeColumn);

						strBuf.append("\nOVERFLOW");

						if (ivdOverflowTsname) {
							strBuf.append(" TABLESPACE ");
							strBuf.append(overflowTsname);
						}
					}

				}
			}

			// global temporary table 일 경우에는 tablespace 를 붙여줄 수 없다
			if (this.property == TABLE_STANDARD) {
				if (ivdTsName && tsName != null && !tsName.equals("\"\"")) {
					// oracle의 경우 IOT 테이블일 경우에는 tablespace 를 붙여주면 안 된다.
					if (create) {
						// When the IOT flag is set the tablespace was already written inside the
						// ORGANIZATION INDEX block, so this check avoids writing it twice on
						// create.
						if (!ivdIotType && (iotType == null || iotType.length() == 0))
							strBuf.append("\nTABLESPACE "+ tsName);
					} else {
						// With create false the clause becomes MOVE TABLESPACE, and the IOT check
						// above is not applied.
						strBuf.append("\nMOVE TABLESPACE "+ tsName);
					}
				}

				if (ivdPhysAttr) {
					// physAttr must be non-null whenever ivdPhysAttr is set; the create flag is
					// passed on to it.
					strBuf.append(this.physAttr.getDdlStmt(create));
				}

				// table compression clause는 table storage level spec 뒤에 붙인다
				if (this.ivdCompression) {
					if (this.compression) {
						strBuf.append("\nCOMPRESS ");
					} else {
						strBuf.append("\nNOCOMPRESS ");
					}
				}

				if (ivdDop) {
					// Degree 0 gives NOPARALLEL, -1 gives PARALLEL with no number, and any other
					// value such as 4 gives PARALLEL 4.
					if (0 == dop) strBuf.append("\nNOPARALLEL");
					else if (-1 == dop) strBuf.append("\nPARALLEL");
					else {
						strBuf.append("\nPARALLEL ");
						strBuf.append(dop);
					}
				}
				
				if (ivdRowMovement) {
					if (this.rowMovement)
						strBuf.append("\nENABLE ROW MOVEMENT ");
					else
						strBuf.append("\nDISABLE ROW MOVEMENT ");
				}

				if (ivdColProp) {
					// lobColprop must be set whenever ivdColProp is true; each entry adds its own
					// clause text.
					for (int i = 0; i < this.lobColprop.length; i++) {
						strBuf.append(this.lobColprop[i].getDdlStmt());
					}
				}

				// partition by ..
				if (ivdPartition) {
					// The partition type and key columns come from the first partition only, so
					// every partition is expected to share them; the array must hold at least one
					// element.
					strBuf.append("\nPARTITION BY ")
						.append(partition[0].getPatitionType()).append("(")
						.append(makeColNames(partition[0].getColName())).append(")\n");

					for (int i = 0; i < partition.length; i++) {
						//subpartition by ~~~
						if ( i < 1 ) {
							// The subpartition clause is written once, before the opening
							// parenthesis, from the first subpartition of the first partition. For
							// two partitions with no subpartitions the text is PARTITION BY, the
							// type and key, then an open parenthesis, the first partition's DDL, a
							// comma, the second partition's DDL and a closing parenthesis on a new
							// line.
							if ( partition[0].getSubPartition() != null && partition[0].getSubPartition().length > 0 )
								strBuf.append("SUBPARTITION BY ").append(partition[0].getSubPartition()[0].getSubPartitionType()).append("(")
									.append(partition[0].getSubPartition()[0].getColumnName()).append(")\n");

							strBuf.append("(");
						}
						strBuf.append(partition[i].getDdlStmt(create));

						if (i < partition.length-1) strBuf.append(",");
					}

					strBuf.append("\n)");

				}
			}
		}

		return strBuf.toString();
	}

	/**
	 * Joins names with a bare comma, so A and B become A,B; an empty array gives an empty string.
	 */
	private String makeColNames(String[] colNames) {
		StringBuffer sb = new StringBuffer("");
		for (int i=0; i < colNames.length; i++) {
			if (i == 0) {
				sb.append(colNames[i]);
			} else {
				sb.append(",").append(colNames[i]);
			}
		}
		return sb.toString();
	}

	/** 컬럼 정보를 String에 할당한다.
	 * */
	private void makeColumnInfo(StringBuffer strBuf, boolean create, int dbType, int dbVersion) {

		// columns must be non-null. Each column's DDL goes on its own tab-indented line, with a
		// comma after every line except the last, so three columns give two separators.
		int len = columns.length;

		strBuf.append(" (\n");
		for(int i=0; i< len; i++) {
			strBuf.append("\t" + columns[i].getDdlStmt(create, dbType, dbVersion));

			if (i < len-1) strBuf.append(",\n");

		}

		// The constraint name is written after a comma, and PRIMARY KEY follows on the next line.
		// With both flags set this gives "CONSTRAINT pk_name PRIMARY KEY(a, b)". Without a name
		// the comma goes before PRIMARY KEY.
		if (ivdPkConstraint) {
			strBuf.append(",\n\tCONSTRAINT ").append(pkConstraint);
		}

		if (ivdPkColumns) {
			strBuf.append(ivdPkConstraint ? "\n\tPRIMARY KEY(" : ",\n\tPRIMARY KEY(");
			// Primary key columns are joined with a comma and a space, so ID and SEQ become
			// PRIMARY KEY(ID, SEQ).
			for (int i = 0; i < pkColumns.length; i++) {
				if (i != 0) {
					strBuf.append(", ");
				}

				strBuf.append(pkColumns[i].getName());
			}

			strBuf.append(")");
		}

		strBuf.append("\n)");
	}

	/** 오브젝트에 대한 Comment 정보를 얻는다.
	 * */
	public String[] getCommentStmt(){

		// The table comment comes first, followed by one statement per column in declared column
		// order.
		List<String> commentList = new ArrayList<String>();
		StringBuffer strBuf = new StringBuffer();

		// An empty or null comment is skipped even when ivdComment is set; hasComments still
		// reports true in that case.
		if (ivdComment && comment != null && !comment.equals("")) {
			strBuf.append("COMMENT ON TABLE ");

			if (ivdOwner) strBuf.append(this.owner+".");

			strBuf.append(this.tableName);
			strBuf.append(" IS '");
			// The text goes through Util.duplicateSingleQuote before it is placed inside the
			// single quotes.
			strBuf.append(Util.duplicateSingleQuote(this.comment));
			strBuf.append("'");

			commentList.add(strBuf.toString());
		}

		// 컬럼별 코멘트 정보를 추가해 줌.
		for (int i = 0; i < columns.length; i++) {
			String colComment = columns[i].getCommentStmt();

			// Columns whose statement is null or empty add nothing, so a table without any comment
			// returns an empty array, not null.
			if (colComment != null) {
				if (colComment.length() > 0)
					commentList.add(colComment);
			}
		}

		return commentList.toArray(new String[0]);
	}

	/**
	 * 컬럼 별 코멘트가 존재하는 지 확인한다.
	 */
	private boolean checkHasColumnComments() {
		// Stops at the first column that reports comments.
		for (int i = 0; i < columns.length; i++) {
			// if 문안에서 참이니까 true return 해도 됨
			if (columns[i].hasComments()) {
				return columns[i].hasComments();
			}
		}

		return false;
	}

	/**
	 * 한 row의 바인드 사이즈 구한다.
	 */
	private int calBindArraySize() {
		int bindArraySize = 0;

		for (int i = 0, len = columns.length; i < len; i++) {
			// 아래 타입들은 바인드 사이즈에서 제외
			switch (columns[i].getType()) {
				case Column.CLOB:
				case Column.XML:
				case Column.LONG:
				case Column.BLOB:
				case Column.GEOMETRY:
				case Column.VARCHAR:
				case Column.LONGRAW:
					break;
				default:
					bindArraySize += columns[i].getLength();
					break;
			}
		}

		return bindArraySize;
	}
	public String getSelectAllQuery() {
		// Reads every column in table order after a ROWID value, aliasing the table as t.
		StringBuffer strBuf = new StringBuffer("SELECT REPLACE(ROWID,'*','0'), t.* FROM ");

		strBuf.append(this.owner+".");
		strBuf.append(this.tableName);
		strBuf.append(" t ");
		// where is appended as given, with no WHERE keyword added, so it must hold the full clause
		// text; if it was never set the query ends with the word null.
		strBuf.append(this.where);

		return strBuf.toString();
	}
	public String getOrderedSelectAllQuery() {

		StringBuffer strBuf = new StringBuffer();
		// The column order matches getOrderedPreparedInsertAllQuery, so the values after the
		// leading ROWID bind one to one into that insert.
		Column[] tmpColumns = getOrderedColumns();

		strBuf.append("SELECT REPLACE(ROWID,'*','0')");

		for (int i = 0; i < tmpColumns.length; i++) {
			strBuf.append(",").append(tmpColumns[i].getSelectName());
		}

		strBuf.append(" FROM ").append(this.owner+".")
			.append(this.tableName)
			.append(" t");

		return strBuf.toString();
	}
	/**
	 * Same as the no-argument form, but reads from pOwner instead of the table's owner.
	 */
	public String getOrderedSelectAllQuery(String pOwner) {

		StringBuffer strBuf = new StringBuffer();
		Column[] tmpColumns = getOrderedColumns();

		strBuf.append("SELECT REPLACE(ROWID,'*','0')");

		for (int i = 0; i < tmpColumns.length; i++) {
			strBuf.append(",").append(tmpColumns[i].getSelectName());
		}

		strBuf.append(" FROM ").append(pOwner+".")
			.append(this.tableName)
			.append(" t");

		return strBuf.toString();
	}

	public String getOrderedLobSelectAllQuery() {

		StringBuffer strBuf = new StringBuffer();
		// Uses the LOB ordering, matching getOrderedLobPreparedInsertAllQuery.
		Column[] tmpColumns = getOrderedLobColumns();

		strBuf.append("SELECT REPLACE(ROWID,'*','0')");

		for (int i = 0; i < tmpColumns.length; i++) {
			strBuf.append(",").append(tmpColumns[i].getSelectName());
		}

		strBuf.append(" FROM ").append(this.owner+".")
			.append(this.tableName)
			.append(" t");

		return strBuf.toString();
	}

	public String getOrderedSelectAllQueryForTibero2() {

		StringBuffer strBuf = new StringBuffer();
		Column[] tmpColumns = getOrderedColumns();

		// Unlike the other ordered queries, ROWID is selected as it is, without the REPLACE call.
		strBuf.append("SELECT ROWID");

		for (int i = 0; i < tmpColumns.length; i++) {
			strBuf.append(",").append(tmpColumns[i].getSelectName());
		}

		strBuf.append(" FROM ").append(this.owner+".")
			.append(this.tableName)
			.append(" t");

		return strBuf.toString();
	}

	public String getOrderedSelectAllQueryUsingHint(String hints) {
		return getOrderedSelectAllQueryUsingHint(hints, false);
	}

	public String getOrderedSelectAllQueryUsingHint(String hints, boolean addColumnAlias) {

		StringBuffer strBuf = new StringBuffer();
		Column[] tmpColumns = getOrderedColumns();

		// tmpColumns[0] requires at least one column. The hint text is placed inside a comment
		// right after SELECT, and the first column is written without the alias option that the
		// later columns receive.
		strBuf.append("SELECT /*").append(hints).append("*/ ").append(tmpColumns[0].getSelectName());

		for (int i = 1; i < tmpColumns.length; i++) {
			strBuf.append(",").append(tmpColumns[i].getSelectName(addColumnAlias));
		}

		strBuf.append(" FROM ").append(this.owner+".")
			.append(this.tableName);

		// A non-empty selectedPartition limits the read to that partition; null or an empty string
		// reads the whole table.
		if (this.selectedPartition != null && this.selectedPartition.length() > 0) { // for partition
			strBuf.append(" PARTITION (").append(this.selectedPartition).append(")");
		}

		strBuf.append(" t");

		return strBuf.toString();

	}
	public String getSelectCntQuery() {
		// Always qualifies the name with owner, whatever ivdOwner says.
		StringBuffer strBuf = new StringBuffer("SELECT COUNT(*) FROM ");

		strBuf.append(this.owner+".");
		strBuf.append(this.tableName);

		return strBuf.toString();
	}

	public String getPreparedInsertAllQuery() {

		int len = this.columns.length;
		StringBuffer strBuf = new StringBuffer("INSERT INTO ");

		if (this.ivdOwner) strBuf.append(this.owner+".");

		strBuf.append(this.tableName)
			.append(" VALUES (");

		// Writes one placeholder per column with no column list, so values must be bound in the
		// table's declared column order; three columns give VALUES (?, ?, ?).
		for (int i = 0; i < len; i++) {
			strBuf.append("?");

			if (i < len - 1)
				strBuf.append(", ");
		}
		strBuf.append(")");

		return strBuf.toString();
	}

	public String getOrderedPreparedInsertAllQuery() {
		return getOrderedPreparedInsertAllQuery(false);
	}

	public String getOrderedPreparedInsertAllQuery(boolean ignoreGeometryFunc) {

		Column[] tmpColumns = getOrderedColumns();
		StringBuffer strBuf = new StringBuffer("INSERT INTO ");

		if (this.ivdOwner) strBuf.append(this.owner+".");

		strBuf.append(this.tableName);

		strBuf.append(" (");

		// Names the columns explicitly in getOrderedColumns order, so the binds follow the same
		// order as getOrderedSelectAllQuery without its leading ROWID.
		for (int i = 0; i < tmpColumns.length; i++) {
			if (i > 0) strBuf.append(", ");

			strBuf.append(tmpColumns[i].getName());
		}

		strBuf.append(" )");

		strBuf.append(" VALUES (");

		for (int i = 0; i < tmpColumns.length; i++) {
			if (i > 0) strBuf.append(", ");

			// geometry 컬럼은 WKB 변환 함수로 바인드
			if (tmpColumns[i].getType() == Column.GEOMETRY && !ignoreGeometryFunc) {
				strBuf.append("ST_GEOMFROMWKB(?)");
			} else {
				strBuf.append("?");
			}
		}
		strBuf.append(")");

		return strBuf.toString();
	}

	public String getOrderedLobPreparedInsertAllQuery() {

		Column[] tmpColumns = getOrderedLobColumns();
		StringBuffer strBuf = new StringBuffer("INSERT INTO ");

		if (this.ivdOwner) strBuf.append(this.owner+".");

		strBuf.append(this.tableName)
			.append(" (");

		for (int i = 0; i < tmpColumns.length; i++) {
			if (i > 0) strBuf.append(", ");

			// The column list uses each column's select name rather than getName.
			strBuf.append(tmpColumns[i].getSelectName());
		}
		strBuf.append(" )");

		strBuf.append(" VALUES (");
		for (int i = 0; i < tmpColumns.length; i++) {
			if (i > 0) strBuf.append(", ");

			strBuf.append("?");
		}

		strBuf.append(")");
		return strBuf.toString();
	}

	public String toString(){
		return tableName;
	}

	public String getName(){
		return tableName;
	}

	public String getParamName(){
		// Removes every double quote, so a quoted name such as "Emp" becomes Emp.
		return tableName.replaceAll("\"", "");
	}

	public String getSchemaName(){
		return owner;
	}

	public String getParamSchema(){
		// Removes double quotes from the owner in the same way.
		return owner.replaceAll("\"", "");
	}

	public void setColumns(Column[] pColumns) {
		columns = pColumns;
	}

	public Column[] getColumns() {
		return columns;
	}

	/**
	 * BLOB, CLOB 타입은 테이블 끄트머리에 오도록 정렬한다.
	 */
	public Column[] getOrderedColumns() {

		// Puts columns into three groups and keeps the table order inside each group: every other
		// type first, then BLOB, CLOB, NCLOB, GEOMETRY and XML, then LONG and LONGRAW last.
		// Columns BLOB a, NUMBER b, LONG c, CLOB d become b, a, d, c.
		List<Column> ordColumnList = new ArrayList<Column>();

		// Each slot holds the column's own index, or -1 when the column is not in that group.
		int[] midColumnIdx = new int[columns.length];
		int[] blobColumnIdx = new int[columns.length];

		for (int i = 0; i < columns.length; i++ ){
			switch (columns[i].getType()) {
			case Column.LONG:
			case Column.LONGRAW:
				blobColumnIdx[i] = i;
				midColumnIdx[i] = -1;
				break;

			case Column.BLOB:
			case Column.CLOB:
			case Column.NCLOB:
			case Column.GEOMETRY:
			case Column.XML:
				midColumnIdx[i] = i;
				blobColumnIdx[i] = -1;
				break;

			default:
				ordColumnList.add(columns[i]);
				blobColumnIdx[i] = -1;
				midColumnIdx[i] = -1;
			}
		}

		//longColumn List 입력
		for (int i = 0; i < midColumnIdx.length; i++) {
			if (midColumnIdx[i] != -1) {
				ordColumnList.add(columns[midColumnIdx[i]]);
			}
		}

		//blobColumn List 입력
		for (int i = 0; i < blobColumnIdx.length; i++) {
			if (blobColumnIdx[i] != -1) {
				ordColumnList.add(columns[blobColumnIdx[i]]);
			}
		}

		return ordColumnList.toArray(new Column[0]);
	}

	// Not Null Column 을 조회한다.
	public Column[] getNotNullableColumns() {

		// Returns the non-nullable columns in table order; an empty array when there are none.
		List<Column> ordColumnList = new ArrayList<Column>(3);

		for (int i = 0; i < columns.length; i++) {
			if (!columns[i].isNullable()) {
				ordColumnList.add(columns[i]);
			}
		}

		return ordColumnList.toArray(new Column[0]);
	}

	/**
	 * BLOB, CLOB 타입이 다른 가변 타입보다 앞에 오도록 정렬한다.
	 */
	public Column[] getOrderedLobColumns() {

		// Same grouping as getOrderedColumns, but LONG and LONGRAW come before the BLOB-type
		// group. Columns BLOB a, NUMBER b, LONG c, CLOB d become b, c, a, d.
		List<Column> ordColumnList = new ArrayList<Column>();

		int[] midColumnIdx = new int[columns.length];
		int[] blobColumnIdx = new int[columns.length];

		for (int i = 0; i < columns.length; i++ ){
			switch (columns[i].getType()) {
			case Column.LONG:
			case Column.LONGRAW:
				blobColumnIdx[i] = i;
				midColumnIdx[i] = -1;
				break;

			case Column.BLOB:
			case Column.CLOB:
			case Column.NCLOB:
			case Column.GEOMETRY:
			case Column.XML:
				midColumnIdx[i] = i;
				blobColumnIdx[i] = -1;
				break;

			default:
				ordColumnList.add(columns[i]);
				blobColumnIdx[i] = -1;
				midColumnIdx[i] = -1;
			}
		}

		//blobColumn List 입력
		for (int i = 0; i < blobColumnIdx.length; i++) {
			if (blobColumnIdx[i] != -1) {
				ordColumnList.add(columns[blobColumnIdx[i]]);
			}
		}

		//longColumn List 입력
		for (int i = 0; i < midColumnIdx.length; i++) {
			if (midColumnIdx[i] != -1) {
				ordColumnList.add(columns[midColumnIdx[i]]);
			}
		}

		return ordColumnList.toArray(new Column[0]);
	}

	public int getColCnt() {
		return columns.length;
	}

	/** Row의 크기를 구한다.
	 * */
	public int getRowSize() {
		// Equals calBindArraySize, so the types it skips add nothing to the size.
		return calBindArraySize();
	}

	/** Row의 개수를 할당한다.
	 * */
	public void setRowCount(long pRowCount) {
		rowCount = pRowCount;
	}
	/** Row의 개수를 리턴한다.
	 * */
	public long getRowCount() {
		return rowCount;
	}

	/** DB Object 타입을 리턴한다.
	 * @see DbObject#getDbObjType()
	 * */
	public int getDbObjType() {
		// Always returns DB_OBJECT_TABLE.
		return DB_OBJECT_TABLE;
	}

	public String getTsName() {
		return tsName;
	}

	public void setTsName(String pTsname) {
		tsName = pTsname;
	}

	public int getProperty() {
		return property;
	}

	public void setProperty(int pProperty) {
		property = pProperty;
	}

	public void setComment(String pComment) {
		comment = pComment;
	}

	public PhysAttr getPhysAttr() {
		return physAttr;
	}

	public void setPhysAttr(PhysAttr pPhysAttr) {
		physAttr = pPhysAttr;
	}

	public boolean getCompression() {
		return this.compression;
	}

	public void setCompression(boolean pCompression) {
		this.compression = pCompression;
	}

	public void setIvdCompression(boolean ivdCompression) {
		this.ivdCompression = ivdCompression;
	}

	public boolean isIvdCompression() {
		return this.ivdCompression;
	}

	public void setRowMovement(boolean pRowMovement) {
		this.rowMovement = pRowMovement;
	}

	public void setIvdRowMovement(boolean ivdRowMovement) {
		this.ivdRowMovement = ivdRowMovement;
	}

	public boolean isIvdRowMovement() {
		return this.ivdRowMovement;
	}

	public boolean isIvdTsName() {
		return ivdTsName;
	}


	public void setIvdTsName(boolean ivdTsName) {
		this.ivdTsName = ivdTsName;
	}


	public boolean isIvdProperty() {
		return ivdProperty;
	}


	public void setIvdProperty(boolean ivdProperty) {
		this.ivdProperty = ivdProperty;
	}


	public void setIvdComment(boolean ivdComment) {
		this.ivdComment = ivdComment;
	}

	public void setIvdColList(boolean ivdColList) {
		this.ivdColList = ivdColList;
	}


	public boolean isIvdPhysAttr() {
		return ivdPhysAttr;
	}


	public void setIvdPhysAttr(boolean ivdPhysAttr) {
		this.ivdPhysAttr = ivdPhysAttr;
	}

	public void setCache(boolean isCache) {
		this.isCache = isCache;
	}

	public void setIvdCache(boolean ivdCache) {
		this.ivdCache = ivdCache;
	}

	public String getUserInfo() {
		return this.owner;
	}

	public String getTableInfo() {
		// Always joins owner and table name with a dot, whatever ivdOwner says.
		return this.owner+"." + this.tableName;
	}

	public void setIvdPartition(boolean ivdPartition) {
		this.ivdPartition = ivdPartition;
	}

	public boolean isIvdSubPartition() {

		// Returns true as soon as one partition has a non-empty subpartition array; a null
		// partition array or no subpartitions anywhere gives false.
		boolean isSubPartition = false;

		if ( partition != null ) {
			for (int i=0; i < partition.length; i++) {
				if ( partition[i].getSubPartition() != null)
					isSubPartition = partition[i].getSubPartition().length > 0;

				if ( isSubPartition )
					return isSubPartition;
			}
		}

		return isSubPartition;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public boolean isIvdOwner() {
		return ivdOwner;
	}

	public void setIvdOwner(boolean ivdOwner) {
		this.ivdOwner = ivdOwner;
	}

	public String getWhere() {
		return where;
	}

	public void setWhere(String where) {
		this.where = where;
	}

	public void setAccessParam(String accessParam) {
		this.accessParam = accessParam;
	}


	public void setLocation(String location) {
		this.location = location;
	}


	public void setDirName(String dirName) {
		this.dirName = dirName;
	}


	public void setPartition(Partition[] pPartition) {
		partition = pPartition;
	}

	public void setIvdExternal(boolean pIvdExternal) {
		ivdExternal = pIvdExternal;
	}

	public boolean isIvdExternal() {
		return ivdExternal;
	}

	/** 주석에 관련된 데이터가 존재하는지 유무를 리턴한다.
	 * */
	public boolean hasComments() {
		// ivdComment alone is enough; otherwise the columns are checked one by one.
		return this.ivdComment || checkHasColumnComments();
	}

	public Partition[] getPartitions() {
		return partition;
	}

	public String getSelectedPartition() {
		return selectedPartition;
	}

	public void setSelectedPartition(String selectedPartition) {
		this.selectedPartition = selectedPartition;
	}

	public void setLobColprop(LobColProp[] lobColprop) {
		this.lobColprop = lobColprop;
	}

	public boolean isIvdColProp() {
		return ivdColProp;
	}

	public void setIvdColProp(boolean ivdColProp) {
		this.ivdColProp = ivdColProp;
	}

	public String getIotType() {
		return iotType;
	}

	public void setIotType(String iotType) {
		this.iotType = iotType;
	}

	public void setIvdIotType(boolean ivdIotType) {
		this.ivdIotType = ivdIotType;
	}

	public boolean isIvdIotType() {
		return ivdIotType;
	}

	public String getOverflowTsName() {
		return overflowTsname;
	}

	public void setOverflowTsName(String overflowTsname) {
		this.overflowTsname = overflowTsname;
	}

	public void setIvdOverflowTsname(boolean ivdOverflowTsname) {
		this.ivdOverflowTsname = ivdOverflowTsname;
	}

	public boolean isIvdOverflowTsname() {
		return ivdOverflowTsname;
	}

	public String getIncludeColumn() {
		return includeColumn;
	}

	public void setIncludeColumn(String includeColumn) {
		this.includeColumn = includeColumn;
	}

	public void setIvdIncludeColumn(boolean ivdIncludeColumn) {
		this.ivdIncludeColumn = ivdIncludeColumn;
	}

	public boolean isIvdIncludeColumn() {
		return ivdIncludeColumn;
	}

	public String getPkConstraint() {
		return pkConstraint;
	}

	public void setPkConstraint(String pkConstraint) {
		this.pkConstraint = pkConstraint;
	}

	public boolean isIvdPkConstraint() {
		return ivdPkConstraint;
	}

	public void setIvdPkConstraint(boolean ivdPkConstraint) {
		this.ivdPkConstraint = ivdPkConstraint;
	}

	public Column[] getPkColumns() {
		return pkColumns;
	}

	public void setPkColumns(Column[] pkColumns) {
		this.pkColumns = pkColumns;
	}

	public boolean isIvdPkColumns() {
		return ivdPkColumns;
	}

	public void setIvdPkColumns(boolean ivdPkColumns) {
		this.ivdPkColumns = ivdPkColumns;
	}


	/**
	 * @return the fileCnt
	 */
	public int getFileCnt() {
		return fileCnt;
	}


	/**
	 * @param fileCnt the fileCnt to set
	 */
	public void setFileCnt(int fileCnt) {
		this.fileCnt = fileCnt;
	}


	/**
	 * @return the partition count
	 */
	public int getPartitionCnt() {
		// 파티션이 없으면 0
		if(null == partition) 
			return 0;
		// A null partition array counts as 0, so callers need no null check.
		return partition.length;
	}

	public int getExportedPartitionCnt() {
		return exportedPartitionCnt;
	}

	public void setExportedPartitionCnt(int exportedPartitionCnt) {
		this.exportedPartitionCnt = exportedPartitionCnt;
	}

	public int getDop() {
		return dop;
	}

	public void setDop(int dop) {
		// Any call, including one with 0, turns the parallel clause on in getDdlStmt.
		this.ivdDop = true;
		this.dop = dop;
	}
}
