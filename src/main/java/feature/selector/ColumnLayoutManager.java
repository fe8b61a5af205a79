/*
 * Keeps the client's column layouts and six column tables in step with which features are enabled.
 * Seven RuleMap instances pair column ids with feature keys. applyRules fills them and hands the
 * hide rules to the shared ticker and order column sets. addLayout registers a layout and applies
 * the hide rules to it, and each table setter stores a table and applies one rule map to it.
 * Because the constructor registers the manager with the FeatureManager, onEvent re-applies rules
 * to stored layouts and tables when a feature event arrives, and refreshTables and refreshLayouts
 * do similar work on demand.
 */
package feature.selector;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import jclient.AppContext;

import jcolumn.BaseInputPanel;
import jcolumn.Column;
import jcolumn.Columns;
import jcolumn.Layout;
import jcolumn.OrderColumns;
import jcolumn.TickerColumns;

import jtable.row.JtsTableLayout;

public class ColumnLayoutManager implements EventListener2 {
    private final FeatureManager controller;
    /**
     * Hide rules drive layouts, filterHidden, removeHidden and both column checks, unlike the
     * other maps, each of which is used for one table only.
     */
    private final RuleMap hideRules = new RuleMap();
    /**
     * Table pairing, set by the setters: sort to main, filter to orders, group to trades, total to
     * quotes, subtotal to positions, export to summary.
     */
    private final RuleMap sortRules = new RuleMap();
    private final RuleMap filterRules = new RuleMap();
    private final RuleMap groupRules = new RuleMap();
    private final RuleMap totalRules = new RuleMap();
    private final RuleMap subtotalRules = new RuleMap();
    private final RuleMap exportRules = new RuleMap();
    /**
     * Every loop in this class first copies this synchronized list with toArray, so adds and
     * removes made while a loop runs do not disturb that loop.
     */
    private final List layouts = Collections.synchronizedList(new ArrayList());
    private JtsTableLayout mainTable;
    private JtsTableLayout ordersTable;
    private JtsTableLayout tradesTable;
    private JtsTableLayout quotesTable;
    private JtsTableLayout positionsTable;
    private JtsTableLayout summaryTable;
    /**
     * One instance is kept so the same listener object is the one applyRules registers with the
     * property notifier.
     */
    private final PropertyChangeListener settingsListener = new SettingsChangeListener(this);

    private AppContext getClient() { return controller.getClient(); }

    public ColumnLayoutManager(FeatureManager fm) {
        controller = fm;
        // Registering here lets feature events reach onEvent as soon as the manager exists, even
        // before applyRules has filled any map.
        fm.addListener(this);
        getClient().addSettingsListener("Configuration", new ConfigListener(this));
    }

    /**
     * Fills the maps with fixed column ids and the feature each one needs, then passes the hide
     * rules to the shared ticker and order column sets. The settings listener is registered here
     * rather than in the constructor.
     */
    public void applyRules() {
        getClient().getPropertyNotifier().addListener(settingsListener);
        // Several ids can share one feature. For example, ids 530 to 534 all need deepData, so
        // that one feature governs five columns.
        hideRules.add(12, TradingFeatures.askExchangeColumn);
        hideRules.add(11, TradingFeatures.bidExchangeColumn);
        hideRules.add(10, TradingFeatures.optionModelColumn);
        hideRules.add(13, TradingFeatures.volatilityTrading);
        hideRules.add(396, TradingFeatures.volatilityTrading);
        hideRules.add(3160, TradingFeatures.tradingByAmount);
        hideRules.add(3170, TradingFeatures.tradingByAmount);
        hideRules.add(530, TradingFeatures.deepData);
        hideRules.add(531, TradingFeatures.deepData);
        hideRules.add(532, TradingFeatures.deepData);
        hideRules.add(534, TradingFeatures.deepData);
        hideRules.add(533, TradingFeatures.deepData);
        hideRules.add(75, TradingFeatures.orderPresets);
        hideRules.add(3110, TradingFeatures.goodUntil);
        hideRules.add(3120, TradingFeatures.goodUntil);
        hideRules.add(3100, TradingFeatures.goodAfter);
        hideRules.add(3460, TradingFeatures.ocaOrders);
        hideRules.add(3350, TradingFeatures.volatilityTrading);
        hideRules.add(3260, TradingFeatures.relativePeg);
        hideRules.add(3240, TradingFeatures.stopPriceColumn);
        hideRules.add(3265, TradingFeatures.limitPriceOffset);
        sortRules.add(9, TradingFeatures.plColumnsOnAccountWindow);
        sortRules.add(10, TradingFeatures.plColumnsOnAccountWindow);
        sortRules.add(7, TradingFeatures.plColumnsOnAccountWindow);
        totalRules.add(7, TradingFeatures.plColumnsOnAccountWindow);
        totalRules.add(6, TradingFeatures.plColumnsOnAccountWindow);
        subtotalRules.add(7, TradingFeatures.plColumnsOnAccountWindow);
        subtotalRules.add(6, TradingFeatures.plColumnsOnAccountWindow);
        TickerColumns.shared.applyRules(hideRules);
        OrderColumns.shared.applyRules(hideRules);
    }

