/*
 * Supplies the completed-orders panel's history model. It takes the model from the manager's
 * parent when there is one and from the manager itself otherwise, so a child manager reads its
 * parent's history.
 */
package jclient.page;

import talrenex.history.HistoryModel;
import talrenex.history.HistorySource;

class HistoryProvider implements HistorySource {

	final CompletedOrdersPanel owner;

	HistoryProvider( CompletedOrdersPanel owner ) {
		this.owner = owner;
	}

	@Override
	public HistoryModel getHistory() {
		return (HistoryModel) ( CompletedOrdersPanel.getManager( owner ).getParent() != null
				? ( (HistoryModel) CompletedOrdersPanel.getManager( owner ).getParent().getHistoryModel() )
				: (HistoryModel) CompletedOrdersPanel.getManager( owner ).getHistoryModel() );
	}

}
