package feature.customerpanel;

import javax.swing.JPanel;

import jclient.AppContext;

/**
 * A component shown in the customer panel for one panel item: it spans a number of the panel's
 * columns, and is activated (starts its subscriptions) once it has been added to the panel.
 */
public abstract class TradeWindow extends JPanel {

    private final PanelItem item;

    protected TradeWindow(PanelItem item) {
        this.item = item;
        // Not opaque, so the panel's background shows through around the component.
        setOpaque(false);
    }

    /** The application the customer panel belongs to. */
    public static AppContext getApplication() {
        // Static: every window reaches the same AppContext instance rather than holding one of its
        // own.
        return AppContext.getInstance();
    }

    /** The panel item the component shows. */
    public PanelItem getItem() {
        return item;
    }

    /** The number of the panel's columns the component takes; one unless it shows more. */
    public int getColumnSpan() {
        return 1;
    }

    /** Starts what the component shows live; a component showing fixed content has nothing to start. */
    public void activate() {
    }
}
