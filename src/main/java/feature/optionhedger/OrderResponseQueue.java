/*
 * Sends a security-definition request for a client contract and hands the results back through a
 * blocking queue. submit builds the request from the contract's symbol, security type and
 * exchange, and passes it to the session together with the trade record handler and a
 * ResponseListener bound to this queue; takeResponse then blocks until a ContractList is
 * available.
 */
package feature.optionhedger;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import jclient.AppContext;
import jclient.ClientContract;
import jclient.TradeRecord;

import jfix.SecDefRequest;
import jfix.SecurityType;

import elrelin.ContractList;

import jutils.StringUtils;

import trader.option.logic.OptionLogic;

public class OrderResponseQueue
{
	private final BlockingQueue		responses = new LinkedBlockingQueue();
	private final TradeRecord      	handler;
	private final ClientContract   	client;

	private static AppContext getSession()     { return AppContext.getInstance(); }
	
	public OrderResponseQueue( ClientContract _client, TradeRecord _handler)
	{
		this.client      = _client;
		this.handler     = _handler;
	}
	
	public void submit()
	{
		SecDefRequest oneCancelOther = 
			SecDefRequest.create( this.client.getSymbol(), resolveFilter(), this.client.getExchange(), 0);
		getSession().sendRequest( oneCancelOther, handler, new ResponseListener( this));
	}
	
	private SecurityType resolveFilter()
	{
		SecurityType sectype = OptionLogic.toSecurityType( this.client.getSecTypeCode());
		// A security type code that OptionLogic cannot map falls back to SecurityType.DEFAULT.
		return OptionColumnBase.guardFlag || sectype != null ? sectype : SecurityType.DEFAULT;
	}
	
    /**
     * Package-level access to the queue, so other classes in the package can deliver responses
     * into it.
     */
    static BlockingQueue responsesOf( OrderResponseQueue queue) { return queue.responses; }

    public ContractList takeResponse()
    {
    	ContractList response = null;
        try {
        	// Blocks with no timeout; an interrupt is logged and null is returned, so callers must
        	// handle a null list.
        	response = (ContractList) responses.take();
        } catch ( InterruptedException e) {
        	StringUtils.logError( e); 
        }
        return response;
    }
}
