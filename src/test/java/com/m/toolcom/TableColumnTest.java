/*
 * Checks table and column output: the CREATE TABLE text with columns, primary key, storage, LOB
 * and partition clauses; table and column comments; the SELECT, INSERT and COUNT statements used
 * to copy rows; and single-column clauses for add and modify. Tests build Column objects, attach
 * them to a Table, set value and Ivd flag pairs, and compare whole strings. The column order used
 * for copying puts LOB and LONG columns after the others.
 */
package com.m.toolcom;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.m.toolcom.dbobject.Column;
import com.m.toolcom.dbobject.Table;
import org.junit.Test;

/**
 * Tables and columns: CREATE TABLE text, comments, the data-copy SQL and column clauses.
 */
public class TableColumnTest {

	/**
	 * Every helper column is nullable with size ratio 1, so no NOT NULL is written.
	 */
	private static Column column(String name, String type, int length) {
		Column c = new Column("HR", "T", name, type, DbComm.TARGET);
		c.setLength(length);
		c.setSizeRatio(1);
		c.setNullable("Y");
		return c;
	}

	@Test
	public void createTableWritesEveryFlaggedClause() {
		Column id = column("ID", "NUMBER", 22);
		id.setPrec(10);
		Column doc = column("DOC", "CLOB", 4000);
		PhysAttr physAttr = new PhysAttr(DbComm.TARGET);
		physAttr.setPctFree(5);
		physAttr.setIvdPctFree(true);
		physAttr.setInitial(65536);
		physAttr.setIvdInitial(true);
		// p1 has a list subpartition on CODE, which gives the table its SUBPARTITION BY line. p2's
		// last argument YES goes with the COMPRESS after its bound, and MAXVALUE is written as the
		// bound.
		Partition p1 = new Partition(new String[] { "ID" }, "RANGE", "P1", "100", null, null, "USERS");
		p1.setSubPartition(new SubPartition[] { new SubPartition("LIST", "P1_A", "'A'", null, null, null, "CODE") });
		Partition p2 = new Partition(new String[] { "ID" }, "RANGE", "P2", "MAXVALUE", null, null, null, "YES");

		Table t = new Table("HR", "T", DbComm.TARGET);
		t.setColumns(new Column[] { id, doc });
		t.setIvdColList(true);
		// A named key becomes a CONSTRAINT line inside the column list; unnamedPk below shows a
		// bare PRIMARY KEY when no name is set.
		t.setPkConstraint("PK_T");
		t.setIvdPkConstraint(true);
		t.setPkColumns(new Column[] { id });
		t.setIvdPkColumns(true);
		t.setTsName("USERS");
		t.setIvdTsName(true);
		t.setPhysAttr(physAttr);
		t.setIvdPhysAttr(true);
		// Compression writes COMPRESS with a trailing space, and a dop of 4 writes PARALLEL 4 with
		// no Ivd flag.
		t.setCompression(true);
		t.setIvdCompression(true);
		t.setDop(4);
		t.setRowMovement(true);
		t.setIvdRowMovement(true);
		t.setLobColprop(new LobColProp[] { new LobColProp("DOC", true, "SYS_LOB1", "LOBS") });
		t.setIvdColProp(true);
		t.setPartition(new Partition[] { p1, p2 });
		t.setIvdPartition(true);

		// ID with precision 10 is written NUMBER(10), ignoring length 22, and the CLOB has no
		// length. PCTFREE comes before the STORAGE block built from the initial size.
		assertEquals("CREATE TABLE HR.T (\n\tID NUMBER(10),\n\tDOC CLOB,\n\tCONSTRAINT PK_T\n\tPRIMARY KEY(ID)\n)"
				+ "\nTABLESPACE USERS\nPCTFREE 5\nSTORAGE (\n\tINITIAL 65536\n)"
				+ "\nCOMPRESS \nPARALLEL 4\nENABLE ROW MOVEMENT "
				+ "\nLOB (DOC) STORE AS SYS_LOB1\n\t( TABLESPACE LOBS ENABLE STORAGE IN ROW )"
				+ "\nPARTITION BY RANGE(ID)\nSUBPARTITION BY LIST(CODE)\n("
				+ "\n\tPARTITION P1 VALUES LESS THAN (100) TABLESPACE USERS\n\t(\n\t\tSUBPARTITION P1_A VALUES ('A')\n\t),"
				+ "\n\tPARTITION P2 VALUES LESS THAN (MAXVALUE) COMPRESS\n)",
				t.getDdlStmt(DbComm.MODE_CREATE));

		Table unnamedPk = new Table("HR", "T", DbComm.TARGET);
		unnamedPk.setColumns(new Column[] { id });
		unnamedPk.setIvdColList(true);
		unnamedPk.setPkColumns(new Column[] { id });
		unnamedPk.setIvdPkColumns(true);
		assertEquals("CREATE TABLE HR.T (\n\tID NUMBER(10),\n\tPRIMARY KEY(ID)\n)", unnamedPk.getDdlStmt(true));
	}

