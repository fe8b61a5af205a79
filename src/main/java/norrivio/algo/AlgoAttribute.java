/*
 * Holds one algo parameter value, whose type, bounds, labels and choice sources come from a shared
 * AlgoAttributeContent. The value is kept in two forms: the typed object and the raw text it was
 * read from (m_fixValue). setFixedValue fills both, setValue clears the raw text, and the encoders
 * use the raw text whenever it is present. Values are written as tagged message fields, rendered
 * for display by formatValue and buildDisplayText, and parsed back from strings. Double values are
 * multiplied by ten to the content's scale on the way in and divided on the way out. initHolders
 * builds the three choice resolvers from the content, and collectStrings reads its choice lists
 * through them.
 */
package norrivio.algo;

import feature.date.DateEditor;
import feature.date.DateDialog;
import feature.date.HoverState;
import feature.selector.TradingFeatures;

import norrivio.Attribute;
import norrivio.AttributeHolder;
import norrivio.Attributes;

import java.util.List;

import tordenex.ContextBase;
import tordenex.FieldMap;
import tordenex.ParseException2;

import jclient.Order;

import jfix.TwsMessage;
import jfix.MessageWriter;

import jutils.TagValue;
import jutils.StringUtils;
import jutils.ContractDetails;
import jutils.HistoryRequest;

import feature.date.DateHolder;
import norrivio.AttributeException;
import syvivio.OrderType;
import syvivio.ExecutionContext;
import jmarketrules.MarketRuleContext;
import trader.common.tag.ActionTags;

/**
 * A single algo attribute with its value and the content
 * that describes it. The getValueClass() class of the
 * AlgoAttributeContent is used as the class of the
 * object stored in the value. 
 */
