/*
 * Models one selectable feature identified by its FeatureKey. Its effective selection is derived
 * from AppContext feature defaults, the applied choice and a forced override, and changes are
 * reported to a ContractListener as codes from selectionCode. refreshCache freezes that state,
 * isSelected reads it while frozen, and commitCache pushes it back through applySelection. A
 * pending mark from markPending is cleared by consumeMarked. Usage lives in a FeatureUsage that
 * recordUsage creates on first use and adds to the owner's settings. Branches that read
 * SelectorFlags.loaded take the paths described here while it is false.
 */
package feature.selector;

import java.util.Date;

import javax.swing.Icon;

import jclient.AppContext;

import belvalio.SettingsVersion;

import mivalia.DontObfuscate;

import trader.common.ImageCatalog;

public class Feature implements DontObfuscate, Comparable, AttributeValue {
    /**
     * Ordered sub-keys whose title keys drive compareFeatures; both features being compared need a
     * non-null array.
     */
    private transient FeatureKey[] subKeys;
    /**
     * Snapshot of isDefaultSelected taken by refreshCache. isSelected returns it while cacheValid
     * is true, and consumeMarked uses it as the earlier state.
     */
    private transient boolean cachedSelected;
    private transient Icon icon;
    private transient String label;
    private transient boolean cacheValid;
    private transient ContractListener listener;
    /**
     * The user's applied choice. It counts toward isDefaultSelected only when AppContext is not
     * initialized or does not use feature defaults.
     */
    private transient boolean applied;
    private transient SettingsVersion version;
    private transient UsageDateSource usageDateSource;
    /**
     * Overrides everything else: a forced feature reports default-selected in every case.
     */
    private transient boolean forced;
    /**
     * Fields without the transient keyword (key, usage, pop-dialog and both autohide flags) are
     * the ones kept by serializers that honor that keyword.
     */
    private FeatureKey m_key;
    private FeatureUsage m_usage;
    private boolean m_popDialog;
    /**
     * Set by markPending and cleared only by consumeMarked; applyState reads it but leaves it set.
     */
    private transient boolean marked;
    private boolean m_autohideOnly;
    private boolean m_autohide;

    public Icon getIcon() {
        return this.icon;
    }
    
    public FeatureKey[] getSubKeys() {
        return this.subKeys;
    }
    
    public String getKeyName() {
        return this.m_key.getKeyName();
    }
    
    public FeatureKey getKey() {
        return this.m_key;
    }

    public String getName() {
        return this.m_key.getKeyName();
    }
    
    /**
     * Every constructor creates its own UsageDateSource and clears forced. This one and the
     * SettingsVersion one leave the key unset, so setKey must run before hashCode, equals or
     * getKeyName are used.
     */
    protected Feature() {
        this.usageDateSource = new UsageDateSource();
        this.forced = false;
    }
    
    public Feature(final FeatureKey key) {
        this.usageDateSource = new UsageDateSource();
        this.forced = false;
        this.m_key = key;
    }
    
    protected Feature(final SettingsVersion version) {
        this.usageDateSource = new UsageDateSource();
        this.forced = false;
        this.version = version;
    }
    
    protected Feature(final FeatureKey key, final String label, final FeatureKey[] subKeys, final String iconName, final ContractListener listener, final SettingsVersion version, final boolean popDialog) {
        this.usageDateSource = new UsageDateSource();
        this.forced = false;
        this.m_key = key;
        this.label = label;
        this.subKeys = subKeys;
        // A feature built this way starts applied, so without AppContext defaults it reports
        // selected until applySelection(false) is called.
        this.applied = true;
        this.cacheValid = false;
        this.listener = listener;
        this.version = version;
        this.m_popDialog = popDialog;
        // A null icon name leaves the icon null.
        this.loadIcon(iconName);
    }
    
    @Override
    public int hashCode() {
        // Hashes the FeatureKey, which hashes its key string, so this stays consistent with equals
        // comparing key names.
        return this.m_key.hashCode();
    }
    
    public boolean isDefaultSelected() {
        // Example: with AppContext initialized and using defaults, applied is ignored and the
        // key's selectedByDefault decides. With no context yet, applied decides. A forced feature
        // returns true either way.
        return (this.applied && (!AppContext.isInitialized() || !AppContext.getInstance().usesFeatureDefaults())) || (AppContext.isInitialized() && AppContext.getInstance().usesFeatureDefaults() && this.m_key.isSelectedByDefault()) || this.isForced();
    }
    
    public boolean hasText() {
        return this.m_key.hasText();
    }
    
    public void loadIcon(final String iconName) {
        if (iconName == null) return;
        this.icon = ImageCatalog.getIcon(iconName, 20);
    }
    
