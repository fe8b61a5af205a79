package feature.evrule;

import jmarketrules.MarketRuleContext;

import jutils.StringUtils;

import trader.common.tag.ActionTags;

/**
 * Result of a quote/monetary conversion; Double.MAX_VALUE in either value means "not set".
 */
public final class EconomicValue
{
	private boolean valid;
	private double quoteValue = Double.MAX_VALUE;
	private double monetaryValue = Double.MAX_VALUE;
	private ConvertionType conversionType;
	private RuleError error;


	
	public double getQuoteValue()
	{
		return quoteValue;
	}
	
	public double getMonetaryValue()
	{
		return monetaryValue;
	}
	
	public ConvertionType getConversionType()
	{
		return conversionType;
	}
	
	public RuleError getError()
	{
		return error;
	}
	
	
	public boolean hasQuoteValue()
	{
		// A quote of exactly Double.MAX_VALUE reads as absent.
		return quoteValue != Double.MAX_VALUE;
	}

	
	public boolean hasError()
	{
		return !RuleError.isNull( error );
	}
	
	
	public boolean isValid()
	{
		return valid;
	}
	
	
	public void setQuoteValue( double quoteValue )
	{
		this.quoteValue = quoteValue;
	}
	
	public void setMonetaryValue( double monetaryValue )
	{
		this.monetaryValue = monetaryValue;
	}
	
	public void setConversionType( ConvertionType conversionType )
	{
		this.conversionType = conversionType;
	}
	
	public void setError( RuleError error )
	{
		this.error = error;
	}
	
	public void setValid( boolean valid )
	{
		this.valid = valid;
	}



	/**
	 * Returns null, not an empty instance, when the quote is the MAX_VALUE sentinel.
	 */
	public static EconomicValue ofQuote( double quoteValue )
	{
		EconomicValue value = null;
		if( quoteValue != Double.MAX_VALUE )
		{
			value = new EconomicValue();
			value.setQuoteValue( quoteValue );
			value.setValid( true );
		}
		return value;
	}
	
	
	
	/**
	 * Returns null without a quote; for example quote 2.5 with multiplier 100 formats 250.
	 */
	public String formatMonetary( double multiplier )
	{
		if( !hasQuoteValue() )
			return null;
		
		final double price = quoteValue * multiplier;
		return StringUtils.formatValue( price );
	}
	
	
	/*
	 * The same message for the rule the text names (the contract's currency); money amounts show
	 * with two grouped decimals, as every rule context shows them
	 */
	public String describe( String ruleName, jclient.ContractFormatter formatter )
	{
		return describe( new RuleKey( ruleName ), MarketRuleContext.DEFAULT );
	}
	
	
	/*
	 * Message for an erroneous calculation; null without error
	 */
	public String describe( RuleKey ruleKey, MarketRuleContext ruleContext )
	{
		String text = null;
		
		// The message depends on the error type and conversion type together; an error with no
		// known conversion type falls through to the warning branch.
		if( hasError() )
		{
			/*
			 * Invalid rule
			 */
			if( error.getErrorType() == CalculationError$ErrorType.INVALID_RULE )
			{
				// INVALID_RULE is checked first, so it wins over any conversion type.
				text = ActionTags.INVALID_RULE_MESSAGE.format( new String[] { ruleKey.getFirst() } );
			}
			/*
			 * Converted from quote to monetary value
			 */
			else if( conversionType == ConvertionType.QUOTE_TO_MONETARY_VALUE )
			{
				// The conversion types are named for their labels and are not mirrored here:
				// QUOTE_TO_MONETARY_VALUE reports the monetary value, the other type the quote
				// value.
				text = ActionTags.CONVERSION_MESSAGE.format( new String[] { ruleKey.getFirst(), ruleContext.formatMonetaryValue( monetaryValue ) } );
			}
			/*
			 * Converted from monetary to quote value
			 */
			else if( conversionType == ConvertionType.MONETARY_TO_QUOTE_VALUE )
			{
				text = ActionTags.CONVERSION_MESSAGE.format( new String[] { ruleKey.getFirst(), StringUtils.formatValue( quoteValue ) } );
			}
			else
			{
				/*
				 * Really unexpected
				 */
				StringUtils.logWarning( "Unexpected conversion type/erorr combination:" + toString() );
				text = ActionTags.UNEXPECTED_MESSAGE.format( new String[] { ruleKey.getFirst(), "?" } );
			}
		}
		
		return text;
	}
	
	/**
	 * Which way an economic value rule converts: from a quote to a monetary value or back.
	 */
	public enum ConvertionType {
		QUOTE_TO_MONETARY_VALUE,
		MONETARY_TO_QUOTE_VALUE
	}

}
