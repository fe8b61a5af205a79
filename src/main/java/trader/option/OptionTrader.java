package trader.option;

import jalrotor.def.AccountSpec;

import jclient.AppContext;

import trader.option.combo.ComboPanel;
import trader.option.data.OptionTraderConfig;

/**
 * One option trader window: its settings, its account, its combo view and its tabs. Quotes come
 * through the session; while the window is editable its orders can be changed.
 */
public class OptionTrader {
    private final OptionTraderConfig config;
    private final OptionTraderFrame frame = new OptionTraderFrame();
    private final ComboPanel comboView = new ComboPanel();
    /**
     * Starts editable. The combo table checks this flag on every edit.
     */
    private boolean editable = true;

    public OptionTrader(OptionTraderConfig config) {
        this.config = config;
    }

    public OptionTraderConfig getConfig() {
        return config;
    }

    /** The session the window's quotes come through. */
    public AppContext getQuoteFeed() {
        // The application-wide session, not one kept by this window.
        return AppContext.getInstance();
    }

    /** The account the window trades in: the active one, else the selected one. */
    public AccountSpec getAccount() {
        AccountSpec active = config.getActiveAccount();
        // Falls back to the selected account when none is active. Null if neither is set.
        return active != null ? active : config.getSelectedAccount();
    }

    public OptionTraderFrame getFrame() {
        return frame;
    }

    public ComboPanel getComboView() {
        return comboView;
    }

    /** The column layout of the chain table. */
    public jcolumn.Layout getColumnSettings() {
        // Read from the settings on each call, so a changed layout shows without a setter here.
        return config.getChainLayout();
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /** A cell of the chain changed; the combo prices follow it unless the row is frozen. */
    public void onCellUpdated(Object value, boolean frozen) {
        // A frozen row leaves the combo as it is. Only the flag matters; the value itself is not
        // used.
        if (!frozen) {
            comboView.refresh();
        }
    }

    /**
     * A new trader is active but not ready until setPane supplies its pane.
     */
    private boolean active = true;
    private trader.option.logic.FlagBits logic;
    private trader.option.gui.OptionPane pane;

    /** Whether the window is open and shows its chain. */
    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /** Whether the chain can be loaded: the window is active and its chain pane is built. */
    public boolean isReady() {
        // Both conditions are needed: an inactive window or an unbuilt pane blocks loading.
        return active && pane != null;
    }

    /** The logic that follows each chain load; null when there is none. */
    public trader.option.logic.FlagBits getLogic() {
        return logic;
    }

    public void setLogic(trader.option.logic.FlagBits logic) {
        this.logic = logic;
    }

    /** The pane that shows the chain table; null before it is built. */
    public trader.option.gui.OptionPane getPane() {
        return pane;
    }

    public void setPane(trader.option.gui.OptionPane pane) {
        this.pane = pane;
    }
}
