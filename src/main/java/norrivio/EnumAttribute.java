package norrivio;

import javax.swing.JComboBox;

import feature.selector.FeatureKey;

import jclient.Order;

import jfix.TwsEnum;

import syvivio.ExecutionContext;
import syvivio.OrderConstants;

import trader.common.tag.ActionTag;

/**
 * An attribute holding one of a fixed set of values, shown in a combo box.
 */
public abstract class EnumAttribute extends Attribute {
    private final TwsEnum[] values;
    private final TwsEnum defaultValue;
    private TwsEnum value;

    protected EnumAttribute(TwsEnum[] values, TwsEnum defaultValue, int index, String category, FeatureKey feature,
            int columnId, String manualPage, ActionTag labelTag) {
        super(index, category, feature, columnId, manualPage, labelTag);
        this.values = values;
        this.defaultValue = defaultValue;
        // A new attribute starts at the default, which counts as empty, so it sends nothing until
        // another value is picked.
        this.value = defaultValue;
    }

    protected EnumAttribute(TwsEnum[] values, TwsEnum defaultValue, int index, OrderConstants category,
            FeatureKey feature, int columnId, String manualPage, ActionTag labelTag) {
        // The category becomes text through String.valueOf, so a null category becomes the text
        // "null".
        this(values, defaultValue, index, String.valueOf(category), feature, columnId, manualPage, labelTag);
    }

    public TwsEnum getValue() {
        return value;
    }

    public void setValue(TwsEnum value) {
        this.value = value;
    }

    /** The value picked; same as getValue. */
    public TwsEnum getSelected() {
        return value;
    }

    /** The value the attribute holds now. */
    public TwsEnum getCurrentValue() {
        return value;
    }

    public TwsEnum getDefaultValue() {
        return defaultValue;
    }

    /** The values offered for the order. */
    public TwsEnum[] getChoices(Order order, Attributes attributes, ExecutionContext context) {
        // The same array is returned each time, not a copy. A caller that changes it changes the
        // values this attribute offers.
        return values;
    }

    public Object[] getItems(Order order, Attributes attributes, ExecutionContext context) {
        return getChoices(order, attributes, context);
    }

    /** The values the user may pick for the order; the choices by default. */
    public TwsEnum[] getAvailableTypes(Order order, Attributes attributes, ExecutionContext context) {
        return getChoices(order, attributes, context);
    }

    /** The options an editor offers; the available values by default. */
    public Object[] getOptions(Order order, Attributes attributes, ExecutionContext context) {
        return getAvailableTypes(order, attributes, context);
    }

    /** Sets up the editor's combo box; it gets all the values by default. */
    public void configure(JComboBox box) {
        fillComboBox(box);
    }

    /** The text shown for a value. */
    public String getDisplayText(TwsEnum value) {
        // No value shows as empty text.
        return value == null ? "" : value.toString();
    }

    /** Puts the values into the combo box. */
    public void fillComboBox(JComboBox box) {
        // The box is cleared first, so filling it again does not duplicate the items.
        box.removeAllItems();
        for (int i = 0; i < values.length; i++) {
            box.addItem(values[i]);
        }
    }

    /** True when the value may differ from the standard values of the attribute. */
    public boolean mayBeNonStandard() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        return isEmpty(value);
    }

    /** True for no value and for the default value. */
    public boolean isEmpty(TwsEnum value) {
        // This is an identity comparison: only the default instance itself counts as empty, and
        // picking it means nothing is sent.
        return value == null || value == defaultValue;
    }

    @Override
    protected String getFixValue() {
        // Value is never null here, because isEmpty already covers null.
        return isEmpty() ? null : value.getFixValue();
    }

    @Override
    public boolean sameAs(Attribute other) {
        // Values match only when they are the same instance.
        return super.sameAs(other) && ((EnumAttribute) other).value == value;
    }
}
