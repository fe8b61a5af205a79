/*
 * Holds one conversion failure: an optional message, the error type that EconomicValue.describe
 * uses to choose its text, a settable detail and an icon taken from the type.
 */
package feature.evrule;

import javax.swing.Icon;

public class RuleError
{
	private final String message;
	private final CalculationError$ErrorType errorType;
	private String detail;

	

	public String getMessage()
	{
		return message;
	}
	
	public CalculationError$ErrorType getErrorType()
	{
		return errorType;
	}
	
	public String getDetail()
	{
		return detail;
	}
	
	public void setDetail( String detail )
	{
		this.detail = detail;
	}
	
	
	public static boolean isNull( RuleError error )
	{
		return error == null;
	}
	

	/**
	 * Leaves the message null.
	 */
	public RuleError( CalculationError$ErrorType errorType )
	{
		this( null, errorType );
	}
	
	public RuleError( String message, CalculationError$ErrorType errorType )
	{
		this.message = message;
		this.errorType = errorType;
	}

	
	public Icon getIcon()
	{
		// Without a type there is no icon, and icon() is never called on null.
		if( errorType == null )
			return null;
		
		return errorType.icon();
	}
	
}
