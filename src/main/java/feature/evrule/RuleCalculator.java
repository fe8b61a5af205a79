/*
 * Converts between monetary values and quote values for contracts through a facade, filling a
 * mutable EconomicValue rather than returning a result. The public entry points choose the option
 * or non-option conversion from the security type. Each private conversion reads one side of the
 * EconomicValue, calls the facade under a lock, applies a multiplier, checks the result with
 * checkResult and writes the other side, or records a RuleError on failure. Double.MAX_VALUE marks
 * an unset quote or scale throughout. getQuoteValue and the subscription helpers manage a
 * quote-tick listener while a contract's price is missing.
 */
package feature.evrule;

import com.ib.jolt.ref.asx.ASXIRQVFacade;

import torlerel.TorleRelRegistry;

import jclient.AuctionData;
import jclient.Contract2;
import jclient.TickListener;

import jfix.SecurityType;

import jutils.StringUtils;

import trader.common.Checker;

import obtator.jutils.AppFlags;

public class RuleCalculator
{
	/**
	 * The facade does the numeric conversions; each call on it is made inside
	 * synchronized(facade).
	 */
	private final ASXIRQVFacade facade;
	private final RuleProvider ruleProvider;
	/**
	 * The same listener instance is added in getQuoteValue, looked up in isSubscribed and removed
	 * in unsubscribe.
	 */
	private final TickListener quoteListener;
	public static int counter;


	

	public RuleCalculator()
	{
		this.facade = ASXIRQVFacade.instance();
		this.ruleProvider = new DefaultRuleProvider();
		this.quoteListener = new InverseFormat();
		
		if( feature.evrule.RuleCalculator.counter != 0 )
		{
			AppFlags.flag = !AppFlags.flag;
		}
	}
	
	
	public RuleKey parseKey( String keyText )
	{
		// Empty text yields the NONE sentinel; any other text goes to RuleKey.parse.
		RuleKey key = RuleKey.NONE;
		if( StringUtils.isEmptyText( keyText ) )
			return key;
		
		key = RuleKey.parse( keyText );
		return key;
	}
	
	
	/*
	 * Cached quote value; subscribes for market data while it is unavailable (MAX)
	 */
	public double getQuoteValue( Contract2 contract )
	{
		/*
		 * Quote value; either MAX or valid price
		 */
		final double quoteValue = contract.getMarketData().getSnapshot().getPrice();
		// MAX_VALUE means no price yet; the listener is registered for the quote tick and
		// MAX_VALUE is still returned, so callers must check for it.
		if( quoteValue == Double.MAX_VALUE )
		{
			contract.getTickManager().addListener( TorleRelRegistry.QUOTE_VALUE_TICK, quoteListener );
		}
		
		return quoteValue;
	}
	
	
	
	/*
	 * Whether the quote listener is subscribed
	 */
	public boolean isSubscribed( Contract2 contract )
	{
		return contract.getSubscriptions().contains( TorleRelRegistry.QUOTE_VALUE_TICK, quoteListener );
	}
	
	
	/*
	 * True for a priced contract whose quote value is still unavailable
	 */
	public boolean isQuotePending( Contract2 contract )
	{
		// True only for a priced contract whose quote is still missing (MAX_VALUE); the check can
		// subscribe as a side effect.
		final boolean priced = Checker.PRICED.accepts( contract );
		if( !priced )
			return false;
		
		final double quote = getQuoteValue( contract );
		return quote == Double.MAX_VALUE;
	}
	
	/*
	 * Stop listening for the quote value
	 */
	public void unsubscribe( AuctionData auction )
	{
		auction.getInstrument().getSubscriptions().remove( TorleRelRegistry.QUOTE_VALUE_TICK, quoteListener );
	}
	

	

	
	public boolean isNullKey( RuleKey ruleKey )
	{
		// Emptiness is decided by the rule provider, not by RuleKey.isEmpty.
		return ruleProvider.isEmpty( ruleKey );
	}

	

	/*
	 * Without scale
	 */
	public void calculateValue(
			SecurityType securityType,
			double monetaryValue,
			RuleKey ruleKey,
			EconomicValue evalue )
	{
		// A scale of MAX_VALUE means no scaling: scaleBondValue then returns the stored quote
		// unchanged.
		convertBySettlement( securityType, monetaryValue, ruleKey, evalue, Double.MAX_VALUE );
	}
	
	
	
