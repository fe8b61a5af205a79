package norrivio;

import feature.selector.FeatureKey;

import syvivio.OrderConstants;

import trader.common.tag.ActionTag;

/**
 * An attribute that is either on or off. In an {@link Attributes} set, being there means on; the
 * set holds a copy whose value is on.
 */
public abstract class BooleanAttribute extends Attribute {
    private boolean value;

    protected BooleanAttribute(int index, String category, FeatureKey feature, int columnId, String manualPage,
            ActionTag labelTag) {
        super(index, category, feature, columnId, manualPage, labelTag);
    }

    protected BooleanAttribute(int index, OrderConstants category, FeatureKey feature, int columnId,
            String manualPage, ActionTag labelTag) {
        super(index, category, feature, columnId, manualPage, labelTag);
    }

    public boolean getValue() {
        return value;
    }

    /** Same as getValue: whether the attribute's check box is on. */
    public boolean isChecked() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }

    @Override
    public boolean isEmpty() {
        // Off counts as empty, matching the rule that only presence in a set means on.
        return !value;
    }

    @Override
    protected String getFixValue() {
        // Only an on value is sent, as "1"; off gives null, so an off attribute adds no value.
        return value ? "1" : null;
    }

    /** Turns the attribute on in the set: the set holds a copy that is on. */
    public void enable(Attributes attributes) {
        // The set gets a separate object that is on, so enabling leaves this instance's own value
        // as it was.
        BooleanAttribute on = (BooleanAttribute) copy();
        on.setValue(true);
        attributes.add(on);
    }

    public void disable(Attributes attributes) {
        attributes.remove(this);
    }

    public boolean isSet(Attributes attributes) {
        return attributes.isSet(this);
    }

    public void set(Attributes attributes, boolean on) {
        if (on) {
            enable(attributes);
        } else {
            disable(attributes);
        }
    }
}