	@Test
	public void tableKindsAndTablespaceRules() {
		Table temp = new Table("HR", "T", DbComm.TARGET);
		// A global temporary table writes ON COMMIT PRESERVE ROWS and drops the tablespace even
		// though its flag is on.
		temp.setProperty(Table.TABLE_GLOBAL_PRESERVE);
		temp.setIvdProperty(true);
		temp.setTsName("USERS");
		temp.setIvdTsName(true);
		assertEquals("CREATE GLOBAL TEMPORARY TABLE HR.T\nON COMMIT PRESERVE ROWS ", temp.getDdlStmt(true));

		Table moved = new Table("HR", "T", DbComm.TARGET);
		moved.setIvdOwner(false);
		moved.setTsName("USERS");
		moved.setIvdTsName(true);
		// False with a dop of -1 gives MOVE TABLESPACE and a bare PARALLEL. Once the tablespace is
		// two double quotes and dop is 0, no tablespace line is written and NOPARALLEL appears.
		// The header is CREATE TABLE in both modes.
		moved.setDop(-1);
		assertEquals("CREATE TABLE T\nMOVE TABLESPACE USERS\nPARALLEL", moved.getDdlStmt(false));
		moved.setTsName("\"\"");
		moved.setDop(0);
		assertEquals("CREATE TABLE T\nNOPARALLEL", moved.getDdlStmt(true));

		Table iot = new Table("HR", "T", DbComm.TARGET);
		// The index-organized table writes INCLUDING and OVERFLOW after its tablespace line.
		iot.setIotType("IOT");
		iot.setIvdIotType(true);
		iot.setTsName("USERS");
		iot.setIvdTsName(true);
		iot.setIncludeColumn("NAME");
		iot.setIvdIncludeColumn(true);
		iot.setOverflowTsName("OVF");
		iot.setIvdOverflowTsname(true);
		assertEquals("CREATE TABLE HR.T\nORGANIZATION INDEX\nTABLESPACE USERS\nINCLUDING NAME\nOVERFLOW TABLESPACE OVF",
				iot.getDdlStmt(true));

		Table ext = new Table("HR", "T", DbComm.TARGET);
		// An external table puts directory, access parameters and location in parentheses, and the
		// tablespace line is left out.
		ext.setIvdExternal(true);
		ext.setDirName("DATA_DIR");
		ext.setAccessParam("FIELDS TERMINATED BY ','");
		ext.setLocation("t.csv");
		ext.setTsName("USERS");
		ext.setIvdTsName(true);
		assertEquals("CREATE TABLE HR.T\nORGANIZATION EXTERNAL (\n\tDEFAULT DIRECTORY DATA_DIR"
				+ "\n\tACCESS PARAMETERS (FIELDS TERMINATED BY ',') \n\tLOCATION ('t.csv')\n)", ext.getDdlStmt(true));
	}

	@Test
	public void commentsOfTableAndColumns() {
		Column name = column("NAME", "VARCHAR2", 10);
		name.setComment("it's");
		name.setIvdComment(true);
		Table t = new Table("HR", "T", DbComm.TARGET);
		t.setColumns(new Column[] { column("ID", "NUMBER", 22), name });
		t.setComment("Staff");
		t.setIvdComment(true);

		// Only NAME has a comment, so two statements come back, with its apostrophe doubled.
		assertArrayEquals(new String[] { "COMMENT ON TABLE HR.T IS 'Staff'", "COMMENT ON COLUMN HR.T.NAME IS 'it''s'" },
				t.getCommentStmt());
	}

