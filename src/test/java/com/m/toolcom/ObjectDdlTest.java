/*
 * Checks the exact DDL text of constraints, indexes, recycle-bin indexes, views, materialized
 * views and their logs, sequences, synonyms, stored program units, database links, directories,
 * context-index text and the schema switch. Each test builds an object through its constructor and
 * setters, then compares getDdlStmt output with a whole expected string, so tabs, newlines and
 * trailing spaces are all fixed by these tests. Passing true asks for the create form; wherever a
 * test passes false it gets ALTER text. Several cases show a clause appearing only once its Ivd
 * flag is set.
 */
package com.m.toolcom;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.m.toolcom.dbobject.AltDdl;
import com.m.toolcom.dbobject.Column;
import com.m.toolcom.dbobject.Constraint;
import com.m.toolcom.dbobject.ContextIndexDdl;
import com.m.toolcom.dbobject.DbLink;
import com.m.toolcom.dbobject.Directory;
import com.m.toolcom.dbobject.Index;
import com.m.toolcom.dbobject.MaterializedView;
import com.m.toolcom.dbobject.MaterializedViewLog;
import com.m.toolcom.dbobject.PSM;
import com.m.toolcom.dbobject.RecyclebinIndex;
import com.m.toolcom.dbobject.Sequence;
import com.m.toolcom.dbobject.Synonym;
import com.m.toolcom.dbobject.View;
import java.math.BigDecimal;
import java.util.Arrays;
import org.junit.Test;

/**
 * DDL of the objects other than tables, users, privileges and storage.
 */
public class ObjectDdlTest {

	/**
	 * Builds a NUMBER column of HR.MV1 on the target side; the materialized-view tests use only
	 * its name in the output.
	 */
	private static Column column(String name) {
		return new Column("HR", "MV1", name, "NUMBER", DbComm.TARGET);
	}

	@Test
	public void primaryKeyConstraint() throws Exception {
		// The enabled key writes one column per tab-indented line, and nothing follows the closing
		// parenthesis, unlike the foreign key below.
		Constraint pk = new Constraint("PK_T", "HR", "T", Constraint.CONSTRAINT_PRIMARY_KEY, 1, 1);
		pk.setColList(Arrays.asList("A", "B"));
		pk.setEnabled(true);

		assertEquals("ALTER TABLE HR.T ADD CONSTRAINT PK_T\nPRIMARY KEY (\n\tA,\n\tB\n)", pk.getDdlStmt(true));
	}

	@Test
	public void constraintKindsNamesAndState() throws Exception {
		Constraint ref = new Constraint("PK_D", "HR", "DEPT", Constraint.CONSTRAINT_PRIMARY_KEY, 1, 1);
		ref.setColList(Arrays.asList("ID"));
		// The foreign key is never enabled, so its text ends in DISABLE; its name is not written
		// after ADD, and the referenced column list comes from the ref constraint.
		Constraint fk = new Constraint("TBCON_1", "HR", "EMP", Constraint.CONSTRAINT_FOREIGN_KEY, 1, 1);
		fk.setColList(Arrays.asList("DEPT_ID"));
		fk.setRefConst(ref);
		fk.setDeleteRule("CASCADE");
		fk.setIvdDeleteRule(true);
		assertEquals("ALTER TABLE HR.EMP ADD \nFOREIGN KEY (\n\tDEPT_ID\n) REFERENCES HR.DEPT (\n\tID\n) ON DELETE CASCADE DISABLE",
				fk.getDdlStmt(true));

		// With the Ivd owner flag off, the HR. prefix is dropped from the table name; the check's
		// name is not written either.
		Constraint check = new Constraint("CK_1", "HR", "EMP", Constraint.CONSTRAINT_CHECK_CONDITION, 2, 1);
		check.setCondition("SAL > 0");
		check.setEnabled(true);
		check.setIvdOwner(false);
		assertEquals("ALTER TABLE EMP ADD \nCHECK (SAL > 0)", check.getDdlStmt(true));

		// A not-null constraint becomes MODIFY with a tab before the column, not ADD.
		Constraint notNull = new Constraint("NN_1", "HR", "EMP", Constraint.CONSTRAINT_NOT_NULL, 1, 1);
		notNull.setColList(Arrays.asList("NAME"));
		assertEquals("ALTER TABLE HR.EMP MODIFY \tNAME NOT NULL", notNull.getDdlStmt(true));
	}

