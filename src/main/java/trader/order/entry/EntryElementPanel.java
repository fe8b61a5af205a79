package trader.order.entry;

import javax.swing.JPanel;

import trader.common.composite.ComponentElement;

/**
 * A part of the order entry layout: a panel that is shown, shown disabled or hidden as the layout's
 * element for it says.
 */
public abstract class EntryElementPanel extends JPanel implements OrderEntryComponent {

    private ComponentElement.DisplayMode displayMode = ComponentElement.DisplayMode.SHOW_ENABLED;

    protected EntryElementPanel() {
        setOpaque(false);
        // This calls the abstract getElement while the subclass is not yet built, so getElement
        // must not read subclass fields; the panels here return a static constant.
        setName(getElement().getName());
    }

    /** The element of the order entry layout that holds the panel. */
    public abstract ComponentElement getElement();

    @Override
    public ComponentElement.DisplayMode getDisplayMode() {
        return displayMode;
    }

    @Override
    public void setDisplayMode(ComponentElement.DisplayMode mode) {
        this.displayMode = mode;
        updateDisplay();
    }

    @Override
    public String getComponentId() {
        return getElement().getName();
    }

    @Override
    public void updateDisplay() {
        // Any mode other than these two leaves the panel visible but disabled.
        setVisible(displayMode != ComponentElement.DisplayMode.DO_NOT_SHOW);
        setEnabled(displayMode == ComponentElement.DisplayMode.SHOW_ENABLED);
    }
}
