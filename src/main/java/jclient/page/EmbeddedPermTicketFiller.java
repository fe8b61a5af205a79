/*
 * Opens an order ticket for the selected order. When a prefill order manager is given, it first
 * copies that manager's default order spec into the embedded permanent ticket of the active tab.
 */
package jclient.page;

import java.awt.Component;

import jclient.Order;
import jclient.OrderCreator;
import jclient.OrderManager;

import pelbetec.selection.SelectionContext;

import trader.order.OrderOrigin;
import trader.order.TicketAction;
import trader.permticket.PermTicket;
import trader.permticket.embed.EmbedHost;
import trader.tab.TabPanel;

class EmbeddedPermTicketFiller extends TicketAction {

	final OrderManager preFill;
	final SelectionContext selection;
	final ActionProcessor processor;

	EmbeddedPermTicketFiller( ActionProcessor processor,
			OrderManager preFill,
			SelectionContext selection ) {
		this.processor = processor;
		this.preFill = preFill;
		this.selection = selection;
	}

	@Override
	public void perform( Order selectedOrder, Component active ) {
		if ( preFill != null ) {
			final OrderCreator creator = new OrderCreator( OrderOrigin.PREFILLED );
			preFill.applyDefaults( creator );
			// The spec is pushed only when the defaults carry a positive quantity and the active
			// component is a TabPanel; otherwise the ticket opens with no prefill.
			if ( creator.getSpec().getQuantity() > 0 ) {
				if ( active instanceof TabPanel ) {
					PermTicket embed = (PermTicket) ( (TabPanel) active ).getPart( PermTicket.class );
					EmbedHost host = (EmbedHost) embed.getEmbed().getHost();
					host.prefill( creator.getSpec() );
				}
			}
		}
		// Runs on every path, including a null preFill.
		open( selectedOrder, active, this.selection );
	}
}
