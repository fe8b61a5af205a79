package feature.spread.strategy.options;

import feature.spread.chain.ChainPanel;
import feature.spread.options.ChainListener;

import javax.swing.JPanel;

import jalrorio.SearchContext;
import jalrorio.strategy.ChainHandle;

import elrelin.ContractList;

/**
 * Shows the loaded chain of an option spread in the chain panel, and keeps the strategy's hold on
 * it until the strategy is destroyed.
 */
class ChainLoadedListener implements ChainListener {
	final OptionSpreadStrategy owner;
	final ChainPanel panel;
	final JPanel grid;

	ChainLoadedListener( OptionSpreadStrategy owner, ChainPanel panel, JPanel grid) {
		this.owner = owner;
		this.panel = panel;
		this.grid = grid;
	}

	public void chainLoaded( SearchContext search, ContractList contracts) {
		// The strategy takes its chain handle before the panel is shown the contracts.
		owner.getFilters().getStrategy().setChainHandle( new ChainHandle( search));
		// The chain panel lists the session's contracts, so legs of other kinds are left out.
		trader.common.ContractList shown = new trader.common.ContractList();
		for ( Object contract : contracts) {
			if ( contract instanceof jclient.Contract2)
				shown.add( (jclient.Contract2) contract);
		}
		panel.setContracts( shown);
		// Revalidate before repaint, so the grid lays out the new contracts before it draws them.
		grid.revalidate();
		grid.repaint();
	}
}
