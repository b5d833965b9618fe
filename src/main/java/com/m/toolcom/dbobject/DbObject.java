/*
 * Abstract base for every database object that can render its own DDL; each subclass reports a
 * type code, a name, a schema (getUserInfo) and table info. getSchemaObjName joins schema and
 * name, and the static getDbObjType(int) turns a type code into a readable label. The
 * three-argument getDdlStmt falls back to each subclass's one-argument getDdlStmt.
 */
package com.m.toolcom.dbobject;

import com.m.toolcom.DbComm;

public abstract class DbObject implements DbComm {

    public static final int NO_LOB = 0;
    public static final int BOTH_LOB = 1;

    /**
     * Each subclass returns one of these codes from getDbObjType(); the static getDbObjType(int)
     * maps them to labels.
     */
    public static final int DB_OBJECT_CONSTRAINT = 2;
    public static final int DB_OBJECT_INDEX = 3;
    public static final int DB_OBJECT_OBJECT_PRIVILEGE = 4;
    public static final int DB_OBJECT_PUBLIC_SYNONYM = 5;
    public static final int DB_OBJECT_ROLE = 6;
    public static final int DB_OBJECT_SCHEMA = 7;
    public static final int DB_OBJECT_SCHEMA_ROLE = 8;
    public static final int DB_OBJECT_SEQUENCE = 9;
    public static final int DB_OBJECT_SYNONYM = 10;
    public static final int DB_OBJECT_SYSTEM_PRIVILEGE = 11;
    public static final int DB_OBJECT_TABLE = 12;
    public static final int DB_OBJECT_TABLESPACE = 13;
    public static final int DB_OBJECT_VIEW = 14;
    public static final int DB_OBJECT_PSM = 15;
    public static final int DB_OBJECT_TRIGGER = 16;
    public static final int DB_OBJECT_ROLLSEG = 17;
    public static final int DB_OBJECT_COLUMN = 18;
    public static final int DB_OBJECT_DIRECTORY = 19;
    public static final int DB_OBJECT_MATERIALIZED_VIEW = 20;
    public static final int DB_OBJECT_DB_LINK = 21;
    public static final int DB_OBJECT_MATERIALIZED_VIEW_LOG = 22;

    public static final int DB_OBJECT_RECYCLEBIN_TABLE = 23;
    public static final int DB_OBJECT_RECYCLEBIN_INDEX = 24;

    public static final int DB_OBJECT_CONTEXT_INDEX_DDL = 25;
    public static final int DB_OBJECT_ALT_DDL = 99;

    public abstract String toString();

    public abstract String getName();

    public abstract String getUserInfo();

    public abstract String getTableInfo();

    public abstract int getDbObjType();

    public abstract boolean hasComments();

    /**
     * An empty schema string gives the bare name; otherwise the result is schema.name, so
     * Directory, whose schema is "\"SYS\"", yields "\"SYS\".name". getUserInfo must not return
     * null here, because equals is called on its result.
     */
    public String getSchemaObjName() {
        String schema = getUserInfo();

        if (schema.equals("")) {
            return getName();
        } else {
            return schema + "." + getName();
        }
    }

    /**
     * Looks each code up in an if-else chain; codes with no branch, such as DB_OBJECT_COLUMN,
     * DB_OBJECT_RECYCLEBIN_INDEX and DB_OBJECT_ALT_DDL, return an empty string.
     */
    public static String getDbObjType(int dbobjType) {
        if (dbobjType == DbObject.DB_OBJECT_CONSTRAINT) {
            return "constraint";
        } else if (dbobjType == DbObject.DB_OBJECT_INDEX) {
            return "index";
        } else if (dbobjType == DbObject.DB_OBJECT_OBJECT_PRIVILEGE) {
            return "object privilege";
        } else if (dbobjType == DbObject.DB_OBJECT_PUBLIC_SYNONYM) {
            return "public synonym";
        } else if (dbobjType == DbObject.DB_OBJECT_ROLE) {
            return "role";
        } else if (dbobjType == DbObject.DB_OBJECT_SCHEMA) {
            return "schema";
        } else if (dbobjType == DbObject.DB_OBJECT_SCHEMA_ROLE) {
            return "schema role";
        } else if (dbobjType == DbObject.DB_OBJECT_SEQUENCE) {
            return "sequence";
        } else if (dbobjType == DbObject.DB_OBJECT_SYNONYM) {
            return "synonym";
        } else if (dbobjType == DbObject.DB_OBJECT_SYSTEM_PRIVILEGE) {
            return "system privilege";
        } else if (dbobjType == DbObject.DB_OBJECT_TABLE) {
            return "table";
        } else if (dbobjType == DbObject.DB_OBJECT_TABLESPACE) {
            return "tablespace";
        } else if (dbobjType == DbObject.DB_OBJECT_VIEW) {
            return "view";
        } else if (dbobjType == DbObject.DB_OBJECT_PSM) {
            return "PSM";
        } else if (dbobjType == DbObject.DB_OBJECT_TRIGGER) {
            return "trigger";
        } else if (dbobjType == DbObject.DB_OBJECT_ROLLSEG) {
            return "rollback segment";
        } else if (dbobjType == DbObject.DB_OBJECT_DIRECTORY) {
            return "directory";
        } else if (dbobjType == DbObject.DB_OBJECT_MATERIALIZED_VIEW) {
            return "materialized view";
        } else if (dbobjType == DbObject.DB_OBJECT_MATERIALIZED_VIEW_LOG) {
            return "materialized view log";
        } else if (dbobjType == DbObject.DB_OBJECT_RECYCLEBIN_TABLE) {
            return "recyclebin table";
        } else if (dbobjType == DbObject.DB_OBJECT_CONTEXT_INDEX_DDL) {
            return "context index";
        } else if (dbobjType == DbObject.DB_OBJECT_DB_LINK) {
            return "dblink";
        } else {
            return "";
        }
    }

    /**
     * dbType and dbVer are ignored; subclasses that need them must override this.
     */
    public String getDdlStmt(boolean mode, int dbType, int dbVer) {
        // Dynamic dispatch sends this call to the subclass's getDdlStmt(boolean), so every
        // subclass gets this overload without defining it.
        return getDdlStmt(mode);
    }
}
