package feature.mdbuttons;

import javax.swing.JToolBar;

/**
 * The toolbar of a window's button panel, where views put their market data buttons.
 */
public class Toolbar extends JToolBar {
    public Toolbar() {
        // The default toolbar cannot be dragged out of its window.
        setFloatable(false);
    }

    /** A toolbar laid out horizontally or vertically, floatable or not. */
    public Toolbar(boolean horizontal, boolean floatable) {
        super(horizontal ? HORIZONTAL : VERTICAL);
        setFloatable(floatable);
    }

    /** The component that shows the toolbar. */
    public javax.swing.JComponent getComponent() {
        return this;
    }

    /** Drops the toolbar's buttons. */
    public void destroy() {
        removeAll();
    }

    private javax.swing.JPanel panel;
    private jclient.Contract2 record;
    private boolean active;

    /** The panel that holds the toolbar in a view, made on first use. */
    public synchronized javax.swing.JPanel getPanel() {
        // Synchronized, so two callers never make two panels. A component has one parent, so the
        // toolbar is added only once.
        if (panel == null) {
            panel = new javax.swing.JPanel(new java.awt.BorderLayout());
            panel.setOpaque(false);
            panel.add(this, java.awt.BorderLayout.CENTER);
        }
        return panel;
    }

    private final MarketDataSettings marketDataSettings = new MarketDataSettings();

    /** The market data choices the window's data requests go out with. */
    public MarketDataSettings getMarketDataSettings() {
        return marketDataSettings;
    }

    /** The contract the buttons act on; the buttons follow it. */
    public void setRecord(jclient.Contract2 record) {
        this.record = record;
        // The enabled state follows the contract as soon as it is set.
        updateVisibility(record);
    }

    public jclient.Contract2 getRecord() {
        return record;
    }

    /** Whether a view shows the toolbar now. */
    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /** The buttons are enabled only while there is a contract to act on. */
    public void updateVisibility(jclient.Contract2 selectedContract) {
        // Sets the toolbar and each button already on it together; buttons added later keep their
        // own state.
        boolean enabled = selectedContract != null;
        setEnabled(enabled);
        for (java.awt.Component c : getComponents()) {
            c.setEnabled(enabled);
        }
    }

    public boolean isToolbarEnabled() {
        return isEnabled();
    }

    /** Leaves the view: no contract, no buttons. */
    public void dispose() {
        // Marks the toolbar inactive and forgets the contract before its buttons are removed.
        active = false;
        record = null;
        destroy();
    }
}
