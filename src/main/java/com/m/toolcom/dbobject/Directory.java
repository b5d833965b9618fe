/*
 * Builds a CREATE DIRECTORY statement from a name and a file-system path. Its schema is always
 * "\"SYS\"", and its table info is always empty.
 */
package com.m.toolcom.dbobject;

public class Directory extends DbObject {
    private String name;
    private String path;

    public Directory(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getDdlStmt(boolean isDdl) {
        StringBuffer sb = new StringBuffer();
        // The path is placed between single quotes as given; for name D and path /x the result is
        // CREATE DIRECTORY D AS '/x'.
        sb.append("CREATE DIRECTORY ").append(this.name).append(" AS '")
                .append(this.path).append("'");
        return sb.toString();
    }

    public int getDbObjType() {
        return DB_OBJECT_DIRECTORY;
    }

    public String getTableInfo() {
        return "";
    }

    public String getUserInfo() {
        return "\"SYS\"";
    }

    public String toString() {
        return this.name;
    }

    public boolean hasComments() {
        return false;
    }

}