    private boolean containsLayout(Layout layout) {
        return layouts.contains(layout);
    }

    /**
     * Clears customization when customLayouts is disabled, then ignores a layout already held. For
     * a new layout whose key matches the volatility or special layout kind, that feature is
     * enabled (the two are exclusive); an extra-layout key is checked separately. The layout is
     * then stored and the hide rules are applied to it.
     */
    public void addLayout(Layout layout) {
        // Customization is cleared before the duplicate check, so re-adding a layout that is
        // already held still has its customization cleared.
        if (!controller.isEnabled(TradingFeatures.customLayouts) && layout.hasCustomization()) {
            layout.getCustomization().clear();
        }
        // The duplicate test is List.contains, so it relies on Layout.equals.
        if ((containsLayout(layout))) return;
        if ((layout.getKey().equals(jcolumn.LayoutKind.volatilityLayout.getKey()))) {
            controller.enable(TradingFeatures.volatilityTrading);
        } else if ((layout.getKey().equals(jcolumn.LayoutKind.specialLayout.getKey()))) {
            controller.enable(TradingFeatures.specialLayoutAccess);
        }
        if ((layout.getKey().equals(jcolumn.LayoutKind.extraLayout.getKey()))) {
            controller.enable(TradingFeatures.extraLayoutAccess);
        }
        layouts.add(layout);
        hideRules.applyToLayout(controller, layout);
    }

    /**
     * Builds a new Columns holding, in source order, the source columns whose id the hide rules do
     * not mark hidden; the source itself is left unchanged.
     */
    public Columns filterHidden(Columns source) {
        boolean isSubmitted = TradingFeatures.isLoaded;
        Columns result = new Columns();
        for (Column column : (Iterable<Column>) source) {
            boolean hidden = hideRules.isHidden(controller, column.getId());
            if (((!(isSubmitted)) && (!hidden))) result.add(column);
            if (isSubmitted) break;
        }
        return result;
    }

    /**
     * In-place counterpart of filterHidden. Columns are removed through the iterator's own remove,
     * because the loop is still walking the collection.
     */
    public void removeHidden(Columns columns) {
        Iterator it = columns.iterator();
        while (it.hasNext()) {
            Column column = (Column)it.next();
            if (hideRules.isHidden(controller, column.getId())) it.remove();
            if (TradingFeatures.isLoaded) break;
        }
    }

    /**
     * Only drops the layout from the list; rules already applied to it are not reversed here.
     */
    public void removeLayout(Layout layout) {
        layouts.remove(layout);
    }

    /**
     * Every table setter follows one pattern. A repeat call with the same table object returns
     * early; otherwise the table is stored and its map applied. The field is cast to ColumnTable,
     * so a table that is not one throws ClassCastException.
     */
    public void setMainTable(JtsTableLayout table) {
        if ((!(TradingFeatures.isLoaded))) {
            // This is a reference comparison, so a distinct but equal table object is stored and
            // gets its rules applied again.
            if ((mainTable == table)) return;
            mainTable = table;
        }
        sortRules.applyToTable(controller, (jcolumn.ColumnTable) mainTable);
    }

    public void setOrdersTable(JtsTableLayout table) {
        if ((!(TradingFeatures.isLoaded))) {
            if ((ordersTable == table)) return;
            ordersTable = table;
        }
        filterRules.applyToTable(controller, (jcolumn.ColumnTable) ordersTable);
    }

    public void setTradesTable(JtsTableLayout table) {
        if ((!(TradingFeatures.isLoaded))) {
            if ((tradesTable == table)) return;
            tradesTable = table;
        }
        groupRules.applyToTable(controller, (jcolumn.ColumnTable) tradesTable);
    }

    public void setQuotesTable(JtsTableLayout table) {
        if ((!(TradingFeatures.isLoaded))) {
            if ((quotesTable == table)) return;
            quotesTable = table;
        }
        totalRules.applyToTable(controller, (jcolumn.ColumnTable) quotesTable);
    }

    /**
     * The positions table gets its rules only here; neither onEvent nor refreshTables touches it.
     */
    public void setPositionsTable(JtsTableLayout table) {
        if ((!(TradingFeatures.isLoaded))) {
            if ((positionsTable == table)) return;
            positionsTable = table;
        }
        subtotalRules.applyToTable(controller, (jcolumn.ColumnTable) positionsTable);
    }

    public void setSummaryTable(JtsTableLayout table) {
        if ((!(TradingFeatures.isLoaded))) {
            if ((summaryTable == table)) return;
            summaryTable = table;
        }
        exportRules.applyToTable(controller, (jcolumn.ColumnTable) summaryTable);
    }

    public RuleView hideRuleView() {
        return new RuleView(this, null, sortRules);
    }

    public RuleView sortRuleView() {
        return new RuleView(this, null, filterRules);
    }

