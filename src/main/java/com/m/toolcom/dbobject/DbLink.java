/*
 * Builds a CREATE DATABASE LINK statement from the owner, link name, credentials, public flag and
 * connect string passed to the constructor. Only getDdlStmt reads these fields. The owner is
 * reported through getUserInfo and is never written into the statement.
 */
package com.m.toolcom.dbobject;

public class DbLink extends DbObject {
    private String owner;
    private String name;
    private boolean isPublic;
    private String userName;
    private String password;
    private String connectString;

    private boolean ivdOwner = true;

    public DbLink(String owner, String name, String userName, String passwd,
            boolean isPublic, String connectString) {
        this.owner = owner;
        this.name = name;
        this.userName = userName;
        this.password = passwd;
        this.isPublic = isPublic;
        this.connectString = connectString;
    }

    public int getDbObjType() {
        return DB_OBJECT_DB_LINK;
    }

    public String getName() {
        return this.name;
    }

    public String getTableInfo() {
        return "";
    }

    public String getUserInfo() {
        return this.owner;
    }

    public boolean hasComments() {
        return false;
    }

    public String toString() {
        return null;
    }

    /**
     * For example, a public link L with user U, password P and connect string C gives "CREATE
     * PUBLIC DATABASE LINK L CONNECT TO U IDENTIFIED BY P USING 'C' ", ending in a space.
     */
    public String getDdlStmt(boolean execute) {
        StringBuffer sqlBuf = new StringBuffer("");

        sqlBuf.append("CREATE ");

        if (this.isPublic)
            sqlBuf.append("PUBLIC ");

        sqlBuf.append("DATABASE LINK ");
        sqlBuf.append(this.name).append(' ');
        // The CONNECT TO clause needs both a user name and a password; if either is null or empty,
        // the whole clause is dropped.
        if (this.userName != null && this.userName.length() != 0
                && this.password != null && this.password.length() != 0) {
            sqlBuf.append("CONNECT TO ");
            sqlBuf.append(this.userName).append(' ');

            sqlBuf.append("IDENTIFIED BY ");
            sqlBuf.append(this.password).append(' ');
        }

        // The USING quotes are always written, so a missing connect string yields USING '' rather
        // than leaving the clause out.
        sqlBuf.append("USING '");
        if (this.connectString != null && this.connectString.length() != 0) {
            sqlBuf.append(this.connectString);
        } else {
            sqlBuf.append("");
        }

        sqlBuf.append("' ");

        return sqlBuf.toString();
    }

    public boolean isIvdOwner() {
        return ivdOwner;
    }

    public void setIvdOwner(boolean ivdOwner) {
        this.ivdOwner = ivdOwner;
    }
}
