/*
 * Top-level menu whose items come from the profile's order items. It builds itself the first time
 * a normal logon or settings change arrives and rebuilds on every logon update. Each rebuild
 * removes all entries and recreates them from a fresh model. It also records feature names so
 * callers can later ask whether one was added.
 */
package jclient.action.ui2menu;

import java.util.HashSet;
import java.util.Set;

import jclient.AppContext;
import jclient.TradingWindow;
import jclient.action.CurrencyEntry;
import jclient.action.MenuModel;

/**
 * Top-level menu built from the configured order items; loaded once on logon.
 *
 */
public class SelectorMenu extends CurrencyEntry {
    private String title;
    /**
     * Set by refreshMenu so that normal logon and settings changes build the menu only once;
     * rebuildMenu does not check it.
     */
    private boolean loaded = false;
    /**
     * Names recorded by addFeatureName and queried by containsFeatureName; duplicates are stored
     * once because it is a set.
     */
    private Set featureNames = new HashSet();

    /**
     * Constructor
     * @param m - parent main window
     */
    public SelectorMenu(TradingWindow m) {
        super(m);
    }

//---------------------------------------------------------------------------------------------------------
    @Override
    public boolean isTopLevelMenu() {
        return true;
    }

//---------------------------------------------------------------------------------------------------------
    /**
     * Creates the menu model from the configured order items.
     * @return the menu model
     */
    @Override
    protected MenuModel createMenuModel() {
        return new ChartOrder(AppContext.getInstance().getProfile()
                .getOrderItems());
    }

//---------------------------------------------------------------------------------------------------------
    @Override
    public void onHandleNormalLogon() {
        refreshMenu();
    }

//---------------------------------------------------------------------------------------------------------
    @Override
    public void onHandleLogonUpdate() {
        // Rebuilds every time, bypassing the loaded flag, so logon updates always refresh the
        // entries.
        rebuildMenu();
    }

//---------------------------------------------------------------------------------------------------------
    @Override
    public void onSettingsChanged() {
        refreshMenu();
    }

    private void refreshMenu() {
       // The first call sets the flag before rebuilding, so any later refreshMenu call does
       // nothing.
       if (!loaded) {
           loaded = true;
           rebuildMenu();
       }
    }

//---------------------------------------------------------------------------------------------------------
    public void rebuildMenu() {
            // initialize menu
            removeAll();

            // A new model is read from the profile on each rebuild, so changes to the order items
            // appear after the next rebuild.
            MenuModel items = createMenuModel();
            addItems(items);

            // The model's items are stored whether addItems added real entries or only the empty
            // placeholder.
            setItems(items.getItems());

            finishMenu();
    }

//---------------------------------------------------------------------------------------------------------
    /**
     * Adds the entries of the given model, or an empty entry when none are available.
     * @param items
     */
    protected void addItems( MenuModel items) {
        // Real entries need both a logged-in app and at least one order item; if either is
        // missing, a single empty entry is shown.
        if (getApp().isLoggedIn()
            && (getApp().getProfile().getOrderItems().length > 0)) {
                addEntries(items);
        } else {
            addEmptyEntry();
        }
    }

//---------------------------------------------------------------------------------------------------------
    /**
     * @return the title
     */
    public synchronized String getTitle() {
        return title;
    }

//---------------------------------------------------------------------------------------------------------
    /**
     * @param title the title to set
     */
    public synchronized void setTitle( String title) {
        this.title = title;
    }

//---------------------------------------------------------------------------------------------------------
    public void addFeatureName( String featureName) {
        featureNames.add(featureName);
    }

//---------------------------------------------------------------------------------------------------------
    public boolean containsFeatureName( String featureName) {
        return featureNames.contains(featureName);
    }

}
