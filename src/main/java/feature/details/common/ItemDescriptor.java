package feature.details.common;

/**
 * One item of the order details: whether it takes part, holds a valid value and shows, and the
 * data model it was last handed.
 */
public class ItemDescriptor {
    /**
     * All three flags start true: a new item takes part, counts as valid and shows until told
     * otherwise.
     */
    private boolean active = true;
    private boolean valid = true;
    private boolean visible = true;
    /**
     * Null until setModel is called.
     */
    private DataModel model;

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    private feature.selector.FeatureKey[] featureKeys;

    /** What the item stands for when its features are checked: the item itself. */
    public ItemDescriptor getSource() {
        return this;
    }

    /** The features the item needs; null when it needs none. */
    public feature.selector.FeatureKey[] getFeatureKeys() {
        return featureKeys;
    }

    /**
     * The array is kept as given, not copied, so later changes by the caller show through.
     */
    public void setFeatureKeys(feature.selector.FeatureKey[] featureKeys) {
        this.featureKeys = featureKeys;
    }

    public DataModel getModel() {
        return model;
    }

    public void setModel(DataModel model) {
        this.model = model;
    }
}
