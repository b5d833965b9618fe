/*
 * Builds a CREATE INDEX or ALTER INDEX statement from index metadata loaded through setters.
 * getDdlStmt(true) writes CREATE with an ON clause for the table, and getDdlStmt(false) writes
 * ALTER with optional RENAME TO and REBUILD. Each optional clause is written only when its ivd*
 * flag is set and, for most of them, the matching is* value allows it. The ivd* flags start false,
 * apart from the owner and table-owner flags, so a caller must turn on every clause it wants.
 * Physical attributes come from a PhysAttr object that must be set whenever ivdPhysAttr is on.
 */
package com.m.toolcom.dbobject;

import com.m.toolcom.PhysAttr;

import java.util.List;

public class Index extends DbObject {
    /**
     * The index-type code decides what is written: UNIQUE and BITMAP go before INDEX, RTREE and
     * XMLINDEX go after the column list, and NON_UNIQUE and PRIMARY add nothing.
     */
    public static final int IDX_NON_UNIQUE = 1;
    public static final int IDX_UNIQUE = 2;
    public static final int IDX_PRIMARY = 3;
    public static final int IDX_BITMAP = 4;
    public static final int IDX_RTREE = 5;
    public static final int IDX_XML = 6;

    public static final String INDEX_TYPE_BITMAP = "BITMAP";
    public static final String INDEX_TYPE_RTREE = "R-TREE";
    public static final String INDEX_TYPE_XML = "XML";

    private String owner;
    private String indexName;
    private String tableOwner;
    private String tableName;

    private List colList;

    private int indexType;
    /**
     * compValue and paralValue are written after COMPRESS and PARALLEL only when they are above
     * zero; zero or less leaves just the keyword.
     */
    private int compValue;
    private int paralValue;

    private String tsName;
    /**
     * Used only when isRename is set and the statement is an ALTER.
     */
    private String newIndexName;

    private boolean isLogging;
    private boolean isOnline;
    private boolean isCompute;
    private boolean isSort;
    private boolean isReverse;
    private boolean isCompression;
    private boolean isParallel;
    private boolean isLocal;
    private boolean isPartitioned;
    private boolean isRename;

    private PhysAttr physAttr;

    /**
     * Each ivd* flag gates the clause it is named after; when the flag is false, the clause is
     * left out whatever the matching is* value holds.
     */
    private boolean ivdColList;
    private boolean ivdIndexType;
    private boolean ivdLogging;
    private boolean ivdOnline;
    private boolean ivdCompute;
    private boolean ivdTablespace;
    private boolean ivdCompression;
    private boolean ivdSort;
    private boolean ivdReverse;
    private boolean ivdParallel;
    private boolean ivdPhysAttr;
    private boolean ivdLocal;
    private boolean ivdPartitioned;

    private boolean ivdOwner = true;
    private boolean ivdTableOwner = true;

    public Index(String idxOwner, String idxName, String tabOwner,
            String tabName, int verNo) {
        this.owner = idxOwner;
        this.indexName = idxName;
        this.tableOwner = tabOwner;
        this.tableName = tabName;
    }

