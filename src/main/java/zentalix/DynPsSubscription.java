package zentalix;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.time.Expiry;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import zentalix.PscanTransporterITF.PscanServerType;

/**
 * Subscription command built from an sid, optional base date and underlying price, and per-conid
 * parameters.
 */
public class DynPsSubscription implements DynPsSubscriptionITF
{
    private final String sid;
    private Expiry baseDate = null;
    private Double undPrice = null;
    private final Map parameters;
    private final Set conids ;
    private String command;
    private final PscanServerType type;
    
    private static final String DEFAULT_PRICE_PATTERN = "0.########"; 
    /**
     * DecimalFormat is not thread-safe; each instance keeps its own.
     */
    private DecimalFormat priceFormat = new DecimalFormat(DEFAULT_PRICE_PATTERN);

    
    /**
     * Creates a Subscription without specifying volatility, base date nor
     * underlying price.
     */
    public DynPsSubscription(PscanServerType type_, String sid_, Set conids_ )
    {
        type = type_;
        sid = sid_;
        // Wraps the caller's set without copying; this constructor stores no per-conid parameters,
        // so every conid is written bare.
        conids = Collections.unmodifiableSet( conids_ );
        parameters = new HashMap();
    }        
    
    /**
     * @param sid_
     *            the sid of subscription; null is stored as an empty string
     * @param baseDate_
     *            the base date, may be null
     * @param undPrice_
     *            the uprice used for computation, may be null
     * @param params_
     *            DynPscanParams by conid for this subscription
     */
    public DynPsSubscription(PscanServerType type_, String sid_, Expiry baseDate_,
            Double undPrice_, Map params_ )
    {
        type = type_;
        sid = (sid_ != null) ? sid_ : "";
        baseDate = baseDate_;
        undPrice = undPrice_;
        parameters = Collections.unmodifiableMap( params_ );
        // Conid order follows the map's key order, so the command text may vary with the map type
        // passed in.
        conids = parameters.keySet(); // reuse the key keyset from parameters
        // map
    }

    public String getCommand()
    {
    	// Built once and cached; all inputs are fixed after construction.
    	if (this.command == null)
    	{
			return this.createCommand();
		}
		else return this.command;
	}
    
    public String getSid()
    {
        return sid;
    }

    public Expiry getBaseDate()
    {
        return baseDate;
    }

    public Double getUndPrice()
    {
        return undPrice;
    }

    /**
     * Retrieves request parameters
     * 
     * @param conid
     * @return DynPscanParams This will return null if there is no explicit
     *         parameter for this conid.
     */
    public DynPscanParams getParameter(ContractID conid_)
    {
        return (DynPscanParams )parameters.get(conid_);
    }

    public List getConids()
    {
        return new ArrayList( conids );
    }

    public int getNumOptConids()
    {
        return conids.size();
    }
    
    public boolean isClosingScenarioSubscription()
    {
    	return DynPsConstants.C_SUFFIX.equals(this.sid);
    }
    
    public boolean isClosingBondSubscription()
    {
    	return (DynPsConstants.B_SUFFIX.equals(this.sid) );
    }
    
    public PscanServerType getType()
    {
        return type;
    }
    
    protected String createCommand()
    {
        StringBuilder commandBuilder = new StringBuilder();

        String usesid = sid;
        String command = DynPsConstants.SUBSCRIBE;
        // Closing requests use TPS or FI_0 as the command and send no SID field.
        if ( isClosingScenarioSubscription() )
        {
            // special case -- closing scenario requests are preceded by "tps"
            // instead of subscribe
            command = DynPsConstants.TPS_TAG;
            usesid = null;
        }
        else
            if ( isClosingBondSubscription() )
        {
            // similarly any closing fi_0 requests uses the keyword fi_0
            // instead of subscribe
            command = DynPsConstants.FI_0_TAG;
            usesid = null;
        }

        commandBuilder.append(DynPsConstants.CMD).append(DynPsConstants.EQUALS);
        commandBuilder.append(command).append(DynPsConstants.CARET);

        if (usesid != null)
        {
            commandBuilder.append(DynPsConstants.SID).append(DynPsConstants.EQUALS);
            commandBuilder.append(usesid).append(DynPsConstants.CARET);
        }

        if (baseDate != null)
        {
            commandBuilder.append(DynPsConstants.BASEDATE_PREFIX);
            commandBuilder.append(baseDate.toYYYYMMDD()).append(DynPsConstants.CARET);
        }

        if (undPrice != null)
        {
            // we want the decimal representation of Double instead of the
            // scientific notation provided by default java Double toString
            // method
            commandBuilder.append(DynPsConstants.UNDPRC_PREFIX);
            commandBuilder.append(formatPrice(undPrice.doubleValue())).append(DynPsConstants.CARET);
        }
        commandBuilder.append(DynPsConstants.CONIDS).append(DynPsConstants.EQUALS);

        for ( Iterator iter = conids.iterator(); iter.hasNext() ; )
        {
            ContractID conid = (ContractID) iter.next();
            commandBuilder.append( conid );
            if ( parameters != null )
            {
                DynPscanParams param = (DynPscanParams) parameters.get( conid );
                if ( param != null)
                {
                    if ( param.hasVolatility() )
                    {
                        double val = param.getVolatility();
                        commandBuilder.append(DynPsConstants.AT).append(formatPrice(val));
                    }
                    // The continue skips the comma append below, so the comma is added here.
                    if ( !param.hasOptionPrice() )
                    {
                    	commandBuilder.append(DynPsConstants.COMMA);
                    	continue;
                    }
                    if (! param.hasVolatility())
                    {
                    	commandBuilder.append(DynPsConstants.AT).append("-1.0");
                    }
                    double val = param.getOptionPrice();
                    commandBuilder.append(DynPsConstants.AT).append(formatPrice(val));
                }
                commandBuilder.append(DynPsConstants.COMMA);
            }
            else
            {
            	commandBuilder.append(DynPsConstants.COMMA);	
            }
        }
        // Drops the last comma; guarded so an empty set does not cut the "=".
        if (conids.size() > 0 ) // removing trailing comma that was added in the for loop above
        {
        	commandBuilder.setLength(commandBuilder.length() - DynPsConstants.COMMA.length());
        }
		            
        commandBuilder.append(DynPsConstants.CARET);
        
        commandBuilder.append(DynPsConstants.SEMICOLON);
        
        commandBuilder.append(DynPsConstants.CRLF);
        
		this.command = commandBuilder.toString();
		return this.command;	
        
    }
    
    private String formatPrice(double val)
    {
    	// Values under 0.01 fall back to Double.toString, so e.g. 0.001 becomes "0.001" and 0.0001
    	// becomes "1.0E-4"; negatives such as -1.0 take this path too.
    	if (val >= 0.01)
    	{
    		return priceFormat.format(val);
    	}
    	else
    		return Double.toString( val );
    }

}
