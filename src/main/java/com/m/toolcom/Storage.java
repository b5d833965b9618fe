/*
 * Builds the STORAGE clause of a DDL statement from extent, free-list and buffer-pool settings
 * that callers fill in through setters before calling getDdlStmt. Each setting is paired with a
 * boolean flag that is set separately through its setIvd method. Only flagged settings are
 * written, so setting a value alone prints nothing, and setting a flag alone prints the int
 * default 0. The dbType given to the constructor is not stored, and the mode, dbType and dbVer
 * arguments of getDdlStmt do not change the output.
 */
package com.m.toolcom;

public class Storage implements DbComm
{
	private int initial;
	private int next;
	private int minExtents;
	private int maxExtents;
	private int pctIncrease;
	private int freeLists;
	private int freeListGroups;
	private String bufferPool;
	/**
	 * When non-null, this text is written instead of maxExtents on the MAXEXTENTS line, so a
	 * non-numeric value can be given; calling the int setter afterwards does not clear it.
	 */
	private String strMaxExtents;

	private boolean ivdInitial;	
	private boolean ivdNext;
	private boolean ivdMinExtents;
	private boolean ivdMaxExtents;
	private boolean ivdPctIncrease;
	private boolean ivdFreeLists;
	private boolean ivdFreeListGroups;
	private boolean ivdBufferPool;

	public Storage(int dbType)
	{
	}

	public String getDdlStmt(boolean mode)
	{
		StringBuffer buffer = new StringBuffer("");
		boolean	printed = false;
		// Returns an empty string, not an empty STORAGE () block, when no clause would be printed;
		// the buffer pool counts only when it is flagged and non-empty, the same test used for it
		// at the end.
		if (!ivdInitial && !ivdNext && !ivdMinExtents && !ivdMaxExtents
		&& !ivdPctIncrease && !ivdFreeLists && !ivdFreeListGroups
		&& !(ivdBufferPool && bufferPool != null && !bufferPool.equals(""))) {
			return buffer.toString();
		}
		buffer.append("\nSTORAGE (\n");
		if (ivdInitial) {
			buffer.append("\tINITIAL " + initial);
			printed = true;
		}
		if (ivdNext) {
			// Every clause after the first is preceded by a newline, so each tab-indented clause
			// is on its own line; e.g. with only INITIAL 65536 and NEXT 8192 flagged the result is
			// "\nSTORAGE (\n\tINITIAL 65536\n\tNEXT 8192\n)".
			if (printed) buffer.append("\n");
			buffer.append("\tNEXT " + next);
			printed = true;
		}
		if (ivdMinExtents) {
			if (printed) buffer.append("\n");
			buffer.append("\tMINEXTENTS " + minExtents);
			printed = true;
		}
		if (ivdMaxExtents) {
			if (printed) buffer.append("\n");
			buffer.append("\tMAXEXTENTS ");
			if (strMaxExtents != null) {
				buffer.append(strMaxExtents);
			} else {
				buffer.append(maxExtents);
			}
			printed = true;
		}
		if (ivdPctIncrease) {
			if (printed) buffer.append("\n");
			buffer.append("\tPCTINCREASE " + pctIncrease);
			printed = true;
		}
		if (ivdFreeLists) {
			if (printed) buffer.append("\n");
			buffer.append("\tFREELISTS " + freeLists);
			printed = true;
		}
		if (ivdFreeListGroups) {
			if (printed) buffer.append("\n");
			buffer.append("\tFREELIST GROUPS " + freeListGroups);
			printed = true;
		}
		// BUFFER_POOL is the last clause, so printed is not updated after it.
		if (ivdBufferPool && bufferPool != null && !bufferPool.equals("")) {
			if (printed) buffer.append("\n");
			buffer.append("\tBUFFER_POOL " + bufferPool);
		}
		buffer.append("\n)");
		return buffer.toString();
	}

	/**
	 * dbType and dbVer are ignored here; the output is the same as getDdlStmt(mode).
	 */
	public String getDdlStmt(boolean mode, int dbType, int dbVer)
	{
		return getDdlStmt(mode);
	}

	public void setInitial(int initial) { this.initial = initial;}
	public void setNext(int next) { this.next = next; }
	public void setMinExtents(int minExtents) { this.minExtents = minExtents; }
	public void setMaxExtents(int maxExtents) { this.maxExtents = maxExtents; }
	public void setMaxExtents(String strMaxExtents) { this.strMaxExtents = strMaxExtents; }
	public void setPctIncrease(int pctIncrease) { this.pctIncrease = pctIncrease; }
	public void setFreeLists(int freeLists) { this.freeLists = freeLists; }
	public void setFreeListGroups(int freeListGroups) { this.freeListGroups = freeListGroups; }
	public void setBufferPool(String bufferPool) { this.bufferPool = bufferPool; }

	public void setIvdInitial(boolean ivdInitial) { this.ivdInitial= ivdInitial; }
	public void setIvdNext(boolean ivdNext) { this.ivdNext = ivdNext; }
	public void setIvdMinExtents(boolean ivdMinExtents) { this.ivdMinExtents = ivdMinExtents; }
	public void setIvdMaxExtents(boolean ivdMaxExtents) { this.ivdMaxExtents = ivdMaxExtents; }
	public void setIvdPctIncrease(boolean ivdPctIncrease) { this.ivdPctIncrease = ivdPctIncrease; }
	public void setIvdFreeLists(boolean ivdFreeLists) { this.ivdFreeLists = ivdFreeLists; }
	public void setIvdFreeListGroups(boolean ivdFreeListGroups) { this.ivdFreeListGroups = ivdFreeListGroups; }
	public void setIvdBufferPool(boolean ivdBufferPool) { this.ivdBufferPool = ivdBufferPool; }

	public int getInitial() { return initial; }
	public int getNext() { return next; }
	public int getMinExtents() { return minExtents; }
	public int getMaxExtents() { return maxExtents; }
	public String getStrMaxExtents() { return strMaxExtents; }
	public int getPctIncrease() { return pctIncrease; }
	public int getFreeLists() { return freeLists; }
	public int getFreeListGroups() { return freeListGroups; }
	public String getBufferPool() { return bufferPool; }

}
