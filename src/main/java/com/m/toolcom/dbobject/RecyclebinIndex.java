package com.m.toolcom.dbobject;

import com.m.toolcom.PhysAttr;

import java.util.List;

/**
 * Represents those indexes that are contained in the recyclebin.
 */
public class RecyclebinIndex extends DbObject
{
  // Types of Index available
  public static final int IDX_NON_UNIQUE = 1;
  public static final int IDX_UNIQUE     = 2; 
  public static final int IDX_PRIMARY    = 3;
  public static final int IDX_BITMAP     = 4;
  public static final int IDX_RTREE      = 5;
  public static final int IDX_XML        = 6;
  public static final String INDEX_TYPE_RTREE  = "R-TREE";
  public static final String INDEX_TYPE_XML    = "XML";

  private String      owner;
  private String      indexName;
  private String      tableOwner;
  private String      tableName;
  private List        colList;
  private int         indexType;
  private int         compValue;
  private int         paralValue;
  private String      tsName;
  private String      newIndexName;
  private boolean     isLogging;
  private boolean     isOnline;
  private boolean     isCompute;
  private boolean     isSort;
  private boolean     isReverse;
  private boolean     isCompression;
  private boolean     isParallel;
  private boolean     isLocal;
  private boolean     isPartitioned;
  private boolean     isRename;
  private PhysAttr    physAttr;

  private boolean     ivdColList;
  private boolean     ivdIndexType;
  private boolean     ivdLogging;
  private boolean     ivdOnline;
  private boolean     ivdCompute;
  private boolean     ivdTablespace;
  private boolean     ivdCompression;
  private boolean     ivdSort;
  private boolean     ivdReverse;
  private boolean     ivdParallel;
  private boolean     ivdPhysAttr;
  private boolean     ivdLocal;
  private boolean     ivdPartitioned;
  private boolean     ivdOwner = true;
  private boolean     ivdTableOwner = true;

  
  /**
   * Constructor.
   * @param aUserName The index userName.
   * @param anIndexName The index name.
   * @param aTableOwner The index table owner.
   * @param aTableName The index table name.
   * @param aType The ObjectType; this parameter is currently not being used.
   */
  public RecyclebinIndex(String aUserName, String anIndexName, 
                String aTableOwner, String aTableName, int aType)
  {
    owner       = aUserName;
    indexName   = anIndexName;
    tableOwner  = aTableOwner;
    tableName   = aTableName;
  }


