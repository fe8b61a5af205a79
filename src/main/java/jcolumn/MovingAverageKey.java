/*
 * Value object naming one moving average by price type, unit count, unit length in milliseconds
 * and the outside-RTH flag. Its private fields are set only by the constructors, and equals and
 * hashCode compare all four, so keys built from the same settings are interchangeable as lookup
 * keys.
 */
package jcolumn;

import jclient.PriceType;

import jutils.StringUtils;

import mivalia.DontObfuscate;

public class MovingAverageKey implements DontObfuscate
{
	private PriceType m_priceType;
	private int m_numUnits;
	private long m_unitMillis;
	private boolean m_outsideRTH;

	public PriceType getPriceType()
	{
		return m_priceType;
	}

	public int getNumUnits()
	{
		return m_numUnits;
	}

	public long getUnitMillis()
	{
		return m_unitMillis;
	}

	public boolean isOutsideRTH()
	{
		return m_outsideRTH;
	}

	/**
	 * Leaves the price type null and the numbers zero; hashCode counts a null price type as 0.
	 */
	public MovingAverageKey()
	{
	}

	public MovingAverageKey( PriceType priceType, int numUnits, long unitMillis, boolean outsideRTH )
	{
		m_priceType = priceType;
		m_numUnits = numUnits;
		m_unitMillis = unitMillis;
		m_outsideRTH = outsideRTH;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + m_numUnits;
		result = prime * result + ((m_priceType == null) ? 0 : m_priceType.hashCode());
		// Folds the 64-bit millisecond length into an int by XOR of its high and low 32 bits.
		result = prime * result + (int) (m_unitMillis ^ (m_unitMillis >>> 32));
		result = prime * result + (m_outsideRTH ? 1 : 0);
		return result;
	}

	@Override
	public boolean equals( Object obj)
	{
		if ( this == obj)
		{
			return true;
		}
		if ( !(obj instanceof MovingAverageKey) )
		{
			return false;
		}
		final MovingAverageKey other = (MovingAverageKey) obj;
		if ( m_numUnits != other.m_numUnits)
		{
			return false;
		}
		if ( !StringUtils.areEqual( m_priceType, other.m_priceType) )
		{
			return false;
		}
		if ( m_unitMillis != other.m_unitMillis)
		{
			return false;
		}
		if ( m_outsideRTH != other.m_outsideRTH)
		{
			return false;
		}
		return true;
	}

}
