package jcolumn;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import jclient.AppContext;

/**
 * The page layouts of the session, looked up by name.
 */
public class ArLayout extends Vector<Layout> {
    private static final long serialVersionUID = 1L;

    /**
     * Transient, so listeners are not serialized with the layouts; the list is created on the
     * first addListListener.
     */
    private transient List<LayoutListListener> listListeners;

    /** The page layouts: the layouts of this list. */
    public List<Layout> getPageLayouts() {
        // Returns this list itself, not a copy, so changes made through it change this list.
        return this;
    }

    /** The column layouts of the session's tables. */
    public jtable.layout.ArColumnLayout getColumnLayouts() {
        return AppContext.getSettings().getUISettings().getColumnLayouts();
    }

    public synchronized void addListListener(LayoutListListener listener) {
        if (listListeners == null) {
            listListeners = new ArrayList<>();
        }
        listListeners.add(listener);
    }

    public synchronized void removeListListener(LayoutListListener listener) {
        if (listListeners != null) {
            listListeners.remove(listener);
        }
    }

    @Override
    public synchronized boolean add(Layout layout) {
        // Listeners are told only after the layout is in the list.
        boolean added = super.add(layout);
        // Iterates a copy, so a listener may add or remove listeners while it is being notified.
        for (LayoutListListener listener : listeners()) {
            listener.layoutAdded(layout);
        }
        return added;
    }

    @Override
    public synchronized boolean remove(Object layout) {
        boolean removed = super.remove(layout);
        // Only a layout that was actually in the list is reported.
        if (removed) {
            for (LayoutListListener listener : listeners()) {
                listener.layoutRemoved((Layout) layout);
            }
        }
        return removed;
    }

    /**
     * Called only from the synchronized add and remove, so the copy is taken under the list's
     * lock. A null list gives an empty copy, never null.
     */
    private List<LayoutListListener> listeners() {
        return listListeners == null ? new ArrayList<>() : new ArrayList<>(listListeners);
    }

    /** The class of the layouts the list holds. */
    public Class getLayoutClass() {
        return Layout.class;
    }

    /** Whether the user may edit the list's layouts. */
    protected boolean isEditable() {
        return true;
    }

    /** Binds every layout to the session. */
    public void init(AppContext context) {
        for (Layout layout : this) {
            layout.setContext(context);
        }
    }

    /** Binds every layout to the current session again, as after a restart. */
    public void restore() {
        // Rebinds every layout to whatever AppContext.getInstance returns at this moment.
        init(AppContext.getInstance());
    }

    /** The layout with the name; null when there is none. */
    public Layout find(String name) {
        // A null name matches nothing, not even a layout whose name is null.
        if (name == null) {
            return null;
        }
        for (Layout layout : this) {
            if (name.equals(layout.getName())) {
                return layout;
            }
        }
        return null;
    }

    public boolean hasLayout(String name) {
        return find(name) != null;
    }

    public boolean containsId(int id) {
        for (Layout layout : this) {
            // Compares ids, not names; the first match ends the scan.
            if (layout.getId() == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout of the kind with the name: the saved one when there is one, else a new layout
     * of the kind, bound to the session and added.
     */
    public Layout findByType(String kindName) {
        // A kind's layout is kept under the kind's name, so a layout created here earlier is found
        // again.
        Layout layout = find(kindName);
        if (layout == null) {
            // The result of findByName is not checked for null. The new layout is bound to the
            // session before add tells listeners about it.
            layout = LayoutKind.bindSession(LayoutKind.findByName(kindName).createLayout());
            add(layout);
        }
        return layout;
    }
    /**
     * Transient, so these are not serialized with the list; each is null until registered.
     */
    private transient jalrotor.portfolio.PortfolioLayout portfolioLayout;
    private transient jalrotor.portfolio.PortfolioLayout fxPortfolioLayout;
    private transient jalrotor.marketvalue.MarketValueLayout marketValueLayout;
    private transient jalrotor.marketvalue.MarketValueLayout portfolioMktValueLayout;
    private transient jalrotor.mmbalance.MMBalanceLayout mmBalanceLayout;
    private transient jalrotor.marketvalue.MarketValueSummaryLayout marketValueSummaryLayout;

    /** The account window's layouts, handed over by the UI settings that keep them. */
    public void registerPortfolioLayout(jalrotor.portfolio.PortfolioLayout layout) {
        portfolioLayout = layout;
    }

    public jalrotor.portfolio.PortfolioLayout getPortfolioLayout() {
        return portfolioLayout;
    }

    public void registerFxPortfolioLayout(jalrotor.portfolio.PortfolioLayout layout) {
        fxPortfolioLayout = layout;
    }

    public jalrotor.portfolio.PortfolioLayout getFxPortfolioLayout() {
        return fxPortfolioLayout;
    }

    public void registerMarketValueLayout(jalrotor.marketvalue.MarketValueLayout layout) {
        marketValueLayout = layout;
    }

    public jalrotor.marketvalue.MarketValueLayout getMarketValueLayout() {
        return marketValueLayout;
    }

    public void registerPortfolioMktValueLayout(jalrotor.marketvalue.MarketValueLayout layout) {
        portfolioMktValueLayout = layout;
    }

    public jalrotor.marketvalue.MarketValueLayout getPortfolioMktValueLayout() {
        return portfolioMktValueLayout;
    }

    public void registerMMBalanceLayout(jalrotor.mmbalance.MMBalanceLayout layout) {
        mmBalanceLayout = layout;
    }

    public jalrotor.mmbalance.MMBalanceLayout getMMBalanceLayout() {
        return mmBalanceLayout;
    }

    public void registerMarketValueSummaryLayout(jalrotor.marketvalue.MarketValueSummaryLayout layout) {
        marketValueSummaryLayout = layout;
    }

    public jalrotor.marketvalue.MarketValueSummaryLayout getMarketValueSummaryLayout() {
        return marketValueSummaryLayout;
    }

    /**
     * Transient and untyped; null until set.
     */
    private transient Object riskWindow;

    /** The risk window shown with the layout, or null. */
    public Object getRiskWindow() {
        return riskWindow;
    }

    public void setRiskWindow(Object riskWindow) {
        this.riskWindow = riskWindow;
    }
}
