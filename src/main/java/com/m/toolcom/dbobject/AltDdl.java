package com.m.toolcom.dbobject;

public class AltDdl extends DbObject {
    private String schemaName;
    private String tableName;

    // To change schemaName
    public AltDdl(String src_schemaName, int dbType) {
        this.schemaName = src_schemaName;
    }

    // To acquire table information
    public AltDdl(String src_schemaName, String src_tableName, int dbType) {
        this.schemaName = src_schemaName;
        this.tableName = src_tableName;
    }

    /**
     * execAsBatch is not consulted. The result is always ALTER SESSION SET CURRENT_SCHEMA followed
     * by the schema name as given, with no quoting, so a null schema prints as "null".
     */
    public String getDdlStmt(boolean execAsBatch) {
        StringBuffer ddlSql = new StringBuffer("");

        ddlSql.append("ALTER SESSION SET CURRENT_SCHEMA = " + schemaName);
        return ddlSql.toString();
    }

    /**
     * DB_OBJECT_ALT_DDL marks this object apart from real columns, which use DB_OBJECT_COLUMN.
     */
    public int getDbObjType() {
        return DB_OBJECT_ALT_DDL;
    }

    public String getName() {
        return schemaName;
    }

    public String getTableInfo() {
        return (schemaName + "." + tableName);
    }

    public String getUserInfo() {
        return (schemaName);
    }

    public String toString() {
        return (getDdlStmt(true));
    }

    public boolean hasComments() {
        return false;
    }
}