    /**
     * For example, with execute true, owner S, name I, table S.T, columns [A], ivdColList on and
     * ivdIndexType on with IDX_UNIQUE, the result is "CREATE UNIQUE INDEX S.I ON S.T (\n\tA\n)".
     */
    public String getDdlStmt(boolean execute) {
        StringBuffer sqlBuf = new StringBuffer("");

        if (execute) {
            sqlBuf.append("CREATE ");
        } else {
            sqlBuf.append("ALTER ");
        }

        if (ivdIndexType) {
            if (indexType == Index.IDX_UNIQUE) {
                sqlBuf.append("UNIQUE ");
            } else if (indexType == Index.IDX_BITMAP) {
                sqlBuf.append("BITMAP ");
            }
        }

        sqlBuf.append("INDEX ");

        if (ivdOwner)
            sqlBuf.append(this.owner + ".");
        sqlBuf.append(this.indexName);

        // Renaming applies only to ALTER.
        if (isRename && !execute) {
            sqlBuf.append(" RENAME TO ");
            sqlBuf.append(this.newIndexName);
        }

        // Only CREATE names the table, and ivdTableOwner decides whether the table owner prefix is
        // written.
        if (execute) {
            if (ivdTableOwner)
                sqlBuf.append(" ON " + this.tableOwner + "." + this.tableName);
            else
                sqlBuf.append(" ON " + this.tableName);
        }

        if (ivdColList) {
            sqlBuf.append(getColumnNameList(this.colList));
        }

        if (ivdIndexType) {
            if (indexType == Index.IDX_RTREE) {
                sqlBuf.append(" RTREE ");
            } else if (indexType == Index.IDX_XML) {
                sqlBuf.append(" XMLINDEX ");
            }
        }

        if (ivdLogging) {
            if (this.isLogging) {
                sqlBuf.append("\nLOGGING");
            } else {
                sqlBuf.append("\nNOLOGGING");
            }
        }

        if (ivdOnline && this.isOnline) {
            sqlBuf.append("\nONLINE");
        }

        if (ivdCompute && this.isCompute) {
            sqlBuf.append("\nCOMPUTE STATISTICS");
        }

        // For ALTER, REBUILD is written even when no tablespace is known. A tsName of "\"\"" (a
        // quoted empty name) counts as missing, the same as null.
        if (ivdTablespace) {
            if (!execute) {
                sqlBuf.append("\nREBUILD ");
                if (tsName != null && !tsName.equals("\"\"")) {
                    sqlBuf.append("TABLESPACE " + tsName);
                }
            } else if (tsName != null && !tsName.equals("\"\"")) {
                sqlBuf.append("\nTABLESPACE " + tsName);
            }
        }

        if (ivdCompression) {
            if (this.isCompression) {
                sqlBuf.append("\nCOMPRESS");
                if (this.compValue > 0)
                    sqlBuf.append(" " + this.compValue);
            } else {
                sqlBuf.append("\nNOCOMPRESS");
            }
        }

        if (ivdSort) {
            if (this.isSort) {
                sqlBuf.append("\nSORT");
            } else {
                sqlBuf.append("\nNOSORT");
            }
        }

        if (ivdReverse && this.isReverse) {
            sqlBuf.append("\nREVERSE");
        }

        if (ivdParallel) {
            if (this.isParallel) {
                sqlBuf.append("\nPARALLEL");

                if (this.paralValue > 0)
                    sqlBuf.append(" " + this.paralValue);

            } else {
                sqlBuf.append("\nNOPARALLEL");
            }
        }

        // PhysAttr renders its own fragment from the same execute flag, so this call relies on
        // setPhysAttr having been called.
        if (ivdPhysAttr)
            sqlBuf.append(this.physAttr.getDdlStmt(execute));

        // LOCAL needs all four values to be true: ivdPartitioned, isPartitioned, ivdLocal and
        // isLocal.
        if (ivdPartitioned && this.isPartitioned && ivdLocal && this.isLocal) {
            sqlBuf.append("\nLOCAL");
        }

        return sqlBuf.toString();
    }

    /**
     * Wraps the entries in " (\n ... \n)". An empty list gives " (\n\n)", which is reset to "".
     */
    private String getColumnNameList(List sqlList) {
        StringBuffer sqlBuf = new StringBuffer(" (\n");
        for (int i = 0; i < sqlList.size(); i++) {
            sqlBuf.append("\t" + ((String) sqlList.get(i)));

            if (i < sqlList.size() - 1) {
                sqlBuf.append(",\n");
            }
        }
        sqlBuf.append("\n)");

        // Only an empty list builds exactly this string; a single empty entry gives " (\n\t\n)"
        // and is kept.
        if (sqlBuf.toString().equals(" (\n\n)")) {
            sqlBuf = new StringBuffer("");
        }

        return sqlBuf.toString();
    }