public class AlgoAttribute extends Attribute 
    implements Cloneable
      , AlgoNode
      , AttributeHolder
{
	private static final String EMPTY_STRING = "";
	/**
	 * Number of digits setFixedValue rounds a scaled Double to. The field is static and not final,
	 * so one value is shared by every instance.
	 */
	private static int roundingDigits = 8;
	/**
	 * Written for Boolean values only when appendTypedValue is asked for formatted output.
	 */
	private static final String YES_FLAG = "Y";
	private static final String NO_FLAG = "N";

	// Variable part
    private Object          m_value;
	/**
	 * Raw text of the value as last given to setFixedValue or copied from a message, and null
	 * after setValue. While it is non-null, appendValue, appendValueIfSet and getValueText emit it
	 * instead of re-encoding m_value.
	 */
	private String m_fixValue;
	
	// Static definition
    // not serialized 
	private AlgoAttributeContent m_content;
	/**
	 * Each resolver is built only when the content defines its source: values, conditions or empty
	 * conditions. Otherwise it stays null, so callers check the matching has*Bound method before
	 * calling resolveWith*. Transient, so these fields are not part of the serialized form.
	 */
	private transient FormattedValueColumn         primaryResolver;
	private transient FormattedValueColumn         secondaryResolver;
	private transient FormattedValueColumn         tertiaryResolver;
   
	/**
	 * Return the current value of this attribute.
	 */
	public Object getValue(){
		return m_value;
	}
	
	public String getContentLabel(){
		return m_content.getLabel();
	}
    
    public boolean isContentEnabled(){
        return m_content.isEnabled();
    }
    
    public boolean isContentVisible(){
        return m_content.isVisible();
    }
	
	public String getContentKey(){
		return m_content.getKey();
	}
	
	public Class getValueClass(){
		return m_content.getValueClass();
	}
	
	public boolean isContentOptional(){
		return m_content.isOptional();
	}
	
	public Object getDefaultValue(){
		return m_content.getDefaultValue();
	}
	
	public int getContentLength(){
		return m_content.getLength();
	}
	
	public boolean isContentReadOnly(){
		return m_content.isReadOnly();
	}
	
	public boolean isFormatted(){
		return m_content.isFormatted();
	}
	
	public int getContentPrecision(){
		return m_content.getPrecision();
	}
	
	public int getContentScale(){
		return m_content.getScale();
	}
	
	public Object getContentMin(){
		return m_content.getMin();
	}
	public Object getContentMax(){
		return m_content.getMax();
	}
	
	/**
	 * True when the content has a values source, which is also the condition for primaryResolver
	 * being built and for collectStrings returning choices.
	 */
	public boolean hasLowerBound(){
		return m_content.getValues() != null;
	}
	public boolean hasSecondBound(){
		return m_content.getConditions() != null;
	}
	public boolean hasThirdBound(){
		return m_content.getEmptyConditions() != null;
	}
	
	public boolean isUnset(){
		return ( isTagSet() || isAbsent() ); 
	}
    
    /**
	 * Return self as an AlgoAttribute.
	 */
	public AlgoAttribute asAlgoAttribute(){
		return this;
	}
    
    public void appendTo( StringBuffer sb ){     
        AlgoEvaluator.checkRange( asAlgoAttribute(), getValue(), sb );
    }
    
	/**
	 * forFinal is ignored; the current value's text is resolved through the secondary resolver.
	 * This needs a non-null value and content with conditions, since only then does
	 * secondaryResolver exist.
	 */
	public NodeList2 resolveFor( AlgoResolver resolver
			, boolean forFinal ) 
    { 
		return resolveWithSecondary( resolver, getValue().toString() );
	}
 
    /**
     * Always return the value in the value field.
     */
    public Object getRawValue( boolean forFinal ){
        return getValue();
    }
    
	public void setValue(Object val) {
		m_value = val;
		// Dropping the raw text makes the encoders write the new typed value instead of text that
		// belonged to the old one.
		m_fixValue = null; 
	}
    
	public AlgoAttribute( AlgoAttributeContent c, int tag, Object v) {
        // The default value set by the two-argument constructor is overwritten by v.
        this(c, tag);
        m_value = v;
    }
    
	public AlgoAttribute( AlgoAttributeContent c, int tag) {
		// c must be non-null: initHolders tolerates a null content, but getDefaultValue
		// dereferences it. Content is assigned before initHolders and getDefaultValue because both
		// read it.
		super( tag, "ALGO", TradingFeatures.unnamed, -1, EMPTY_STRING,
            ActionTags.MX );
		m_content = c;
       
		initHolders();
		m_value = getDefaultValue();

	}
	
    public Object clone(){
          Object o = null;
          try{
            o = super.clone();
          } catch ( CloneNotSupportedException ex ){
              StringUtils.logInfoMessage( "Clone of AlgoAttribute failed." );
          }
          return o;
    }
    
    
    public NodeList2 resolveWithPrimary( AlgoResolver resolver ){
		return primaryResolver.resolve( resolver );
	}
    
    public NodeList2 resolveWithSecondary( AlgoResolver resolver, String s){ 
		return secondaryResolver.resolve( resolver, s );
    }
		
    public NodeList2 resolveWithTertiary( AlgoResolver resolver ){
        return tertiaryResolver.resolve( resolver );
    }
        
	/**
	 * A null source, or a source without content, leaves this attribute unchanged. initHolders
	 * only assigns resolvers whose source exists, so a resolver built for the earlier content
	 * stays in place when the new content lacks that source.
	 */
	public void copyContentFrom( AlgoAttribute ua ) {
        if( ua == null || ua.m_content == null ){
            return;
        } else {
        	m_content = ua.m_content;
        }

		initHolders();
	}

	private void initHolders(){
        
        if( m_content == null ){
            return;
        }
        if( hasLowerBound() ){
            primaryResolver = new FormattedValueColumn(
                m_content.getValues().getText() );
        }
        if( hasSecondBound() ){
            secondaryResolver
                = new FormattedValueColumn( m_content.getConditions() );
        }
        if( hasThirdBound() ){
            tertiaryResolver
                = new FormattedValueColumn( m_content.getEmptyConditions() );
        }
	}

	/**
	 * Return the display text for the combo box in the table view.
	 * This is either the string for true or false for a boolean, 
	 * or the 'any', 'greater-than' or 'less-than' string for those. 
	 */
    public String buildDisplayText(){
		// For Boolean, the display label is used, or ActionTags.JS text when the label is empty;
		// calendar classes return the label as is. Otherwise bounds take over: min 1 and max 10
		// give KS text + " 1 " + LS text + " 10". Only min 1 replaces the label with MS text + "
		// 1". With neither bound, the label, possibly null, is returned. The value class must be
		// non-null.
		String label = m_content.getDisplayLabel();
	    Class klass = getValueClass();
        if ( klass.equals( Boolean.class ) ){
			return ( StringUtils.hasContent( label ) ?
				label : ActionTags.JS.getText() );
        } else if( isCalendarClass( klass ) ){
	        return ( label != null ? label : null );
		} else {
            Object minVal = getContentMin();
	        Object maxVal = getContentMax();
	        if( minVal != null && maxVal != null ){
	            return ActionTags.KS.getText() + " " + minVal 
                    + " " + ActionTags.LS.getText() + " " + maxVal;
	        } else if( minVal != null ){
	            label = ActionTags.MS.getText() + " " + minVal;
	        } else if( maxVal != null ){
	            label = ActionTags.NS.getText() + " " + maxVal;
	        }
	        
	        return label;
		}
    }

	/**
	 * Return the label of this attribute.
	 */
	public String getLabel(){
		return getContentLabel();
	}
	
    
    public boolean isTagSet(){   
        // Tags -1 and Integer.MAX_VALUE are the two values treated as not set.
        return this.tag != Integer.MAX_VALUE && this.tag != -1;                 
    }
    
    public boolean isAbsent(){
        // Integer.MAX_VALUE is the only tag that marks the attribute absent.
        return ( this.tag == Integer.MAX_VALUE ? true : false ); 
    }
	
	public void reportPlainEncode( Order order, StringBuffer sb ) {
		StringUtils.logWarningMessage(
				"Algo attribute should be encoded using encode2()" );
	}
    /**
     *  Added to the field map.
     */
  	public void appendValue( StringBuffer sb, boolean formatted ){
    	// A null value writes nothing. Otherwise the raw text is written under this attribute's
    	// tag, or else the typed value is.
    	if( m_value == null ){
    		return;
    	} else if( m_fixValue != null ){
    		MessageWriter.writeField( sb, tag, m_fixValue );
    	} else {	
    		appendTypedValue( sb, tag, formatted );
    	}
	}
	
	/**
	 * The value is first encoded into a scratch buffer under tag 5960. Field 5958 with the content
	 * label is written, followed by that buffer, only if encoding produced output. The method
	 * returns true exactly in that case.
	 */
	public boolean appendValueIfSet( StringBuffer sb, boolean formatted ){
        boolean rc = false;
        
        // Indicate that there is an attribute in the list
		if( m_value != null ){
			StringBuffer local = new StringBuffer();
			if( m_fixValue != null ){
				MessageWriter.writeField( 
                    local , 5960, m_fixValue );
			} else {
				appendTypedValue( local, 5960, formatted );
			}
			
			if( local.length() > 0 ){
				MessageWriter.writeField( sb, 5958, getContentLabel() );
				sb.append( local );
                rc = true;
			}			
		}
        return rc;
	}
	
	/**
	 * Append the value with the specifed tag to the field map, 
	 * using the appropriate format. 
	 */
    private void appendTypedValue( 
            StringBuffer sb, int tag, boolean formatted ){
		// Dispatches on the runtime type: Boolean is written as Y/N when formatted, or in
		// MessageWriter's boolean form otherwise. Integer is written as int, ContractDetails
		// through toWireText, and any other object through toString. m_value must be non-null,
		// which every caller checks first.
		if ( m_value instanceof Boolean ){
			boolean value = ( (Boolean) m_value ).booleanValue();
			if( formatted ){
				MessageWriter.writeField( sb, tag, value ? YES_FLAG : NO_FLAG );
			} else {
				MessageWriter.writeField( sb, tag, value );
			}
		} else if ( m_value instanceof Integer ){
						int value = ( (Integer) m_value ).intValue();
									MessageWriter.writeField( sb, tag, value );		
					} else if( m_value instanceof Double ){
						double value = ( (Double) m_value ).doubleValue();
						int scale = getContentScale();
						// With a scale, the stored number is divided by 10^scale: scale 2 and a
						// stored 150.0 write 1.5. Without a scale, Double.MAX_VALUE is written
						// unchanged, whole numbers as long (3.0 writes 3), and others as double.
						if( scale != Integer.MAX_VALUE ){
							value = value / (Math.round( Math.pow( 10, scale )));
							MessageWriter.writeField( sb, tag, value );		
						} else if( value == Double.MAX_VALUE ){
							MessageWriter.writeField( sb, tag, value );		
						} else if( Math.round( value ) == value ){
							MessageWriter.writeField( sb, tag, (long) value );
						} else {							
							MessageWriter.writeField( sb, tag, value );		
						}
					} else if ( !( m_value 
									instanceof ContractDetails )){
						MessageWriter.writeField( sb, tag,
								m_value.toString() );				
					} else {
						MessageWriter.writeField( sb, tag,
								((ContractDetails)
									m_value).toWireText() );				
					}
				}
    
	/**
	 * The string is converted according to the value class: Integer, Double and Boolean through
	 * TwsMessage, calendar classes through ContractDetails.parseAttributeValue, and any other
	 * class keeps the string itself. A null string clears both the value and the raw text.
	 */
	public void setFixedValue( String s ){
		Object value = s;
		Class c = getValueClass();
		if ( s == null ){
			value = null;	
		} else if( c.equals( Integer.class )){
			value = new Integer( TwsMessage.parseInt( s ));
		} else if( c.equals( Double.class )){
			double d = TwsMessage.parseDouble( s );
			
			// Round the value for display based on the scale
			int scale = getContentScale();
			if( scale != Integer.MAX_VALUE ){
				// Example: "1.5" with scale 2 becomes 1.5 * 100 = 150.0, then is rounded to
				// roundingDigits. appendTypedValue and unformatted formatValue divide by the same
				// factor.
				d = d * Math.round( Math.pow( 10, scale ));
				d = StringUtils.roundTo( d, roundingDigits );
			}
			
			value = new Double( d );
		} else if( c.equals( Boolean.class )){
			value = new Boolean( TwsMessage.parseBoolean( s ));
		} else if( isCalendarClass( c ) ){
            value = ContractDetails.parseAttributeValue( s );
		}
		m_value = value;
		m_fixValue = s;
	}
	
	/**
	 * Copy the parsed value into the result list.
	 */
    public void addParsedCopy(
            TwsMessage message
			, Attributes result
			, String value )
	throws AttributeException {
        int t = getTag();
		// The tag -1 or Integer.MAX_VALUE, or a value equal to the content default, adds nothing.
		// Any exception from cloning or adding is rethrown wrapped in AttributeException.
		if( t == -1 || t == Integer.MAX_VALUE ||  matchesDefault( value ) ){
			// Not present, or matched the default value
            return;
		} else {
			AlgoAttribute copy;
            try {
                 // The copy is a shallow clone, so it shares the content and resolvers; only the
                 // value and raw message text are replaced.
                 copy = (AlgoAttribute) clone();
                 copy.m_value = value;
                 copy.m_fixValue = message.getFieldText( t );
                 result.add( (Attribute) copy );
			} catch ( Exception ex ){
                throw new AttributeException( ex );
            }
		}
	}
	
	
	/**
	 * Return  the value
	 */
	public String getValueText( boolean forReport ){
		// Non-empty raw text wins. Otherwise the value is encoded under tag 0, and only the text
		// between the first two characters and the last one is kept. An encoding of two characters
		// or fewer yields null.
		if( StringUtils.hasContent( m_fixValue ) ){
            return m_fixValue;
		}
		if ( m_value == null )
			return null;
				
		StringBuffer sb = new StringBuffer();
		appendTypedValue( sb, 0, forReport );
		String s = sb.toString();
		if( s.length() > 2 ){
			s = s.substring( 2, s.length() -1 );
		} else {
			s = null;
		}
		return s;
	}
	
	public boolean hasDefaultValue(){
		return matchesDefault( m_value );
	}
	
	private boolean matchesDefault( Object value ){
		return StringUtils.objectsEqual( value,
				 m_content.getDefaultValue() );
	}
	
	/**
	 * Both parameters are ignored; the result is the value's toString, or null.
	 */
	public String getValueAsString(
			MarketRuleContext mr
			, Order n ){
        Object v = m_value;
        if( v == null ){
        	return null;
		} else {
        	return m_value.toString();
		}
	}
	
	public String toString(){
		// Needs non-null content.
		return m_content.toString() 
            + " = " 
            + m_value 
            + " (" + getTag() 
            + ":" + getFlags() 
            + ":" + getSubtype() 
            + ")"; 
	}
	
	public void a(
			Attribute a
			, MarketRuleContext mr
			, Order n ) {
	}

	public void a( String s, Order n, OrderType o ) {
		
	}

	public boolean a( String s, MarketRuleContext mr, Order n ) {
		return false;
	}

	public boolean a( Attribute a ) {
		return false;
	}
	
	public String getFormattedValue( Order n ){
		return formatValue( n, true );
	}

	/**
	 * An algo attribute cannot be parsed from a string
	 * in isolation, since the content is required. 
	 */
	public void parseTagValue(
			TagValue tv
			, FieldMap tm
			, ContextBase dc )
	throws ParseException2 {
		// Always throws, whatever the input.
		throw new ParseException2( "Algo", tv.getTag() );
	}
    
	public String formatValue( Order n, boolean formatted ){
        // Starts from the value's plain text, empty for a null value, which the calendar and
        // numeric branches below may replace.
        String rc = EMPTY_STRING;
		if( getValue() != null ){
			rc = EMPTY_STRING + getValue();
		}

        // Format date types
        Class c = getValueClass();
		if( isCalendarClass( c )
            && getValue() instanceof ContractDetails ) {
			ContractDetails cd = (ContractDetails) getValue();
			String format = null;
			// DateDialog and DateEditor use a date-time pattern and HoverState uses a date-only
			// pattern. Other calendar classes keep the plain text.
			if( getValueClass() == DateDialog.class ){
				format = "yyyyMMdd HH:mm:ss zzzz";
			} else if( getValueClass() == HoverState.class ){
				format = "yyyyMMdd";
			} else if( getValueClass() == DateEditor.class ){
				format = "yyyyMMdd HH:mm:ss zzzz";
			}
			
			if( format != null ){
				rc = HistoryRequest.format(cd,format);	
			}
		}
		
		Class valueClass = getValueClass();
		if( valueClass == null ){
			return rc;
		} else  if( getValue() instanceof Number 
			&& getValueClass().equals( Double.class )){

			double dvalue = ((Number) (getValue())).doubleValue();
			// Unformatted output undoes the scale: scale 2 and a stored 150 give 1.5. Formatted
			// output keeps the stored number.
			if ( !formatted ){
				int scale = getContentScale();
				if( scale != Integer.MAX_VALUE ){
					dvalue = 
						dvalue / (Math.round( Math.pow( 10, scale )));
				}
			}
			
			// Format through the market rules if the content asks for it
			if( isFormatted() ){
				// The market-rule branch dereferences n, so the order must be non-null whenever
				// the content is formatted.
				MarketRuleContext mrctx = n.Mg();
				rc = StringUtils.escapeHtml( 
					mrctx.formatPrice( 
						dvalue, n.getContract() ));
			} else if( dvalue == Double.MAX_VALUE ){
                // Double.MAX_VALUE displays as empty text.
                rc = EMPTY_STRING;
			} else {
                // Set value using the precision
                int precision = asAlgoAttribute().getContentPrecision();
				if( precision == Integer.MAX_VALUE ){
					rc = StringUtils.formatPlain( dvalue );
				} else {
					rc = StringUtils.formatPlain( 
						StringUtils.roundTo( dvalue, precision ));
				}                
            }
        } else if( getValue() instanceof Number 
			&& getValueClass().equals( Integer.class )){
            int ivalue = ((Number) (getValue())).intValue();
			// Integer.MAX_VALUE displays as empty text, checked before the formatted branch.
			if( ivalue == Integer.MAX_VALUE ){
				rc = EMPTY_STRING;
			} else if( isFormatted() ){
				MarketRuleContext mrctx = n.Mg();
				rc = StringUtils
					.escapeHtml( mrctx.formatSizeOf( ivalue ));
			} else {
				rc = String.valueOf( ivalue );
			}
		}
		return rc;
	}
	
	public void setValueFromString( String s ){
		setFixedValue( s );
		if( StringUtils.hasContent( s )){
			// setFixedValue has already tried ContractDetails.parseAttributeValue; the three-format parse runs only
			// when ContractDetails.isTimeText rejects the string, and the value is replaced only if one of
			// the formats matches.
			if( isCalendarClass( getValueClass() )
                    && !ContractDetails.isTimeText( s ) ) {
				// If its a calendar, try to parse it here. 
				ContractDetails cd = parseDate( s );
				if( cd != null ){
					// setValue clears the raw text, so after a successful date parse the value is
					// re-encoded through toWireText instead of echoing s.
					setValue( cd );
                }
			}	
		}
	}
	
	public String[] getValueStrings(
		Order n
		, Attributes attributes
		, ExecutionContext pc ){
		// The order is passed as both the resolver and the model.
		return collectStrings( this, n, n );
	}
	
	public static String[] collectStrings(
		AlgoNode node
		, AlgoResolver resolver
		, AlgoModel model ){
        AlgoAttribute atr = node.asAlgoAttribute();
		// Content without a values source yields null instead of an empty array.
		if( !atr.hasLowerBound() ){
			return null;
        }
		
        // Disabled content passes an empty string to getChoices, and enabled content passes null.
        String explicit = atr.isContentEnabled() ? 
			null : EMPTY_STRING;
        List lower = atr.resolveWithPrimary( resolver )
			.getChoices( explicit );

        List upper;
        // The primary choices are used unless the content has empty conditions and
        // AlgoEvaluator.collectValues returns a non-null list.
        if( !atr.hasThirdBound() ){
        	upper = lower;
		} else {
            upper = AlgoEvaluator.collectValues(
                    node, resolver, model );
            if( upper == null ){
                upper = lower;
            }
		}
        
        return (String[]) upper.toArray( new String[ upper.size() ] );
	}
	
	public String getStringValue(){
		// The value must be a String or null, or the cast throws ClassCastException.
		return (String) getValue();
	}
	
	public void setStringValue( String string ){
		setValue( string );
	}
	
	public String escapeString( String s ){
		return StringUtils.escapeHtml( s );
	}
	
	public boolean isBlankString( String s ){
		// Null, empty and whitespace-only strings all count as blank.
		return s == null || EMPTY_STRING.equals( s )
				|| StringUtils.isAllWhitespace( s );
	}
	
	public Class getStringClass(){
		return String.class;
	}
	
	public static boolean isCalendarClass( Class candidate ){
		if( candidate == null ){
			return false;
		} else {
			// Any DateHolder subtype counts as a calendar class; null gives false.
			return DateHolder.class.isAssignableFrom( candidate );
		}
	}
	
	public static boolean isDateFormatClass( Class candidate ){
		if( candidate == null ){
			return false;
		} else {
			// Only DateDialog and its subtypes match; null gives false.
			return DateDialog.class.isAssignableFrom( candidate );
		}
	}
	
	/**
	 * Parse the given date string, trying a time, a date-time
	 * and a date format in turn. 
	 * 
	 * @param s the date string
	 * @return null if the string is not a date
	 */
	public static ContractDetails parseDate( String s ){
		// Order matters: time-only is tried first, then date-time, then date-only, and the first
		// non-null result wins. The result is null when none match.
		ContractDetails cd = tryParseDate( s, "HH:mm:ss zzzz" );
		if( cd == null ){
			cd = tryParseDate( s, "yyyyMMdd HH:mm:ss zzzz" );
		}	
		if( cd == null ){	
			cd = tryParseDate( s, "yyyyMMdd" );
		}
		return cd;
	}
	
	/**
	 * 
	 * @param s encoded date string
	 * @param format date format pattern
	 * @return null if the string does not match the format
	 */
	private static ContractDetails tryParseDate( String s, String format ){
		ContractDetails cd = null;
		try {
			cd = HistoryRequest.parse( s, format );
		} catch ( Exception ex ){ }	
		return cd;
	}

    /**
     * @see AttributeHolder
     */
    public Object getHolderLabel(){
        return getLabel();
    }
	/**
	 * @see AttributeHolder
	 */
    
    public boolean isBlankHolderValue( Object o ){
        // These holder methods cast their argument to String, so a non-String argument throws
        // ClassCastException.
        return isBlankString( (String) o );
    }
    
    /**
	 * @see AttributeHolder
	 */
    public String escapeHolderValue( Object o ){
        return escapeString( (String) o );
    }
    
    /**
	 * @see AttributeHolder
	 */
    public void setHolderValue( Object o ){
        setStringValue( (String) o );
    }
    
    /**
	 * @see AttributeHolder
	 */
    public Object getHolderValue(){
        return getStringValue();
    }
    
    /**
	 * @see AttributeHolder
	 */
    public Object[] getHolderChoices(
            Order n, Attributes attributes, ExecutionContext pc) {
        // May return null when the content has no values source.
        return getValueStrings( n, attributes, pc );
    }
    
}