	@Test
	public void createIndex() {
		// Clauses come out in a fixed order: UNIQUE, the column list, TABLESPACE, COMPRESS with
		// its value, then PARALLEL. Each one is switched on here by its Ivd flag.
		Index ix = new Index("HR", "IX_T", "HR", "T", 0);
		ix.setColList(Arrays.asList("A", "B"));
		ix.setIvdColList(true);
		ix.setIndexType(Index.IDX_UNIQUE);
		ix.setIvdIndexType(true);
		ix.setTsName("IDX");
		ix.setIvdTablespace(true);
		ix.setIsCompression(true);
		ix.setCompValue(2);
		ix.setIvdCompression(true);
		ix.setIsParallel(true);
		ix.setIvdParallel(true);

		assertEquals("CREATE UNIQUE INDEX HR.IX_T ON HR.T (\n\tA,\n\tB\n)\nTABLESPACE IDX\nCOMPRESS 2\nPARALLEL",
				ix.getDdlStmt(true));
	}

	@Test
	public void alterIndexRenamesRebuildsAndNeedsAllLocalFlags() {
		Index ix = new Index("HR", "IX_T", "HR", "T", 0);
		// With rename on, false gives RENAME TO, while true still gives a plain CREATE with no
		// column list, since no columns were set.
		ix.setRename(true);
		ix.setNewIndexName("IX_T2");
		assertEquals("ALTER INDEX HR.IX_T RENAME TO IX_T2", ix.getDdlStmt(false));
		assertEquals("CREATE INDEX HR.IX_T ON HR.T", ix.getDdlStmt(true));

		Index rebuild = new Index("HR", "IX_T", "HR", "T", 0);
		rebuild.setIvdTablespace(true);
		rebuild.setTsName("IDX");
		assertEquals("ALTER INDEX HR.IX_T\nREBUILD TABLESPACE IDX", rebuild.getDdlStmt(false));
		// A tablespace of two double quotes counts as empty, leaving REBUILD followed by a single
		// space.
		rebuild.setTsName("\"\"");
		assertEquals("ALTER INDEX HR.IX_T\nREBUILD ", rebuild.getDdlStmt(false));

		Index local = new Index("HR", "IX_T", "HR", "T", 0);
		// LOCAL is written only when partitioned, local and both Ivd flags are set. The first
		// assertion, made before setIvdPartitioned, shows the text without it.
		local.setIvdTableOwner(false);
		local.setPartitioned(true);
		local.setIsLocal(true);
		local.setIvdLocal(true);
		assertEquals("CREATE INDEX HR.IX_T ON T", local.getDdlStmt(true));
		local.setIvdPartitioned(true);
		assertEquals("CREATE INDEX HR.IX_T ON T\nLOCAL", local.getDdlStmt(true));
	}

	@Test
	public void recyclebinIndex() {
		// The layout matches Index; the Ivd logging flag, with logging never switched on, yields
		// NOLOGGING.
		RecyclebinIndex ix = new RecyclebinIndex("HR", "BIN$1", "HR", "T", 0);
		ix.setColList(Arrays.asList("A"));
		ix.setIvdColList(true);
		ix.setIndexType(RecyclebinIndex.IDX_BITMAP);
		ix.setIvdIndexType(true);
		ix.setIvdLogging(true);

		assertEquals("CREATE BITMAP INDEX HR.BIN$1 ON HR.T (\n\tA\n)\nNOLOGGING", ix.getDdlStmt(true));
	}

