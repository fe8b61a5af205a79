package feature.selector;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import jclient.AppContext;

/**
 * The feature selector of a session: keeps one Feature per key, tells whether a feature is on,
 * switches features on and sends a FeatureEvent to the listeners whenever a selection changes.
 * The standard key is always on. Menus are tagged through its menu builder and table columns are
 * filtered through its column layout manager.
 */
public class FeatureManager implements ContractListener {
    private final AppContext client;
    private final Map<FeatureKey, Feature> features = new HashMap<>();
    private final EventDispatcher dispatcher = new EventDispatcher();
    private final Set<String> featureNames = new HashSet<>();
    private final Set<Feature> featureSelection = new HashSet<>();
    private final SelectorMenuBuilder menuBuilder;
    private final ColumnLayoutManager columnLayoutManager;
    private boolean workflowPending;
    private boolean inTransaction;

    /**
     * The column layout manager is made last and gets this before the constructor ends, so
     * getColumnLayoutManager is still null while its constructor runs.
     */
    public FeatureManager(AppContext client) {
        this.client = client;
        this.menuBuilder = new SelectorMenuBuilder(client);
        dispatcher.addListener(new FeatureSetListener(this));
        dispatcher.addListener(new FeatureToggleListener(this));
        this.columnLayoutManager = new ColumnLayoutManager(this);
    }

    public AppContext getClient() {
        return client;
    }

    /** The fundamentals feature of the session: the launcher of fundamentals windows. */
    public feature.company.fundamentals.FundamentalsLauncher getFundamentals() {
        // The launcher comes from the client's services.
        return getClient().getServices().getFundamentalsLauncher();
    }

    @Override
    public AppContext getOwner() {
        return client;
    }

    /** The feature of the key, made on first use; a new feature starts selected. */
    public synchronized Feature getFeature(FeatureKey key) {
        Feature feature = features.get(key);
        if (feature == null) {
            // Made under the manager's lock, so two threads asking for a new key get the same
            // feature.
            feature = new Feature(key, key.getTitleKey(), pathOf(key), null, this, null, false);
            features.put(key, feature);
        }
        return feature;
    }

    /** The feature tree's paths (the *Path arrays of TradingFeatures), each under its last key. */
    private static Map<FeatureKey, FeatureKey[]> paths;

