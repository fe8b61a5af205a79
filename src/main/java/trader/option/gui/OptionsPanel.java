package trader.option.gui;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * A panel listing the options of its model's contracts.
 */
public class OptionsPanel extends JPanel {
    private final OptionsPanelModel model;
    private final ContractsView contractsView;
    /**
     * The view state is made here and never replaced; callers change it through getViewState.
     */
    private final OptionsViewState viewState = new OptionsViewState();

    public OptionsPanel(OptionsPanelModel model) {
        super(new BorderLayout());
        this.model = model;
        // The view is built on the same model that getModel returns.
        this.contractsView = new ContractsView(model);
        add(contractsView, BorderLayout.CENTER);
    }

    public OptionsPanelModel getModel() {
        return model;
    }

    public ContractsView getContractsView() {
        return contractsView;
    }

    public OptionsViewState getViewState() {
        return viewState;
    }
}
