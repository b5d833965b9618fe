package com.m.toolcom.dbobject;

/**
 * Creates the interface for stand alone PSM objects.
 */
public class PSM extends DbObject
{
  private static final int BLOCK_COMMENTS = 1; // the mask for the block comments
  private static final int LINE_COMMENTS = 2; // the mask for the line comments
  private static final int SINGLE_QUOTED_STRING = 4; // the mask for the single-quoted string 
  private String           name;
  private String           owner;
  private String           text;
  private boolean          ivdOwner = true;
  private boolean          removeSchema = false;
  private boolean          isWrappingFlag = false; //whether the PSM object's text was wrapped

  
  public PSM(String aName, String anOwner, String aText, int aType)
  {
    name        = aName;
    owner       = anOwner;
    text        = aText;
  }

 /**
  * get the beginning and end position of the single-quoted string as a Range object.
  * @param inStrRange the Range object used to return the position of the single-quoted string
  * @param text the text where the single-quoted string is
  * @param from the beginning position where the method starts to check
 */ 
  private static void getSingleQuotedArea(Range inStrRange, String text, int from) {
      // An opening quote with no closing quote makes the string run to the end of the text. end is
      // exclusive: it is one past the closing quote.
      try{
          
          //get the beginning position
          inStrRange.begin = text.indexOf("\'",from);
          
          //get the ending position
          int end = text.indexOf("\'",inStrRange.begin+1);
          if(end == -1){
              inStrRange.end = text.length();
          } else {
              inStrRange.end = end+1;
          }
          
      }catch(Exception e){
          // Any exception is only printed, so the Range keeps whatever values were set before the
          // failure.
          e.printStackTrace();
      }
  }
  
 /**
  * get the beginning and end position of the line comments as a Range object.
  * @param inCommentArea the Range object used to return the position of the line comments
  * @param text the text where the line comments are
  * @param from the beginning position where the method starts to check
 */ 
  private static void getLineCommentsArea(Range inCommentArea, String text, 
          int from) {
      // The area covers the "--" through the newline, which is counted inside the comment. With no
      // newline after it, end is the text length minus one.
      try{
          
          //get the beginning position
          inCommentArea.begin = text.indexOf("--",from);
          
          //get the ending position
          int end = text.indexOf("\n",inCommentArea.begin+2);
          if(end == -1){
              inCommentArea.end = text.length() - 1;
          } else {
              inCommentArea.end = end+1;
          }
          
      }catch(Exception e){
          e.printStackTrace();
      }
  }
  
 /**
  * get the beginning and end position of the block comments as a Range object.
  * @param inCommentArea the Range object used to return the position of the block comments
  * @param text the text where the block comments are
  * @param from the beginning position where the method starts to check
 */ 
  private static void getBlockCommentsArea(Range inCommentArea, String text, 
          int from) {
      try{
          
          //get the beginning position
          inCommentArea.begin = text.indexOf("/*",from);
          
          //get the ending position
          int end = text.indexOf("*/",inCommentArea.begin+2);
          if(end == -1){
              inCommentArea.end = text.length() - 1;
          } else {
              inCommentArea.end = end+2;
          }
          
      }catch(Exception e){
          e.printStackTrace();
      }
  }
  