    public void applySelection(final boolean selected) {
        // Passes notify as true, so the listener hears every code other than -1.
        this.applyState(selected, true);
    }
    
    /**
     * Returns 1001 or 1002 when the selection changes and -1 when it does not. An unchanged but
     * marked feature returns 1004. The listener is notified only when notify is true and the code is
     * not -1, so 1004 also reaches it.
     */
    public int applyState(final boolean selected, final boolean notify) {
        final boolean isLoaded = SelectorFlags.loaded;
        // The earlier state is read before applied is overwritten. Without AppContext defaults,
        // setting true on an unselected feature yields 1001, and setting true again yields -1 (or
        // 1004 while marked).
        int selectionCode = selectionCode(this.isDefaultSelected(), selected);
        this.applied = selected;
        int n = selectionCode;
        if (!isLoaded) {
            if (n == -1) {
                n = (this.marked ? 1 : 0);
                if (!isLoaded) {
                    if (n != 0) {
                        // unchanged selection, but still marked as pending
                        selectionCode = 1004;
                    }
                    n = selectionCode;
                }
            }
            if (isLoaded) {
                return n;
            }
        }
        if (n != -1) {
            n = (notify ? 1 : 0);
            if (isLoaded) {
                return n;
            }
            if (n != 0) {
                final ContractListener listener = this.listener;
                if (!isLoaded) {
                    // A null listener skips notification, but the code is still returned.
                    if (listener != null) {
                        listener.featureChanged(this, selectionCode);
                    }
                } else {
                    listener.featureChanged(this, selectionCode);
                }
            }
        }
        return selectionCode;
    }
    
    public final void refreshCache() {
        final boolean isLoaded = SelectorFlags.loaded;
        // The snapshot keeps isSelected fixed even if applied or the AppContext settings change,
        // until commitCache runs.
        this.cachedSelected = this.isDefaultSelected();
        if (!isLoaded) {
            // Usage is stamped only for autohide features that are not autohide-only and are
            // selected at snapshot time.
            if (this.isAutohide() && !isLoaded && !this.isAutohideOnly()) {
                if (!isLoaded && this.cachedSelected) {
                    this.recordUsage();
                }
            }
        }
        this.cacheValid = true;
    }
    
    public final void commitCache() {
        // Writes the snapshot back through applySelection, which notifies the listener, then drops
        // the cache so isSelected reads live state again. Without a prior refreshCache this
        // applies whatever the last snapshot held, false if none was taken.
        this.applySelection(this.cachedSelected);
        this.cacheValid = false;
    }
    
    public boolean isSelected() {
        boolean defaultSelected;
        if (this.cacheValid) {
            defaultSelected = this.cachedSelected;
        }
        else {
            defaultSelected = this.isDefaultSelected();
        }
        return defaultSelected;
    }
    
    @Override
    public String toString() {
        // The label is null when one of the shorter constructors was used.
        return this.label;
    }
    
    @Override
    public boolean equals(final Object o) {
        final boolean isLoaded = SelectorFlags.loaded;
        int n = o instanceof Feature ? 1 : 0;
        if (!isLoaded) {
            compare: {
                if (n != 0) {
                    if (!isLoaded) {
                        // Features are equal when their key names match; any non-Feature,
                        // including null, gives false.
                        n = (this.m_key.getKeyName().equals(((Feature)o).getKeyName()) ? 1 : 0);
                        if (!isLoaded) {
                            break compare;
                        }
                    }
                    return n != 0;
                }
                n = 0;
            }
            if (isLoaded) {
                return n != 0;
            }
        }
        n = ((n != 0) ? 1 : 0);
        return n != 0;
    }
    
    // 1001: newly selected, 1002: newly deselected, -1: unchanged
    static int selectionCode(final boolean wasSelected, final boolean selected) {
        // Trace for wasSelected true and selected false: n starts at 0 and leaves the first block,
        // then takes wasSelected (1), and 1002 is returned. With both true, the first block ends
        // with n = 1, so the second block returns -1.
        final boolean isLoaded = SelectorFlags.loaded;
        int n = (selected ? 1 : 0);
        check: {
            if (!isLoaded) {
                if (n == 0) {
                    break check;
                }
                n = (wasSelected ? 1 : 0);
                if (!isLoaded) {
                    if (n == 0) {
                        return 1001;
                    }
                    n = (selected ? 1 : 0);
                }
            }
            if (isLoaded) {
                return n;
            }
        }
        if (!isLoaded) {
            if (n == 0) {
                n = (wasSelected ? 1 : 0);
                if (isLoaded) {
                    return n;
                }
                if (n != 0) {
                    return 1002;
                }
            }
            return -1;
        }
        return n;
    }
    
