package feature.company.fundamentals.ui;

import javax.swing.JScrollPane;

import feature.company.fundamentals.logic.FundamentalsContext;

import jclient.ClientControl;

/**
 * The futures EFP view of the fundamentals page: a table of the futures EFP rows of the contract.
 */
class FundamentalsFutureEfpView extends FundamentalsCard {
	private final FundamentalsFutureEfpView$FutureEfpTable table;

	FundamentalsFutureEfpView(FundamentalsContext context) {
		super(context);
		// Takes the client control when the view is built.
		table = new FundamentalsFutureEfpView$FutureEfpTable(this, ClientControl.get());
		add(new JScrollPane(table));
	}

	FundamentalsFutureEfpView$FutureEfpTable getTable() {
		return table;
	}

	@Override
	void dispose() {
		// The table is destroyed first, while it is still held in the card.
		table.destroy();
		super.dispose();
	}
}
