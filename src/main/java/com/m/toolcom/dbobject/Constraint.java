/*
 * Builds the ALTER TABLE statement that recreates one table constraint (check, primary key,
 * unique, foreign key or not-null) from metadata loaded through its constructor and setters.
 * getDdlStmt reads the type code, the column list, the condition and, for foreign keys, a second
 * Constraint that stands for the referenced key, whose owner, table and column list it reuses. The
 * ivd* flags decide whether owner prefixes and the delete rule are written, and manualFlag decides
 * whether the constraint name is written. All setters a type needs must be called before
 * getDdlStmt.
 */
package com.m.toolcom.dbobject;

import java.sql.SQLException;
import java.util.List;

public class Constraint extends DbObject {
    /**
     * Type codes held in constraintType; getDdlStmt takes the MODIFY path only for
     * CONSTRAINT_NOT_NULL, and any code outside 1 to 5 gets the ADD header with no clause after
     * it.
     */
    public static final int CONSTRAINT_CHECK_CONDITION = 1;
    public static final int CONSTRAINT_PRIMARY_KEY = 2;
    public static final int CONSTRAINT_UNIQUE_KEY = 3;
    public static final int CONSTRAINT_FOREIGN_KEY = 4;
    public static final int CONSTRAINT_NOT_NULL = 5;

    private String constraintName;
    private String owner;
    private String tableName;
    private int constraintType;
    private boolean enabled;
    /**
     * Used only for CHECK constraints, where it is inserted verbatim between the parentheses.
     */
    private String searchCondition;

    /**
     * Written after ON DELETE only when ivdDeleteRule is true, and that flag starts false.
     */
    private String deleteRule;

    /**
     * Each element is cast to String when joined; key, unique and not-null statements read it, so
     * it must be set first.
     */
    private List colList;

    private Constraint refConst;

    private boolean manualFlag = false;

    private boolean ivdOwner = true;
    private boolean ivdRefOwner = true;
    private boolean ivdDeleteRule = false;

    /**
     * Only when objType and verNo are both 1 does the constructor set manualFlag, and then only
     * for names without the TBCON prefix; in every other case the flag stays false until
     * setManualFlag is called.
     */
    public Constraint(String name, String owner, String tname, int type,
            int objType, int verNo) throws SQLException {
        this.constraintName = name;
        this.owner = owner;
        this.tableName = tname;
        this.constraintType = type;

        if (objType == 1 && verNo == 1) {
            if (!name.startsWith("TBCON")) { // 자동으로 부여되는 제약조건명은 패턴이
                                            // 일정함.
                this.setManualFlag(true);
            }
        }
    }

    /**
     * For example, with owner S, table T, type primary key, columns [A, B], manualFlag false and
     * enabled true, the result is "ALTER TABLE S.T ADD \nPRIMARY KEY (\n\tA,\n\tB\n)".
     */
    public String getDdlStmt(boolean execute) {
        StringBuffer sqlBuf = new StringBuffer("");

        sqlBuf.append("ALTER TABLE ");
        if (ivdOwner)
            sqlBuf.append(owner + ".");
        sqlBuf.append(tableName);

        if (this.constraintType == CONSTRAINT_NOT_NULL) {
            sqlBuf.append(" MODIFY ");
            // The columns are written without parentheses, so with two columns MODIFY is followed
            // by tab-indented names split by ",\n".
            sqlBuf.append(getColumnNameList());
            sqlBuf.append(" NOT NULL");

        } else {
            sqlBuf.append(" ADD ");

            if (this.isManualFlag()) {
                sqlBuf.append("CONSTRAINT " + this.constraintName);
            }

            // This line break comes after the optional CONSTRAINT name, so the key or check clause
            // always starts on its own line.
            sqlBuf.append("\n");
            switch (this.constraintType) {
            case CONSTRAINT_CHECK_CONDITION:
                sqlBuf.append("CHECK (" + this.searchCondition + ")");
                break;
            case CONSTRAINT_PRIMARY_KEY:
                sqlBuf.append("PRIMARY KEY (\n" + getColumnNameList() + "\n)");
                break;
            case CONSTRAINT_UNIQUE_KEY:
                sqlBuf.append("UNIQUE (\n" + getColumnNameList() + "\n)");
                break;
            case CONSTRAINT_FOREIGN_KEY:
                // The foreign key branch dereferences refConst, so setRefConst must be called
                // before a foreign key is rendered.
                sqlBuf.append("FOREIGN KEY (\n" + getColumnNameList() + "\n)"
                        + " REFERENCES ");
                if (this.ivdRefOwner)
                    sqlBuf.append(this.refConst.getSchemaName() + ".");
                sqlBuf.append(this.refConst.getObjectName() + " " + "(\n"
                        + this.refConst.getColumnNameList() + "\n)");
                if (this.ivdDeleteRule) {
                    sqlBuf.append(" ON DELETE ");
                    sqlBuf.append(this.deleteRule);
                }
                break;
            default:
                break;
            }

            // enabled starts false, so setEnabled(true) is needed to leave DISABLE out; the NOT
            // NULL branch never writes DISABLE.
            if (!this.enabled) {
                sqlBuf.append(" DISABLE");
            }
        }

        return sqlBuf.toString();
    }