  /**
   * Provide a generic way of creating DDL on the fly. This allows for simple customization
   * of any additional information that needs to be included outside the text
   * column.
   * @param isCreate If the flag is true, the CREATE key word will be used, otherwise ALTER
   * @return String containing the complete DDL statement to create the object
   */
  public String getDdlStmt(boolean isCreate)
  {
    StringBuffer ddlStmt=new StringBuffer("");
    // Every ivd flag except the two owner flags starts false. By default, then, only "CREATE INDEX
    // owner.name ON tableOwner.table" or "ALTER INDEX owner.name" is built.
    if(isCreate)ddlStmt.append("CREATE ");
    else ddlStmt.append("ALTER ");
    // UNIQUE and BITMAP go before INDEX, while RTREE and XML are added after the column list
    // below. Other index types add no keyword.
    if(ivdIndexType)
    {
      if(indexType==IDX_UNIQUE)
          ddlStmt.append("UNIQUE ");
      else if(indexType==IDX_BITMAP)
          ddlStmt.append("BITMAP ");
    }
    ddlStmt.append("INDEX ");
    
    if(ivdOwner)
      ddlStmt.append(owner + "."); // username of the Index
    ddlStmt.append(indexName);   // name of the index
    
    // A RENAME TO clause is added only to an ALTER statement. newIndexName must have been set, or
    // the text "null" is appended.
    if(isRename && !isCreate){
        ddlStmt.append(" RENAME TO ");
        ddlStmt.append(newIndexName);
    }
    
    // The ON clause is only valid in CREATE, so it is left out of ALTER.
    if(isCreate)
    {
      if(ivdTableOwner)
        ddlStmt.append(" ON "+tableOwner+"."+tableName);  // table name of the index
      else    
        ddlStmt.append(" ON "+tableName);  // table name of the index
    }
        
    // colList must be set when ivdColList is true, because getColumnNameList calls size() on it.
    if(ivdColList)
        ddlStmt.append(getColumnNameList(colList));  //  List of column names.
    if(ivdIndexType)
    {
      if(indexType==IDX_RTREE)
          ddlStmt.append(" RTREE ");      
      else if(indexType==IDX_XML)
          ddlStmt.append(" XMLINDEX ");      
    } 
    
    if(ivdLogging)
    {             
      if(isLogging)
          ddlStmt.append("\nLOGGING");
      else
          ddlStmt.append("\nNOLOGGING");
    }
    
    if(ivdOnline)
    {
        if(isOnline)ddlStmt.append("\nONLINE");
    }
    
    if(ivdCompute)
    {
    	if(isCompute)
    	{
    		ddlStmt.append("\nCOMPUTE STATISTICS");
    	}
    }
    
    if(ivdTablespace)
    {
      // For ALTER, REBUILD is written even when no tablespace follows. A tsName of two double
      // quotes ("") counts as no tablespace, just like null.
      if(!isCreate)
      {
        ddlStmt.append("\nREBUILD ");
        if(tsName!=null&&!tsName.equals("\"\""))
            ddlStmt.append("TABLESPACE "+tsName);
      }
      else if(tsName!=null&&!tsName.equals("\"\""))
          ddlStmt.append("\nTABLESPACE "+tsName);
    }
    
    if(ivdCompression)
    {
      if(isCompression)
      {
        ddlStmt.append("\nCOMPRESS");
        // A compression value of 0 or less writes a bare COMPRESS.
        if(compValue>0)
          ddlStmt.append(" "+compValue);
      }
      else
        ddlStmt.append("\nNOCOMPRESS");
    }
    if(ivdSort)
    {
        if(isSort)
            ddlStmt.append("\nSORT");        
        else
            ddlStmt.append("\nNOSORT");        
    }
    
    if(ivdReverse)
    {
      if(isReverse)ddlStmt.append("\nREVERSE");}
    
    if(ivdParallel)
    {
      if(isParallel)
      {
          ddlStmt.append("\nPARALLEL");
          // A parallel value of 0 or less writes a bare PARALLEL.
          if(paralValue>0)ddlStmt.append(" "+paralValue);
      }
      else
        ddlStmt.append("\nNOPARALLEL");    
    }
    // physAttr must be set whenever ivdPhysAttr is true. Its text is added as it is returned, with
    // no separator added here.
    if(ivdPhysAttr)
    { 
        ddlStmt.append(physAttr.getDdlStmt(isCreate));
    }
    
    // LOCAL is written only when ivdPartitioned, isPartitioned, ivdLocal and isLocal are all true.
    if(ivdPartitioned)
    {
      if(isPartitioned)
      {
        if(ivdLocal)
        {
          if(isLocal)ddlStmt.append("\nLOCAL");
        }
      }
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
    // Each column goes on its own tab-indented line, so ["A","B"] gives " (\n\tA,\n\tB\n)".
    StringBuffer buf = new StringBuffer(" (\n");
    String      item;

    for (int i=0; i<aColList.size(); i++)
    {
      item = (String)aColList.get(i);
      buf.append("\t"+item);
      if (i < (aColList.size()-1))
          buf.append(",\n");
    }
    buf.append("\n)");
    if (buf.toString().equals(" (\n\n)"))
        buf = new StringBuffer("");

    return buf.toString();
  }


  /**
   * Returns name of Index.
   * @return a String of the index name
   */
  public String toString()
  {
    return indexName;
  }
  

  /**
   * Retrieves the owner name.
   * @return The owner name.
   */
  public String getSchemaName()
  {
    return owner;
  }


  /**
   * Retrieves the index name.
   * @return The index name.
   */
  public String getName()
  {
    return indexName;
  }

 
  /**
   * Retrieves the owner name of the base table.
   * @return The owner name of the base table.
   */
  public String getTableSchema()
  {
    return tableOwner;
  }


  /**
   * Retrieves the table name.
   * @return The table name.
   */
  public String getTableName()
  {
    return tableName;
  }


  /**
   * Takes care of identifying the object type.
   * @return int The database object type identifier.
   */
  public int getDbObjType()
  {
    return DB_OBJECT_RECYCLEBIN_INDEX;
  }

  /** Method to set the index colList.
   * @param aList index columnList.  
   */
  public void setColList(List aList)
  {
    colList=aList;
  }

  /** Method to set the index type.
   * @param aIndexType the index type.  
   */
  public void setIndexType(int aIndexType)
  {
    indexType=aIndexType;
  }

  /** Method to set the index tableSpace.
   * @param aTsName the index tablespace name.  
   */
  public void setTsName(String aTsName)
  {
    tsName=aTsName;
  }

  /** Method to set the index isLogging value.
   * @param anIsLogging the isLogging value of the index.  
   */
  public void setIsLogging(boolean anIsLogging)
  {
    isLogging=anIsLogging;
  }

  /** Method to set the index isOnline value.
   * @param anIsOnline the isOnline value of the index.  
   */
  public void setIsOnline(boolean anIsOnline)
  {
    isOnline=anIsOnline;
  }

  /** Method to set the index isCompute value.
   * @param anIsCompute the isCompute value of the index.  
   */
  public void setIsCompute(boolean anIsCompute)
  {
    isCompute=anIsCompute;
  }
  
  /** Method to set the index isSort value.
   * @param anIsSort the isSort value of the index.  
   */
  public void setIsSort(boolean anIsSort)
  {
    isSort=anIsSort;
  }
  
  /** Method to set the index isReverse value.
   * @param anIsReverse the isReverse value of the index.  
   */
  public void setIsReverse(boolean anIsReverse)
  {
    isReverse=anIsReverse;
  }

  /** Method to set the index isCompression value.
   * @param anIsCompression the isCompression value of the index.  
   */
  public void setIsCompression(boolean anIsCompression)
  {
    isCompression=anIsCompression;
  }

  /** Method to set the index compression value.
   * @param aCompression the compression value of the index.  
   */
  public void setCompValue(int aCompression)
  {
    compValue=aCompression;
  }

  /** Method to set the index isParallel value.
   * @param anIsParallel the isParallel value of the index.  
   */
  public void setIsParallel(boolean anIsParallel)
  {
    isParallel=anIsParallel;
  }


  /** Method to set the index paralValue value.
   * @param aParalValue the paralValue value of the index.  
   */
  public void setParalValue(int aParalValue)
  {
    paralValue=aParalValue;
  }

  
  /** Method to set the index PhysAttr.
   * @param aPhysAttr the PhysAttr of the index.  
   */
  public void setPhysAttr(PhysAttr aPhysAttr)
  {
    physAttr=aPhysAttr;
  }

  /** Method to set the index isLocal value.
   * @param anIsLocal the isLocal value of the index.  
   */
  public void setIsLocal(boolean anIsLocal)
  {
    isLocal=anIsLocal;
  }

  /** Method to set the index ivdColList value.
   * @param anIvdColList the ivdColList value of the index.  
   */
  public void setIvdColList(boolean anIvdColList)
  {
    ivdColList=anIvdColList;
  }
  /** Method to set the index ivdIndexType value.
   * @param anIvdIndexType the ivdIndexType value of the index.  
   */
  public void setIvdIndexType(boolean anIvdIndexType)
  {
    ivdIndexType=anIvdIndexType;
  }
  /** Method to set the index ivdLogging value.
   * @param anIvdLogging the ivdLogging value of the index.  
   */
  public void setIvdLogging(boolean anIvdLogging)
  {
    ivdLogging=anIvdLogging;
  }
  /** Method to set the index ivdOnline value.
   * @param anIvdOnline the ivdOnline value of the index.  
   */
  public void setIvdOnline(boolean anIvdOnline)
  {
    ivdOnline=anIvdOnline;
  }
  /** Method to set the index ivdCompute value.
   * @param anIvdCompute the ivdCompute value of the index.  
   */
  public void setIvdCompute(boolean anIvdCompute)
  {
    ivdCompute=anIvdCompute;
  }
  /** Method to set the index ivdTablespace value.
   * @param anIvdTablespace the ivdTablespace value of the index.  
   */
  public void setIvdTablespace(boolean anIvdTablespace)
  {
    ivdTablespace=anIvdTablespace;
  }
  /** Method to set the index ivdCompression value.
   * @param anIvdCompression the ivdCompression value of the index.  
   */
  public void setIvdCompression(boolean anIvdCompression)
  {
    ivdCompression=anIvdCompression;
  }
  /** Method to set the index ivdSort value.
   * @param anIvdSort the ivdSort value of the index.  
   */
  public void setIvdSort(boolean anIvdSort)
  {
    ivdSort=anIvdSort;
  }
  /** Method to set the index ivdReverse value.
   * @param anIvdReverse the ivdReverse value of the index.  
   */
  public void setIvdReverse(boolean anIvdReverse)
  {
    ivdReverse=anIvdReverse;
  }
  /** Method to set the index ivdParallel value.
   * @param anIvdParallel the ivdParallel value of the index.  
   */
  public void setIvdParallel(boolean anIvdParallel)
  {
    ivdParallel=anIvdParallel;
  }
  /** Method to set the index ivdPhysAttr value.
   * @param anIvdPhysAttr the ivdPhysAttr value of the index.  
   */
  public void setIvdPhysAttr(boolean anIvdPhysAttr)
  {
    ivdPhysAttr=anIvdPhysAttr;
  }
  /** Method to set the index ivdLocal value.
   * @param anIvdLocal the ivdLocal value of the index.  
   */
  public void setIvdLocal(boolean anIvdLocal)
  {
    ivdLocal=anIvdLocal;
  }
  
  
  /**
   * Get the owner information of the index.
   * @return the owner of the index.
   */
  public String getUserInfo()
  {
    return owner;
  }

  
  /**
   * Get table name information.
   * @return the qualified name of the table.
   */
  public String getTableInfo()
  {
     // tableOwner is always included here, whatever ivdTableOwner is set to.
     return new StringBuffer().append(tableOwner).append(".").append(tableName).toString();
  }
  
  
  /**
   * Returns the isPartitioned value of the index.
   * @return the isPartitioned value.
   */
  public boolean isPartitioned()
  {
    return isPartitioned;
  }

  /**
   * Sets the isPartitioned value of the index.
   * @param anIsPartitioned The isPartitioned value.
   */
  public void setPartitioned(boolean anIsPartitioned)
  {
    isPartitioned = anIsPartitioned;
  }

  /**
   * Returns whether the isPartitioned value of the index will be shown. 
   * @return the ivdPartitioned value.
   */
  public boolean isIvdPartitioned()
  {
    return ivdPartitioned;
  }

  /**
   * Sets the ivdPartitioned value of the index.
   * @param anIvdPartitioned The ivdPartitioned value.
   */
  public void setIvdPartitioned(boolean anIvdPartitioned)
  {
    ivdPartitioned = anIvdPartitioned;
  }
  
  
  /**
   * Returns whether the owner is included (default) or excluded in ddl stmt.
   * @return the ivdOwner value.
   */
  public boolean isIvdOwner()
  {
    return ivdOwner;
  }


  /**
   * Set whether the owner is included (true, default) or excluded in ddl stmt.
   * @param aIvdOwner The ivdOwner value.
   */
  public void setIvdOwner(boolean aIvdOwner)
  {
    ivdOwner = aIvdOwner;
  }

  
  /**
   * Returns whether the table owner is included (default) or excluded in ddl stmt.
   * @return the ivdTableOwner value.
   */
  public boolean isIvdTableOwner()
  {
    return ivdTableOwner;
  }


  /**
   * Set whether the table owner is included (true, default) or excluded in ddl stmt.
   * @param aIvdTableOwner The ivdTableOwner value.
   */
  public void setIvdTableOwner(boolean aIvdTableOwner)
  {
    ivdTableOwner = aIvdTableOwner;
  }


  /**
   * Returns whether this object has comments.
   */
  public boolean hasComments()
  {
    return false;
  }
  
  /**
   * set the flag for checking whether the index is to be renamed. 
   */
  public void setRename(boolean flag)
  {
      isRename=flag;
  }
  
  /**
   * get the flag for checking whether the index is to be renamed. 
   */
  public boolean isRename()
  {
      return isRename;
  }
  
  /**
   * set the new name the index is to be renamed to
   */
  public void setNewIndexName(String aNewIndexName) 
  {
      newIndexName = aNewIndexName;
  }
}
