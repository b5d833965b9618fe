/*
 * Holds a context index DDL string that was built elsewhere and hands it back verbatim from
 * getDdlStmt and toString. getName and getUserInfo both return the schema name, and the
 * one-argument constructor leaves the schema and table names unset.
 */
package com.m.toolcom.dbobject;

public class ContextIndexDdl extends DbObject {
    private String schemaName;
    private String tableName;
    private String ddlStr;

    public ContextIndexDdl(String ddlStr, int oraVersion) {
        this.ddlStr = ddlStr;
    }

    public ContextIndexDdl(String schemaName, String tableName, String ddlStr,
            int oraVersion) {
        this.schemaName = schemaName;
        this.ddlStr = ddlStr;
        this.tableName = tableName;
    }

    public String getDdlStmt(boolean execute) {
        return this.ddlStr;
    }

    public int getDbObjType() {
        return DB_OBJECT_CONTEXT_INDEX_DDL;
    }

    public String getName() {
        return this.schemaName;
    }

    public String getUserInfo() {
        return this.schemaName;
    }

    public String toString() {
        return getDdlStmt(true);
    }

    public boolean hasComments() {
        return false;
    }

    public String getTableInfo() {
        return this.tableName;
    }
}