    public RuleView filterRuleView() {
        return new RuleView(this, null, totalRules);
    }

    public RuleView groupRuleView() {
        return new RuleView(this, null, exportRules);
    }

    /**
     * Events of type 1004 are ignored. Any other event goes to the hide rules of each stored
     * layout, then to whichever of the main, trades, quotes and summary tables have been set; the
     * orders and positions tables are not updated here.
     */
    public void onEvent(FeatureEvent evt) {
        boolean abortLoop = TradingFeatures.isLoaded;
        if ((evt.getType() == 1004)) return;
        // The snapshot lets rule updates add or remove layouts without affecting this loop.
        Layout snapshot[] = (Layout[])layouts.toArray(new Layout[layouts.size()]);
        for (int i = 0; i < snapshot.length; i++) {
            Layout layout = snapshot[i];
            hideRules.updateLayout(layout, evt);
            if (abortLoop) break;
        }
        if ((!(abortLoop))) {
            if (mainTable != null) sortRules.updateTable(mainTable, evt);
        }
        if ((!(abortLoop))) {
            if (tradesTable != null) groupRules.updateTable(tradesTable, evt);
        }
        if ((!(abortLoop))) {
            if (quotesTable != null) totalRules.updateTable(quotesTable, evt);
        }
        if ((!(abortLoop))) {
            if (summaryTable != null) exportRules.updateTable(summaryTable, evt);
        }
        // with the flag set only the summary table is updated, guarded by another table
        if ((abortLoop)) {
            if ((snapshot.length > 0 ? tradesTable : mainTable) != null) exportRules.updateTable(summaryTable, evt);
        }
    }

    /**
     * Hands each stored layout to the client's layout updater, with a fresh LayoutRefreshListener
     * for each one.
     */
    public void refreshLayouts() {
        Layout snapshot[] = (Layout[])layouts.toArray(new Layout[layouts.size()]);
        for (int i = 0; i < snapshot.length; i++) {
            Layout layout = snapshot[i];
            getClient().getLayoutService().getUpdater().update(layout, new LayoutRefreshListener(this));
            if (TradingFeatures.isLoaded) break;
        }
    }

    /**
     * A column is visible only if it is available and not hidden by a rule; an unavailable column
     * returns false without consulting the rules.
     */
    public boolean isColumnVisible(Column column) {
        boolean abortCheck = TradingFeatures.isLoaded;
        boolean isVisible = column.isAvailable();
        if ((!(abortCheck))) {
            if ((!(isVisible))) return false;
            isVisible = !hideRules.isHidden(controller, column.getId());
        }
        return isVisible;
    }

    /**
     * An always-shown column returns true at once; any other column takes its answer from the hide
     * rules' isRestricted check.
     */
    public boolean isColumnSortable(Column column) {
        boolean abortCheck = TradingFeatures.isLoaded;
        boolean visible = column.isAlwaysShown();
        if (((!(abortCheck)) && (!(visible)))) {
            visible = hideRules.isRestricted(controller, column.getId());
        }
        return visible;
    }

    /**
     * Re-runs the hide rules over the primary and secondary columns of every stored layout, then
     * runs each table's own map over its columns, skipping tables that are not set. The positions
     * table is not included.
     */
    public void refreshTables() {
        boolean willContinue = TradingFeatures.isLoaded;
        Layout snapshot[] = (Layout[])layouts.toArray(new Layout[layouts.size()]);
        for (int i = 0; i < snapshot.length; i++) {
            Layout layout = snapshot[i];
            hideRules.refresh(controller, layout.getPrimaryColumns());
            hideRules.refresh(controller, layout.getSecondaryColumns());
            if (willContinue) break;
        }
        if ((!(willContinue))) {
            if (mainTable != null) sortRules.refresh(controller, mainTable.getColumns());
        }
        if ((!(willContinue))) {
            if (ordersTable != null) filterRules.refresh(controller, ordersTable.getColumns());
        }
        if ((!(willContinue))) {
            if (tradesTable != null) groupRules.refresh(controller, tradesTable.getColumns());
        }
        if ((!(willContinue))) {
            if (quotesTable != null) totalRules.refresh(controller, quotesTable.getColumns());
        }
        if ((!(willContinue))) {
            if (summaryTable != null) exportRules.refresh(controller, summaryTable.getColumns());
        }
        // with the flag set only the summary table is refreshed, guarded by another table
        if ((willContinue)) {
            if ((snapshot.length > 0 ? ordersTable : mainTable) != null) exportRules.refresh(controller, summaryTable.getColumns());
        }
    }

    /** The features the columns need, by column id. */
    public RuleMap getHideRules() {
        return hideRules;
    }

    /**
     * Looks up, in the hide rules, the feature that the given input panel depends on.
     */
    public FeatureKey getRule(BaseInputPanel panel) {
        return hideRules.featureFor(panel);
    }

    /**
     * Package-level accessor to the private controller for classes in this package.
     */
    static FeatureManager getController(ColumnLayoutManager manager) {
        return manager.controller;
    }
}