	@Test
	public void viewWithColumnsFullTextAndReadOnly() {
		// Flag value 0x4001 yields both FORCE and WITH READ ONLY here. The column names are
		// written inline and comma separated, unlike the tab-indented lists of other objects.
		View v = new View("HR", "V", "SELECT A, B FROM T", DbComm.TARGET);
		v.setColumns(new Column[] { column("A"), column("B") });
		v.setFlag(0x4001);
		assertEquals("CREATE OR REPLACE FORCE VIEW HR.V (A, B)\nAS\nSELECT A, B FROM T\nWITH READ ONLY ", v.getDdlStmt(true));

		// With full text on, the stored text is returned unchanged, with no CREATE OR REPLACE
		// header.
		View full = new View("HR", "V", "CREATE VIEW V AS SELECT 1 X FROM DUAL", DbComm.TARGET);
		full.setFullText(true);
		assertEquals("CREATE VIEW V AS SELECT 1 X FROM DUAL", full.getDdlStmt(true));
	}

	@Test
	public void materializedViewAndComments() {
		Column a = column("A");
		a.setComment("first");
		a.setIvdComment(true);
		// Column A has a comment and B has none, so getCommentStmts returns the table comment plus
		// A's only. getCommentStmt returns just the table one.
		MaterializedView mv = new MaterializedView("HR", "MV1", 0);
		mv.setIvdOwner(true);
		mv.setColumns(new Column[] { a, column("B") });
		mv.setIvdColList(true);
		// Refresh, FAST and on-commit combine into one REFRESH FAST ON COMMIT line, and query
		// rewrite comes out as ENABLE.
		mv.setRefresh(true);
		mv.setAutoFast("FAST");
		mv.setOnCommit(true);
		mv.setEnableQueryRewrite(true);
		mv.setSelectQuery("SELECT A, B FROM T");
		mv.setComment("Sums");
		mv.setIvdComment(true);

		assertEquals("CREATE MATERIALIZED VIEW HR.MV1 \n(\n\tA,\n\tB\n)\nREFRESH FAST ON COMMIT "
				+ "\nENABLE QUERY REWRITE \nAS SELECT A, B FROM T", mv.getDdlStmt(true));
		assertArrayEquals(new String[] { "COMMENT ON TABLE HR.MV1 IS 'Sums'", "COMMENT ON COLUMN HR.MV1.A IS 'first'" },
				mv.getCommentStmts());
		assertEquals("COMMENT ON TABLE HR.MV1 IS 'Sums'", mv.getCommentStmt());
	}

	@Test
	public void alterMaterializedViewMovesAndStartsWithDateAndTime() {
		// No owner flag is set, so the name has no HR. prefix. The date and time setters are
		// joined into one TO_DATE call with a fixed format. Query rewrite, never enabled, comes
		// out as DISABLE.
		MaterializedView mv = new MaterializedView("HR", "MV1", 0);
		mv.setTsName("USERS");
		mv.setIvdTsName(true);
		mv.setStartWith(true);
		mv.setRefreshDate("2020.01.31");
		mv.setRefreshTime("13:05:00");
		mv.setSelectQuery("SELECT 1 FROM DUAL");

		assertEquals("ALTER MATERIALIZED VIEW MV1 \n\nMOVE TABLESPACE USERS"
				+ "\nSTART WITH TO_DATE('2020.01.31 13:05:00','yyyy.mm.dd hh24:mi:ss') \nDISABLE QUERY REWRITE ",
				mv.getDdlStmt(false));
	}