    /** The way to the feature in the feature tree; a feature of no path stands at its top. */
    static synchronized FeatureKey[] pathOf(FeatureKey key) {
        // Built once, on the first call, under the class lock, and then shared by every manager.
        if (paths == null) {
            paths = new java.util.LinkedHashMap<>();
            for (java.lang.reflect.Field field : TradingFeatures.class.getFields()) {
                try {
                    // Any other public field maps to the empty path and is skipped.
                    FeatureKey[] path = field.getType() == FeatureKey[].class && field.getName().endsWith("Path")
                            ? (FeatureKey[]) field.get(null) : TradingFeatures.emptyPath;
                    // a feature on several paths (bracketOnlyPath) stands on the longest
                    FeatureKey[] known = path.length > 0 ? paths.get(path[path.length - 1]) : null;
                    // For example, a key that ends a path of 2 keys and another of 3 keeps the
                    // 3-key path. On equal length, the path read first stays, and reflection gives
                    // fields in no set order.
                    if (path.length > 0 && (known == null || known.length < path.length)) {
                        paths.put(path[path.length - 1], path);
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        FeatureKey[] path = paths.get(key);
        // A known path is the field's own array and must not be changed. An unknown key gets a new
        // one-element array on each call.
        return path != null ? path : new FeatureKey[] { key };
    }

    public Feature resolve(FeatureKey key) {
        return getFeature(key);
    }

    /** The features of the session, as resolvers see them. */
    private final FeatureResolver resolver = new FeatureResolver() {
        @Override
        public Feature resolve(FeatureKey key) {
            return FeatureManager.this.resolve(key);
        }

        @Override
        public Feature[] getFeatures() {
            return FeatureManager.this.getFeatures().toArray();
        }

        @Override
        public boolean isExcluded(String keyName) {
            return FeatureManager.this.isExcluded(keyName);
        }

        @Override
        public boolean isHidden(String keyName) {
            return FeatureManager.this.isHidden(keyName);
        }

        @Override
        public boolean isExpired(Feature feature, java.util.Date date) {
            return FeatureManager.this.isExpired(feature, date);
        }

        @Override
        public void addListener(EventListener2 listener) {
            FeatureManager.this.addListener(listener);
        }
    };

    public FeatureResolver getResolver() {
        return resolver;
    }

    /** Every feature of the feature tree and every other feature made so far, in their order. */
    public synchronized FeatureList getFeatures() {
        // Called only so that paths is built, since it is null before the first pathOf call.
        pathOf(TradingFeatures.standard);
        for (FeatureKey[] path : paths.values()) {
            // Makes the last feature of every tree path, so the list covers the whole tree and not
            // only the features asked for so far.
            getFeature(path[path.length - 1]);
        }
        Feature[] result = features.values().toArray(new Feature[features.size()]);
        // Sorting needs Feature to be Comparable; Arrays.sort throws ClassCastException otherwise.
        java.util.Arrays.sort(result);
        return new FeatureList(result);
    }

    private synchronized Feature findByName(String keyName) {
        // HashMap order, so with duplicate key names, which one is found is not fixed.
        for (Feature feature : features.values()) {
            if (feature.getKeyName().equals(keyName)) {
                return feature;
            }
        }
        return null;
    }

    public boolean isExcluded(String keyName) {
        Feature feature = findByName(keyName);
        // A name with no feature made for it is never excluded.
        return feature != null && !client.getApplicationMode().acceptsUI(feature.getKey());
    }

    public boolean isHidden(String keyName) {
        Feature feature = findByName(keyName);
        // A name with no feature made for it is never hidden.
        return feature != null && !feature.hasText();
    }

    /** What the session may not use: the features excluded in its application mode. */
    public FeatureManager getRestrictions() {
        return this;
    }

    /** A restricted feature's actions stay disabled whatever is selected. */
    public boolean isRestricted(String keyName) {
        return isExcluded(keyName);
    }

    /** Features hold no end of use, so none has expired. */
    public boolean isExpired(Feature feature, java.util.Date date) {
        return false;
    }

    public boolean isFeatureOn(FeatureKey key) {
        // A null key counts as on. standard is on without its feature being made, while any other
        // key makes its feature here.
        return key == null || key == TradingFeatures.standard || getFeature(key).isSelected();
    }

    public boolean isEnabled(FeatureKey key) {
        return isFeatureOn(key);
    }

    /** Same as isFeatureOn. */
    public boolean isActive(FeatureKey key) {
        return isFeatureOn(key);
    }

    /** The feature made for the key so far; null when none was. */
    public synchronized Feature find(FeatureKey key) {
        return features.get(key);
    }

    /** Looks the feature up by its key name; an unknown name is off. */
    public synchronized boolean isFeatureEnabled(String keyName) {
        // Unlike isFeatureOn, this gives standard no special case, and a name whose feature was
        // not made yet is off.
        for (Feature feature : features.values()) {
            if (feature.getKeyName().equals(keyName)) {
                return feature.isSelected();
            }
        }
        return false;
    }

    /** The features by key name, as MFeature and the start-up tasks read them. */
    public FeatureManager getRegistry() {
        return this;
    }

    public boolean isEnabled(String keyName) {
        return isFeatureEnabled(keyName);
    }

    /** The number of features made so far. */
    public synchronized int size() {
        return features.size();
    }

    /** Switches the feature on; listeners hear of it when that changes its selection. */
    public void enable(FeatureKey key) {
        getFeature(key).applySelection(true);
    }

    public void disableFeature(FeatureKey key) {
        getFeature(key).applySelection(false);
    }

    public boolean isEnabledFor(FeatureKey key) {
        return isFeatureOn(key);
    }

    /** Shows (selects) or hides the feature. */
    public void setFeatureVisible(FeatureKey key, boolean visible) {
        getFeature(key).applySelection(visible);
    }

    /** Whether the feature of the tag is switched off. */
    public boolean disableFeatureByTag(FeatureKey key) {
        return !isFeatureOn(key);
    }

    /** Records that the feature was opened. */
    public void markVisited(FeatureKey key) {
        getFeature(key).open();
    }

    /** Records a use of the feature when used is true. */
    public void setUsed(FeatureKey key, boolean used) {
        if (used) {
            markUsed(key);
        }
    }

    /** Takes a snapshot of every feature's selection, to go back to on rollback. */
    public synchronized void beginTransaction() {
        // Only features made so far get a snapshot here.
        for (Feature feature : features.values()) {
            feature.refreshCache();
        }
        // A second begin takes the snapshot again, so a rollback goes back only to the latest
        // begin.
        inTransaction = true;
    }

    /** Puts every feature back to its selection at the start of the transaction. */
    public synchronized void rollbackTransaction() {
        // Without a begin, the caches don't belong to a transaction, so nothing is restored.
        if (!inTransaction) {
            return;
        }
        for (Feature feature : features.values()) {
            feature.commitCache();
        }
        inTransaction = false;
    }

    public synchronized boolean isInTransaction() {
        return inTransaction;
    }

    /** Switches the feature on and records that it was used. */
    public void select(FeatureKey key) {
        // The feature is switched on before its use is recorded.
        enable(key);
        markUsed(key);
    }

    public void markUsed(FeatureKey key) {
        getFeature(key).recordUsage();
    }

    /** Tells the listeners again about the feature, as when its settings changed. */
    public void refresh(FeatureKey key) {
        Feature feature = getFeature(key);
        // Always sent with type 1004, whether or not anything changed.
        dispatcher.dispatch(new FeatureEvent(feature, 1004, feature.isSelected()));
    }

    @Override
    public void featureChanged(Feature feature, int selectionCode) {
        // The selection code becomes the event type.
        dispatcher.dispatch(new FeatureEvent(feature, selectionCode, feature.isSelected()));
    }

    public void addListener(EventListener2 listener) {
        dispatcher.addListener(listener);
    }

    /** Adds a listener that hears only of the given feature. */
    public EventListener2 addListener(final FeatureKey key, final EventListener2 listener) {
        EventListener2 filtered = new EventListener2() {
            @Override
            public void onEvent(FeatureEvent event) {
                // The key matches by identity or equals. To remove this listener, pass the
                // returned wrapper, not the listener given.
                if (event.getFeature().getKey() == key || key.equals(event.getFeature().getKey())) {
                    listener.onEvent(event);
                }
            }
        };
        dispatcher.addListener(filtered);
        return filtered;
    }

    /** Registers a listener of one feature (as addListener); removeListener takes the result. */
    public EventListener2 register(FeatureKey key, EventListener2 listener) {
        return addListener(key, listener);
    }

    /**
     * Like addListener for one feature; the returned subscription is what removeListener takes,
     * and cancelling it does the same.
     */
    public FeatureSubscription subscribe(FeatureKey key, EventListener2 listener) {
        // The subscription itself is the dispatcher's listener, so cancel and
        // removeListener(subscription) both end it.
        FeatureSubscription subscription = new FeatureSubscription(dispatcher, key, listener);
        dispatcher.addListener(subscription);
        return subscription;
    }

    /** Hears of every feature, as addListener. */
    public void register(EventListener2 listener) {
        addListener(listener);
    }

    public void addSelectionListener(EventListener2 listener) {
        addListener(listener);
    }

    public void removeListener(EventListener2 listener) {
        // Takes the very object that was added.
        dispatcher.removeListener(listener);
    }

    public SelectorMenuBuilder getMenuBuilder() {
        return menuBuilder;
    }

    public ColumnLayoutManager getColumnLayoutManager() {
        return columnLayoutManager;
    }

    public void setWorkflowPending(boolean workflowPending) {
        this.workflowPending = workflowPending;
    }

    static boolean isWorkflowPending(FeatureManager manager) {
        return manager.workflowPending;
    }

    /** Names of the features that were switched on, kept up to date from the events. */
    static Set<String> getFeatureNames(FeatureManager manager) {
        return manager.featureNames;
    }

    static Set<Feature> getFeatureSelection(FeatureManager manager) {
        return manager.featureSelection;
    }

    /** Same as disableFeature. */
    public void disable(FeatureKey key) {
        disableFeature(key);
    }

    /** Switches off the feature given by its key, its name or itself. */
    public void disable(Object feature) {
        // A key makes its feature if needed. A name only switches off a feature already made. Null
        // does nothing.
        if (feature instanceof FeatureKey) {
            disableFeature((FeatureKey) feature);
        } else if (feature instanceof Feature) {
            ((Feature) feature).applySelection(false);
        } else if (feature != null) {
            // Any other object is looked up by its toString.
            Feature named = findByName(feature.toString());
            if (named != null) {
                named.applySelection(false);
            }
        }
    }

    /**
     * The features that share an exclusive group with the named one, so they are not on together
     * with it: the other keys of each group listener that holds it.
     */
    public java.util.List<FeatureKey> getLinkedFeatures(String keyName) {
        java.util.List<FeatureKey> linked = new java.util.ArrayList<FeatureKey>();
        // Only ActivatableListener groups count, taken from the dispatcher's snapshot.
        for (EventListener2 listener : dispatcher.snapshot()) {
            if (!(listener instanceof ActivatableListener)) {
                continue;
            }
            java.util.List<FeatureKey> group = ((ActivatableListener) listener).getKeys();
            boolean member = false;
            for (FeatureKey key : group) {
                member |= key.getKeyName().equals(keyName);
            }
            if (!member) {
                continue;
            }
            for (FeatureKey key : group) {
                // Each key is listed once, in the order found across groups. The named key itself
                // is never listed.
                if (!key.getKeyName().equals(keyName) && !linked.contains(key)) {
                    linked.add(key);
                }
            }
        }
        return linked;
    }

    private boolean changed;

    /** Whether the features were changed by the user since they were last saved. */
    public boolean isChanged() {
        return changed;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    /** The bulletins of the session. */
    public feature.bulletin.BulletinManager getBulletinManager() {
        return client.getBulletinManager();
    }

    /** The popup menus whose feature items follow the session's features. */
    public jclient.MenuRegistry getMenuRegistry() {
        // Reads the application-wide context, not the client this manager was given.
        return jclient.AppContext.getInstance().getMenuRegistry();
    }
}
