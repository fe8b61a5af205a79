/*
 * Handles a security definition response for a ticket. If any definition is found, it builds an
 * instrument from the first one with the panel's client instrument factory and restores the ticket
 * with the stored order creator. If none is found, it logs an error that names the contract.
 */
package feature.blotter;

import jclient.ClientApp;
import jclient.Contract;
import jclient.Instrument;
import jclient.OrderCreator;
import jclient.RequestInfo;
import jclient.SecDefProcessor;

import elrelin.SecDef;
import elrelin.SecDefResponse;

import jutils.StringUtil;

class TicketRestorer implements SecDefProcessor {

	TicketRestorer(TicketsPanel parent, OrderCreator oc, Contract o) {
		owner = parent;
		orderCreator = oc;
		callback = o;
	}

	public void process(SecDefResponse response, ClientApp client, RequestInfo it) {
		int found = response.getDefinitions().size();
		if (found > 0) {
			Instrument inst = TicketsPanel.clientOf(owner).getInstrumentFactory().create((SecDef) response.getDefinitions().get(0));
			ClientApp.getInstance().getTicketManager().restoreTicket(inst, orderCreator);
		} else
			StringUtil.logError("can't restore ticket invalid sec def for "
					+ callback);
	}

	final TicketsPanel owner;
	final OrderCreator orderCreator;
	final Contract callback;

}