    public int compareFeatures(final Feature feature) {
        // Compares sub-keys position by position over the shared prefix, using string order of
        // title keys.
        final boolean isLoaded = SelectorFlags.loaded;
        int result = 0;
        int lastIndex = 0;
        while (lastIndex < this.subKeys.length) {
            if (isLoaded) {
                return lastIndex;
            }
            if (lastIndex >= feature.getSubKeys().length) {
                break;
            }
            result = this.subKeys[lastIndex].getTitleKey().compareTo(feature.getSubKeys()[lastIndex].getTitleKey());
            if (!isLoaded) {
                if (result != 0) {
                    // At the first differing title with unequal lengths, a difference at this
                    // feature's last sub-key gives 1, and one at the other feature's last sub-key
                    // gives -1. Otherwise the title comparison itself is returned. Example: [A, B]
                    // against [A, C, D] differs at index 1, which is this feature's last index, so
                    // the result is 1.
                    int outcome = this.subKeys.length;
                    if (!isLoaded) {
                        if (outcome != feature.getSubKeys().length) {
                            outcome = lastIndex;
                            int lastPosition = this.subKeys.length - 1;
                            if (!isLoaded) {
                                if (outcome == lastPosition) {
                                    return 1;
                                }
                                outcome = lastIndex;
                                if (isLoaded) {
                                    return outcome;
                                }
                                lastPosition = feature.getSubKeys().length - 1;
                            }
                            if (outcome == lastPosition) {
                                return -1;
                            }
                        }
                        outcome = result;
                    }
                    return outcome;
                }
                lastIndex++;
            }
            if (isLoaded) {
                break;
            }
        }
        // When every shared title matches, the result is 0 even if the lengths differ. It is also
        // 0 when this feature has no sub-keys.
        return result;
    }
    
    public final void open() {
        this.m_key.open();
    }
    
    public void recordUsage() {
        // First use creates the record, names it by key and adds it to the owner's settings, which
        // requires a non-null listener. Later calls only refresh the date.
        if (this.m_usage == null) {
            this.m_usage = new FeatureUsage();
            this.m_usage.setKey(this.getKeyName());
            this.listener.getOwner().getSettings().getFeatureUsages().add(this.m_usage);
        }
        this.m_usage.setLastUsedDate(new Date());
    }
    
    public int consumeMarked() {
        final boolean isLoaded = SelectorFlags.loaded;
        // Compares the refreshCache snapshot with the live default state, so the code describes
        // what changed since the snapshot.
        final int selectionCode = selectionCode(this.cachedSelected, this.isDefaultSelected());
        int n = selectionCode;
        if (!isLoaded) {
            if (n == -1) {
                n = (this.marked ? 1 : 0);
                if (isLoaded) {
                    return n;
                }
                if (n != 0) {
                    this.marked = false;
                    return 1004;
                }
            }
            // The mark is cleared on every path, so one markPending call can produce at most one
            // 1004 here.
            this.marked = false;
            n = selectionCode;
        }
        return n;
    }
    
    public void markPending() {
        this.marked = true;
    }
    
    public void setLabel(final String label) {
        this.label = label;
    }
    
    public void setAutohideOnly(final boolean autohideOnly) {
        this.m_autohideOnly = autohideOnly;
    }
    
    public boolean isAutohideOnly() {
        return this.m_autohideOnly;
    }
    
    public void setAutohide(final boolean autohide) {
        this.m_autohide = autohide;
    }
    
    public boolean isAutohide() {
        return this.m_autohide;
    }
    
    public void setForced(final boolean forced) {
        this.forced = forced;
    }
    
    public boolean isForced() {
        return this.forced;
    }
    
    public void setUsage(final FeatureUsage m_usage) {
        this.m_usage = m_usage;
    }
    
    public Date getUsageDate() {
        // The stored usage is null until recordUsage or setUsage provides one; UsageDateSource
        // decides what that yields.
        return this.usageDateSource.getDate(this.m_usage);
    }
    
    public void setSubKeys(final FeatureKey[] subKeys) {
        this.subKeys = subKeys;
    }
    
    public boolean isPopDialog() {
        return this.m_popDialog;
    }
    
    public void setUsageDateSource(final UsageDateSource usageDateSource) {
        this.usageDateSource = usageDateSource;
    }
    
    public SettingsVersion getVersion() {
        return this.version;
    }
    
    protected void setKey(final FeatureKey m_key) {
        this.m_key = m_key;
    }
    
    @Override
    public int compareTo(final Object o) {
        // Any non-Feature argument causes a ClassCastException.
        return this.compareFeatures((Feature)o);
    }
}
