/*
 * Composite feature that stands for several member Features under one key. Its selected and
 * default-selected states are true when any member's is. applyState pushes a composite change down
 * to every member, and usage is recorded on and read from the members, taking the latest date. The
 * constructor builds a name-to-member map that backs isCommitted against the manager's registry,
 * snapshots the current states, and registers TradeWindow and NewswireListener handlers. The
 * static accessors at the end expose the map, the manager and the snapshots to other classes in
 * the package.
 */
package feature.selector;

import java.util.Date;
import java.util.HashMap;
import java.util.Set;

import belvalio.SettingsVersion;

public class MFeature extends Feature {
    /**
     * Members in their given order; getFirstFeature needs at least one.
     */
    private final Feature[] m_feature;
    private final FeatureManager m_manager;
    private final HashMap m_featureMap;
    /**
     * Snapshots of the composite default and committed selection; applyState with notify false
     * overwrites both with the requested value.
     */
    private boolean m_oldSelect;
    private boolean m_oldCommitedSelect;
    
    public Feature getFirstFeature() {
        return this.m_feature[0];
    }
    
    @Override
    public boolean isDefaultSelected() {
        final boolean isLoaded = SelectorFlags.loaded;
        // This is an any-of test: once a member reports true the value stays true. Members false,
        // true, false give true; no members give false.
        boolean allFeaturesDefaultSelected = false;
        for (int i = 0; i < this.m_feature.length; ++i) {
            if (isLoaded) {
                return allFeaturesDefaultSelected;
            }
            if (!isLoaded) {
                pick: {
                    if (!allFeaturesDefaultSelected) {
                        allFeaturesDefaultSelected = this.m_feature[i].isDefaultSelected();
                        if (!isLoaded) {
                            if (!allFeaturesDefaultSelected) {
                                break pick;
                            }
                        }
                    }
                    allFeaturesDefaultSelected = true;
                }
                if (isLoaded) {
                    return allFeaturesDefaultSelected;
                }
            }
        }
        return allFeaturesDefaultSelected;
    }
    
    /**
     * When notify is false, the old-select snapshots are overwritten without notification. Members are
     * changed only when the composite state actually flips. The return is 1001 for newly selected,
     * 1002 for newly deselected, or -1 otherwise.
     */
    @Override
    public int applyState(final boolean selected, final boolean notify) {
        final boolean isLoaded = SelectorFlags.loaded;
        int applyState = notify ? 1 : 0;
        if (!isLoaded) {
            if (applyState == 0) {
                this.m_oldSelect = selected;
                this.m_oldCommitedSelect = selected;
            }
            applyState = (selected ? 1 : 0);
        }
        if (!isLoaded) {
            if (applyState != 0) {
                // Selecting acts only when no member is default-selected and at least one member
                // exists. Selecting an already selected composite falls through to -1.
                applyState = (this.isDefaultSelected() ? 1 : 0);
                if (!isLoaded) {
                    if (applyState == 0) {
                        applyState = this.m_feature.length;
                        if (!isLoaded) {
                            if (applyState > 0) {
                                for (int i = 0; i < this.m_feature.length; ++i) {
                                    // Every member gets the same request; their own codes are
                                    // ignored, and 1001 is reported for the composite.
                                    final int result = this.m_feature[i].applyState(selected, notify);
                                    if (isLoaded) {
                                        return result;
                                    }
                                }
                                return 1001;
                            }
                            applyState = (selected ? 1 : 0);
                        }
                    }
                    else {
                        applyState = (selected ? 1 : 0);
                    }
                }
            }
            else {
                applyState = (selected ? 1 : 0);
            }
        }
        if (!isLoaded) {
            if (applyState == 0) {
                // Deselecting acts when any member is default-selected, and then applies false to
                // every member, including those already off.
                applyState = (this.isDefaultSelected() ? 1 : 0);
                if (isLoaded) {
                    return applyState;
                }
                if (applyState != 0) {
                    for (int i = 0; i < this.m_feature.length; ++i) {
                        final int result = this.m_feature[i].applyState(selected, notify);
                        if (isLoaded) {
                            return result;
                        }
                    }
                    return 1002;
                }
            }
            applyState = -1;
        }
        return applyState;
    }
    
