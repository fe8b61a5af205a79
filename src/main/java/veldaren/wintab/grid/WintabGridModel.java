/*
 * Holds the child tabs of a grid tab, built from a WintabGridConfiguration, and broadcasts changes
 * to registered WintabModelListeners. setConfiguration, or the refresh task with force set, calls
 * applyConfiguration, which detaches and destroys the current children, rebuilds them with the
 * client's tab factory in cell order, and fires GRID_CONFIGURATION. Children live both in a list,
 * whose order forEachTab, filterTabs and findTab follow, and in a map keyed by the full name built
 * from name and qualifier; both are cleared and filled together. fireEvent hands an
 * EndEventListener to StringUtils.execute, while notifyListeners is what builds the event and
 * sends it over a copy-on-write listener set.
 */
package veldaren.wintab.grid;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import jclient.AppContext;

import belvalio.IWintabConfigurationMap;

import veldaren.wintab.ObservingController;
import veldaren.wintab.ObservingStatusProvider;
import veldaren.wintab.OrderRoutingAware;
import veldaren.wintab.PermissionProvider;
import veldaren.wintab.Wintab;
import veldaren.wintab.WintabFilter;
import veldaren.wintab.WintabModelListener;
import veldaren.wintab.WintabPermission;
import veldaren.wintab.grid.WintabGridModelEvent.Type;

import jutils.StringUtils;
import jutils.thread.TaskTimer;

import obtator.trader.common.ConditionComponent;

public class WintabGridModel implements IWintabGridModel, ObservingController, ObservingStatusProvider, OrderRoutingAware, ConditionComponent {

    protected static AppContext getClient() {
        return AppContext.getInstance();
    }

    private Wintab parentTab;
    private WintabGridConfiguration configuration;
    /**
     * Children in creation order, which is the order every per-tab loop follows.
     */
    private final List tabs = new ArrayList();
    /**
     * The same children keyed by WintabGridContent.getFullName(name, qualifier); createTabs uses
     * it to drop duplicate cells and getTab uses it for lookup.
     */
    private final Map tabsByName = new HashMap();
    private boolean observing;
    private boolean orderRouting;
    /**
     * Iteration works on a snapshot, so a listener removed during delivery still receives the
     * current event; adding the same listener twice keeps a single entry.
     */
    private final Set listeners = new CopyOnWriteArraySet();
    private TaskTimer refreshTimer = TaskTimer.create(1000, new ObservingStatusTask(this));
    /**
     * Added to each child's model in createTabs and removed from it before that child is discarded
     * in applyConfiguration.
     */
    private final WintabModelListener tabObserver = new TabObserver(this);
    /**
     * Registered by the constructor so observing-status changes reach the children; destroy
     * removes it before clearing the other listeners.
     */
    private final WintabModelListener statusObserver = new StatusListener(this);
    /**
     * Passed to the tab factory for every child; it may be null until setConfigurationMap is
     * called, and a new map only affects children built afterwards.
     */
    private IWintabConfigurationMap configurationMap;

    public WintabGridModel(Wintab parentTab) {
        this.parentTab = parentTab;
        addListener(statusObserver);
    }

    /**
     * Order matters: listeners go first so no further events are delivered, and DestroyCallback
     * walks the list before it is cleared.
     */
    @Override
    public void destroy() {
        removeListener(statusObserver);
        listeners.clear();
        forEachTab(new DestroyCallback(this));
        parentTab = null;
        tabs.clear();
        tabsByName.clear();
    }

    /**
     * Rebuilds only when config differs from the current one by StringUtils.areEqual; an equal
     * configuration changes nothing and fires no event.
     */
    public void setConfiguration(WintabGridConfiguration config) {
        applyConfiguration(config, false);
    }

    /**
     * With force set the children are rebuilt even when config equals the current configuration,
     * which is how ObservingStatusTask refreshes them.
     */
    void applyConfiguration(WintabGridConfiguration config, boolean force) {
        
        if (!StringUtils.areEqual(config, this.configuration) || force) {
            this.configuration = config;

            for (Iterator i = tabs.iterator(); i.hasNext();) {
                Wintab tab = (Wintab) i.next();
                // The old child is detached before it is destroyed, so it no longer reports into
                // this model.
                tab.getModel().removeListener(this.tabObserver);
                
                if((tab instanceof ConditionComponent))
                    ((ConditionComponent) tab).destroy();

            }
            
            // Both indexes are emptied first, so the duplicate check in createTabs only sees
            // children of the new configuration.
            tabs.clear();
            tabsByName.clear();
            // Uses whatever configurationMap is set at this moment. GRID_CONFIGURATION follows,
            // and WintabGridView.onEvent answers that event type with refreshCells.
            createTabs(config, configurationMap);
            fireEvent(Type.GRID_CONFIGURATION);
        }
    }