 /**
  * check whether the given position is outside of block comments, line comments
  * and single-quoted strings.
  * @param text the text where the block comments are
  * @param index the location where the method checks
  * @param checkTypes a combined mask defining which areas are checked
  * @return false if the index is in one of the checked areas; otherwise true
 */ 
  private static boolean checkOutCommentArea(String text, int index, int checkTypes) {
      //nothing to check
      if((checkTypes & (BLOCK_COMMENTS | LINE_COMMENTS | SINGLE_QUOTED_STRING)) == 0 ) return true;
      
      //since the method does not have any return value, uses the following
      //variables to keep track of what areas the index stays in.
      boolean inBlockComment = false;
      boolean inLineComment = false;
      boolean inOracleQuotation = false;
      

      //to hold the beginning and end position of block comments, 
      //line comments and single-quoted strings
      Range blockComment = new Range(); 
      Range lineComment = new Range();
      Range sqString = new Range();
      
      //search text until all values are -1.
      int searchPos = 0;
      
      // Each round moves searchPos to the end of the area just passed, so the next round only
      // finds areas after it. The loop stops when index falls inside an area or when no area of
      // any checked kind is left.
      while(true){
          //update the blockComment, lineComment and sqString Range objects
          if((checkTypes & BLOCK_COMMENTS) > 0)
              getBlockCommentsArea(blockComment,text,searchPos);
          
          if((checkTypes & LINE_COMMENTS) > 0)
              getLineCommentsArea(lineComment,text,searchPos);
          
          if((checkTypes & SINGLE_QUOTED_STRING) > 0)
              getSingleQuotedArea(sqString,text,searchPos);
          
          //find block comments property after the last searching position
          if((checkTypes & BLOCK_COMMENTS) > 0 && blockComment.begin != -1 && 
                  (lineComment.begin == -1 || blockComment.begin < lineComment.begin) &&  
                  (sqString.begin == -1 || blockComment.begin < sqString.begin)){           
              // end is exclusive, so an index equal to end is outside the area.
              if(index >= blockComment.begin && index < blockComment.end){
                  inBlockComment = true;
                  break;
              }
              
              //move the searchPos to the end of blockComment
              searchPos = blockComment.end;
              
              //find line comments property after the last searching position
          } else if((checkTypes & LINE_COMMENTS) > 0 && lineComment.begin != -1 && 
                  (blockComment.begin == -1 || lineComment.begin < blockComment.begin) && 
                  (sqString.begin == -1 || lineComment.begin < sqString.begin)){
              if(index >= lineComment.begin && index < lineComment.end){
                  inLineComment = true;
                  break;
              }
              
              //move the searchPos to the end of lineComment
              searchPos = lineComment.end;
              
              //find single-quoted strings after the last searching position
          } else if((checkTypes & SINGLE_QUOTED_STRING) > 0 && sqString.begin != -1 && 
                  (lineComment.begin == -1 || sqString.begin < lineComment.begin) &&  
                  (blockComment.begin == -1 || sqString.begin < blockComment.begin)){           
              // A hit in a quoted string sets the same flag as a line comment; either way the
              // method returns false.
              if(index >= sqString.begin && index < sqString.end){
                  inLineComment = true;
                  break;
              }
              
              //move the searchPos to the end of sqString
              searchPos = sqString.end;
          }
          
          //if all values are -1, stop
          if(blockComment.begin == -1 && lineComment.begin == -1 && sqString.begin == -1)
              break;
      }
      return !(inBlockComment || inLineComment || inOracleQuotation);
  }
  
  /**
   * Returns true when the name at tokenPos is directly wrapped in double quotes, as in "P". A
   * tokenPos of 0 or less gives false. tokenPos plus the name length must be less than the text
   * length, or charAt throws.
   */
  public boolean hasQuotationInPSMName(int tokenPos){
      if (tokenPos <= 0) return false;
    
      String searchStr = text;
    
      if (name.length() <= 0) return false;
    
      if (searchStr.charAt(tokenPos-1)=='\"' && 
          searchStr.charAt(tokenPos+name.length())=='\"') {
          return true;
      }
    
      return false;
  }

