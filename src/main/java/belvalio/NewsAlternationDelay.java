/*
 * Fixed set of three news alternation delays in milliseconds, each with a display name, where
 * AVERAGE is the default. Equality and hash use only the delay. readResolve makes deserialization
 * return one of the shared instances, which also restores the transient name.
 */
package belvalio;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;

import jutils.StringUtils;

import mivalia.DontObfuscate;

import trader.common.tag.ActionTags;

/**
 * Represents the news alternation delay 
 */
public class NewsAlternationDelay implements DontObfuscate {
	private	static	final	long	serialVersionUID = 1L;

	private static final NewsAlternationDelay ALTERNATION_DELAY_SLOW = 
		new NewsAlternationDelay(15000, ActionTags.SLOW.getText());

	private static final NewsAlternationDelay ALTERNATION_DELAY_AVERAGE = 
		new NewsAlternationDelay(10000, ActionTags.AVERAGE.getText());

	private static final NewsAlternationDelay ALTERNATION_DELAY_FAST = 
		new NewsAlternationDelay(4000, ActionTags.FAST.getText());

	public static final NewsAlternationDelay ALTERNATION_DELAY_DEFAULT = ALTERNATION_DELAY_AVERAGE;

	public static final NewsAlternationDelay[] ALL_DELAYS = new NewsAlternationDelay[] {
		ALTERNATION_DELAY_SLOW, ALTERNATION_DELAY_AVERAGE, ALTERNATION_DELAY_FAST
	};	

	private	int	m_delay;

	/**
	 * Transient because readResolve swaps in a shared instance that already carries the name.
	 */
	transient private String m_name;

	public int getDelay () {
		return m_delay;
	}

	public int getDelaySeconds () {
		// Integer division drops the remainder: 4000 ms gives 4 and 15000 ms gives 15.
		return m_delay / 1000;
	}
	
	private NewsAlternationDelay () {
	}
	
	private NewsAlternationDelay (int delay, String name) {
		m_delay = delay;
		m_name = name;
	}

	@Override
	public String toString () {
		return m_name;
	}

	@Override
	public int hashCode () {
		return m_delay;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj instanceof NewsAlternationDelay == false) {
			return false;
		}
		return ((NewsAlternationDelay) obj).m_delay == m_delay;
	}

	public	Object	readResolve ()
	throws	ObjectStreamException	{
		try {
			for	(int i=0; i < ALL_DELAYS.length; i++) {
				if (ALL_DELAYS [i].m_delay == m_delay) {
					return ALL_DELAYS [i];
				}
			}
			// An unknown stored delay, such as 7000, falls back to the 10000 ms default instead of
			// failing.
			StringUtils.logError ("failed to resolve delay ["+m_delay+"], using default");
			return ALTERNATION_DELAY_DEFAULT;
		}
		catch	(Exception	e) {
			throw new InvalidObjectException("Failed to resolve the object");
		}
	}
}
