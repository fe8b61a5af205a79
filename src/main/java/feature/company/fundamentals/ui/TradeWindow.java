package feature.company.fundamentals.ui;

import jclient.Contract2;

import trader.option.action.ActionHost;
import trader.option.action.OptionActions;
import trader.option.gui.ContractsView;
import trader.option.gui.OptionsPanel;
import trader.option.gui.OptionsPanelModel;
import trader.option.gui.OptionsRefresher;

/**
 * The option trader view of the fundamentals page: an options panel and the actions on it.
 */
class TradeWindow {
	private final ActionHost host;
	private final OptionsPanelModel model = new OptionsPanelModel();
	/**
	 * Field order matters: the panel is built on the model, and the refresher on the panel.
	 */
	private final OptionsPanel panel = new OptionsPanel(model);
	private final OptionActions actions;
	private final OptionsRefresher refresher = new OptionsRefresher(panel);

	TradeWindow(ActionHost host) {
		this.host = host;
		// The actions depend on the host, so they are made here.
		this.actions = new OptionActions(host);
	}

	OptionActions getActions() {
		return actions;
	}

	OptionsPanel getPanel() {
		return panel;
	}

	OptionsPanelModel getModel() {
		return model;
	}

	ContractsView getContractsView() {
		return panel.getContractsView();
	}

	OptionsRefresher getRefresher() {
		return refresher;
	}

	/** Empties the view. */
	void reset() {
		model.setContracts(new Contract2[0]);
	}
}