	@Test
	public void copySqlPutsLobAndLongColumnsLast() {
		Column id = column("ID", "NUMBER", 22);
		id.setNullable("N");
		Column pic = column("PIC", "BLOB", 4000);
		Column txt = column("TXT", "LONG", 0);
		Column name = column("NAME", "VARCHAR2", 10);
		Column code = column("CODE", "CHAR", 3);
		Table t = new Table("HR", "T", DbComm.TARGET);
		t.setColumns(new Column[] { id, pic, txt, name, code });
		t.setWhere("WHERE ID > 0");
		t.setSelectedPartition("P1");

		// The full SELECT keeps stored column order and the where clause; the count query leaves
		// out both the where clause and the partition.
		assertEquals("SELECT REPLACE(ROWID,'*','0'), t.* FROM HR.T t WHERE ID > 0", t.getSelectAllQuery());
		assertEquals("SELECT COUNT(*) FROM HR.T", t.getSelectCntQuery());
		// The ordered list moves BLOB and LONG to the end in their stored order; the LOB variant
		// puts LONG before BLOB.
		assertArrayEquals(new Column[] { id, name, code, pic, txt }, t.getOrderedColumns());
		assertArrayEquals(new Column[] { id, name, code, txt, pic }, t.getOrderedLobColumns());
		// An owner argument replaces HR in the FROM clause. The hint form puts the hint in a
		// comment and adds the selected partition, with no ROWID column.
		assertEquals("SELECT REPLACE(ROWID,'*','0'),ID,NAME,CODE,PIC,TXT FROM SCOTT.T t", t.getOrderedSelectAllQuery("SCOTT"));
		assertEquals("SELECT /*FULL(t)*/ ID,NAME,CODE,PIC,TXT FROM HR.T PARTITION (P1) t",
				t.getOrderedSelectAllQueryUsingHint("FULL(t)"));
		assertEquals("INSERT INTO HR.T VALUES (?, ?, ?, ?, ?)", t.getPreparedInsertAllQuery());
		assertEquals("INSERT INTO HR.T (ID, NAME, CODE, PIC, TXT ) VALUES (?, ?, ?, ?, ?)",
				t.getOrderedPreparedInsertAllQuery());
		assertEquals("INSERT INTO HR.T (ID, NAME, CODE, TXT, PIC ) VALUES (?, ?, ?, ?, ?)",
				t.getOrderedLobPreparedInsertAllQuery());
		assertArrayEquals(new Column[] { id }, t.getNotNullableColumns());
		assertEquals(25, t.getRowSize());
	}

	@Test
	public void addColumnClause() {
		// Length 1500 with ratio 3 is written as 4000 BYTE. The default is trimmed, the type is
		// upper-cased, and the encryption name is shortened to AES256, with SALT from YES.
		Column c = new Column("NAME", "varchar2", DbComm.TARGET);
		c.setLength(1500);
		c.setSizeRatio(3);
		c.setDefaultExp(" 'x' ");
		c.setIvdDefault(true);
		c.setNullable("N");
		c.setIvdNullable(true);
		c.setEncryptionType("AES 256 bits key");
		c.setSalt("YES");

		assertEquals("NAME VARCHAR2(4000 BYTE) DEFAULT 'x' NOT NULL ENCRYPT USING 'AES256' SALT", c.getDdlStmt(true));
		assertEquals(Column.VARCHAR, c.getType());
		// A GEOMETRY column is selected through ST_ASBINARY.
		assertEquals("ST_ASBINARY(SHAPE)", new Column("SHAPE", "GEOMETRY", DbComm.TARGET).getSelectName());
	}

	@Test
	public void modifyColumnAndTargetVersusOracleTypes() {
		Column modify = new Column("NAME", "VARCHAR2", DbComm.TARGET);
		modify.setNullable("Y");
		modify.setIvdNullable(true);
		// The modify form writes only the flagged default and nullability. A default ending in a
		// line comment gets a newline, so NULL is not swallowed by the comment.
		modify.setDefaultExp("'a' -- b");
		modify.setIvdDefault(true);
		assertEquals("NAME DEFAULT 'a' -- b\n NULL", modify.getDdlStmt(false));

		Column num = new Column("N", "NUMBER", DbComm.TARGET);
		num.setPrec(10);
		// A scale of -999 is left out under DbComm.TARGET but written under DbComm.ORACLE.
		num.setScale(-999);
		assertEquals("N NUMBER(10)", num.getDdlStmt(true, DbComm.TARGET, 0));
		assertEquals("N NUMBER(10,-999)", num.getDdlStmt(true, DbComm.ORACLE, 0));

		String tz = "TIMESTAMP(6) WITH TIME ZONE";
		Column ts = new Column("TS", tz, DbComm.TARGET);
		// The third argument picks the target timestamp text: 3 gives plain TIMESTAMP and 4 the
		// full time-zone type. The type codes also differ by side.
		assertEquals("TS TIMESTAMP", ts.getDdlStmt(true, DbComm.TARGET, 3));
		assertEquals("TS " + tz, ts.getDdlStmt(true, DbComm.TARGET, 4));
		assertEquals("TS " + tz, ts.getDdlStmt(true, DbComm.ORACLE, 0));
		assertEquals(Column.TIMESTAMP, ts.getType());
		assertEquals(Column.TIMESTAMP_TZ, new Column("TS", tz, DbComm.ORACLE).getType());
		assertEquals(Column.TIMESATMP_LTZ, new Column("TS", "TIMESTAMP WITH LOCAL TIME ZONE", DbComm.ORACLE).getType());
	}

	@Test
	public void longNameIsCutOnTheFirstCall() {
		// A quoted 140-character name is cut to 128 characters inside the quotes on the first DDL
		// call.
		Column c = new Column("\"" + Util.makeSpaceStr('A', 140) + "\"", "NUMBER", DbComm.TARGET);

		assertEquals("\"" + Util.makeSpaceStr('A', 128) + "\" NUMBER", c.getDdlStmt(true));
	}
}
