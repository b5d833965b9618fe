/*
 * Produces CREATE or ALTER SEQUENCE text from values given through the setters. Each optional
 * clause has an ivd flag and appears only when that flag is true and, for numeric clauses, a value
 * is present. START WITH has no flag but is written only when creating. Every flag defaults to
 * false except ivdOwner, so by default the output is just the owner-qualified name plus START
 * WITH.
 */
package com.m.toolcom.dbobject;

import java.math.BigDecimal;

/*******************************
*  시  퀀  스
********************************/
public class Sequence extends DbObject {
	private String owner;
	private String sequenceName;
	private long incrementBy;
	private long cache;
	private BigDecimal minValue;
	private BigDecimal maxValue;
	private BigDecimal start;
	private String cycle; //Y / N
	private String order; //Y / N
	private boolean ivdIncrementBy;
	private boolean ivdMinValue;
	private boolean ivdMaxValue;
	private boolean ivdCycle;
	private boolean ivdCache;
	private boolean ivdOrder;
	private boolean ivdOwner = true;

	public Sequence(String owner, String sequenceName, int aVers) {
		this.owner = owner;
		this.sequenceName = sequenceName;
	}

	/**
	 * Clauses come in a fixed order, each on a new line. Example: owner S, name Q, cr true, start
	 * 1, ivdIncrementBy with 5, ivdCache with cache 1 gives "CREATE SEQUENCE S.Q", "START WITH 1",
	 * "INCREMENT BY 5", "NOCACHE ".
	 */
	public String getDdlStmt(boolean cr) {
		StringBuffer sb = new StringBuffer("");
		if (cr)
			sb.append("CREATE ");
		else
			sb.append("ALTER ");
		sb.append("SEQUENCE ");
		if (ivdOwner)
			sb.append(owner + ".");
		sb.append(sequenceName);
		// On ALTER the start value is left out even when it is set.
		if(cr) {
			if (start != null)
				sb.append("\nSTART WITH " + start);
		}
		if (ivdIncrementBy) {
			// An increment of zero counts as unset, so the clause is dropped.
			if (incrementBy != 0L)
				sb.append("\nINCREMENT BY " + incrementBy);
		}
		if (ivdMinValue) {
			if (minValue != null)
				sb.append("\nMINVALUE " + minValue);
		}
		if (ivdMaxValue) {
			if (maxValue != null)
				sb.append("\nMAXVALUE " + maxValue.toString());
		}
		if (ivdCycle) {
			// Any cycle value other than "Y", null included, yields NOCYCLE; order follows the
			// same rule for NOORDER.
			if (!"Y".equals(cycle))
				sb.append("\nNOCYCLE ");
			else
				sb.append("\nCYCLE ");
		}
		if(ivdCache) {
			// Only a cache above 1 is written as CACHE; 0 or 1 gives NOCACHE.
			if (cache > 1L) {
				sb.append("\nCACHE " + cache);
			} else {
				sb.append("\nNOCACHE ");
			}
		}
		if(ivdOrder) {
			if (!"Y".equals(order))
				sb.append("\nNOORDER ");
			else
				sb.append("\nORDER ");
		}

		return sb.toString();
	}

	public String toString() {
		return sequenceName;
	}

	public String getName() {
		return sequenceName;
	}

    public int getDbObjType() {
        return DB_OBJECT_SEQUENCE;
    }

	public void setIncrementBy(long incrementBy) {
		this.incrementBy = incrementBy;
	}
	
	public void setMinValue(BigDecimal minValue) {
		this.minValue = minValue;
	}
	
	public void setMaxValue(BigDecimal maxValue) {
		this.maxValue = maxValue;
	}

	public void setCycle(String  cycle) {
		this.cycle = cycle;
	}

	public void setStart(BigDecimal start) {
		this.start = start;
	}
	public void setCache(long cache) {
		this.cache = cache;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public void setIvdIncrementBy(boolean b) {
		ivdIncrementBy = b;
	}
	
	public void setIvdMinValue(boolean b) {
		ivdMinValue = b;
	}
	
	public void setIvdMaxValue(boolean b) {
		ivdMaxValue = b;
	}
	
	public void setIvdCycle(boolean b) {
		ivdCycle = b;
	}
	public void setIvdCache(boolean b) {
		ivdCache = b;
	}
	public void setIvdOrder(boolean b) {
		ivdOrder = b;
	}

	@Override
	public String getUserInfo() {
		return owner;
	}

	@Override
	public String getTableInfo() {
		return "";
	}

	public boolean isIvdOwner() {
		return ivdOwner;
	}

	public void setIvdOwner(boolean ivdOwner) {
		this.ivdOwner = ivdOwner;
	}

	@Override
	public boolean hasComments() {
		return false;
	}
}
