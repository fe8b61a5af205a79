package feature.details.order.ui;

import javax.swing.JTextField;

import feature.details.common.AttributeAccess;
import feature.details.common.ColumnDetails;

import norrivio.AttributeHolder;

/**
 * Makes the editing element of each details field from its attribute's kind (a choice, a check
 * box, a whole number, a date-time or text) and keeps it in the parent registry; subclasses
 * decide the choice and check-box elements and the flags each field gets.
 */
public abstract class FieldFactory {
    private final ChildRegistry parent;
    private final boolean interactive;

    protected FieldFactory(ChildRegistry parent, boolean interactive) {
        this.parent = parent;
        this.interactive = interactive;
    }

    protected abstract OrderComponent createEnumElement(ColumnDetails attrib, String key, Config cfg);

    protected abstract OrderComponent createBooleanElement(ColumnDetails attrib, String key, Config cfg);

    /** The flags of the field's element, from the flags the caller asks for. */
    protected abstract Config defaultsFor(ColumnDetails attrib, Config runtime);

    /**
     * The field's element, made once and kept in the registry; null when the attribute's kind has
     * no element (the registry then keeps nothing).
     */
    public OrderComponent create(ColumnDetails attrib, String key, Config runtime) {
        OrderComponent existing = parent.get(attrib);
        // Compared by identity: DEFAULT marks a field with no element yet. Any other element was
        // made earlier and is returned, so each field gets one element.
        if (existing != OrderComponent.DEFAULT) {
            return existing;
        }
        // The flags are worked out even when the kind ends up with no element.
        Config cfg = defaultsFor(attrib, runtime);
        Class<?> type = AttributeAccess.forAttribute(attrib.getAttribute()).getValueType(attrib.getAttribute());
        OrderComponent component;
        // Checked before the value class, so a choice attribute never becomes a check box, number
        // or text field.
        if (attrib.getAttribute() instanceof AttributeHolder) {
            component = createEnumElement(attrib, key, cfg);
        } else if (type == Boolean.class) {
            component = createBooleanElement(attrib, key, cfg);
        } else if (type == Integer.class) {
            // The text field is eight columns wide.
            component = new IntegerInputField(key, cfg, new JTextField(8));
        } else if (type == jutils.ContractDetails.class) {
            // a date-time attribute's values are of this class: its field has a date picker
            component = new DateTimeInputField(key, cfg, new feature.date.DateDialog());
        } else {
            component = new TextInputField(key, cfg, new JTextField(8));
        }
        // The abstract makers may return null; then nothing is registered and null is returned.
        if (component != null) {
            if (!interactive) {
                // A factory that is not interactive disables every element it makes, choices and
                // check boxes included.
                component.setEnabled(false);
            }
            parent.register(attrib, component);
        }
        return component;
    }
}
