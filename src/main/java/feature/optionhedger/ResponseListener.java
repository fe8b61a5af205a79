package feature.optionhedger;

import elrelin.ContractList;

import jclient.selectmenu.SecDefLookup;

import jfix.FixMessage;
import jfix.TradingService;

/**
 * Gathers the security definitions answering one hedger request and queues them, as one list,
 * once the answer is complete; a refused request queues an empty list.
 */
class ResponseListener implements TradingService.Listener
{
	private final OrderResponseQueue owner;
	private final ContractList found = new ContractList();

	ResponseListener( OrderResponseQueue owner)
	{
		this.owner = owner;
	}

	public void onMessage( FixMessage message)
	{
		String type = message.getField( 323);
		// A refusal adds no contract but still ends the answer, queuing what was gathered so far.
		boolean refused = "5".equals( type) || "6".equals( type);
		if ( !refused) {
			found.add( SecDefLookup.toContract( message));
		}
		// the last definition of the answer says so in LastFragment; a single one does not
		if ( refused || !"N".equals( message.getField( 893))) {
			OrderResponseQueue.responsesOf( owner).offer( new ContractList( found));
		}
	}
}
