/*
 * Collects the integer, boolean and string constants shared across the tool, and maps database
 * object instances, object-type codes and data-type names to display words or to those constants.
 * The static methods are plain lookups with no state; each falls back to "" or NONE when nothing
 * matches. Several groups reuse the same small integers (1 is NUMBER, TARGET, TARGET_2, USER,
 * EXPORT and more), so a value has meaning only together with the group it came from.
 */
package com.m.toolcom;

import com.m.toolcom.dbobject.Constraint;
import com.m.toolcom.dbobject.DbObject;
import com.m.toolcom.dbobject.Index;
import com.m.toolcom.dbobject.ObjPriv;
import com.m.toolcom.dbobject.PSM;
import com.m.toolcom.dbobject.Role;
import com.m.toolcom.dbobject.RollSeg;
import com.m.toolcom.dbobject.Schema;
import com.m.toolcom.dbobject.Sequence;
import com.m.toolcom.dbobject.Synonym;
import com.m.toolcom.dbobject.SysPriv;
import com.m.toolcom.dbobject.Table;
import com.m.toolcom.dbobject.Tablespace;
import com.m.toolcom.dbobject.View;

public class ToolType {
	/**
	 * Math.pow returns a double, which is cast exactly to int here; GIGA is 1073741824 and still
	 * fits in an int, but a multiple such as 2*GIGA would overflow int arithmetic.
	 */
	public final static int KILO = (int) Math.pow(2,10);	// 1*1024
	public final static int MEGA = (int) Math.pow(2,20);	// 1*1024*1024
	public final static int GIGA = (int) Math.pow(2,30);	// 1*1024*1024*1024
	// data types
	public static final int NONE = 0;		/* none					*/
	/**
	 * Codes 0 to 17 are the values returned by getToolDataType, though that method never returns
	 * BFILE, CURSOR or UNKNOWN.
	 */
	public static final int NUMBER = 1;
	public static final int CHAR = 2;
	public static final int VARCHAR = 3;
	public static final int RAW = 4;
	public static final int DATE = 5;
	public static final int TIME = 6;
	public static final int TIMESTAMP = 7;
	public static final int ITV_YTM = 8;
	public static final int ITV_DTS = 9;
	public static final int LONG = 10;
	public static final int LONGRAW = 11;
	public static final int BLOB = 12;
	public static final int CLOB = 13;
	public static final int BFILE = 14;
	public static final int ROWID = 15;
	public static final int CURSOR = 16;
	public static final int UNKNOWN = 17;

	// function parameters
	public static final int TARGET = 1;
	public static final int ORACLE = 2;

	// version information
	public static final int UNKNOWN_VER = 0;
	public static final int TARGET_2 = 1;
	public static final int TARGET_3 = 2;
	public static final int MAXLEN_SQLID = 32;

	public static final int DEF_COMMIT_CNT = 60000;
	public static final int MULTI_THREAD_CNT = 0;

	/**
	 * The limits with suffix 2 are plain decimal sizes, while the group below is built from KILO
	 * and MEGA: MAX_BIND_SIZE is 9437184, MIN_CHAR_CNT 16384 and MIN_STREAM_SIZE 65536.
	 */
	public static final int MAX_BIND_SIZE2    = 32000;
	public static final int MIN_CHAR_CNT2     = 1000;
	public static final int MIN_STREAM_SIZE2  = 4000;

	public static final int MAX_BIND_SIZE     = 9*MEGA;
	public static final int MIN_CHAR_CNT      = 16*KILO;
	public static final int MIN_STREAM_SIZE   = 64*KILO;

	public static final int LOB_LOCATOR_SIZE = 80;
	/**
	 * 64*KILO is 65536 bytes, the same value as MIN_STREAM_SIZE.
	 */
	public static final int MIN_EXTENT_SIZE = 64*KILO;	// 64KB
	public static final int EOF = -1;
    /**
     * A standard Java charset name, accepted by String.getBytes and by the String constructor that
     * takes bytes and a charset name.
     */
    public static final String UTF16BE = "UTF-16BE";

	public static final int STREAM_BUF_SIZE     = 8*KILO;

	// new_line between prompt and message and between message and newline
	public static final boolean NEW_LINE = true;
	/**
	 * NEW_LINE and LOG_FILE share the value true, and CUR_LINE and CMP_FILE share false, so the
	 * two pairs cannot be told apart by value.
	 */
	public static final boolean CUR_LINE = false;
	public static final boolean LOG_FILE = true;
	public static final boolean CMP_FILE = false;