  /**
   * Provide a generic way of creating DDL on the fly. This allows for simple customization
   * of any additional information that needs to be included outside the text
   * column. 
   * @param mode not used
   * @return a String that contains the complete DDL statement to create the object
   */
  public String getDdlStmt(boolean mode)
  { 
    // With no text, a wrapped object yields a stub block that does nothing, and any other object
    // yields an empty string.
    if ( text == null || text.length() == 0 )
    {
      if(isWrappingFlag){
        return new StringBuffer().append("BEGIN\n").append("-- skipping wrapped PSM object : ")
           .append(getSchemaObjName()).append("\n").append("null;").append("\nEND;\n").toString();
      }
      else {
        return "";
      }
    }
    
    // Add a CREATE keyword in front of the PSM text, unless the text already
    // contains a CREATE keyword outside of comments before the object name.
    int posOfCreate = getIndexOfToken(text, 0, "CREATE", false);
    String nameToSearch = getName();

    // The object name itself could be "CREATE". In that case the name is searched
    // inside double quotes.
    boolean searchName = false;
    // A name equal to CREATE would match the keyword itself, so it is searched in its quoted form
    // "CREATE". A name that already starts with '"' is searched as it is. Any other name may also
    // be found in quotes, because searchName is true. The name must not be empty, because
    // charAt(0) is read.
    if   ("CREATE".equalsIgnoreCase(nameToSearch))
       nameToSearch = new StringBuffer().append('"').append(nameToSearch).append('"').toString();
    else if ( nameToSearch.charAt(0) != '"' )
       searchName = true;
    
    int posOfName = getIndexOfToken(text, 0, nameToSearch, searchName);
    // The text is returned unchanged only when CREATE comes before the name. If the name is not
    // found, posOfName is -1, the test fails and the prefix is added. For example, "PROCEDURE P IS
    // ..." becomes "CREATE -- added during DDL generation.\nPROCEDURE P IS ...".
    if ( posOfCreate >= 0 && posOfCreate < posOfName) return text; // Text already starts with the CREATE keyword.
    
    // The 40 extra chars cover the 39-char prefix added below.
    StringBuffer sb = new StringBuffer(text.length()+40); // Reserve extra memory.
    // The prefix ends in a line comment and a newline, so the original text starts on its own line
    // and is not commented out.
    sb.append("CREATE -- added during DDL generation.\n");
    sb.append(text); // The PSM text.
    return sb.toString();
  }
  
  
  /**
   * Get the index of the first occurrence of the token that is outside of comments
   * and single-quoted strings and is followed by whitespace, '(' or a comment.<br>
   * If the searchName is true, an occurrence enclosed in double quotes is accepted as well.<br>
   * @param aText text to be processed
   * @param fromIndex index to start from in text
   * @param aToken token to search
   * @param searchName whether we should check whether the token is in a double-quoted name
   * @return the index of the matching occurrence of the token; -1 if there is none
   * or if the text or the token is empty
   */
  private static int getIndexOfToken(String aText, int fromIndex, 
          String aToken, boolean searchName) {
    if (aText == null || aText.length() == 0) return -1;
      
    if (aToken == null) return -1;
      
    int lenToken = aToken.length();
    if (lenToken == 0) return -1;
      
    // Both strings are upper-cased so the match ignores case. Positions are returned into this
    // upper-cased copy.
    String text = aText.toUpperCase();
    aToken = aToken.toUpperCase();

    int posToken = -1;
    boolean isTokenAndOutOfComment = false;
      
    // This works in two phases: first it finds an occurrence outside comments and quoted strings,
    // then it checks the char right after it. If that char does not qualify, the search resumes
    // just past that occurrence. For example, in "CREATED CREATE ", the first hit is followed by
    // 'D' and is rejected, and the second hit is returned.
    while (fromIndex < text.length()) {
        
        if (!isTokenAndOutOfComment) {
            posToken = text.indexOf (aToken, fromIndex);
            
            // fromIndex is already past the token here, so a token that ends the text leaves the
            // loop on the next test and gives -1.
            if (posToken < 0) return -1; // If no string, always return -1.
                
            fromIndex = posToken + lenToken;
            isTokenAndOutOfComment = checkOutCommentArea(text, posToken, BLOCK_COMMENTS|LINE_COMMENTS|SINGLE_QUOTED_STRING);
        }
        else {
            // The token must be followed by whitespace, '(' or the start of a comment. This keeps
            // "CREATE" from matching inside "CREATED".
            if(Character.isWhitespace(text.charAt(fromIndex)) ||  //whitespace
                    '(' == text.charAt(fromIndex) || //has '(' follow
                    checkOutCommentArea(text, fromIndex, BLOCK_COMMENTS|LINE_COMMENTS) == false){ //in a comment
                return posToken;
            }
            //check whether the double-quotation is in a double-quoted name other than the token itself
            else if (searchName && posToken>0 && text.charAt(fromIndex) == '"' && text.charAt(posToken - 1) == '"') {
                return posToken;
            }
            
            isTokenAndOutOfComment = false; //does not qualify
        }
    }

    return -1;
  }

  
  /**
   * Method to retrieve objects name.
   * @return The objects name.
   */
  public String getName()
  {
    return name;
  }