    @Override
    public boolean isSelected() {
        final boolean isLoaded = SelectorFlags.loaded;
        boolean anyFeatureSelected = false;
        for (int i = 0; i < this.m_feature.length; ++i) {
            if (isLoaded) {
                return anyFeatureSelected;
            }
            if (!isLoaded) {
                pick: {
                    if (!anyFeatureSelected) {
                        // The composite counts as selected when any member is, including by that
                        // member's refreshCache snapshot.
                        anyFeatureSelected = this.m_feature[i].isSelected();
                        if (!isLoaded) {
                            if (!anyFeatureSelected) {
                                break pick;
                            }
                        }
                    }
                    anyFeatureSelected = true;
                }
                if (isLoaded) {
                    return anyFeatureSelected;
                }
            }
        }
        return anyFeatureSelected;
    }
    
    public boolean isCommitted() {
        boolean committed = true;
        // True only when every member key is enabled in the manager's registry; with no members it
        // is true.
        for (final String key : (Set<String>) this.m_featureMap.keySet()) {
            if (!this.m_manager.getRegistry().isEnabled(key)) {
                committed = false;
                break;
            }
        }
        return committed;
    }
    
    protected MFeature(final FeatureKey key, final Feature[] feature, final FeatureManager manager, final SettingsVersion settingsVersion) {
        // The superclass constructor leaves the key unset, so setKey must run before anything
        // hashes or compares this feature.
        super(settingsVersion);
        final boolean isLoaded = SelectorFlags.loaded;
        this.setKey(key);
        this.m_featureMap = new HashMap();
        this.m_feature = feature;
        this.m_manager = manager;
        for (int i = 0; i < this.m_feature.length; ++i) {
            // Members with the same key name collapse to the last one in the map, while m_feature
            // still holds all of them.
            this.m_featureMap.put(this.m_feature[i].getKeyName(), this.m_feature[i]);
            if (isLoaded) {
                return;
            }
            if (isLoaded) {
                break;
            }
        }
        // Both snapshots need m_feature populated, so they come after the loop.
        this.m_oldSelect = this.isDefaultSelected();
        this.m_oldCommitedSelect = this.isSelected();
        // Listeners receive this composite and are registered last, after every field is set.
        this.m_manager.getRegistry().addListener(new TradeWindow(this, null));
        this.m_manager.addSelectionListener(new NewswireListener(this, null));
    }
    
    @Override
    public void recordUsage() {
        for (int i = 0; i < this.m_feature.length; ++i) {
            // Each member stamps its own usage record.
            this.m_feature[i].recordUsage();
            if (SelectorFlags.loaded) {
                break;
            }
        }
    }
    
    @Override
    public Date getUsageDate() {
        final boolean isLoaded = SelectorFlags.loaded;
        Date date = null;
        // Returns the latest member date: members used at 100 ms and 250 ms give 250 ms, and no
        // members give null.
        for (int i = 0; i < this.m_feature.length; ++i) {
            if (isLoaded) {
                return date;
            }
            if (!isLoaded) {
                if (date != null) {
                    final Date usageDate = this.m_feature[i].getUsageDate();
                    final boolean later = usageDate.getTime() > date.getTime();
                    if (!isLoaded && later) {
                        date = this.m_feature[i].getUsageDate();
                        if (!isLoaded) {
                            continue;
                        }
                    }
                }
                else {
                    date = this.m_feature[i].getUsageDate();
                }
            }
            if (isLoaded) {
                return date;
            }
        }
        return date;
    }
    
    @Override
    public void setUsage(final FeatureUsage usage) {
        for (int i = 0; i < this.m_feature.length; ++i) {
            // Every member receives the same usage object, so afterwards they all point at one
            // record.
            this.m_feature[i].setUsage(usage);
            if (SelectorFlags.loaded) {
                break;
            }
        }
    }
    
    /**
     * Package-level access to private state; the setters return the value they store.
     */
    static HashMap featureMapOf(final MFeature mFeature) {
        return mFeature.m_featureMap;
    }
    
    static boolean oldSelectOf(final MFeature mFeature) {
        return mFeature.m_oldSelect;
    }
    
    static FeatureManager managerOf(final MFeature mFeature) {
        return mFeature.m_manager;
    }
    
    static boolean setOldSelect(final MFeature mFeature, final boolean oldSelect) {
        return mFeature.m_oldSelect = oldSelect;
    }
    
    static boolean oldCommitedSelectOf(final MFeature mFeature) {
        return mFeature.m_oldCommitedSelect;
    }
    
    static boolean setOldCommitedSelect(final MFeature mFeature, final boolean oldCommitedSelect) {
        return mFeature.m_oldCommitedSelect = oldCommitedSelect;
    }
}