	/**
	 * Reads the quote value already stored in evalue and fills in its monetary value; a scale of
	 * MAX_VALUE leaves the quote unscaled.
	 */
	public void convertBySettlement(
					SecurityType securityType,
					double monetaryValue,
					RuleKey ruleKey,
					EconomicValue evalue,
					double scale )
	{
		/*
		 * Options use other computations as non options
		 */
		if( securityType.isOption() )
		{
			optionToQuote( monetaryValue, ruleKey, evalue, scale );
		}
		else
		{
			// On the non-option path the monetaryValue argument is not used; only the quote stored
			// in evalue is converted.
			bondToQuote( ruleKey, evalue, scale );
		}
	}
	
	
	/**
	 * Reads evalue's monetary value and fills in its quote value, divided by scale unless scale is
	 * MAX_VALUE or zero.
	 */
	public void convertByOption(
					SecurityType contractType,
					double strike,
					RuleKey ruleKey,
					EconomicValue evalue,
					double scale )
	{
		if( contractType.isOption() )
		{
			quoteToOption( strike, ruleKey, evalue, scale );
		}
		else
		{
			quoteToBondScaled( ruleKey, evalue, scale );
		}
	}
	
	

	
	
	/*
	 * Quote -> monetary value
	 */
	public EconomicValue createEconomicValue( Contract2 contract, double quoteValue )
	{
		// Unpriced contracts give null, so callers must handle a missing result.
		EconomicValue evalue = null;
		if( contract.isPriced() )
		{
			evalue = new EconomicValue();
			// The quoteValue argument is stored as the monetary value, which is the side both
			// conversions read as input; the contract's multiplier then divides the computed
			// quote.
			evalue.setMonetaryValue( quoteValue );
			
			if( contract.getSecurityType().isOption() )
			{
				quoteToOption( contract.getStrike(), contract.getRuleKey(), evalue, contract.getMultiplier() );
			}
			else
			{
				quoteToBondScaled( contract.getRuleKey(), evalue, contract.getMultiplier() );
			}
		}
		
		return evalue;
	}

	
	

	
	/*
	 * Conversion: monetaryValue -> quoteValue
	 */
	private void quoteToBond( RuleKey ruleKey, EconomicValue evalue )
	{
		quoteToBondScaled( ruleKey, evalue, Double.MAX_VALUE );
	}
	
	
	private void quoteToBondScaled( RuleKey ruleKey, EconomicValue evalue, double multiplier )
	{
		double currencyValue;
		double quoteValue;
		
		try
		{
			currencyValue = evalue.getMonetaryValue();
			
			final String ccy1 = ruleKey.getFirst();
			final String ccy2 = ruleKey.getSecond();
			
			// Locking on the facade object keeps conversions from several threads from running on
			// it at the same time.
			synchronized( facade )
			{
				quoteValue = facade.calcQuoteToBondValue( currencyValue, ccy1, ccy2 );
			}
			
			// For example, a facade result of 250.0 with multiplier 100 gives 2.5; a multiplier of
			// MAX_VALUE or 0 leaves 250.0.
			quoteValue = divideOrKeep( multiplier, quoteValue );
			
			// Only this path passes canBeZero as true, so a zero monetary input is accepted here,
			// while the other conversions reject it.
			checkResult( evalue.getMonetaryValue(), quoteValue, true );
			evalue.setQuoteValue( quoteValue );
		}
		catch( IllegalArgumentException e )
		{
			// An IllegalArgumentException marks the rule itself as invalid; any other failure,
			// including the ArithmeticException from checkResult, becomes an algorithm error.
			evalue.setError( new RuleError( e.getMessage(), CalculationError$ErrorType.INVALID_RULE ) );
		}
		catch( Exception e )
		{
			evalue.setError( new RuleError( e.getMessage(), CalculationError$ErrorType.ALGORITHM_ERROR ) );
		}
		
		// Runs after success or failure, so describe() can pick its message by conversion type
		// even for an error; this path records QUOTE_TO_MONETARY_VALUE.
		evalue.setConversionType( EconomicValue.ConvertionType.QUOTE_TO_MONETARY_VALUE );
	}
	
	
	
	
	/*
	 * Conversion: quoteValue -> monetaryValue (inverse)
	 */
	private void bondToQuote( RuleKey ruleKey, EconomicValue evalue, double multiplier )
	{
		double quoteValue;
		double currencyValue;
		
		try
		{
			// The stored quote is multiplied before conversion: 2.5 with multiplier 100 gives
			// 250.0, while a MAX_VALUE multiplier keeps 2.5.
			quoteValue = scaleBondValue( evalue, multiplier );
			
			final String ccy1 = ruleKey.getFirst();
			final String ccy2 = ruleKey.getSecond();
			
			synchronized( facade )
			{
				currencyValue = facade.calcBondValueToQuote( quoteValue, ccy1, ccy2 );
			}
			
			// The check uses the unscaled stored quote, so a zero quote fails before any monetary
			// value is written and evalue keeps MAX_VALUE.
			checkResult( evalue.getQuoteValue(), currencyValue, false );
			
			evalue.setMonetaryValue( currencyValue );
		}
		catch( IllegalArgumentException e )
		{
			evalue.setError( new RuleError( e.getMessage(), CalculationError$ErrorType.INVALID_RULE ) );
		}
		catch( Exception e )
		{
			evalue.setError( new RuleError( e.getMessage(), CalculationError$ErrorType.ALGORITHM_ERROR ) );
		}
		
		evalue.setConversionType( EconomicValue.ConvertionType.MONETARY_TO_QUOTE_VALUE );
	}
	
