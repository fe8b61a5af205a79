/*
 * Maps feature key strings to lists of Swing actions and fires them when feature events arrive,
 * with one map for press actions and one for release actions. The constructor fills both maps from
 * the main frame and services and then subscribes to the feature manager. onEvent picks the map
 * from the event id and the active flag, and sometimes defers the work through
 * StringUtils.runLater to DeferredPress or DeferredRelease, which reach the maps through firePress
 * and fireRelease. Each registration returns a ConditionComponent that is added to actionRegistry,
 * and dispose destroys that registry.
 */
package feature.selector;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.Action;

import jclient.AppContext;

import jutils.StringUtils;

import obtator.trader.common.ConditionComponent;

public class ActionRouter implements EventListener2 {
    /**
     * Keyed by feature key string. Each value is an ArrayList of Actions in registration order,
     * created the first time that key is registered.
     */
    private final HashMap pressActions = new HashMap();
    private final HashMap releaseActions = new HashMap();
    private final AppContext frame;
    /**
     * Holds the handles returned by registration plus a DispatcherListener, so one destroy call in
     * dispose reaches all of them.
     */
    private final ActionRegistry actionRegistry = new ActionRegistry(true);

    public ActionRouter(final AppContext parent) {
        this.frame = parent;
        // Bindings are registered before subscribing, so any event delivered after addListener
        // finds both maps already filled.
        registerPressBindings(this.actionRegistry);
        registerReleaseBindings(this.actionRegistry);
        this.frame.getFeatureManager().addListener(this);
        this.actionRegistry.add(new DispatcherListener(this));
    }

    private void registerPressBindings(final ActionRegistry reg) {
        // Press bindings hide rapid order entry and the workspace. The release bindings below show
        // them again, open the trader dashboard, and route order presets to a ValueSupplier.
        reg.add(addPressAction(TradingFeatures.rapidOrderEntry, this.frame.getMainFrame().getRapidOrderEntry().getHideAction()));
        reg.add(addPressAction(TradingFeatures.workspaceManager, this.frame.getMainFrame().getHideWorkspaceAction()));
    }

    private void registerReleaseBindings(final ActionRegistry reg) {
        reg.add(addReleaseAction(TradingFeatures.workspaceManager, this.frame.getMainFrame().getShowWorkspaceAction()));
        reg.add(addReleaseAction(TradingFeatures.rapidOrderEntry, this.frame.getMainFrame().getRapidOrderEntry().getShowAction()));
        reg.add(addReleaseAction(TradingFeatures.traderDashboard, this.frame.getServices().getTraderDashboard().getOpenAction()));
        reg.add(addReleaseAction(TradingFeatures.orderPresets, new ValueSupplier(this)));
    }

    public ConditionComponent addPressAction(final FeatureKey key, final Action action) {
        return register(key.getKey(), action, this.pressActions);
    }

    public ConditionComponent addReleaseAction(final FeatureKey key, final Action action) {
        return register(key.getKey(), action, this.releaseActions);
    }

    /**
     * While TradingFeatures.isLoaded is false, event id 1001 is treated as a release. It is
     * skipped unless shouldDispatch approves, deferred through DeferredRelease when the event is
     * active, and otherwise fired at once.
     */
    public final void onEvent(final FeatureEvent event) {
        int eventId = event.getEventId();

        if (!TradingFeatures.isLoaded) {
            if (eventId == 1001) {
                final boolean eligible = shouldDispatch(event);
                if (!eligible) {
                    return;
                }
                final boolean activateSet = event.isActive();
                if (activateSet) {
                    StringUtils.runLater(new DeferredRelease(this, event));
                    return;
                }
                fireActions(this.frame.getMainFrame(), event.getFeature().getKeyName(), this.releaseActions);
                return;
            }
            // From here the id carries only the active flag: 1 when active, 0 when not. An active
            // event is deferred through DeferredPress; an inactive one fires the press actions
            // immediately.
            eventId = event.isActive() ? 1 : 0;
        }
        if (eventId != 0) {
            StringUtils.runLater(new DeferredPress(this, event));
            if (!TradingFeatures.isLoaded) {
                return;
            }
        }
        fireActions(this.frame.getMainFrame(), event.getFeature().getKeyName(), this.pressActions);
    }

    private boolean shouldDispatch(final FeatureEvent event) {
        // While isLoaded is false, a feature other than traderDashboard always passes. For
        // traderDashboard the event passes only when getInfo().getLevel() is false.
        if (!TradingFeatures.isLoaded && event.getFeature().getKey() != TradingFeatures.traderDashboard)
            return true;
        final boolean expansionMode = event.getInfo().getLevel();
        if (TradingFeatures.isLoaded || expansionMode) {
            return false;
        }
        return true;
    }

    public void refreshState() {
        // Fires the press actions of every key whose feature the manager reports as disabled,
        // because lookupCondition is false.
        fireMatching(this.frame, this.pressActions, false);
    }

    private static ConditionComponent register(final String name, final Action action, final HashMap target) {
        ArrayList actions = (ArrayList) target.get(name);
        if (actions == null) {
            actions = new ArrayList();
            target.put(name, actions);
        }
        // Appends without checking, so an action registered twice under one name is stored twice
        // and fires twice. The returned ActionRemover receives this very list and action.
        actions.add(action);
        return new ActionRemover(actions, action);
    }

    public static void fireMatching(final AppContext ctx, final HashMap registry, final boolean lookupCondition) {
        for (Iterator it = registry.keySet().iterator(); it.hasNext();) {
            String currentKey = (String) it.next();
            // A key fires when isFeatureEnabled equals lookupCondition. For example, with false a
            // disabled feature's actions fire and an enabled one is skipped.
            if (TradingFeatures.isLoaded
                    || ctx.getFeatureManager().isFeatureEnabled(currentKey) == lookupCondition) {
                fireActions(ctx.getMainFrame(), currentKey, registry);
            }
            if (TradingFeatures.isLoaded) {
                break;
            }
        }
    }

    private static void fireActions(final Object parent, final String name, final HashMap registry) {
        ArrayList actions = (ArrayList) registry.get(name);
        // A name with no list fires nothing.
        if (TradingFeatures.isLoaded || actions != null) {
            Action nextAction;
            for (Iterator it2 = actions.iterator(); it2.hasNext();) {
                nextAction = (Action) it2.next();
                try {
                    // Each action gets a fresh ActionEvent with the given parent as source, id 0
                    // and no command. An exception is logged and the loop continues, so one
                    // failing action does not stop the ones after it.
                    nextAction.actionPerformed(new ActionEvent(parent, 0, null));
                } catch (Exception e) {
                    StringUtils.logError(e);
                }
                if (TradingFeatures.isLoaded) {
                    break;
                }
            }
        }
    }

    public void dispose() {
        this.actionRegistry.destroy();
    }

    // Access for the helper classes of this package.
    static void firePress(final ActionRouter router, final FeatureEvent event) {
        // The map is read when this runs, not when the event was queued, so actions registered in
        // between are included.
        fireActions(router.frame.getMainFrame(), event.getFeature().getKeyName(), router.pressActions);
    }

    static void fireRelease(final ActionRouter router, final FeatureEvent event) {
        fireActions(router.frame.getMainFrame(), event.getFeature().getKeyName(), router.releaseActions);
    }

    static void stopListening(final ActionRouter router) {
        // Detaches this router from the feature manager it subscribed to in the constructor.
        router.frame.getFeatureManager().removeListener(router);
    }
}
