package trader.order.confirm.attribs;

import feature.details.common.DataModel;
import feature.details.common.OrderTypeSelector;
import feature.selector.FeatureKey;

import norrivio.Attribute;

/**
 * The confirmation setting of one order attribute, or of one order type: whether the order
 * confirmation shows it.
 */
public class ConfirmAttribute extends ConfirmAttribBase {

    private final FeatureKey selector;
    private final Attribute attribute;
    /**
     * Enabled by default, so a new setting is shown in the confirmation until turned off.
     */
    private boolean enabled = true;
    private boolean alwaysApplicable;

    protected ConfirmAttribute(String key, String displayName, FeatureKey selector, Attribute attribute) {
        super(key, displayName);
        this.selector = selector;
        this.attribute = attribute;
    }

    /** The setting of the order attribute. */
    public static ConfirmAttribute forAttribute(Attribute attribute) {
        // Keyed by the attribute's simple class name, so two attributes of one class share a key.
        return new ConfirmAttribute(attribute.getClass().getSimpleName(), attribute.getLabel(), attribute.getSelector(), attribute);
    }

    /** The setting of the order type, or of any other choice the selector names. */
    public static ConfirmAttribute forAttribute(FeatureKey selector) {
        return new ConfirmAttribute(selector.getKey(), selector.getText(), selector, null);
    }

    /** What the setting is chosen by; its key names the setting's changes. */
    public FeatureKey getSelector() {
        return selector;
    }

    /** The order attribute of the setting; null for an order type. */
    public Attribute getAttribute() {
        return attribute;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** Turns the confirmation of the setting on or off; the listeners of its selector hear of it. */
    public void setEnabled(boolean enabled) {
        boolean old = this.enabled;
        this.enabled = enabled;
        // Fires only on a real change, so setting the same value again tells no one.
        if (old != enabled) {
            // Without a selector, as with DefaultAttrib, the change is named by the setting's own
            // key.
            fireChange(selector == null ? getKey() : selector.getKey(), Boolean.valueOf(old), Boolean.valueOf(enabled));
        }
    }

    /** True when the setting applies to every order, whatever its type. */
    public boolean isAlwaysApplicable() {
        return alwaysApplicable;
    }

    public void setAlwaysApplicable(boolean alwaysApplicable) {
        this.alwaysApplicable = alwaysApplicable;
    }

    /** An order type setting applies to orders of the type; any other to every order. */
    @Override
    public boolean isApplicable(DataModel model) {
        if (alwaysApplicable) {
            return true;
        }
        // An order type setting needs that type selected in the model; any other selector, or
        // none, always applies.
        return !(selector instanceof OrderTypeSelector) || model.isSelected((OrderTypeSelector) selector);
    }
}
