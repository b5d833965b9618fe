package com.m.toolcom;

public class SqlScanner
{
	private final static char NULL = '\0';
	private final static int STATE_START = 0;
	private final static int STATE_SLASH = 1;
	private final static int STATE_BLOCK_COMMENT = 2;
	private final static int STATE_BLOCK_COMMENT_STAR = 3;
	private final static int STATE_DASH = 4;
	private final static int STATE_LINE_COMMENT = 5;
	private final static int STATE_QUOTE = 6;
	private final static int STATE_DONE = 10;
	public  final static int UNKNOWN_STMT = 0;
	public  final static int SELECT_DML   = 1;
	public  final static int UPDATE_DML   = 2;
	public  final static int OTHER_DML    = 3;
	public  final static int DDL          = 4;
	public  final static int TRAN_STMT    = 5;
	public  final static int SESS_STMT    = 6;
	public  final static int SYSTEM_STMT  = 7;

	private int state;
	private int index;
	private int tokenIndex;
	private char[] sqlText;

	///////////////////////////////////////////////////////////////////////
	// Find the position of a string in SQL. But, user must use token of
	// upper cases in pattern string.
	// EX) COMMIT, ROLLBACK, SELECT, etc...
	///////////////////////////////////////////////////////////////////////
	public int indexOfUpperCase(String sql, String pattern)
	{
		sqlText = sql.toCharArray();
		index  = 0;
		String token = getToken();
		token = token.toUpperCase();
		// An empty token means the end of input, because getToken returns "" only on the NULL
		// sentinel.
		while (!token.equals("")) {
			if (token.equals(pattern))
				return tokenIndex;
			token = getToken();
			token = token.toUpperCase();
		}
		return -1;
	}

	/////////////////////////////////////////////////////////////////////////////////
	// Find the position of a string in SQL. The token must match the pattern
	// string exactly.
	// EX) COMMIT, ROLLBACK, SELECT, etc...
	/////////////////////////////////////////////////////////////////////////////////
	public int indexOf(String sql, String pattern)
	{
		sqlText = sql.toCharArray();
		index  = 0;
		String token = getToken();
		while (!token.equals("")) {
			if (token.equals(pattern))
				return tokenIndex;
			token = getToken();
		}
		return -1;
	}

	/***************************************************************************
	 * Get statement type of the SQL statement.
	 * Tokens are expected in upper cases; comments and a leading parenthesis
	 * are skipped.
	 * 1. SELECT
	 * 2. DELETE or INSERT or UPDATE
	 * 3. CALL or EXPLAIN or LOCK or MERGE
	 * 4. CREATE, DROP, COMMENT, GRANT, RENAME, REVOKE or TRUNCATE
	 * 5. COMMIT or ROLLBACK
	 * 6. ALTER SESSION or SET ROLE
	 * 7. ALTER SYSTEM
	 * 0. Others
	 ****************************************************************************/
	public int getSqlType(String sql)
	{
		sqlText = sql.toCharArray();
		index  = 0;
		String token = getToken();
		// Skips one leading "(" so that "(SELECT ...)" still classifies as SELECT. A second "(" is
		// not skipped.
		if (token.equals("("))
			token = getToken();

		if (token.equals("SELECT"))
			return SELECT_DML;
		else if (token.equals("DELETE") || token.equals("INSERT")
				|| token.equals("UPDATE"))
			return UPDATE_DML;
		else if (token.equals("CALL") || token.equals("EXPLAIN")
				|| token.equals("LOCK") || token.equals("MERGE"))
			return OTHER_DML;
		else if (token.equals("CREATE") || token.equals("DROP")
				|| token.equals("COMMENT") || token.equals("GRANT")
				|| token.equals("RENAME") || token.equals("REVOKE")
				|| token.equals("TRUNCATE"))
			return DDL;
		else if (token.equals("ALTER")) {
			// Only the second word decides the type. Any ALTER other than SESSION or SYSTEM falls
			// through to UNKNOWN_STMT.
			token = getToken();
			if (token.equals("SESSION")) {
				return SESS_STMT;
			} else if (token.equals("SYSTEM")) {
				return SYSTEM_STMT;
			}
		} else if (token.equals("COMMIT") || token.equals("ROLLBACK"))
			return TRAN_STMT;
		else if (token.equals("SET")) {
			token = getToken();
			if (token.equals("ROLE")) {
				return SESS_STMT;
			}
		}

		return UNKNOWN_STMT;
	}

