/*
 * Parses, formats and compares keys of one or two text parts split by a colon; RuleCalculator
 * reads the two parts as the currencies of a conversion. NONE is a sentinel that isEmpty detects
 * by reference, while parse returns null for text without content.
 */
package feature.evrule;

import jclient.Contract2;

import jutils.StringUtils;

import trader.common.Checker;

import obtator.jutils.AppFlags;

/*
 * Elementary rule key.
 * 
 * 
 * Key types allowed:
 * - Single key: no separator
 * - Dual key: separator, second part optional
 *
 */

public class RuleKey
{
	/**
	 * NULL_TEXT is the first part of NONE; a key parsed from "[NULL]" equals NONE, yet isEmpty
	 * reports it as non-empty because it compares references.
	 */
	private static final String NULL_TEXT = "[NULL]";
	private static final String SEPARATOR = ":";
	/**
	 * The validator accepts only non-null priced contracts, the same test as hasPrice.
	 */
	public static final Checker validator = new PricedChecker();
	public static final RuleKey NONE = new RuleKey();
	
	
	
	private final String first;
	private final String second;

	
	
	/*
	 * Properties
	 */
	public String getFirst()
	{
		return first;
	}
	
	
	public String getSecond()
	{
		return second;
	}
	
	
	public static boolean isEmpty( RuleKey ruleKey )
	{
		return ruleKey == null || ruleKey == RuleKey.NONE;
	}

	/** A key text that names no rule. */
	public static boolean isEmpty( String keyText )
	{
		// Text without content parses to null, which isEmpty treats as empty.
		return isEmpty( parse( keyText ) );
	}
	
	
	public static RuleKey parse( String from )
	{
		RuleKey ruleKey = null;
		
		final boolean hasKey = StringUtils.hasText( from );
		if( !hasKey )
			return ruleKey;
		
		final int colonIndex = from.indexOf( SEPARATOR );
		if( colonIndex == -1 )
		{
			ruleKey = new RuleKey( from );
		}
		else
		{
			/*
			 * Dual
			 */
			final String[] array = from.split( SEPARATOR );
			// split drops trailing empty strings: "AUD:" gives first "AUD" and second null, ":USD"
			// gives "" and "USD", ":" alone gives an empty array and so first "", and "A:B:C"
			// keeps only A and B.
			final String first = ( array.length == 0 ? "" : array[ 0 ] );
			final String second = ( array.length <= 1 ? null : array[ 1 ] );
			
			ruleKey = new RuleKey( first, second );
		}
		
		return ruleKey;
	}
	
	
	
	
	public RuleKey()
	{
		this( NULL_TEXT );
	}
	
	
	public RuleKey( String first )
	{
		this( first, null );
	}
	
	
	public RuleKey( String first, String second )
	{
		this.first = first;
		this.second = second;
	}
	


	public static boolean hasPrice( Contract2 contract )
	{
		return !Contract2.isNullContract( contract ) && contract.isPriced();
	}
	

	
	/*
	 * Format: first:second
	 */
	public static String format( RuleKey ruleKey )
	{
		if( isEmpty( ruleKey ) )
			return "";
		
		final StringBuilder sb = new StringBuilder();
		// The separator is always written, so a single key "AUD" formats as "AUD:", unlike
		// toString, which leaves it out.
		sb.append( StringUtils.nullToEmpty( ruleKey.getFirst() ) );
		sb.append( SEPARATOR );
		sb.append( StringUtils.nullToEmpty( ruleKey.getSecond() ) );
		
		return sb.toString();
	}
	
	
	
	@Override
	public int hashCode()
	{
		int hashCode = 0;
		hashCode = 31 * hashCode + 17;
		hashCode = 31 * hashCode + first.hashCode();
		
		final boolean hasSecond = StringUtils.hasText( second );
		// A second part without text is left out of the hash; equals still tells null and ""
		// apart, which only makes such keys share a hash code.
		hashCode = !hasSecond ? hashCode : ( 31 * hashCode + second.hashCode() );
		
		/*
		 * Set flag advances the shared counter
		 */
		if( AppFlags.flag )
		{
			RuleCalculator.counter++;
		}
		
		return hashCode;
	}

	

	@Override
	public boolean equals( Object o )
	{
		/*
		 * Same reference
		 */
		if( o == this )
			return true;
		
		/*
		 * Instance equality
		 */
		if( !( o instanceof RuleKey ) )
			return false;
		
		/*
		 * Attribute equality
		 */
		return StringUtils.equalsNullSafe( first, ( ( RuleKey ) o ).getFirst() )
				&& StringUtils.equalsNullSafe( second, ( ( RuleKey ) o ).getSecond() );
	}

	
	@Override
	public String toString()
	{
		// first must be non-null here, as in hashCode, or the call throws NullPointerException.
		final StringBuilder text = new StringBuilder( first );
		final boolean hasSecond = StringUtils.hasText( second );
		
		if( hasSecond )
		{
			text.append( SEPARATOR );
			text.append( second );
		}
		
		return text.toString();
	}
	
}
