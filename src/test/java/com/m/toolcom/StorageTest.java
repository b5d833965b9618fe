/*
 * Checks the DDL of tablespaces with data or temp files, ALTER DATABASE data-file clauses,
 * rollback segments and physical attributes. Data files and storage are built first and attached
 * to the tablespace, whose statement then includes their clauses. Each value setter is paired with
 * an Ivd flag, and whole strings are compared.
 */
package com.m.toolcom;

import static org.junit.Assert.assertEquals;

import com.m.toolcom.dbobject.RollSeg;
import com.m.toolcom.dbobject.Tablespace;
import org.junit.Test;

/**
 * Storage and physical attributes, tablespaces with their data files, the database and rollback
 * segments.
 */
public class StorageTest {

	@Test
	public void createTablespaceWithDataFileAndStorage() {
		// The path setter replaces the directory, and the file gets a .dbf extension in place of
		// its own, so /old/ts1.ora becomes '/u01/ts1.dbf'.
		DataFile df = new DataFile("/old/ts1.ora", DbComm.TARGET);
		df.setDataFilePath("/u01");
		df.setIvdFileName(true);
		df.setFileSize(1048576);
		df.setIvdFileSize(true);
		df.setIsAutoExtOn(true);
		df.setIvdAutoExt(true);
		df.setNextSize(65536);
		df.setIvdNextSize(true);
		df.setIsUnlimited(true);
		df.setIvdMaxSize(true);
		Storage storage = new Storage(0);
		storage.setInitial(65536);
		storage.setIvdInitial(true);
		storage.setMaxExtents("UNLIMITED");
		storage.setIvdMaxExtents(true);

		Tablespace ts = new Tablespace("TS1", 0);
		ts.setDataFiles(new DataFile[] { df });
		ts.setIvdDataFile(true);
		ts.setIsLogging(true);
		ts.setIvdLogging(true);
		ts.setIsUniform(true);
		ts.setUniSize(1048576);
		ts.setIvdUniSize(true);
		ts.setIvdExtManage(true);
		ts.setIsAuto(true);
		ts.setIvdSegManage(true);
		ts.setStorage(storage);
		ts.setIvdStorage(true);

		assertEquals("CREATE TABLESPACE TS1 DATAFILE\n\t'/u01/ts1.dbf' SIZE 1048576 AUTOEXTEND ON NEXT 65536 MAXSIZE UNLIMITED"
				+ "\nLOGGING\nEXTENT MANAGEMENT LOCAL UNIFORM SIZE 1048576\nSEGMENT SPACE MANAGEMENT AUTO"
				+ "\nSTORAGE (\n\tINITIAL 65536\n\tMAXEXTENTS UNLIMITED\n)", ts.getDdlStmt(true));
	}

	@Test
	public void alterTemporaryTablespaceAddsTempfilesAndSkipsLogging() {
		// Temp files are written unquoted and comma separated. f1 has the autoextend flag but
		// autoextend is not on, so it gets AUTOEXTEND OFF; f2 gets its name only.
		DataFile f1 = new DataFile("temp01", DbComm.TARGET);
		f1.setIvdFileName(true);
		f1.setIvdAutoExt(true);
		f1.setIvdNextSize(true);
		DataFile f2 = new DataFile("temp02", DbComm.TARGET);
		f2.setIvdFileName(true);
		Tablespace ts = new Tablespace("TMP", 0);
		ts.setDataFiles(new DataFile[] { f1, f2 });
		ts.setIvdDataFile(true);
		// With the permanent, logging and force-logging flags set but their values off, the
		// statement becomes ALTER TEMPORARY with ADD TEMPFILE, logging is left out, and force
		// logging reads NO FORCE LOGGING. The empty storage gives no STORAGE clause.
		ts.setIvdPerm(true);
		ts.setIvdLogging(true);
		ts.setIvdOnLine(true);
		ts.setIvdFrcLog(true);
		ts.setIvdExtManage(true);
		ts.setIvdStorage(true);
		ts.setStorage(new Storage(0));

		assertEquals("ALTER TEMPORARY TABLESPACE TMP ADD TEMPFILE\n\ttemp01 AUTOEXTEND OFF,\n\ttemp02"
				+ "\nNO FORCE LOGGING\nEXTENT MANAGEMENT LOCAL AUTOALLOCATE", ts.getDdlStmt(false));
	}