  /**
   * Retrieves the object type identifier.
   * @return int The object type.
   */
  public int getDbObjType()
  {
    return DB_OBJECT_PSM;
  }
  

  /**
   * Get the owner information of the PSM object.
   * @return the owner of the PSM object.
   */
  public String getUserInfo()
  {
    return owner;
  }

  /**
   * Get the owner information of the PSM object without double quotation.
   * @return the owner of the PSM object.
   */
  public String getUserInfoWithoutQuotation()
  {
    // A quoted owner keeps its case with the quotes stripped, so "Hr" gives Hr. An unquoted owner
    // is upper-cased, so hr gives HR.
    if(hasQuotationInUserInfo())
        return owner.substring(1,owner.length()-1);
    else {
        return owner.toUpperCase();
    }
  }


  /**
   * Check if the owner has quotation in it.
   * @return the true if it has.
   */
  public boolean hasQuotationInUserInfo()
  {
    // owner must not be empty, because charAt(0) is read. A single '"' counts as quoted, since
    // both checks read the same char.
    if(owner.charAt(0) == '\"' && owner.charAt(owner.length()-1) == '\"')
        return true;
    else
        return false;
  }

  /**
   * Get table name information.
   * @return always an empty string.
   */
  public String getTableInfo()
  {
     return "";
  }


  /**
   * Returns whether the owner is included (default) or excluded in ddl stmt.
   * @return true if the owner is included in ddl stmt
   */
  public boolean isIvdOwner()
  {
    return ivdOwner;
  }


  /**
   * Set whether the owner is included (true, default) or excluded in ddl stmt.
   * @param aIvdOwner true if the owner is included in ddl stmt
   */
  public void setIvdOwner(boolean aIvdOwner)
  {
    ivdOwner = aIvdOwner;
  }
  
  /**
   * Set whether the schema name part will be removed.
   * @param aRemoveSchema true will remove the schema name, false will keep the schema name
   */
  public void setRemoveSchema(boolean aRemoveSchema) {
	  removeSchema = aRemoveSchema;
  }
  
  /**
   * Returns whether the schema name shall be removed.
   * @return true if schema name part shall be removed.
   */
  public boolean isRemoveSchema() {
	  return removeSchema;
  }

  /**
   * The String representation of this object.
   * @return a String that is the proper DDL for creating the object.
   */
  public String toString()
  {
    // The argument is ignored by getDdlStmt, so this is the full DDL text.
    return getDdlStmt(true);
  }


  /**
   * whether this object has comments. 
   * @return always false for stand alone PSM.
   */
  public boolean hasComments()
  {
    return false;
  }

  /**
   * return whether the PSM object's text was wrapped 
   * @return a boolean specifying whether the text of the PSM object is wrapped
   */
 public boolean isWrappingFlag()
 {
   return isWrappingFlag;
 }
 
 /**
  * set the wrapping flag for the PSM object
  * @param aWrappingFlag a boolean specifying whether the text of the PSM object is wrapped
  */
 public void setWrappingFlag(boolean aWrappingFlag)
 {
   isWrappingFlag = aWrappingFlag;
 }

}