	public static final int FULL = 0;
	public static final int USER = 1;
	public static final int TABLE = 2;
	public static final int FROMUSER_TOUSER = 3;

	// Error Check
	public static final int ERROR_DDL_CONNAME_ALREAYUSED_BEGIN = -16525;
	/**
	 * In each pair, BEGIN holds the lower value and END the higher: -16525 to -16518 spans 8 codes
	 * inclusive, and the ERROR3 pair below, -7104 to -7097, also spans 8.
	 */
	public static final int ERROR_DDL_CONNAME_ALREAYUSED_END = -16518;
	public static final int ERROR_JDBC_COMM_IO_READ = -90405;
	public static final int ERROR_JDBC_COMM_IO_CLOSE = -90409;
	public static final int ERROR3_DDL_ALREAYUSED_BEGIN = -7104;
	public static final int ERROR3_DDL_ALREAYUSED_END = -7097;
	public static final int ERROR3_DDL_PKG_BODY_ALREADY_DEFINED = -7183;
	/**
	 * Same values as the JDBC read and close codes without the 3 above.
	 */
	public static final int ERROR3_JDBC_COMM_IO_READ = -90405;
	public static final int ERROR3_JDBC_COMM_IO_CLOSE = -90409;

	public static final int GAP_INITRANS = 1;
	public static final int DEFAULT_INITRANS = 2;
	public static final int DEFAULT_PCTFREE = 10;

	public static final int CHAR_BYTE_SIZE = 2;

	public static final int STOP    = -1;
	public static final int GOON    = 0;
	public static final int EXPORT  = 1;
	public static final int IMPORT  = 2;

	public static final int DEF_CHAR_SIZE  = 1;
	public static final int DEF_THREAD_CNT = 4;
	public static final int DEF_SIZE_RATIO = 1;

	public static final int DEF_SERVER_VER = 3;

	public static final int MAX_VARCHAR_LEN  = 4000;
	public static final int MAX_CHAR_LEN     = 2000;
	
	public static final boolean MODE_CREATE  = true;
	public static final boolean MODE_ALTER  = false;

	// Message length
	public static final int MSG_LEN = 80;

	public static final int F_TABLE = 1;
	public static final int F_BLOB  = 2;
	public static final int F_CLOB  = 3;
	public static final int F_LONG  = 4;
	public static final int F_LONGRAW  = 5;

	// temporary table type
	public static final int TABLE_STANDARD = 0;
	public static final int TABLE_GLOBAL_DELETE   = 1;
	public static final int TABLE_GLOBAL_PRESERVE   = 2;

	// index types
	public static final int IDX_NON_UNIQUE = 	1;
	public static final int IDX_UNIQUE     = 	2;
	public static final int IDX_PRIMARY    = 	3;
	public static final int IDX_BITMAP     = 	4;

	// constraint types
	public final static int CONSTRAINT_CHECK_CONDITION 	= 1;
	public final static int CONSTRAINT_PRIMARY_KEY 		= 2;
	public final static int CONSTRAINT_UNIQUE_KEY		= 3;
	public final static int CONSTRAINT_FOREIGN_KEY 		= 4;
	public final static int CONSTRAINT_NOT_NULL			= 5;

	public static final int BOTH_LOB = 1;
	public static final int NO_LOB   = 0;

	/**
	 * Object-type codes start at 2 and jump from 18 to 99; getDbObjType(int) has no word for
	 * DB_OBJECT_COLUMN or DB_OBJECT_ALT_DDL and returns "" for them.
	 */
	public static final int DB_OBJECT_CONSTRAINT         =  2;
	public static final int DB_OBJECT_INDEX              =  3;
	public static final int DB_OBJECT_OBJECT_PRIVILEGE   =  4;
	public static final int DB_OBJECT_PUBLIC_SYNONYM    =  5;
	public static final int DB_OBJECT_ROLE               =  6;
	public static final int DB_OBJECT_SCHEMA             =  7;
	public static final int DB_OBJECT_SCHEMA_ROLE        =  8;
	public static final int DB_OBJECT_SEQUENCE           =  9;
	public static final int DB_OBJECT_SYNONYM            = 10;
	public static final int DB_OBJECT_SYSTEM_PRIVILEGE   = 11;
	public static final int DB_OBJECT_TABLE              = 12;
	public static final int DB_OBJECT_TABLESPACE         = 13;
	public static final int DB_OBJECT_VIEW               = 14;
	public static final int DB_OBJECT_PSM                = 15;
	public static final int DB_OBJECT_TRIGGER            = 16;
	public static final int DB_OBJECT_ROLLSEG            = 17;
	public static final int DB_OBJECT_COLUMN             = 18;
	public static final int DB_OBJECT_ALT_DDL	         = 99;