	@Test
	public void alterDatabaseDataFileClauses() {
		// Only the base name is kept and given .dbf, so /u01/users01.ora becomes 'users01.dbf'. A
		// name with no extension gets one as well.
		Database resize = new Database(0);
		resize.setFileName("/u01/users01.ora");
		resize.setFileSize(2048);
		resize.setIvdResize(true);
		assertEquals("ALTER DATABASE DATAFILE 'users01.dbf' RESIZE 2048", resize.getDdlStmt(false));

		Database extend = new Database(0);
		extend.setFileName("users01");
		extend.setIsAutoExtOn(true);
		extend.setIvdAutoExtOn(true);
		extend.setNextSize(10);
		extend.setIvdNextSize(true);
		extend.setMaxSize(100);
		extend.setIvdMaxSize(true);
		assertEquals("ALTER DATABASE DATAFILE 'users01.dbf' AUTOEXTEND ON NEXT 10 MAXSIZE 100", extend.getDdlStmt(false));
		// Clearing the Ivd flags drops MAXSIZE. Once autoextend is off, NEXT is dropped too, even
		// though its Ivd flag is still set.
		extend.setIvdAutoExtOn(false);
		extend.setIvdMaxSize(false);
		assertEquals("ALTER DATABASE DATAFILE 'users01.dbf' AUTOEXTEND ON NEXT 10", extend.getDdlStmt(false));
		extend.setIsAutoExtOn(false);
		assertEquals("ALTER DATABASE DATAFILE 'users01.dbf' AUTOEXTEND OFF", extend.getDdlStmt(false));

		Database rename = new Database(0);
		rename.setOldFileName("/d/old.dat");
		// The part after the last slash is kept, so a.b/new becomes new.dbf; the dot in the
		// directory part does not count as an extension.
		rename.setFileName("a.b/new");
		rename.setIvdRename(true);
		assertEquals("ALTER DATABASE RENAME FILE 'old.dbf' TO 'new.dbf'", rename.getDdlStmt(false));
	}

	@Test
	public void rollbackSegment() {
		assertEquals("CREATE ROLLBACK SEGMENT RBS1", new RollSeg("RBS1", 0).getDdlStmt(true));
	}

	@Test
	public void physAttrOracleDefaultsAndGapVersusTargetAsGiven() {
		// Under DbComm.ORACLE, PCTFREE 0 is written as 10 and INITRANS 5 as 6, INITRANS 0 reads
		// back as DEFAULT_INITRANS, and 255 is kept. DbComm.TARGET writes the values as given.
		PhysAttr oracle = new PhysAttr(DbComm.ORACLE);
		oracle.setPctFree(0);
		oracle.setIvdPctFree(true);
		oracle.setIniTrans(5);
		oracle.setIvdIniTrans(true);
		oracle.setIvdLogging(true);
		assertEquals("\nPCTFREE 10\nINITRANS 6\nNOLOGGING", oracle.getDdlStmt(true));
		oracle.setIniTrans(0);
		assertEquals(PhysAttr.DEFAULT_INITRANS, oracle.getIniTrans());
		oracle.setIniTrans(255);
		assertEquals(255, oracle.getIniTrans());

		PhysAttr target = new PhysAttr(DbComm.TARGET);
		target.setPctFree(0);
		target.setIvdPctFree(true);
		target.setIniTrans(5);
		target.setIvdIniTrans(true);
		assertEquals("\nPCTFREE 0\nINITRANS 5", target.getDdlStmt(true));
	}
}
