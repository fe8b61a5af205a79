package feature.customerpanel;

import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JPanel;

import jclient.AppContext;
import jclient.Contract2;

/**
 * The customer panel: a row of components, one per panel item, built from the panel's items and
 * built again when the features change (unless reloading is turned off in its settings). News of
 * a contract chosen in the panel goes to its news display.
 */
public class IdSet extends JPanel {

    /** Shows the news of a contract. */
    public interface NewsDisplay {
        void show(Contract2 contract);
    }

    private final FormattedValueColumn column;
    private final CustomerPanelSettings settings;
    private final List<PanelItem> items = new ArrayList<PanelItem>();
    private final List<TradeWindow> components = new ArrayList<TradeWindow>();
    private NewsDisplay newsDisplay;

    public IdSet(FormattedValueColumn column, CustomerPanelSettings settings) {
        // No gaps between components, so the items read as one strip.
        super(new FlowLayout(FlowLayout.LEFT, 0, 0));
        this.column = column;
        this.settings = settings;
        AppContext context = AppContext.getInstance();
        // Without an application context the panel has no listener and never reloads on feature
        // changes.
        if (context != null) {
            context.getFeatureRegistry().addListener(new CustomerPanelReloadListener(this));
        }
    }

    public CustomerPanelSettings getSettings() {
        return settings;
    }

    public FormattedValueColumn getColumn() {
        return column;
    }

    /** The items the panel shows, in order. */
    public List<PanelItem> getItems() {
        // A read-only view; changes go through setItems, which replaces the whole list.
        return Collections.unmodifiableList(items);
    }

    /** Replaces the items; the components are built on the next reload. */
    public void setItems(List<? extends PanelItem> newItems) {
        // The items are copied in, so later changes to the caller's list are not seen.
        items.clear();
        items.addAll(newItems);
    }

    /** The components shown, one per available item. */
    public List<TradeWindow> getComponents2() {
        return Collections.unmodifiableList(components);
    }

    public void setNewsDisplay(NewsDisplay newsDisplay) {
        this.newsDisplay = newsDisplay;
    }

    /** Adds an item's component at the end of the panel. */
    public void addComponent(TradeWindow component) {
        components.add(component);
        add(component);
        revalidate();
        repaint();
    }

    /** Builds a component for every available item, each activated once it is in the panel. */
    public void reload() {
        // Iterates over a copy, so an item that changes the list while adding its component cannot
        // break the loop.
        for (PanelItem item : new ArrayList<PanelItem>(items)) {
            if (item instanceof PanelComponentItem) {
                // Unavailable items get no component, so there can be fewer components than items.
                if (((PanelComponentItem) item).isAvailable()) {
                    ((PanelComponentItem) item).addToPanel(column, this, true);
                }
            } else {
                // other items, such as tickers, are always available
                TradeWindow component = item.createComponent(column, this);
                // Added before activation, so the component is already in the panel when it
                // starts.
                addComponent(component);
                component.activate();
            }
        }
    }

    /** Removes every component from the panel; the items stay. */
    static void clearItems(IdSet panel) {
        // Reload only adds, so this must run before it or every component appears twice.
        panel.components.clear();
        panel.removeAll();
        panel.revalidate();
        panel.repaint();
    }

    static NewsDisplay getNewsDisplay(IdSet panel) {
        return panel.newsDisplay;
    }
}
