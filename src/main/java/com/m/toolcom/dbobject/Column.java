/*
 * Models one table column read from catalog metadata and renders it as SQL text: a column clause
 * for CREATE or ALTER, an optional COMMENT ON statement, and the expression used to read it in a
 * SELECT. A constructor fixes the name and upper-cased type name, and setters then supply length,
 * precision, scale, nullability, default, comment, encryption and LONG conversion options before
 * DDL is requested. With doAdd false, the ivd flags choose which parts of the column are emitted.
 * getType maps the type name to the int codes declared below.
 */
package com.m.toolcom.dbobject;

import com.m.toolcom.Util;

public class Column extends DbObject {

    // String Column data type
    public static final int NONE          =  0;
    /**
     * Codes returned by getType. Any non-null type name it does not recognise also yields 0, the
     * same as NONE.
     */
    public static final int NUMBER        =  1;
    public static final int CHAR          =  2;
    public static final int VARCHAR       =  3;
    public static final int RAW           =  4;
    public static final int DATE          =  5;
    public static final int TIME          =  6;
    public static final int TIMESTAMP     =  7;
    public static final int ITV_YTM       =  8;
    public static final int ITV_DTS       =  9;
    public static final int LONG          = 10;
    public static final int LONGRAW       = 11;
    public static final int BLOB          = 12;
    public static final int CLOB          = 13;
    public static final int BFILE         = 14;
    public static final int ROWID         = 15;
    public static final int CURSOR        = 16;
    public static final int UNKNOWN       = 17;
    public static final int NCHAR         = 18;
    public static final int NVARCHAR      = 19;
    public static final int NCLOB         = 20;
    public static final int GEOMETRY      = 21;
    public static final int XML           = 22;
    public static final int TIMESTAMP_TZ  = 23;
    public static final int TIMESATMP_LTZ = 24;
    public static final int BINARY_FLOAT  = 87;
    public static final int BINARY_DOUBLE = 88;

    /**
     * getDdlStmt uses TB_MAXLEN_SQLID to shorten long names. MAX_VARCHAR_LEN caps the scaled
     * length of VARCHAR types, and MAX_CHAR_LEN caps CHAR, NCHAR and RAW.
     */
    public static final int TB_MAXLEN_SQLID  = 128;
    public static final int MAX_VARCHAR_LEN  = 4000;
    public static final int MAX_CHAR_LEN     = 2000;
    public static final int DEF_CHAR_SIZE    = 1;

    private String columnName;
    /**
     * Stored upper-cased. makeColumnInfo and getSelectName call methods on it directly, so it must
     * be non-null before DDL or a select name is built.
     */
    private String dataType;
    private int length;
    private int prec;
    private int scale;
    private boolean nullable;
    private String defaultExp;
    private boolean long2Clob;
    private boolean longraw2Blob;
    /**
     * Multiplier applied to length by makeColumnInfo; length 100 with ratio 3 gives VARCHAR2(300
     * BYTE). It stays 0 until setSizeRatio is called, which makes every scaled length 0.
     */
    private int sizeRatio;

    private String tableSchema;
    private String tableName;
    private int dbType;
    private int dbVersion;
    private String comment;
    /**
     * Each ivd flag selects one part of the column for output when it is rendered as a
     * modification rather than an add.
     */
    private boolean ivdDefault;
    private boolean ivdLength;
    private boolean ivdPrec;
    private boolean ivdScale;
    private boolean ivdNullable;
    private boolean ivdComment;
    private String encryptionType;
    private boolean salt;
    private boolean charSemantics;

    public Column(String newColumnName, String newDataType, int dbType) {
        this(null, null, newColumnName, newDataType, dbType);
    }

    /**
     * Leaves dataType null and dbType 0, so getType returns NONE. Only name and comment output can
     * be used without a later type.
     */
    public Column(String newTableSchema, String newTableName, String newColumnName) {
        this(newTableSchema, newTableName, newColumnName, null, 0);
    }

    public Column(String newTableSchema, String newTableName,
                  String newColumnName,
                  String newDataType,
                  int dbType) {
        this(newTableSchema, newTableName, newColumnName, newDataType, dbType, 0);
    }

    public Column(String newTableSchema, String newTableName,
                  String newColumnName,
                  String newDataType,
                  int dbType,
                  int dbVersion) {
        tableSchema = newTableSchema;
        tableName = newTableName;
        columnName = newColumnName;
        // Upper-casing lets every later type test use exact upper-case strings such as "VARCHAR2".
        dataType = newDataType == null ? null : newDataType.toUpperCase();
        this.dbType = dbType;
        this.dbVersion = dbVersion;
    }

    public String getDdlStmt(boolean doAdd) {
        // Renders the column using the database type and version it was created with.
        return this.getDdlStmt(doAdd, this.dbType, this.dbVersion);
    }