    public String toString() {
        return this.indexName;
    }

    public String getSchemaName() {
        return this.owner;
    }

    public String getName() {
        return this.indexName;
    }

    public String getTableSchema() {
        return this.tableOwner;
    }

    public String getTableName() {
        return this.tableName;
    }

    public int getDbObjType() {
        return DB_OBJECT_INDEX;
    }

    public void setColList(List list) {
        this.colList = list;
    }

    public void setIndexType(int type) {
        this.indexType = type;
    }

    public void setTsName(String tsName) {
        this.tsName = tsName;
    }

    public void setIsLogging(boolean b) {
        this.isLogging = b;
    }

    public void setIsOnline(boolean b) {
        this.isOnline = b;
    }

    public void setIsCompute(boolean b) {
        this.isCompute = b;
    }

    public void setIsSort(boolean b) {
        this.isSort = b;
    }

    public void setIsReverse(boolean b) {
        this.isReverse = b;
    }

    public void setIsCompression(boolean b) {
        this.isCompression = b;
    }

    public void setCompValue(int i) {
        this.compValue = i;
    }

    public void setIsParallel(boolean b) {
        this.isParallel = b;
    }

    public void setParalValue(int i) {
        this.paralValue = i;
    }

    public void setPhysAttr(PhysAttr pa) {
        this.physAttr = pa;
    }

    public void setIsLocal(boolean b) {
        this.isLocal = b;
    }

    public void setIvdColList(boolean b) {
        ivdColList = b;
    }

    public void setIvdIndexType(boolean b) {
        ivdIndexType = b;
    }

    public void setIvdLogging(boolean b) {
        ivdLogging = b;
    }

    public void setIvdOnline(boolean b) {
        ivdOnline = b;
    }

    public void setIvdCompute(boolean b) {
        ivdCompute = b;
    }

    public void setIvdTablespace(boolean b) {
        ivdTablespace = b;
    }

    public void setIvdCompression(boolean b) {
        ivdCompression = b;
    }

    public void setIvdSort(boolean b) {
        ivdSort = b;
    }

    public void setIvdReverse(boolean b) {
        ivdReverse = b;
    }

    public void setIvdParallel(boolean b) {
        ivdParallel = b;
    }

    public void setIvdPhysAttr(boolean b) {
        ivdPhysAttr = b;
    }

    public void setIvdLocal(boolean b) {
        ivdLocal = b;
    }

    public String getUserInfo() {
        return this.owner;
    }

    /**
     * Returns tableOwner.tableName without checking for an empty owner, unlike getSchemaObjName.
     */
    public String getTableInfo() {
        return this.tableOwner + "." + this.tableName;
    }

    public boolean isPartitioned() {
        return isPartitioned;
    }

    public void setPartitioned(boolean isPartitioned) {
        this.isPartitioned = isPartitioned;
    }

    public boolean isIvdPartitioned() {
        return ivdPartitioned;
    }

    public void setIvdPartitioned(boolean ivdPartitioned) {
        this.ivdPartitioned = ivdPartitioned;
    }

    public boolean isIvdOwner() {
        return ivdOwner;
    }

    public void setIvdOwner(boolean ivdOwner) {
        this.ivdOwner = ivdOwner;
    }

    public boolean isIvdTableOwner() {
        return ivdTableOwner;
    }

    public void setIvdTableOwner(boolean ivdTableOwner) {
        this.ivdTableOwner = ivdTableOwner;
    }

    public boolean hasComments() {
        return false;
    }

    public void setRename(boolean rename) {
        this.isRename = rename;
    }

    public boolean isRename() {
        return this.isRename;
    }

    public void setNewIndexName(String newIndexName) {
        this.newIndexName = newIndexName;
    }
}
