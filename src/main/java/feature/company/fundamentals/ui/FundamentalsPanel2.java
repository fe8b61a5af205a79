/*
 * Hosts an options view (a TradeWindow) for the fundamentals model and keeps it on the manager's
 * current contract. When the manager reports event type 1 while its loader is READY, refreshMode
 * puts that contract into the contracts view and refreshes it, but only when the contract is new.
 * setActive switches the view mode and the option subscription for the model key. dispose removes
 * the manager listener, resets the view and unsubscribes.
 */
package feature.company.fundamentals.ui;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import feature.company.fundamentals.logic.FundamentalsContext;
import feature.company.fundamentals.logic.FundamentalsEvent2;
import feature.company.fundamentals.logic.FundamentalsListener;
import feature.company.fundamentals.types.DataStatus;

import jclient.Contract2;
import jclient.ViewMode;

import optionmodel.OptionModel;

import trader.option.action.ActionHost;
import trader.option.action.OptionActions;
import trader.option.gui.OptionsPanel;
import trader.option.gui.OptionsPanelModel;

class FundamentalsPanel2 extends JPanel implements ActionHost {
	private final FundamentalsContext model;
	/**
	 * The contract last put into the contracts view. It starts as NONE, so the first real contract
	 * always gets through. It is compared by identity, not by value.
	 */
	private Contract2 currentMode = Contract2.NONE;
	private final TradeWindow optionsView;
	private final FundamentalsListener modelListener = new BaseInputPanel(this);

	public OptionActions getActions() {
		return optionsView.getActions();
	}
	
	public OptionsPanel getOptionsPanel() {
		return optionsView.getPanel();
	}
	
	FundamentalsPanel2(FundamentalsContext m) {
		super(new BorderLayout());
		model = m;
		model.getManager().addListener(modelListener);
    optionsView = new TradeWindow(this);
		add(optionsView.getPanel());
		// The contracts view reports to a TooltipTextBuilder built around this panel.
		optionsView.getContractsView().addListener(new TooltipTextBuilder(this));
	}
	
	void setHighlighted(boolean on) {
    getOptionsPanel().getContractsView().goPink(on);
	}
	
	/**
	 * The subscription is only dropped when OptionModel is loaded, so disposing never forces
	 * OptionModel to load.
	 */
	void dispose() {
		model.getManager().removeListener(modelListener);
    optionsView.reset();
		if (OptionModel.isLoaded())
			OptionModel.getInstance().unsubscribe(model.getKey());
	}
	
	private void onChange(FundamentalsEvent2 event) {
		if (   model.getManager().getLoader().getStatus().getValue() == DataStatus.READY
			&& event.getType() == 1)
			refreshMode();
	}

	/**
	 * Returns early when there is no contract, or when the contract is the same object already
	 * shown. This keeps repeated events from refreshing the view again.
	 */
	private void refreshMode() {
		Contract2 c = model.getManager().getContract();
		if (c == Contract2.NONE || currentMode == model.getManager().getContract())
			return;
		currentMode = model.getManager().getContract();
    optionsView.getContractsView().setContracts(new Contract2[]{currentMode});
		optionsView.getRefresher().setEnabled(true);
		optionsView.getRefresher().refresh();
	}

  /**
   * Activating first calls refreshMode, so a contract that changed while the panel was inactive is
   * shown. The view mode, the active flag and the option subscription then follow the flag.
   */
  public void setActive(boolean b) {
    if (b)
      refreshMode();
    ViewMode viewMode;
    viewMode = new ViewMode();
    optionsView.getPanel().getViewState().setMode(viewMode);
		viewMode.setMode(b ? ViewMode.ENABLED : ViewMode.DISABLED);
    optionsView.getPanel().getViewState().setActive(b);
    OptionModel.getInstance().setSubscribed(model.getKey(), b);
  }

	OptionsPanelModel getModel() {
		return optionsView.getModel();
	}

	/** The same as setActive: the view works while it is the card shown. */
	void setShowing(boolean showing) {
		setActive(showing);
	}

	static void callOnChange(FundamentalsPanel2 panel, FundamentalsEvent2 event) {
		panel.onChange(event);
	}

	static TradeWindow optionsViewOf(FundamentalsPanel2 panel) {
		return panel.optionsView;
	}

	static FundamentalsContext modelOf(FundamentalsPanel2 panel) {
		return panel.model;
	}
}
