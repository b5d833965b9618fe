/*
 * Covers helper code: SqlScanner's statement classes and keyword search, ToolType's labels and
 * data-type mapping, Parameter loading from a properties file, TraceLog output, and Util's text,
 * bit, byte-order and directory helpers. Scanner results are character offsets into the given
 * text, found outside comments and quoted literals, or -1 when the token is absent. File tests
 * work inside a JUnit temporary folder that is removed after each test.
 */
package com.m.toolcom;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.m.toolcom.dbobject.DbObject;
import com.m.toolcom.dbobject.Role;
import com.m.toolcom.dbobject.RollSeg;
import com.m.toolcom.dbobject.Sequence;
import com.m.toolcom.dbobject.SysPriv;
import com.m.toolcom.dbobject.Table;
import com.m.toolcom.dbobject.Tablespace;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The SQL scanner, type labels, settings, the trace log and Util.
 */
public class SupportTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * JUnit makes a new instance for each test method, so each test gets its own scanner.
	 */
	private final SqlScanner scanner = new SqlScanner();

	@Test
	public void sqlTypeAndTokenPosition() {
		// Leading comments and an opening parenthesis are skipped before classifying. ALTER SYSTEM
		// counts as a system statement, ALTER TABLE as unknown, and TRUNCATE as DDL.
		assertEquals(SqlScanner.SELECT_DML, scanner.getSqlType("/* q */ (SELECT 1 FROM DUAL)"));
		assertEquals(SqlScanner.UPDATE_DML, scanner.getSqlType("-- x\nINSERT INTO T VALUES (1)"));
		assertEquals(SqlScanner.DDL, scanner.getSqlType("TRUNCATE TABLE T"));
		assertEquals(SqlScanner.TRAN_STMT, scanner.getSqlType("ROLLBACK"));
		assertEquals(SqlScanner.SESS_STMT, scanner.getSqlType("SET ROLE ALL"));
		assertEquals(SqlScanner.SYSTEM_STMT, scanner.getSqlType("ALTER SYSTEM SWITCH LOGFILE"));
		assertEquals(SqlScanner.UNKNOWN_STMT, scanner.getSqlType("ALTER TABLE T ADD X NUMBER"));
		// indexOf matches case-sensitively, so lower-case from gives -1; indexOfUpperCase finds it
		// at offset 9.
		assertEquals(9, scanner.indexOf("SELECT A FROM T", "FROM"));
		assertEquals(-1, scanner.indexOf("select a from t", "FROM"));
		assertEquals(9, scanner.indexOfUpperCase("select a from t", "FROM"));
	}

	@Test
	public void scannerSkipsCommentsAndLiterals() {
		// FROM inside the block comment and the line comment is skipped, so the first match is at
		// 28, just after the newline. A quoted FROM is skipped the same way, and the slash in A/2
		// does not start a comment.
		assertEquals(28, scanner.indexOf("SELECT /* FROM */ A -- FROM\nFROM T", "FROM"));
		assertEquals(14, scanner.indexOf("SELECT 'FROM' FROM T", "FROM"));
		assertEquals(11, scanner.indexOf("SELECT A/2 FROM T", "FROM"));
	}

	/**
	 * The timeout guards the end-of-text cases. An unclosed comment or quote returns -1 instead of
	 * hanging, and a token at the very end or just before a parenthesis is still found.
	 */
	@Test(timeout = 10000)
	public void endOfTextEndsTheTokenInEveryState() {
		assertEquals(-1, scanner.indexOf("SELECT 1 FROM DUAL -- note", "X"));
		assertEquals(-1, scanner.indexOf("SELECT 1 /* x", "X"));
		assertEquals(-1, scanner.indexOf("SELECT 'abc", "X"));
		assertEquals(0, scanner.indexOf("COMMIT", "COMMIT"));
		assertEquals(14, scanner.indexOf("INSERT INTO T VALUES(1)", "VALUES"));
		assertEquals(14, scanner.indexOfUpperCase("insert into t values(1)", "VALUES"));
	}

	@Test
	public void typeLabelsCodesAndQualifiedNames() {
		// A null object gets an empty label, and a column code has no label. Labels looked up by
		// code can be plural, as with tablespaces.
		assertEquals("table", ToolType.getDbObjType(new Table("HR", "T", DbComm.TARGET)));
		assertEquals("role", ToolType.getDbObjType(new Role("R1", 0)));
		assertEquals("rollback segment", ToolType.getDbObjType(new RollSeg("RBS1", 0)));
		assertEquals("", ToolType.getDbObjType((DbObject) null));
		assertEquals("tablespaces", ToolType.getDbObjType(ToolType.DB_OBJECT_TABLESPACE));
		assertEquals("", ToolType.getDbObjType(ToolType.DB_OBJECT_COLUMN));
		assertEquals("materialized view", DbObject.getDbObjType(DbObject.DB_OBJECT_MATERIALIZED_VIEW));
		// NVARCHAR2 maps to VARCHAR and a timestamp with time zone maps to TIMESTAMP, while
		// lower-case number maps to NONE.
		assertEquals(ToolType.VARCHAR, ToolType.getToolDataType("NVARCHAR2"));
		assertEquals(ToolType.TIMESTAMP, ToolType.getToolDataType("TIMESTAMP(6) WITH TIME ZONE"));
		assertEquals(ToolType.NONE, ToolType.getToolDataType("number"));
		// Schema objects get the owner prefix; a tablespace has no owner, so its name stands
		// alone.
		assertEquals("HR.S1", new Sequence("HR", "S1", 0).getSchemaObjName());
		assertEquals("TS1", new Tablespace("TS1", 0).getSchemaObjName());
	}

	@Test
	public void systemPrivilegeIsLabelledSystemPrivilege() {
		assertEquals("system privilege", ToolType.getDbObjType(new SysPriv("CREATE SESSION", "SCOTT", 2)));
	}

	@Test
	public void settingsFromPropertiesFile() throws Exception {
		File file = folder.newFile("tool.properties");
		// The second case shows a missing properties file is not an error; the key just reads as
		// null.
		Files.write(file.toPath(), "commit.count=60000\n".getBytes(StandardCharsets.ISO_8859_1));
		Parameter param = new Parameter();
		param.loadProperty(file.getPath());
		assertEquals("60000", param.getValue("commit.count"));
		assertNull(param.getValue("thread.count"));
		param.close();

		Parameter missing = new Parameter();
		missing.loadProperty(new File(folder.getRoot(), "none.properties").getPath());
		assertNull(missing.getValue("commit.count"));
	}

	@Test
	public void traceWritesTheMessageToFileAndStandardOutputAtOnce() throws Exception {
		File log = new File(folder.getRoot(), "trace.log");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		// System.out is swapped for a buffer and put back in finally, so a failure cannot leave
		// later tests writing into it. The file line ends in a bare newline, while standard output
		// uses the platform separator.
		System.setOut(new PrintStream(out, true));
		try {
			new TraceLog(log.getPath()).trace("hello", true);
		} finally {
			System.setOut(stdout);
		}
		assertEquals("hello\n", new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8));
		assertEquals("hello" + System.lineSeparator(), out.toString());
	}

	@Test
	public void utilTextBitsAndDirectories() throws Exception {
		// UTF-8 gives one byte for A and three for the syllable, 41 EA B0 80. Pad length 5 gives 3
		// and 8 gives 0. Bit 3 of 0x08 is set and bit 2 is not.
		assertEquals("41EAB080", Util.toHexaString("A\uAC00", "UTF-8"));
		assertEquals("it''s", Util.duplicateSingleQuote("it's"));
		assertEquals("---", Util.makeSpaceStr('-', 3));
		assertEquals(3, Util.getPadLength(5));
		assertEquals(0, Util.getPadLength(8));
		assertTrue(Util.getBitmapAt(3, 0x08));
		assertFalse(Util.getBitmapAt(2, 0x08));

		File dir = new File(folder.getRoot(), "work");
		assertTrue(dir.mkdir());
		new FileOutputStream(new File(dir, "old.dat")).close();
		// makeDirectory on an existing directory empties it. removeDirectory deletes a directory
		// but leaves a plain file in place.
		Util.makeDirectory(dir.getPath());
		assertEquals(0, dir.list().length);
		Util.removeDirectory(dir.getPath());
		assertFalse(dir.exists());
		File plain = folder.newFile("plain.dat");
		Util.removeDirectory(plain.getPath());
		assertTrue(plain.exists());
	}

	@Test
	public void byteOrderRoundTrips() {
		byte[] buf = new byte[8];
		// int2bytes writes big-endian and returns the byte count. The R variants are
		// little-endian, so reading 01 02 03 04 that way gives 0x04030201.
		assertEquals(4, Util.int2bytes(0x01020304, buf, 0, 4));
		assertArrayEquals(new byte[] { 1, 2, 3, 4, 0, 0, 0, 0 }, buf);
		assertEquals(0x01020304, Util.byte2int(buf, 0, 4));
		assertEquals(0x04030201, Util.byte2intR(buf, 0, 4));

		// -2 written in two little-endian bytes at offset 2 is FE FF, and it reads back as 0xFFFE
		// rather than -2, so the two-byte read is unsigned.
		Util.int2bytesR(-2, buf, 2, 2);
		assertArrayEquals(new byte[] { 1, 2, (byte) 0xFE, (byte) 0xFF, 0, 0, 0, 0 }, buf);
		assertEquals(0xFFFE, Util.byte2intR(buf, 2, 2));

		Util.long2bytes(-3L, buf, 0, 8);
		assertEquals(-3L, Util.byte2long(buf, 0, 8));
		// The little-endian long puts the low byte 08 first.
		Util.long2bytesR(0x0102030405060708L, buf, 0, 8);
		assertEquals(8, buf[0]);
		assertEquals(0x0102030405060708L, Util.byte2longR(buf, 0, 8));
	}
}
