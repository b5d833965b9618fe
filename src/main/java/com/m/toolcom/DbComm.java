/*
 * Shared contract for objects that render their own DDL text. It carries int codes for database
 * type and version, and a boolean mode where true means CREATE and false means ALTER.
 */
package com.m.toolcom;

/**
 * DDL文を生成を実装するインターフェースです。
 *
 */
public interface DbComm {

	public final static int UNKNOWN_DB = 0;
	public final static int TARGET = 1;
	public final static int ORACLE = 2;

	public final static int UNKNOWN_VER = 0;
	public final static int TARGET_2 = 1;
	public final static int TARGET_3 = 2;
	public final static int TARGET_4 = 3;
	public final static int TARGET_5 = 4;

	public final static boolean MODE_CREATE = true;
	public final static boolean MODE_ALTER = false;

	/**
	 * DDL文を生成する処理
	 * @param mode
	 * @return
	 */
	abstract String getDdlStmt(boolean mode);

	/**
	 * DDL文を生成する処理（条件付き）
	 * @param mode
	 * @param dbType
	 * @param dbVer
	 * @return
	 */
	abstract String getDdlStmt(boolean mode, int dbType, int dbVer);

}