	@Test
	public void buildAndPrebuiltTableStartTheirOwnLines() {
		MaterializedView mv = new MaterializedView("HR", "MV1", 0);
		mv.setIvdCache(true);
		mv.setCache(true);
		mv.setTsName("USERS");
		mv.setIvdTsName(true);
		mv.setOnPrebuiltTable(true);
		mv.setBuild(true);
		mv.setBuildMode("IMMEDIATE");

		// Only the slice from CACHE up to DISABLE is compared, which pins the order of the cache,
		// tablespace, prebuilt-table and build clauses, each on its own line.
		String ddl = mv.getDdlStmt(true);
		assertEquals("\nCACHE\nTABLESPACE USERS\nON PREBUILT TABLE WITHOUT REDUCED PRECISION \nBUILD IMMEDIATE",
				ddl.substring(ddl.indexOf("\nCACHE"), ddl.indexOf("\nDISABLE")));
	}

	@Test
	public void materializedViewLogAndComment() {
		// Primary key and rowid are joined by a comma with extra spaces, and include-new-values
		// gives INCLUDING. The owner prefix appears because the Ivd log-owner flag is set.
		MaterializedViewLog log = new MaterializedViewLog("HR", "T", 0);
		log.setIvdLogOwner(true);
		log.setIvdWith(true);
		log.setWithPrimaryKey(true);
		log.setWithRowid(true);
		log.setIncludeNewVal(true);
		log.setComment("log");
		log.setIvdComment(true);

		assertEquals("CREATE MATERIALIZED VIEW LOG ON HR.T \n\nWITH PRIMARY KEY,  ROWID  INCLUDING NEW VALUES ",
				log.getDdlStmt(true));
		assertEquals("COMMENT ON TABLE HR.T IS 'log'", log.getCommentStmt());

		// Filter columns form a tab-indented list after SEQUENCE. Without include-new-values the
		// text ends in EXCLUDING NEW VALUES.
		MaterializedViewLog filter = new MaterializedViewLog("HR", "T", 0);
		filter.setIvdWith(true);
		filter.setWithSequence(true);
		filter.setWithFilterCols(true);
		filter.setColumns(new Column[] { column("A") });
		assertEquals("CREATE MATERIALIZED VIEW LOG ON T \n\nWITH SEQUENCE  (\n\tA\n) EXCLUDING NEW VALUES ",
				filter.getDdlStmt(true));

		// With the WITH flag but no options, only WITH and the EXCLUDING clause remain.
		MaterializedViewLog none = new MaterializedViewLog("HR", "T", 0);
		none.setIvdWith(true);
		assertEquals("CREATE MATERIALIZED VIEW LOG ON T \n\nWITH EXCLUDING NEW VALUES ", none.getDdlStmt(true));
	}

	@Test
	public void sequenceCreateAndAlter() {
		// The 20-digit max value exceeds the long range, hence BigDecimal. START WITH is written
		// without any Ivd flag, and the Ivd order flag with order unset yields NOORDER.
		Sequence s = new Sequence("HR", "S1", 0);
		s.setStart(new BigDecimal("100"));
		s.setIncrementBy(5);
		s.setIvdIncrementBy(true);
		s.setMaxValue(new BigDecimal("99999999999999999999"));
		s.setIvdMaxValue(true);
		s.setCycle("Y");
		s.setIvdCycle(true);
		s.setCache(20);
		s.setIvdCache(true);
		s.setIvdOrder(true);

		assertEquals("CREATE SEQUENCE HR.S1\nSTART WITH 100\nINCREMENT BY 5\nMAXVALUE 99999999999999999999"
				+ "\nCYCLE \nCACHE 20\nNOORDER ", s.getDdlStmt(true));
		// A cache of 1 is written as NOCACHE. The ALTER form leaves START WITH out even though the
		// start value is still set.
		s.setCache(1);
		assertEquals("ALTER SEQUENCE HR.S1\nINCREMENT BY 5\nMAXVALUE 99999999999999999999\nCYCLE \nNOCACHE \nNOORDER ",
				s.getDdlStmt(false));
	}

