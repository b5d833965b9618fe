package com.m.toolcom.dbobject;

import java.util.List;

/**
 * Contains the syntax for assignment and revocation of object privileges, and any
 * column assignments for said privileges.
 */
public class ObjPriv extends DbObject
{
  private String   privilege;           // Object privilege name
  private String   grantee;             // User or role that has privilege
  private String   owner;
  private String   tableName;
  private boolean  ivdOwner = true;
  private int      option;
  private List     colList;


  /**
   * The privilege type argument is not kept. option stays 0, so no WITH clause is added until
   * setOption is called, and colList stays null until setColList is called.
   */
  public ObjPriv(String aPriv, String aGrantee, String aOwner, String aName, int aPrivilegeType)
  {
    privilege           = aPriv;
    grantee             = aGrantee;
    owner               = aOwner;
    tableName           = aName;
  }


  /**
   * The DDL statement to either grant the privilege or revoke the privilege
   * to the grantee. 
   * @param isGrant a boolean true if GRANT or false if REVOKE
   * @return a String containing the DDL statement
   */
  public String getDdlStmt(boolean isGrant)
  {
    StringBuffer ddlStmt = new StringBuffer("");
    
    if (isGrant) ddlStmt.append("GRANT ");
    else ddlStmt.append("REVOKE ");
    
    ddlStmt.append(privilege);    // The privilege name.

    // Only INSERT, REFERENCES and UPDATE get a column list, and the match is case-sensitive. For
    // these three privileges colList must have been set, because getColumnNameList calls size() on
    // it.
    if (privilege.equals("INSERT") || privilege.equals("REFERENCES") ||
        privilege.equals("UPDATE"))
        ddlStmt.append(getColumnNameList(colList));   // Column names.

    ddlStmt.append(" ON ");
    // When ivdOwner is false the table name is written unqualified, for example "ON EMP" instead
    // of "ON HR.EMP".
    if (ivdOwner)
        ddlStmt.append(owner + "."); // The table owner.
    ddlStmt.append(tableName); // The table name.
    
    if (isGrant) ddlStmt.append(" TO ");
    else ddlStmt.append(" FROM ");
    
    ddlStmt.append(grantee);   // The grantee username.
    
    // For a REVOKE the option is ignored, so one object yields both statements, for example "GRANT
    // SELECT ON HR.EMP TO BOB\nWITH GRANT OPTION" and "REVOKE SELECT ON HR.EMP FROM BOB".
    if (isGrant)  // Options can only be used in GRANTs
    {
      // Only 1 and 2 add a clause. The default 0, or any other value, adds nothing.
      if (option == 1)
        ddlStmt.append("\nWITH GRANT OPTION");
      else if (option == 2)
        ddlStmt.append("\nWITH HIERARCHY OPTION");
    }

    return ddlStmt.toString();
  }


  /**
   * Generates a column list.
   * @param aColList a List containing the column list
   * @return a String of the column list
   */
  private String getColumnNameList(List aColList)
  {
    StringBuffer buf = new StringBuffer("(");
    String      item;
    // The size is read once, so the list must not change while the loop runs.
    int         i, numFields = aColList.size();

    for (i=0; i<numFields; i++)
    {
      item = (String)aColList.get(i);
      buf.append(item);
      // A separator is added after every item except the last, so ["A","B"] gives "(A, B)".
      if (i < (numFields-1)) buf.append(", ");
    }
    buf.append(")");
    // An empty list gives an empty string, so no "()" follows the privilege name.
    if (buf.toString().equals("()")) buf = new StringBuffer("");

    return buf.toString();
  }


  /**
   * The String representation of this object.
   * @return a String of the privilege name, table name
   */
  public String toString()
  {
    // The owner is left out, unlike getTableInfo, which gives "owner.table".
    return new StringBuffer().append(privilege).append(" ON ").append(tableName).toString();
  }


  /**
   * The NAME uniquely identifies a database object of a particular type.
   * 
   * @return Name of the object.
   */
  public String getName()
  {
    // Several grants on one table share this name, so it does not identify one grant by itself.
    return privilege;  // The privilege = name for ObjPriv.
  }


  /**
   * The recipient of the privilege.
   * 
   * @return The username of the privilege recipient.
   */
  public String getGrantee()
  {
    return grantee;
  }


  /**
   * The owner of the table.
   * 
   * @return The username of the table owner.
   */
  public String getOwner()
  {
    return owner;
  }


  /**
   * The name of the table.
   * 
   * @return The name of the table.
   */
  public String getObjName()
  {
    return tableName;
  }


  /**
   * The Object type identifier.
   * 
   * @return Grant object identifier code.
   */
  public int getDbObjType()
  {
    return DB_OBJECT_OBJECT_PRIVILEGE;
  }


  /**
   * The option that GRANT authority is given.
   * 1 adds WITH GRANT OPTION, 2 adds WITH HIERARCHY OPTION.
   * 
   * @param anOption The option.
   */
  public void setOption(int anOption)
  {
    option = anOption;
  }
  
  
  /**
   * Set the list of column names that give permissions for a specific column
   * within the table.
   * 
   * @param aColList A list of column names.
   */
  public void setColList(List aColList)
  {
    colList = aColList;
  }


  /**
   * Get the Grantee id of the grantee.
   * 
   * @return The id of the grantee.
   */
  public String getUserInfo()
  {
    return grantee;
  }


  /**
   * Get the owner and table name.
   * 
   * @return A string containing the qualified table name.
   */
  public String getTableInfo()
  {
    return new StringBuffer().append(owner).append(".").append(tableName).toString();
  }


  /**
   * Returns whether the owner is included (default) or excluded in ddl stmt.
   * 
   * @return True if the owner name is included in the DDL.
   */
  public boolean isIvdOwner()
  {
    return ivdOwner;
  }


  /**
   * Set whether the owner is included (true, default) or excluded in ddl stmt.
   * 
   * @param aIvdOwner
   */
  public void setIvdOwner(boolean aIvdOwner)
  {
    ivdOwner = aIvdOwner;
  }


  /**
   * Returns whether this object has comments.
   */
  public boolean hasComments()
  {
    return false;
  }


}