    public String getColumnNameList() {
        return getColumnNameList(this.colList);
    }

    /**
     * Each entry gets a leading tab and entries are joined with ",\n" with no trailing separator;
     * [A, B] gives "\tA,\n\tB" and an empty list gives "".
     */
    public String getColumnNameList(List sqlList) {
        StringBuffer sqlBuf = new StringBuffer();
        for (int i = 0; i < sqlList.size(); i++) {
            sqlBuf.append("\t" + ((String) sqlList.get(i)));

            if (i < sqlList.size() - 1) {
                sqlBuf.append(",\n");
            }
        }

        return sqlBuf.toString();
    }

    public String toString() {
        return this.constraintName;
    }

    public String getSchemaName() {
        return this.owner;
    }

    public String getName() {
        return this.constraintName;
    }

    public String getObjectName() {
        return this.tableName;
    }

    /**
     * These getParam* methods strip every double quote, so a stored owner of "\"SCOTT\"" comes
     * back as SCOTT.
     */
    public String getParamSchema() {
        return this.owner.replaceAll("\"", "");
    }

    public String getParamName() {
        return this.constraintName.replaceAll("\"", "");
    }

    public String getParamObjName() {
        return this.tableName.replaceAll("\"", "");
    }

    public String getFullName() {
        return this.owner + "." + this.constraintName;
    }

    public int getConstraintType() {
        return this.constraintType;
    }

    public int getDbObjType() {
        return DB_OBJECT_CONSTRAINT;
    }

    public void setColList(List list) {
        this.colList = list;
    }

    public void setEnabled(boolean b) {
        this.enabled = b;
    }

    public void setCondition(String condition) {
        this.searchCondition = condition;
    }

    public void setRefConst(Constraint rc) {
        this.refConst = rc;
    }

    public Constraint getRefConst() {
        return this.refConst;
    }

    public String getUserInfo() {
        return this.owner;
    }

    public String getTableInfo() {
        return this.owner + "." + this.tableName;
    }

    public boolean isManualFlag() {
        return this.manualFlag;
    }

    public void setManualFlag(boolean b) {
        this.manualFlag = b;
    }

    public boolean isIvdOwner() {
        return ivdOwner;
    }

    public void setIvdOwner(boolean ivdOwner) {
        this.ivdOwner = ivdOwner;
    }

    public boolean isIvdRefOwner() {
        return ivdRefOwner;
    }

    public void setIvdRefOwner(boolean ivdRefOwner) {
        this.ivdRefOwner = ivdRefOwner;
    }

    public boolean isIvdDeleteRule() {
        return ivdDeleteRule;
    }

    public void setIvdDeleteRule(boolean ivdDeleteRule) {
        this.ivdDeleteRule = ivdDeleteRule;
    }

    public String getDeleteRule() {
        return deleteRule;
    }

    public void setDeleteRule(String deleteRule) {
        this.deleteRule = deleteRule;
    }

    public boolean hasComments() {
        return false;
    }
}