	@Test
	public void privateAndPublicSynonyms() {
		assertEquals("CREATE SYNONYM HR.S FOR SCOTT.EMP", new Synonym("HR", "S", "EMP", "SCOTT", 0).getDdlStmt(true));
		// An owner of PUBLIC in double quotes makes a public synonym whose name carries no owner
		// prefix.
		Synonym pub = new Synonym("\"PUBLIC\"", "S", "EMP", "SCOTT", 0);
		pub.setOrReplace(true);
		assertEquals("CREATE OR REPLACE PUBLIC SYNONYM S FOR SCOTT.EMP", pub.getDdlStmt(true));
	}

	@Test
	public void psmGetsCreateOnlyWhereItLacksIt() {
		// A body not starting with CREATE gets CREATE, a marker comment and a newline prepended. A
		// lower-case create or replace is left alone, so the check ignores case.
		String body = "PROCEDURE P IS BEGIN NULL; END;";
		assertEquals("CREATE -- added during DDL generation.\n" + body, new PSM("P", "HR", body, 0).getDdlStmt(true));
		String created = "create or replace " + body;
		assertEquals(created, new PSM("P", "HR", created, 0).getDdlStmt(true));

		// A wrapped unit gives an anonymous block that names the owner and unit instead of the
		// body, which here is null.
		PSM wrapped = new PSM("P", "HR", null, 0);
		wrapped.setWrappingFlag(true);
		assertEquals("BEGIN\n-- skipping wrapped PSM object : HR.P\nnull;\nEND;\n", wrapped.getDdlStmt(true));
	}

	@Test
	public void psmCreateDetectionSkipsCommentsAndQuotedStrings() {
		// CREATE inside a block comment or inside a quoted string does not count, so the header is
		// still added.
		String commented = "/* CREATE */ PROCEDURE P IS V VARCHAR2(9) := 'CREATE '; BEGIN NULL; END;";
		assertEquals("CREATE -- added during DDL generation.\n" + commented,
				new PSM("P", "HR", commented, 0).getDdlStmt(true));

		// The line comment is skipped even though it holds an apostrophe, so the CREATE after it
		// is found and nothing is added.
		String nameInComment = "-- P's body\nCREATE PROCEDURE P IS BEGIN NULL; END;";
		assertEquals(nameInComment, new PSM("P", "HR", nameInComment, 0).getDdlStmt(true));

		// CREATE must stand as its own word; CREATED_BY does not count.
		String createdWord = "CREATED_BY PROCEDURE P IS BEGIN NULL; END;";
		assertEquals("CREATE -- added during DDL generation.\n" + createdWord,
				new PSM("P", "HR", createdWord, 0).getDdlStmt(true));
	}

	@Test
	public void databaseLink() {
		// The public flag adds PUBLIC. With a null password and connect string, the CONNECT TO
		// part is dropped and USING gets an empty quoted string.
		assertEquals("CREATE PUBLIC DATABASE LINK L1 CONNECT TO SCOTT IDENTIFIED BY tiger USING 'orcl' ",
				new DbLink("HR", "L1", "SCOTT", "tiger", true, "orcl").getDdlStmt(true));
		assertEquals("CREATE DATABASE LINK L1 USING '' ", new DbLink("HR", "L1", "SCOTT", null, false, null).getDdlStmt(true));
	}

	@Test
	public void directory() {
		assertEquals("CREATE DIRECTORY D1 AS '/data'", new Directory("D1", "/data").getDdlStmt(true));
	}

	@Test
	public void contextIndexDdlPassesThrough() {
		// The context-index text is returned exactly as given.
		String ctx = "CREATE INDEX HR.CTX ON HR.DOCS(TXT) INDEXTYPE IS CTXSYS.CONTEXT";
		assertEquals(ctx, new ContextIndexDdl("HR", "DOCS", ctx, 0).getDdlStmt(true));
	}

	@Test
	public void schemaSwitch() {
		// Only the owner name goes into the schema switch.
		assertEquals("ALTER SESSION SET CURRENT_SCHEMA = HR", new AltDdl("HR", DbComm.TARGET).getDdlStmt(true));
	}
}
