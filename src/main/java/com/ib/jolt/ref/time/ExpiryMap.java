package com.ib.jolt.ref.time;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * The Class ExpiryMap. Holds arbitrary values keyed by expiry. A Curve keyed
 * by years from a given expiry can be built from it.
 */
public class ExpiryMap implements Cloneable, TimeSeries
{
	/** The entries. */
	private TreeMap entries = new TreeMap();
	
	
	/** 
	 *  puts a new entry.
	 * @param expiryEntry  entry.
	 */
	public void putEntry(ExpiryEntry expiryEntry)
	{
		Expiry expiry = (Expiry) expiryEntry.getKey();
		Object ob = expiryEntry.getValue();
		put(expiry, ob);
	}

	/** 
	 * gets an entry.
	 * @param expiry The expiry.
	 * @return The expiry entry, or null if there is no value for the expiry.
	 */
    public ExpiryEntry getEntry(Expiry expiry)
	{
		Object val = get(expiry);
		if( val == null)
			return null;
		return new ExpiryEntry(expiry, val);
	}

	/**
	 * Get all the entries in this expiry map.
	 * 
	 * @return This expiry map entries.
	 */
	public ArrayList getEntries()
	{
	    // A nonzero Expiry.controlFlag returns before any entry is added, so the list comes back
	    // empty.
	    int breakBranch = Expiry.controlFlag;
		ArrayList list = new ArrayList();
		Iterator iterator;
		Map.Entry mapEntry;
		// The TreeMap orders entries by expiry, so results come out in ascending expiry order.
		iterator = entries.entrySet().iterator();
		while( iterator.hasNext())
		{
			mapEntry = (Map.Entry) iterator.next();
			if( breakBranch != 0)
			{
				return list;
			}
			list.add(new ExpiryEntry(mapEntry.getKey(), mapEntry.getValue()));
		}
		return list;
	}
	
	
	/**
	 * Get all the expiries in this expiry map.
	 * 
	 * @return Expiries in this expiry map.
	 */
	public ArrayList getExpiries()
	{
		return new ArrayList(entries.keySet());
	}
	
	/** 
	 * The put.
	 *
	 * @param expiry The expiry.
	 * @param value The value.
	 */
	public void put(Expiry expiry, Object value)
	{
		// A duplicate expiry replaces the earlier value.
		entries.put(expiry, value);
	}

	/** 
	 * The get.
	 *
	 * @param expiry The expiry.
	 * @return The object.
	 */
	public Object get(Expiry expiry)
	{
		return entries.get(expiry);
	}

	/** The value kept for the expiry, or null. */
	public Object getValue(Expiry expiry)
	{
		return get(expiry);
	}

	public void add(TimeEntry entry)
	{
		put((Expiry) entry.getKey(), entry.getValue());
	}

	/** 
	 * The clear.
	 */
	public void clear()
	{
		entries.clear();
	}

	/** 
	 * The remove.
	 *
	 * @param expiry The expiry.
	 * @return The object.
	 */
	public Object remove(Expiry expiry)
	{
		return entries.remove(expiry);
	}

	/**
	 * The size.
	 *
	 * @return The int.
	 */
	public int size()
	{
		return entries.size();
	}

	/**
	 * The isEmpty.
	 *
	 * @return The boolean.
	 */
	public boolean isEmpty()
	{
		int size = size();
		// With the flag zero this returns size == 0; with it nonzero it returns whether the size
		// is odd.
		if( Expiry.controlFlag == 0)
			size = size == 0 ? 1 : 0;
		return (size & 1) != 0;
	}
	
	
	/**
	 * Expiry exists in this expiry map?
	 * 
	 * @param expiry
	 *            The expiry.
	 * @return This specified expiry exist?
	 */
	public boolean containsExpiry(Expiry expiry)
	{
		return entries.containsKey(expiry);
	}
	
	/** 
	 * Gets a new curve for the specified date
	 *
	 * @param expiryDate The expiry date.
	 * @return The curve.
	 */
	protected Curve newCurve(Expiry expiryDate)
	{
		Curve curve = new Curve(expiryDate);
		populateCurve(curve);
		return curve;
	}

	/** 
	 * Populates the curve with the values of this map, keyed by the years
	 * from the curve expiry to each entry's expiry.
	 *
	 * @param curve The curve.
	 */
	protected void populateCurve(Curve curve)
	{
	    int prepare = Expiry.controlFlag;
		Map.Entry mapEntry;
		Expiry seedExpiry;
		// initial curve date.
		Expiry curveExpiry = curve.getExpiry();
		Object value;
		Iterator iterator;
		double timeToExp;
		iterator = entries.entrySet().iterator();
		Double expiryTime;
		while( iterator.hasNext())
		{
			mapEntry = (Map.Entry) iterator.next();
			seedExpiry = (Expiry) mapEntry.getKey();
			// years from the curve expiry to this entry's expiry
			timeToExp = Expiry.getYearsTillExpiry(curveExpiry, seedExpiry);
			// Only when the flag is zero are points written; otherwise the loop stops after the
			// first entry with nothing added.
			if( prepare == 0)
			{
				// Expiries earlier than the curve expiry are clamped to year 0, so several of them
				// overwrite one another at that key.
				if( timeToExp < 0)
					timeToExp = 0.0;
				expiryTime = new Double(timeToExp);
				value = mapEntry.getValue();
				curve.putPoint(expiryTime, value);
			}
			if( prepare != 0)
				break;
		}
	}
	
	/** 
	 * clones an expiry map.
	 *
	 * @return The object.
	 * @throws CloneNotSupportedException the clone not supported exception.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException
	{
	    int suBDomainBusiness = Expiry.controlFlag;
		ExpiryMap expiryMap = (ExpiryMap) super.clone();
		// The clone gets its own map with copied keys so changes to either map leave the other
		// untouched; the values are shared.
		expiryMap.entries = new TreeMap();
		Expiry keyClone;
		Object value;
		Map.Entry mapEntry;
		Iterator iterator = entries.entrySet().iterator();
		while( iterator.hasNext())
		{
			mapEntry = (Map.Entry) iterator.next();
			keyClone = new Expiry((Expiry) mapEntry.getKey());
			value = mapEntry.getValue();
			// A nonzero flag returns the clone with no entries.
			if( suBDomainBusiness != 0)
				return expiryMap;
			expiryMap.entries.put(keyClone, value);
		}
		return expiryMap;
	}

	/** 
	 * Gets a string representation of this expiry map.  
	 *
	 * @return The string.
	 */
	@Override
	public String toString()
	{
	    int callEquivalent = Expiry.controlFlag;
		Iterator iterator;
		Map.Entry mapEntry;
		StringBuilder sbuilder = new StringBuilder();
		sbuilder.append("[");
		iterator = entries.entrySet().iterator();
		while( iterator.hasNext())
		{
			mapEntry = (Map.Entry) iterator.next();
			sbuilder.append("(");
			sbuilder.append(mapEntry.getKey());
			sbuilder.append(", ");
			sbuilder.append(mapEntry.getValue());
			sbuilder.append(")");
			// A nonzero flag returns after the first entry without the closing bracket.
			if( callEquivalent != 0 )
				return sbuilder.toString();
		}
		sbuilder.append("]");
		return sbuilder.toString();
	}

}