    /**
     * Builds one child per distinct non-EMPTY cell. It skips a cell, logging an error except for
     * duplicates, when its full name already exists, its name is empty, the factory returns null,
     * the child has no tabable, or a usable child has no component. Example: cells A, A, EMPTY, B
     * give children A and B in that order.
     */
    private void createTabs(WintabGridConfiguration config, IWintabConfigurationMap configMap) {
        

        InverseFormat format = getClient().getServices().getTabFactory();

        for (IWintabGridCellConfiguration i : config.getCells().toArray()) {
            
            // Identity comparison: the shared EMPTY cell is a placeholder and gets no child.
            if(i == IWintabGridCellConfiguration.EMPTY)
                continue;

            String fullName = WintabGridContent.getFullName(i.getName(), i.getQualifier());

            // The first cell with a given name and qualifier wins, later ones are dropped without
            // a log, and getTab returns the first one's child for all of them.
            if (tabsByName.containsKey(fullName)) {
                continue;
            }
            if (!StringUtils.isNotEmpty(i.getName())) {
                StringUtils.logError("Wintab name should be defined:" + i);
                continue;
            }

            Wintab tab = null;
            // A cell with its own grid configuration is created without a qualifier, and its model
            // is configured at once as an IWintabGridModel.
            if (i.getGridConfiguration() != null) {
                tab = format.createTab(i.getType(), i.getName(), configMap);
                ((IWintabGridModel) tab.getModel()).setConfiguration(i.getGridConfiguration());
            } else {
                tab = format.createTab(i.getType(), i.getName(), i.getQualifier(), configMap);
            }
            // Null when there is no child or its model provides no permission; only a non-null
            // permission that denies use makes the child hidden.
            WintabPermission border = tab == null || !(tab.getModel() instanceof PermissionProvider) ? null : ((PermissionProvider) tab.getModel()).getPermission();

            // a tab that may not be used is allowed to have no component
            boolean hidden = tab != null && border != null && !border.canUse();

            if (tab == null) {
                StringUtils.logError("Null wintab:" + i);
                continue;
            }
            if (tab.getTabable() == null) {
                StringUtils.logError("Null tabable:" + i + "/" + tab);
                continue;
            }
            // A hidden child is accepted without a component; every other child needs one.
            if (!hidden && tab.getTabable().getComponent() == null) {
                StringUtils.logError("NULL tabable:" + i + "/" + tab);
                continue;
            }
            // Only children that passed every check get compact mode, the tabObserver and entries
            // in both indexes, so a rejected child is never registered.
            tab.getTabable().setViewMode(WintabViewMode.COMPACT);
            tab.getModel().addListener(this.tabObserver);
            tabs.add(tab);
            tabsByName.put(fullName, tab);

        }

    }

    /**
     * Uses the same full-name key as createTabs, so a null cell, or a cell that createTabs
     * skipped, gives null.
     */
    public Wintab getTab(IWintabGridCellConfiguration cellConf) {
        if (cellConf == null) {
            return null;
        }
        return (Wintab) tabsByName.get(WintabGridContent.getFullName(cellConf.getName(), cellConf.getQualifier()));
    }

    /**
     * Runs the action synchronously on each child in creation order; the action must not add or
     * remove children while the plain list is being iterated.
     */
    public void forEachTab(OrderManager action) {
        for (Iterator i = this.tabs.iterator(); i.hasNext();) {
            Wintab tab = (Wintab) i.next();
            action.apply(tab);
        }
    }

    /**
     * Returns a new list in child order; a null filter gives an empty list, not every child.
     */
    public List filterTabs(WintabFilter filter) {
        List accepted = new ArrayList(this.tabs.size());
        if (filter == null) {
            return accepted;
        }
        for (Iterator i = this.tabs.iterator(); i.hasNext();) {
            Wintab tab = (Wintab) i.next();
            boolean ac = filter.accept(tab);
            if (ac) {
                accepted.add(tab);
            }

        }

        return accepted;
    }

    /**
     * Returns the first accepting child in creation order, or null when none accepts or filter is
     * null.
     */
    public Wintab findTab(WintabFilter filter) {
        if (filter == null) {
            return null;
        }
        for (Iterator i = this.tabs.iterator(); i.hasNext();) {
            Wintab tab = (Wintab) i.next();
            boolean ac = filter.accept(tab);
            if (ac) {
                return tab;
            }

        }

        return null;
    }

    @Override
    public boolean isObserving() {
        return this.observing;
    }

    /**
     * The flag is not changed here; a ResolvedValue carrying this model and the value is handed to
     * StringUtils.execute.
     */
    public void setObservingAsync(final boolean observing) {
       StringUtils.execute(new ResolvedValue(this, observing));
    }

    /**
     * Fires OBSERVING_STATUS only on a real change, so repeated equal values produce no event;
     * StatusListener then pushes the new flag to the children.
     */
    private void updateObserving(boolean consuming) {
        if (this.observing == consuming) {
            return;
        }
        this.observing = consuming;
        fireEvent(Type.OBSERVING_STATUS);
    }

    /**
     * Follows the same change-only rule and fires ORDER_ROUTING_STATUS; the value is not passed on
     * to the children here.
     */
    @Override
    public void setOrderRouting(boolean status) {
        if (this.orderRouting == status) {
            return;
        }
        this.orderRouting = status;
        fireEvent(Type.ORDER_ROUTING_STATUS);
    }

    public void addListener(WintabModelListener l) {
        this.listeners.add(l);
    }

    public void removeListener(WintabModelListener l) {
        this.listeners.remove(l);
    }

    /**
     * Delivery is delegated: an EndEventListener for this model and type goes to
     * StringUtils.execute.
     */
    public void fireEvent(Type type) {
        StringUtils.execute(new EndEventListener(this, type));
    }

    private void notifyListeners(Type type) {
        // One event object is shared by every listener in this delivery.
        WintabGridModelEvent event = new WintabGridModelEvent(this, type);
        for (Iterator i = this.listeners.iterator(); i.hasNext();) {
            WintabModelListener listener = (WintabModelListener) i.next();
            listener.onModelEvent(event);
        }
    }

    public WintabGridConfiguration getConfiguration() {
        return configuration;
    }

    public void setConfigurationMap(IWintabConfigurationMap configurationMap) {
        this.configurationMap = configurationMap;
    }

    /**
     * Static package-level entry points to the private notifyListeners and updateObserving for
     * other classes in this package.
     */
    static void notifyListenersOf(WintabGridModel model, Type type) {
        model.notifyListeners(type);
    }

    static void updateObservingOf(WintabGridModel model, boolean observing) {
        model.updateObserving(observing);
    }
}