	/**
	 * Reads the next token starting at index and leaves index just past it. Parentheses are
	 * single-character tokens. Blanks separate tokens. A quoted literal is kept with its quotes as
	 * part of the token. Comments are dropped. Returns "" only at end of input.
	 */
	private String getToken()
	{
		char c;
		boolean append;
		state = STATE_START;
		StringBuffer buffer = new StringBuffer(32);

		while (state != STATE_DONE) {
			c = getNextChar();
			append = true;
			// The end of the text ends the token in every state, not only in STATE_START.
			if (c == NULL) {
				state = STATE_DONE;
				append = false;
			}
			switch (state)
			{
				case STATE_START :
					switch (c)
					{
						case '(' :
						case ')' :
							if (buffer.length() > 0) {
								state = STATE_DONE;
								append = false;
								// Puts the parenthesis back so that it comes out as its own token
								// on the next call.
								ungetNextChar();
							} else {
								state = STATE_DONE;
								append = true;
							}
							break;
						// A '/' is appended at first. It is removed again in STATE_SLASH if a '*'
						// follows and a comment starts.
						case '/' :		// comment
							state = STATE_SLASH;
							break;
						case '-' :		// comment
							state = STATE_DASH;
							break;
						case '\'' :
							state = STATE_QUOTE;
							break;
						// The NULL character is the end-of-input sentinel from getNextChar. A real
						// '\0' in the SQL text also ends scanning.
						case NULL :
							state = STATE_DONE;
							append = false;
							break;
						case ' ' :
						case '\t' :
						case '\n' :
						case '\r' :
							if (buffer.length() > 0)
								state = STATE_DONE;
							append = false;
							break;
					}
					break;
				case STATE_SLASH :				// comment
					switch (c)
					{
						case '(' :
						case ')' :
							state = STATE_DONE;
							append = false;
							ungetNextChar();
							break;
						case '*' :
							state = STATE_BLOCK_COMMENT;
							append = false;
							// Drops the '/' that STATE_START already appended, so no part of the
							// comment leaks into the token.
							buffer.delete(buffer.length() - 1, buffer.length());
							break;
						default :
							state = STATE_START;
							break;
					}
					break;
				case STATE_BLOCK_COMMENT :				// comment
					switch (c)
					{
						case '*' :
							state = STATE_BLOCK_COMMENT_STAR;
							append = false;
							break;
						default :
							append = false;
							break;
					}
					break;
				case STATE_BLOCK_COMMENT_STAR :				// comment
					switch (c)
					{
						case '*' :
							append = false;
							break;
						case '/' :
							state = STATE_START;
							append = false;
							break;
						default :
							state = STATE_BLOCK_COMMENT;
							append = false;
							break;
					}
					break;
				case STATE_DASH :
					switch (c)
					{
						case '(' :
						case ')' :
							state = STATE_DONE;
							append = false;
							ungetNextChar();
							break;
						case '-' :				// comment
							state = STATE_LINE_COMMENT;
							append = false;
							// Drops the '-' that STATE_START already appended once "--" is seen.
							buffer.delete(buffer.length() - 1, buffer.length());
							break;
						default :
							state = STATE_START;
							break;
					}
					break;
				case STATE_LINE_COMMENT :				// comment
					switch (c)
					{
						case '\n' :
							state = STATE_START;
							// The line break is put back so that STATE_START can treat it as a
							// token separator.
							ungetNextChar();
							append = false;
							break;
						case '\r' :
							state = STATE_START;
							ungetNextChar();
							append = false;
							break;
						default :
							append = false;
							break;
					}
					break;
				// Inside a quoted literal every character is appended, including blanks. A doubled
				// quote closes the literal and then reopens it.
				case STATE_QUOTE :
					switch (c)
					{
						case '\'' :
							state = STATE_START;
							break;
					}
					break;
			}
			if (append) {
				// Keeps where the token starts, which indexOf and indexOfUpperCase return.
				if (buffer.length() == 0)
					tokenIndex = index - 1;
				buffer.append(c);
			}
		}

		return buffer.toString();
	}

	/**
	 * Past the end of the text this returns NULL and does not advance index, so an unget after end
	 * of input steps back onto real text.
	 */
	private char getNextChar()
	{
		if (index < sqlText.length)
			return sqlText[index++];

		return NULL;
	}

	private void ungetNextChar()
	{
		--index;
	}

	/*****************************************************************
	 * Get the current position of the scanner in SQL statement.
	 ****************************************************************/
	public int getCurrentIndex()
	{
		// Index just past the last token read, including any separator or parenthesis consumed.
		return index;
	}
}