    /**
     * Column names of at least 130 characters are cut to their first 129 characters plus a closing
     * double quote, before the clause is seeded with the name.
     */
    public String getDdlStmt(boolean doAdd, int targetDbType, int targetDbVersion) {
        // if the columnName is too long..
        if (columnName.length() >= TB_MAXLEN_SQLID + 2) {
            // The shortened name is written back to the field, so getName, getCommentStmt and
            // getSelectName see the cut name afterwards.
            columnName =
                    (new StringBuffer()).append(columnName.substring(0, TB_MAXLEN_SQLID + 1)).append('"').toString();
        }
        StringBuffer columnSql = new StringBuffer(columnName);

        // The type clause is written for an add, or for a modification where length, precision or
        // scale is flagged; otherwise only the name and the other chosen parts appear.
        if (doAdd || ivdLength || ivdPrec || ivdScale) {
            makeColumnInfo(columnSql, targetDbType, targetDbVersion);
        }

        if (ivdDefault) {
            if ((defaultExp != null) && (!defaultExp.equals(""))) {
                columnSql.append(" DEFAULT ").append(defaultExp.trim());
                // A default containing "--" is followed by a newline, so SQL's line comment cannot
                // swallow the text that follows it.
                if (defaultExp.indexOf("--") >= 0) {
                    columnSql.append('\n');
                }
            }
        }

        if (ivdNullable) {
            // NOT NULL is written whenever the column is not nullable. An explicit NULL is written
            // only for a modification, so an added nullable column gets no nullability keyword.
            if (!nullable) {
                columnSql.append(" NOT NULL");
            } else if(!doAdd) {
                columnSql.append(" NULL");
            }
        }

        String encrypt = getEncryptionDdlStmt();

        // encrypt is "" when no encryption is set and null for an unrecognised label; both cases
        // add nothing.
        if ((encrypt != null) && (!encrypt.equals(""))) {
            columnSql.append(encrypt);
        }

        return columnSql.toString();
    }

    /**
     * Maps the descriptive encryption label to its algorithm keyword. A label outside the listed
     * ones returns null, so neither ENCRYPT nor SALT is written.
     */
    private String getEncryptionDdlStmt() {
        StringBuffer encryptSql = new StringBuffer();

        if ((encryptionType == null) || (encryptionType.length() == 0)) {
            return encryptSql.toString();
        }

        encryptSql.append(" ENCRYPT USING");

        if (encryptionType.equals("DES 64 bits key")) {
            encryptSql.append(" 'DES'");
        } else if (encryptionType.equals("3 Key Triple DES 168 bits key")) {
            encryptSql.append(" '3DES168'");
        } else if (encryptionType.equals("AES 128 bits key")) {
            encryptSql.append(" 'AES128'");
        } else if (encryptionType.equals("AES 192 bits key")) {
            encryptSql.append(" 'AES192'");
        } else if (encryptionType.equals("AES 256 bits key")) {
            encryptSql.append(" 'AES256'");
        } else if (encryptionType.equals("ARIA 128 bits key")) {
            encryptSql.append(" 'ARIA128'");
        } else if (encryptionType.equals("ARIA 192 bits key")) {
            encryptSql.append(" 'ARIA192'");
        } else if (encryptionType.equals("ARIA 256 bits key")) {
            encryptSql.append(" 'ARIA256'");
        } else if (encryptionType.equals("SEED 128 bits key")) {
            encryptSql.append(" 'SEED'");
        } else {
            return null;
        }

        if (salt) {
            encryptSql.append(" SALT");
        }

        return encryptSql.toString();
    }