	private double scaleBondValue( EconomicValue evalue, double multiplier )
	{
		final double quoteValue = evalue.getQuoteValue();
		// Only MAX_VALUE means no multiplier here; unlike divideOrKeep, a zero multiplier is
		// applied and yields 0.
		if( multiplier != Double.MAX_VALUE )
			return quoteValue * multiplier;
		else
			return quoteValue;
	}
	


	/*
	 * Conversion: monetaryValue -> quoteValue
	 */
	private void quoteToOption( double strike, RuleKey ruleKey, EconomicValue evalue, double multiplier )
	{
		double currencyValue;
		double quoteValue;
		
		try
		{
			currencyValue = evalue.getMonetaryValue();
			
			final String ccy1 = ruleKey.getFirst();
			final String ccy2 = ruleKey.getSecond();
			
			synchronized( facade )
			{
				quoteValue = facade.calcQuoteToOptionValue( currencyValue, strike, ccy1, ccy2 );
			}
			
			quoteValue = divideOrKeep( multiplier, quoteValue );
			
			checkResult( evalue.getMonetaryValue(), quoteValue, false );
			evalue.setQuoteValue( quoteValue );
		}
		catch( IllegalArgumentException e )
		{
			evalue.setError( new RuleError( e.getMessage(), CalculationError$ErrorType.INVALID_RULE ) );
		}
		catch( Exception e )
		{
			evalue.setError( new RuleError( e.getMessage(), CalculationError$ErrorType.ALGORITHM_ERROR ) );
		}
		
		evalue.setConversionType( EconomicValue.ConvertionType.QUOTE_TO_MONETARY_VALUE );
	}
	
	
	private double divideOrKeep( double divisor, double value )
	{
		// Both MAX_VALUE and zero leave the value undivided, which also avoids a division by zero.
		if( divisor != Double.MAX_VALUE && divisor != 0.0d )
			return value / divisor;

		return value;
	}
	
	
	
	
	/*
	 * Conversion: quoteValue -> monetaryValue (inverse)
	 */
	private void optionToQuote( double strike, RuleKey ruleKey, EconomicValue evalue, double multiplier )
	{
		double quoteValue;
		double currencyValue;
		
		try
		{
			quoteValue = scaleBondValue( evalue, multiplier );
			
			final String ccy1 = ruleKey.getFirst();
			final String ccy2 = ruleKey.getSecond();
			
			synchronized( facade )
			{
				currencyValue = facade.calcOptionValueToQuote( quoteValue, strike, ccy1, ccy2 );
			}
			
			checkResult( evalue.getQuoteValue(), currencyValue, false );
			
			evalue.setMonetaryValue( currencyValue );
		}
		catch( IllegalArgumentException e )
		{
			evalue.setError( new RuleError( e.getMessage(), CalculationError$ErrorType.INVALID_RULE ) );
		}
		catch( Exception e )
		{
			evalue.setError( new RuleError( e.getMessage(), CalculationError$ErrorType.ALGORITHM_ERROR ) );
		}
		
		evalue.setConversionType( EconomicValue.ConvertionType.MONETARY_TO_QUOTE_VALUE );
	}
	
	
	
	/**
	 * Rejects unusable outputs: MAX_VALUE (unset), Double.MIN_VALUE (the smallest positive
	 * double), negatives, infinities and NaN; a zero input fails unless canBeZero. Example: input
	 * 0.0 with output 5.0 and canBeZero false throws, while output 0.0 passes because zero is not
	 * negative.
	 */
	private void checkResult( double input, double output, boolean canBeZero )
	throws ArithmeticException
	{
		/*
		 * Checked in quote -> monetary and monetary -> quote
		 */
		if( ( input == 0.0d ) && !canBeZero 
					|| ( output == Double.MAX_VALUE ) 
					|| ( output == Double.MIN_VALUE ) 
					|| ( output < 0.0d ) 
					|| Double.isInfinite( output ) 
					|| Double.isNaN( output ) )
		{
			// The callers catch this as a general Exception and store it as ALGORITHM_ERROR.
			throw new ArithmeticException( "Failed to calculate for:" + input + ", result is:" + output );
		}
	}
	
	
}
