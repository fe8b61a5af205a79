package trader.option.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JPanel;

import jclient.Contract2;

import trader.common.PinkBackground;

/**
 * The part of an options panel that shows the underlying contracts of its model; its listeners
 * hear each time the contracts are set or loaded again.
 */
public class ContractsView extends JPanel {
    private final OptionsPanelModel model;
    /**
     * The list is copied on write, so a listener may add or remove listeners while it is being
     * notified.
     */
    private final List<ContractsListener> listeners = new CopyOnWriteArrayList<ContractsListener>();
    private Color plainBackground;

    public ContractsView(OptionsPanelModel model) {
        super(new BorderLayout());
        this.model = model;
    }

    public void addListener(ContractsListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ContractsListener listener) {
        listeners.remove(listener);
    }

    public Contract2[] getContracts() {
        return model.getContracts();
    }

    /** Shows the options of these underlying contracts. */
    public void setContracts(Contract2[] contracts) {
        model.setContracts(contracts);
        // The model takes the contracts first, so listeners and layout see the new ones.
        refresh();
    }

    /** Loads the view again from the model's contracts. */
    public void refresh() {
        // Listeners get the model's contracts as read again here, not the caller's argument.
        Contract2[] contracts = model.getContracts();
        for (ContractsListener listener : listeners) {
            listener.contractsChanged(contracts);
        }
        revalidate();
        repaint();
    }

    /** Paints the view pink as a warning, or back in its own color. */
    public void goPink(boolean pink) {
        // The returned color is kept and passed back on the next call, so the color from before
        // the pink can be put back.
        plainBackground = PinkBackground.apply(this, pink, plainBackground);
    }
}
