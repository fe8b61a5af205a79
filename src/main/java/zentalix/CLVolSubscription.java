/*
 * Builds the request that asks the price-scan server for the volatilities of a fixed set of
 * contracts, and carries the server type the request is meant for. getCommand builds the text
 * through createCommand on first use and returns the cached text afterwards. The sid is always the
 * _V suffix, the same sid PsResponseCommand assigns to a parsed CLVOL response.
 */
package zentalix;

import com.ib.jolt.ref.contract.ContractID;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import zentalix.PscanTransporterITF.PscanServerType;

public class CLVolSubscription implements DynPsSubscriptionITF 
{
    private final Set conids ;
    private String command;
    private final PscanServerType serverType;
	
	public CLVolSubscription(PscanServerType serverType, Set conids_ )
    {
        // Collections.unmodifiableSet gives a read-only view of the caller's set, not a copy, so
        // the caller can still change what it holds.
        conids = Collections.unmodifiableSet( conids_ );
        this.serverType = serverType;
    }
    
    public String getCommand()
    {
    	if (command == null)
        {
			return this.createCommand();
		}
		else return this.command;
	}

    protected String createCommand()
    {
		StringBuilder commandBuilder = new StringBuilder();
        commandBuilder.append(DynPsConstants.CMD).append(DynPsConstants.EQUALS);
        
        commandBuilder.append(DynPsConstants.CLVOL).append(DynPsConstants.CARET);
        
        commandBuilder.append(DynPsConstants.CONIDS).append(DynPsConstants.EQUALS);

        // Two conids A and B give cmd=CLVOL^conids=A,B^;\r\n, with each conid written by its
        // toString in the set's iteration order. An empty set leaves conids= with no comma to
        // trim.
        for ( Iterator iter = conids.iterator(); iter.hasNext() ; )
        {
            ContractID conid = (ContractID) iter.next();
            commandBuilder.append( conid );
                      
            commandBuilder.append(DynPsConstants.COMMA);	

        }
        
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
	
	public List getConids()
	{
		return new ArrayList( conids );
    }

	public String getSid() {
		return DynPsConstants.V_SUFFIX;
	}

	public PscanServerType getType() {
		return serverType;
	}
	
}