    private void makeColumnInfo(StringBuffer ddl, int targetDbType, int targetDbVersion) {
        if (dataType.equals("VARCHAR") || dataType.equals("NVARCHAR") ||
                dataType.equals("VARCHAR2") || dataType.equals("NVARCHAR2")) {
            // Length 100 with ratio 3 gives 300, while length 2000 with ratio 3 gives 6000, which
            // is capped to 4000.
            int len_calc = (sizeRatio * length);
            if (len_calc > MAX_VARCHAR_LEN) {
                len_calc = MAX_VARCHAR_LEN;
            }

            ddl.append(" ").append(dataType).append("(").append(len_calc);

            // Only VARCHAR and VARCHAR2 get a CHAR or BYTE length qualifier; the N-types print
            // just the number.
            if ((dataType.equals("VARCHAR")) || (dataType.equals("VARCHAR2"))) {
                if (charSemantics) {
                    ddl.append(" CHAR");
                } else {
                    ddl.append(" BYTE");
                }
            }

            ddl.append(")");
        } else if (dataType.equals("CHAR") || dataType.equals("NCHAR") || dataType.equals("RAW")) {
            // Same scaling as above but capped at 2000. Only CHAR takes the CHAR/BYTE qualifier,
            // not NCHAR or RAW.
            int len_calc = (sizeRatio * length);
            if (len_calc > MAX_CHAR_LEN) {
                len_calc = MAX_CHAR_LEN;
            }

            ddl.append(" ").append(dataType).append("(").append(len_calc);
            if (dataType.equals("CHAR")) {
                if (charSemantics) {
                    ddl.append(" CHAR");
                } else {
                    ddl.append(" BYTE");
                }
            }

            ddl.append(")");
        } else if (dataType.equals("NUMBER")) {
            // A precision of 0 or 38 is written as bare NUMBER. TARGET also treats scale -999 as
            // "no scale", so it prints NUMBER(p); ORACLE does this only for scale 0.
            if ((prec != 0) && (prec != 38)) {
                // For example, prec 10 with scale 2 gives NUMBER(10,2) and prec 10 with scale 0
                // gives NUMBER(10). Prec 38 falls to the bare NUMBER branch whatever its scale.
                if (((targetDbType == TARGET) && ((scale == -999) || (scale == 0))) ||
                        ((targetDbType == ORACLE) && (scale == 0))) {
                    ddl.append(" ").append(dataType).append("(").append(prec).append(")");
                } else {
                    ddl.append(" ").append(dataType).append("(").append(prec)
                            .append(",").append(scale).append(")");
                }
            } else {
                ddl.append(" ").append(dataType);
            }
        } else if (dataType.equals("LONG")) {
            // LONG becomes CLOB only when long2Clob is set, and the branch below turns LONG RAW
            // into BLOB the same way.
            if (long2Clob) {
                ddl.append(" CLOB");
            } else {
                ddl.append(" LONG");
            }
        } else if (dataType.equals("LONG RAW")) {
            if (longraw2Blob) {
                ddl.append(" BLOB");
            } else {
                ddl.append(" LONG RAW");
            }
        } else {
            // For TARGET below TARGET_5, every TIMESTAMP variant, including time-zone
            // forms, collapses to plain TIMESTAMP.
            if ((dataType.startsWith("TIMESTAMP")) && (targetDbType == TARGET) && (targetDbVersion < TARGET_5)) {
                ddl.append(" TIMESTAMP");
            } else {
                // Every other type name is copied as stored, for example DATE or TIMESTAMP(6) WITH
                // TIME ZONE.
                ddl.append(" ").append(dataType);
            }
        }
    }

    /**
     * Builds a COMMENT ON COLUMN statement only when ivdComment is set and the comment is
     * non-empty. Schema and table are prefixed only when present, and quotes in the text are
     * doubled, so it's becomes IS 'it''s'. Otherwise "" is returned.
     */
    public String getCommentStmt() {
        if ((ivdComment) && (comment != null) && (!(comment.equals("")))) {
            StringBuffer commentSql = new StringBuffer();
            commentSql.append("COMMENT ON COLUMN ");
            if (tableSchema != null) {
                commentSql.append(tableSchema).append(".");
            }
            if (tableName != null) {
                commentSql.append(tableName).append(".");
            }
            commentSql.append(columnName).
                    append(" IS '").
                    append(Util.duplicateSingleQuote(comment)).
                    append("'");
            return commentSql.toString();
        } else {
            return "";
        }
    }

    public String getName() {
        return columnName;
    }

    public String getSelectName() {
        return getSelectName(false);
    }

    /**
     * GEOMETRY is selected as binary via ST_ASBINARY unless checkDateTime is set. XML on ORACLE is
     * read through getClobVal(); all other types return the plain name.
     */
    public String getSelectName(boolean checkDateTime) {
        if (dataType.startsWith("GEOMETRY")) {
            if (!checkDateTime) {
                return ((new StringBuffer()).append("ST_ASBINARY(").append(columnName).append(")").toString());
            }
        } else if (dataType.startsWith("XML")) {
            if (dbType == ORACLE) {
                return ((new StringBuffer()).append(columnName).append(".getClobVal()").toString());
            }
        }
        return columnName;
    }

    /**
     * Strips every double quote, so the quoted name "Col" becomes Col. replaceAll treats the
     * pattern as a regex, but a bare quote has no special meaning there.
     */
    public String getParamName() {
        return columnName.replaceAll("\"", "");
    }

    public int getLength() {
        return length;
    }