	public static String getDbObjType(DbObject dbo)
	{
		// Returns a singular word for the first class the object is an instance of, tested in this
		// order, so if one of these classes extends another, the earlier test wins. A null or any
		// other class gives "", and unlike the int version there is no trigger case.
		if(dbo instanceof Constraint)
			return "constraint";
		else if(dbo instanceof Index)
			return "index";
		else if(dbo instanceof ObjPriv)
			return "object privilege";
		else if(dbo instanceof Role)
			return "role";
		else if(dbo instanceof Schema)
			return "schema";
		else if(dbo instanceof Sequence)
			return "sequence";
		else if(dbo instanceof Synonym)
			return "synonym";
		else if(dbo instanceof SysPriv)
			return "system privilege";
		else if(dbo instanceof Table)
			return "table";
		else if(dbo instanceof Tablespace)
			return "tablespace";
		else if(dbo instanceof View)
			return "view";
		else if(dbo instanceof PSM)
			return "psm";
		else if(dbo instanceof RollSeg)
			return "rollback segment";
		else
			return "";
	}

	public static String getDbObjType(int type)
	{
		// Returns plural words, unlike the singular ones from the DbObject version.
		if(type == DB_OBJECT_CONSTRAINT)
			return "constraints";
		else if(type == DB_OBJECT_INDEX)
			return "indexes";
		else if(type == DB_OBJECT_OBJECT_PRIVILEGE)
			return "object privileges";
		else if(type == DB_OBJECT_PUBLIC_SYNONYM)
			return "public synonyms";
		else if(type == DB_OBJECT_ROLE)
			return "roles";
		else if(type == DB_OBJECT_SCHEMA)
			return "schemas";
		else if(type == DB_OBJECT_SCHEMA_ROLE)
			return "schema roles";
		else if(type == DB_OBJECT_SEQUENCE)
			return "sequences";
		else if(type == DB_OBJECT_SYNONYM)
			return "synonyms";
		else if(type == DB_OBJECT_SYSTEM_PRIVILEGE)
			return "system privileges";
		else if(type == DB_OBJECT_TABLE)
			return "tables";
		else if(type == DB_OBJECT_TABLESPACE)
			return "tablespaces";
		else if(type == DB_OBJECT_VIEW)
			return "views";
		else if(type == DB_OBJECT_PSM)
			return "PSMs";
		else if(type == DB_OBJECT_TRIGGER)
			return "triggers";
		else if(type == DB_OBJECT_ROLLSEG)
			return "rollback segments";
		else
			return "";
	}

	public static int getToolDataType(String s)
	{
		// Names must be exact and upper case; a null name gives NONE rather than throwing.
		if (s == null) return NONE;
		// Most names are matched whole, so a name that carries a size, such as VARCHAR2(20) or
		// NUMBER(10,2), gives NONE. INTERVAL YEAR, INTERVAL DAY and TIMESTAMP are prefix matches,
		// so TIMESTAMP(6) WITH TIME ZONE gives TIMESTAMP. National character types map to the same
		// codes as CHAR and VARCHAR, and because LONG RAW is matched with equals, its order
		// relative to LONG does not matter.
		if (s.equals("CHAR") || s.equals("NCHAR"))
			return CHAR;
		else if (s.equals("VARCHAR")  || s.equals("VARCHAR2") || s.equals("NVARCHAR") || s.equals("NVARCHAR2"))
			return VARCHAR;
		else if (s.equals("NUMBER"))
			return NUMBER;
		else if (s.equals("DATE"))
			return DATE;
		else if (s.equals("TIME"))
			return TIME;
		else if (s.startsWith("INTERVAL YEAR"))
			return ITV_YTM;
		else if (s.startsWith("INTERVAL DAY"))
			return ITV_DTS;
		else if (s.equals("ROWID"))
			return ROWID;
		else if (s.equals("RAW"))
			return RAW;
		else if (s.equals("BLOB"))
			return BLOB;
		else if (s.equals("CLOB"))
			return CLOB;
		else if (s.equals("LONG"))
			return LONG;
		else if (s.equals("LONG RAW"))
			return LONGRAW;
		else if (s.startsWith("TIMESTAMP"))
			return TIMESTAMP;
		else
			return NONE;
	}

}
