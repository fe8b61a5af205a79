package feature.configure.data_holders;

import belvalio.ToolbarSetting;

import feature.selector.FeatureSelector;

import jclient.AppContext;
import jclient.ApplicationMode;

/**
 * Reads the items of a toolbar's setting as the configuration lists them, and the selector that
 * tells the feature each item stands for.
 */
public class CurrencyListener {
    private final AppContext context;
    private final PointList points = new PointList();
    private FeatureSelector selector;

    public CurrencyListener(AppContext context) {
        this.context = context;
    }

    /** Takes the items of the setting; a setting without items leaves the list empty. */
    public void configure(ToolbarSetting setting) {
        // Each configure starts over, so items of an earlier setting do not linger.
        points.clear();
        if (setting != null && setting.getItems() != null) {
            for (Object item : setting.getItems()) {
                // Only items that are ContractSelectionCallback are listed; other items of the
                // setting are skipped.
                if (item instanceof ContractSelectionCallback) {
                    points.add((ContractSelectionCallback) item);
                }
            }
        }
        // Without an application context the selector uses trading mode.
        selector = new FeatureSelector("Toolbar", "Toolbar",
                context != null ? context.getApplicationMode() : ApplicationMode.TRADING);
    }

    /** The items taken by configure, in toolbar order. */
    public PointList getPoints() {
        // The live list, not a copy; the next configure clears it.
        return points;
    }

    /** The selector of the items' features; null before configure. */
    public FeatureSelector getSelector() {
        return selector;
    }
}