    /**
     * Exact names are tested before prefixes. The TIMESTAMP prefix test comes after the TIME
     * tests, which stay separate because they use exact "TIME" or "TIME(".
     */
    public int getType() {
        int type = 0;

        if (dataType == null) {
            type = NONE;
        } else if (dataType.equals("CHAR")) {
            type = CHAR;
        } else if (dataType.equals("NCHAR")) {
            type = NCHAR;
        } else if (dataType.equals("VARCHAR") || dataType.equals("VARCHAR2")) {
            type = VARCHAR;
        } else if (dataType.equals("NVARCHAR") || dataType.equals("NVARCHAR2")) {
            type = NVARCHAR;
        } else if (dataType.equals("NUMBER")) {
            type = NUMBER;
        } else if (dataType.equals("DATE")) {
            type = DATE;
        } else if (dataType.equals("TIME") ||
                dataType.startsWith("TIME(")) {
            type = TIME;
        } else if (dataType.startsWith("INTERVAL YEAR")) {
            type = ITV_YTM;
        } else if (dataType.startsWith("INTERVAL DAY")) {
            type = ITV_DTS;
        } else if (dataType.equals("ROWID")) {
            type = ROWID;
        } else if (dataType.equals("RAW")) {
            type = RAW;
        } else if (dataType.equals("BLOB")) {
            type = BLOB;
        } else if (dataType.equals("CLOB")) {
            type = CLOB;
        } else if (dataType.equals("NCLOB")) {
            type = NCLOB;
        } else if (dataType.equals("LONG")) {
            type = LONG;
        } else if (dataType.equals("LONG RAW")) {
            type = LONGRAW;
        } else if (dataType.startsWith("TIMESTAMP")) {
            type = TIMESTAMP;
            // Time-zone variants are told apart only on ORACLE, or on TARGET from TARGET_5 on.
            // Elsewhere they stay TIMESTAMP. The LOCAL check must come first, since
            // that name also ends with "TIME ZONE".
            if ((dbType == ORACLE) ||
                (dbType == TARGET && dbVersion >= TARGET_5)) {
                // With TIMESTAMP WITH LOCAL TIME ZONE on ORACLE, the first test matches and gives
                // TIMESATMP_LTZ; the plain WITH TIME ZONE form reaches the second test.
                if (dataType.endsWith("WITH LOCAL TIME ZONE")) {
                    type = TIMESATMP_LTZ;
                } else if (dataType.endsWith("WITH TIME ZONE")) {
                    type = TIMESTAMP_TZ;
                }
            }
        } else if (dataType.startsWith("GEOMETRY")) {
            type = GEOMETRY;
        } else if (dataType.startsWith("XML")) {
            type = XML;
        } else if (dataType.equals("BINARY_DOUBLE")) {
            type = BINARY_DOUBLE;
        } else if (dataType.equals("BINARY_FLOAT")) {
            type = BINARY_FLOAT;
        }

        return type;
    }

    public boolean isNullable() {
        return nullable;
    }

    public void setDefaultExp(String default_exp) {
        defaultExp = default_exp;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setPrec(int prec) {
        this.prec = prec;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public void setNullable(String nullable) {
        // Only exactly "Y" means nullable, so "y" or "N" both give false. A null argument throws
        // NullPointerException.
        this.nullable = nullable.equals("Y");
    }

    public void setLong2Clob(boolean long2Clob) {
        this.long2Clob = long2Clob;
    }

    public void setLongraw2Blob(boolean longraw2Blob) {
        this.longraw2Blob = longraw2Blob;
    }

    public void setSizeRatio(int ratio) {
        this.sizeRatio = ratio;
    }

    public void setTableSchema(String tableSchema) {
        this.tableSchema = tableSchema;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }


    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setIvdDefault(boolean flag) {
        ivdDefault = flag;
    }

    public void setIvdLength(boolean flag) {
        ivdLength = flag;
    }

    public void setIvdPrec(boolean flag) {
        ivdPrec = flag;
    }

    public void setIvdScale(boolean flag) {
        ivdScale = flag;
    }

    public void setIvdNullable(boolean flag) {
        ivdNullable = flag;
    }

    public void setIvdComment(boolean flag) {
        ivdComment = flag;
    }

    public void setEncryptionType(String type) {
        encryptionType = type;
    }

    public void setSalt(String value) {
        if (value == null) {
            salt = false;
        } else {
            // Salt is on only for exactly "YES"; any other value, or null, turns it off.
            salt = value.equals("YES");
        }
    }

    public void setCharSemantics(String value) {
        // Calling equals on the constant makes a null value give false instead of throwing.
        charSemantics = "C".equals(value);
    }

    public int getDbObjType() {
        return DB_OBJECT_COLUMN;
    }

    public String getTableName() {
        return tableName;
    }

    public String getTableInfo() {
        // Joined as schema.table; a missing part prints as "null".
        return (tableSchema + "." + tableName);
    }

    public String getUserInfo() {
        return (tableSchema);
    }

    public String toString() {
        return (columnName);
    }

    public boolean hasComments() {
        // Reports only the flag. getCommentStmt can still return "" when the comment text is
        // empty.
        return (ivdComment);
    }

    public String getTypeName() {
        return dataType;
    }
}
