package norrivio;

import feature.selector.FeatureKey;

import jclient.Contract2;
import jclient.Order;
import jclient.OrderCreator;

import jfix.MessageWriter;

import syvivio.ExecutionContext;
import syvivio.OrderConstants;

import trader.common.tag.ActionTag;

/**
 * One order attribute: its FIX tag, the category it is sent under, the feature that must be on
 * for it, the order column that shows it, its help page and its label. Instances also serve as
 * editing holders of a value; an {@link Attributes} set keeps at most one per class.
 * Whether an attribute applies to an order is decided in isApplicable; subclasses narrow it.
 */
public abstract class Attribute implements Cloneable {
    private final int index;
    private final String category;
    private final FeatureKey feature;
    private final int columnId;
    private final String manualPage;
    private final ActionTag labelTag;

    protected Attribute(int index, String category, FeatureKey feature, int columnId, String manualPage,
            ActionTag labelTag) {
        this.index = index;
        this.category = category;
        this.feature = feature;
        this.columnId = columnId;
        this.manualPage = manualPage;
        this.labelTag = labelTag;
    }

    protected Attribute(int index, OrderConstants category, FeatureKey feature, int columnId, String manualPage,
            ActionTag labelTag) {
        this(index, String.valueOf(category), feature, columnId, manualPage, labelTag);
    }

    /** The FIX tag of the attribute; -1 for attributes that are not sent. */
    public int getIndex() {
        return index;
    }

    public String getCategory() {
        return category;
    }

    public FeatureKey getFeature() {
        return feature;
    }

    public FeatureKey getSelector() {
        return feature;
    }

    /** The id of the order column that shows the attribute; -1 for none. */
    public int getColumnId() {
        return columnId;
    }

    public String getManualPage() {
        return manualPage;
    }

    public ActionTag getLabelTag() {
        return labelTag;
    }

    public ActionTag getTag() {
        return labelTag;
    }

    /** The tag of the help text; null when there is none. */
    public ActionTag getHelpTag() {
        return null;
    }

    public String getLabel() {
        return labelTag != null ? labelTag.getText() : String.valueOf(index);
    }

    public boolean isAvailable() {
        return true;
    }

    public boolean isEditable() {
        return true;
    }

    /** True when no value is held. */
    public boolean isEmpty() {
        return true;
    }

    public boolean isApplicable(Order order, Attributes attributes, ExecutionContext context) {
        return isAvailable();
    }

    public boolean isSupported(Order order, Attributes attributes, ExecutionContext context) {
        return isApplicable(order, attributes, context);
    }

    public boolean isEnabled(Order order, Attributes attributes, ExecutionContext context) {
        return isSupported(order, attributes, context);
    }

    public boolean isVisible(Order order, Attributes attributes, ExecutionContext context) {
        return isApplicable(order, attributes, context);
    }

    /** True when the attribute applies to the order as it stands. */
    public boolean appliesTo(Order order) {
        return isApplicable(order, order.getAttributes(), order.getExecutionContext());
    }

    /** Whether an order created for the contract may trade outside regular hours. */
    public boolean canSetOutsideRth(Contract2 contract, Attributes attributes, OrderCreator creator) {
        return true;
    }

    public boolean isValidForOutsideRth(Order order, Attributes attributes, ExecutionContext context) {
        return isApplicable(order, attributes, context);
    }

    /** Moves the order to its pre-open route where the attribute asks for it; nothing by default. */
    public void rerouteToPreOpen(Order order, Attributes attributes) {
    }

    /**
     * Writes the attribute of the order to an outgoing message. Subclasses hook in by overriding
     * write, appendTo, writeFix or encode; each one hands on to the next.
     */
    public void write(Order order, StringBuffer buf) {
        appendTo(order, buf);
    }

    public void appendTo(Order order, StringBuffer buf) {
        writeFix(order, buf);
    }

    public void writeFix(Order order, StringBuffer buf) {
        encode(order, buf);
    }

    /** Writes the tag with the value held, when there is one. */
    public void encode(Order order, StringBuffer buf) {
        String value = getFixValue();
        if (index > 0 && value != null) {
            MessageWriter.appendTag(buf, index, value);
        }
    }

    /** The value as sent in a message; null when none is held. */
    protected String getFixValue() {
        return null;
    }

    /** Brings the other attributes in line with this one; nothing by default. */
    public void adjustAttributes(Order order, Attributes attributes) {
    }

    /** Same class and, for value holders, same value. */
    public boolean sameAs(Attribute other) {
        return other != null && other.getClass() == getClass();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /** A copy of the attribute with its current value. */
    public Attribute copy() {
        try {
            return (Attribute) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + index + ")";
    }
}
