/*
 * Base type of order attributes. Each instance carries a FIX tag (the index, copied into m_fixTag
 * and tag), a category, a feature key, a column id, a help page and a label tag, and subclasses
 * may add a held value. Most methods are default hooks chained to one another: isEnabled asks
 * isSupported, which asks isApplicable, which asks isAvailable. So overriding one link changes
 * every method that leads to it. Message reading, parsing, display and encoding run through
 * similar chains, and display and encoding end in getFixValue, which is null here. Copies come
 * from Object.clone, so subclass fields are copied shallowly.
 */
package norrivio;

import belvalio.Settings;

import feature.selector.FeatureKey;

import jclient.AppContext;
import jclient.Contract2;
import jclient.Order;
import jclient.OrderCreator;

import jfix.MessageWriter;
import jfix.SecurityType;
import jfix.TwsMessage;

import jmarketrules.MarketRuleContext;

import jutils.ArString;
import jutils.TagValue;

import syvivio.ExecutionContext;
import syvivio.OrderConstants;
import syvivio.OrderType;

import trader.common.TraderException;

import trader.common.factory.ApplicationFactory;
import trader.common.tag.ActionTag;

import tordenex.ContextBase;
import tordenex.FieldMap;
import tordenex.ParseException2;

/**
 * One order attribute: its FIX tag, the category it is sent under, the feature that must be on
 * for it, the order column that shows it, its help page and its label. Instances also serve as
 * editing holders of a value; an {@link Attributes} set keeps at most one per class.
 * Whether an attribute applies to an order is decided in isApplicable; subclasses narrow it.
 */
public abstract class Attribute implements Cloneable {
    /**
     * canEncode writes only tags above 0, so 0 or -1 marks an attribute that never goes into a
     * message.
     */
    private final int index;
    /** The FIX tag, as the subclasses that write their own tags read it; same as the index. */
    protected final int m_fixTag;
    /** The FIX tag, as the algo attributes read it; same as the index. */
    protected final int tag;
    private final String category;
    private final FeatureKey feature;
    private final int columnId;
    private final String manualPage;
    private final ActionTag labelTag;

    /**
     * labelTag may be null; getLabel then falls back to the index as text.
     */
    protected Attribute(int index, String category, FeatureKey feature, int columnId, String manualPage,
            ActionTag labelTag) {
        this.index = index;
        this.m_fixTag = index;
        this.tag = index;
        this.category = category;
        this.feature = feature;
        this.columnId = columnId;
        this.manualPage = manualPage;
        this.labelTag = labelTag;
    }

    protected Attribute(int index, OrderConstants category, FeatureKey feature, int columnId, String manualPage,
            ActionTag labelTag) {
        // The category is kept through String.valueOf, so a null OrderConstants is stored as the
        // text "null", not as null.
        this(index, String.valueOf(category), feature, columnId, manualPage, labelTag);
    }

    protected static AppContext getContext() {
        // Every call reads the AppContext singleton afresh; the attribute caches nothing from it.
        return AppContext.getInstance();
    }

    protected static Settings getSettings() {
        return AppContext.getSettings();
    }

    protected static ApplicationFactory getFeatures() {
        return getContext().getFeatures();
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

    /** The name of the attribute in messages to the user: its label tag. */
    public ActionTag getNameTag() {
        return getLabelTag();
    }


    /** The flags of the attribute as its messages show it: the id of its order column. */
    public int getFlags() {
        return columnId;
    }

    /** The kind of the attribute within its category: the category itself. */
    public String getSubtype() {
        return category;
    }

    /** The tag of the help text; null when there is none. */
    public ActionTag getHelpTag() {
        return null;
    }

    public String getLabel() {
        // For example an attribute with tag 99 and no label tag shows "99".
        return labelTag != null ? labelTag.getText() : String.valueOf(index);
    }

    public boolean isAvailable() {
        return true;
    }

    /** Whether the attribute is kept by the client only and never shown to the user. */
    public boolean isInternal() {
        return false;
    }

    /** The FIX tag the attribute is written under. */
    /** The attribute's id in messages: its FIX tag. */
    public int getId() {
        return getFixTag();
    }

    public int getFixTag() {
        return m_fixTag;
    }

    public boolean isEditable() {
        return true;
    }

    /** Whether the attribute's price is shown as one that applies outside regular trading hours; not by default. */
    public boolean isOutsideRthAllowed() {
        return false;
    }

    /** True when no value is held. */
    public boolean isEmpty() {
        return true;
    }

    /**
     * Root of the chains behind isSupported, isEnabled, isVisible, isEditable and canEdit; here it
     * depends only on isAvailable, which is true by default.
     */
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
        // Goes straight to isApplicable and skips isSupported, so a subclass that narrows only
        // isSupported disables the attribute but still shows it.
        return isApplicable(order, attributes, context);
    }

    public boolean isVisible(Order order) {
        // The order must not be null; the order's own attributes and execution context are used.
        return isVisible(order, order.getAttributes(), order.getExecutionContext());
    }

    /** Whether the attribute is shown among the order's details. */
    public boolean isDisplayable(Order order, Attributes attributes, ExecutionContext context) {
        return isVisible(order, attributes, context);
    }

    /** Applies the attribute's value to the order; nothing by default. */
    public void apply(Order order, Attributes attributes) {
    }

    /** The name of the attribute in messages: its category and tag. */
    public String getInternalName() {
        // For example category "misc" and tag 99 give "misc.99".
        return category + "." + index;
    }

    public boolean isEditable(Order order, Attributes attributes, ExecutionContext context) {
        // Both parts must hold, so a subclass whose isEditable() returns false blocks editing on
        // every order, whatever the order-dependent chain says.
        return isEditable() && isEnabled(order, attributes, context);
    }

    /** Whether the user may set the attribute on the order. */
    public boolean canEdit(Order order, Attributes attributes, ExecutionContext context) {
        return isEditable(order, attributes, context);
    }

    /** Whether the attribute may be changed on an order that was already sent. */
    public boolean canModify(Order order, Attributes attributes, ExecutionContext context) {
        // No check is added here, so an order that was already sent is treated like a new one
        // unless a subclass overrides this.
        return canEdit(order, attributes, context);
    }

    public boolean isRequired(Order order, Attributes attributes) {
        return false;
    }

    /** Whether the attribute applies to an order about to be created for the contract. */
    public boolean isApplicableToCreator(Contract2 contract, Attributes attributes, OrderCreator creator) {
        return isAvailable();
    }

    public boolean isSecTypeSupported(SecurityType type) {
        return true;
    }

    /** Whether the user may use the attribute with the security type; every type by default. */
    public boolean isSecTypeAllowed(SecurityType type) {
        return true;
    }

    /** True when the execution context takes pre-open orders; with no context known nothing is ruled out. */
    public boolean supportsPreOpen(ExecutionContext context) {
        // The || short-circuits, so context.isPreOpenSupported is reached only when isPermissive
        // returns false.
        return ExecutionContext.isPermissive(context) || context.isPreOpenSupported();
    }

    /** Whether the attribute applies to the order with its own attributes and execution context. */
    public boolean isDefaultApplicable(Order order) {
        return isApplicable(order, order.getAttributes(), order.getExecutionContext());
    }

    /** Puts the attribute into the attributes, in place of any of its class. */
    public void addTo(Attributes attributes) {
        attributes.put(this);
    }

    public boolean hasSecondaryTag() {
        return getSecondaryTag() != null;
    }

    /** A second label shown beside the first; null for none. */
    public ActionTag getSecondaryTag() {
        return null;
    }

    /** The label of the warning shown when the attribute is set; null for none. */
    public ActionTag getWarningTag() {
        return null;
    }

    /**
     * Reads the value typed for the order; false when the text is not a value of the
     * attribute. Value attributes override it.
     */
    public boolean parse(String text, MarketRuleContext context, Order order) throws TraderException {
        // The order type comes from the order when one is given, else null. A TraderException from
        // validate propagates; otherwise false is returned, because the base class holds no value
        // to take.
        validate(text, order, order != null ? order.getOrderType() : null);
        return false;
    }

    /** Checks a typed value; throws when it is not allowed. Any text is by default. */
    public void validate(String text, Order order, OrderType type) throws TraderException {
    }

    /**
     * Checks a typed value in the order's context: an order type given as the context is used,
     * else the order's own.
     */
    public void validate(String text, Order order, Object context) throws TraderException {
        // The conditional's static type is OrderType, so this calls the OrderType overload, not
        // itself. An OrderType context is used as it is; any other context, null included, falls
        // back to the order's type, or to null with no order.
        validate(text, order, context instanceof OrderType ? (OrderType) context
                : order != null ? order.getOrderType() : null);
    }

    /** Whether orders sent on the route may carry the attribute: SMART-routed ones do. */
    protected boolean supportsRoute(String route) {
        return jfix.CostUtil.isSmart(route);
    }

    /** The value of the attribute on the order, as it is shown. */
    public Object getValue(MarketRuleContext context, Order order) {
        return getDisplayText(context, order);
    }

    /**
     * The text shown for the attribute of the order. Subclasses hook in by overriding
     * getDisplayText, format or getDisplayValue; each one hands on to the next.
     */
    public String getDisplayText(MarketRuleContext context, Order order) {
        // The chain runs getDisplayText, format, display, getDisplayValue and getFixValue; with
        // the base getFixValue null the shown text is "".
        return format(context, order);
    }

    public String format(MarketRuleContext context, Order order) {
        return display(context, order);
    }

    public String display(MarketRuleContext context, Order order) {
        return getDisplayValue(order);
    }

    public String getDisplayValue(Order order) {
        String value = getFixValue();
        // Null is mapped to the empty string, so the display chain never returns null.
        return value != null ? value : "";
    }

    /** The text put into the editor; the shown text by default. */
    public String getEditText(MarketRuleContext context, Order order) {
        return getDisplayText(context, order);
    }

    public String getDescription(Order order) {
        return getLabel();
    }

    /** Takes the value of another attribute of the same class. */
    public void fromCopy(Attribute from, MarketRuleContext context, Order order) {
        initFrom(from, context, order);
    }

    public void initFrom(Attribute from, MarketRuleContext context, Order order) {
    }

    /** Takes the order's value of this attribute, when the order has one (an editor shows it). */
    public void update(Order order) {
        // Looks up by this attribute's runtime class, so any instance of that class on the order
        // counts. The rule context passed on is null, so initFrom overrides must accept a null
        // context.
        Attribute value = order.getAttributes().get(getClass());
        if (value != null) {
            fromCopy(value, null, order);
        }
    }

    /**
     * Reads the attribute from an order message of the server. Subclasses hook in by overriding
     * one of the load, readFrom or readFromMessage forms; each one hands on to the next.
     */
    public void load(TwsMessage message, Attributes attributes, ArString values) throws AttributeException {
        // Only the first element is used, through String.valueOf; a null or empty list passes a
        // null value down the chain.
        load(message, attributes, values != null && values.size() > 0 ? String.valueOf(values.get(0)) : null);
    }

    public void load(TwsMessage message, Attributes attributes, String value) throws AttributeException {
        readFrom(message, attributes, value);
    }

    public void readFrom(TwsMessage message, Attributes attributes, String value) throws AttributeException {
        readFromMessage(message, attributes, value);
    }

    /**
     * The value text is dropped at this link. A subclass that needs it must override one of the
     * earlier load, readFrom or readFromMessage forms; one that doesn't can override the final
     * two-argument load.
     */
    public void readFromMessage(TwsMessage message, Attributes attributes, String value) throws AttributeException {
        readFrom(message, attributes);
    }

    public void readFrom(TwsMessage message, Attributes attributes) throws AttributeException {
        load(message, attributes);
    }

    public void load(TwsMessage message, Attributes attributes) throws AttributeException {
    }

    /** Same as isSetFor. */
    public boolean isSetOn(Order order) {
        return isSetFor(order);
    }

    /** True when the order carries the attribute. */
    public boolean isSetFor(Order order) {
        return order.getAttributes().isSet(this);
    }

    /** True when the order carries a value of the attribute. */
    public boolean hasValueFor(Order order) {
        Attribute a = order.getAttributes().get(getClass());
        // The order may hold an instance of the class without a value, and isEmpty tells these
        // apart. The base isEmpty is always true, so this is false unless a subclass overrides
        // isEmpty.
        return a != null && !a.isEmpty();
    }

    /** The attribute that holds the choice among fixed values; the attribute itself. */
    public Attribute getEnumAttribute() {
        return this;
    }

    /** The width of the attribute's order column; 0 for the default width. */
    public int getWidth() {
        return 0;
    }

    /** True when the attribute applies to the order as it stands, on its own or its contract's execution context. */
    public boolean appliesTo(Order order) {
        // Passes null to getExecutionContextFor, unlike isDefaultApplicable and reset, which call
        // getExecutionContext.
        return isApplicable(order, order.getAttributes(), order.getExecutionContextFor(null));
    }

    /** True when the value may differ from the standard values of the attribute. */
    public boolean mayBeNonStandard() {
        return false;
    }

    /** True when the attribute holds no value. */
    public boolean isUnset() {
        return isEmpty();
    }

    /** True when the attribute holds its default value. */
    public boolean isDefault() {
        return isEmpty();
    }

    /** The value as the server's order message carries it. */
    public String getNativeValue(MarketRuleContext context, Order order) {
        return getFixValue();
    }

    /** Takes the value from a text; true when it was taken. */
    public boolean setFromString(String text, MarketRuleContext context, Order order) throws TraderException {
        // In the base class parse validates and then returns false, so init never adds a
        // base-class copy to the row.
        return parse(text, context, order);
    }

    public boolean hasSameValue(Attribute other) {
        return sameAs(other);
    }

    /** The value as a basket file writes it. */
    public String toTagValue(Order order) {
        return getFixValue();
    }

    /** Reads the value of a basket file field into the attributes of the row being read. */
    public void writeValue(TagValue tagValue, FieldMap fields, ContextBase context) throws ParseException2 {
        fromTagValue(tagValue, fields, context);
    }

    public void fromTagValue(TagValue tagValue, FieldMap fields, ContextBase context) throws ParseException2 {
        init(tagValue, fields, context);
    }

    /** By default the field's text is parsed into a copy that the row's attributes take. */
    public void init(TagValue tagValue, FieldMap fields, ContextBase context) throws ParseException2 {
        // Parses into a copy, so this attribute, used as the field's template, keeps its own
        // value. The copy is added only when setFromString reports true. Null is passed for the
        // rule context and the order, so parse overrides must accept both.
        Attribute value = copy();
        try {
            if (value.setFromString(tagValue.getValue(), null, null)) {
                context.getTarget().add(value);
            }
        } catch (TraderException e) {
            // Only the field's tag and text reach ParseException2; the TraderException and its
            // message are not carried.
            throw new ParseException2(tagValue.getTag(), tagValue.getValue());
        }
    }

    /** Drops the attribute from the set when it no longer applies to the order with the set. */
    public void reset(Order order, Attributes attributes) {
        // Uses getExecutionContext, so the order must not be null; the attribute is only removed
        // here, never added back.
        if (!isApplicable(order, attributes, order.getExecutionContext())) {
            attributes.remove(this);
        }
    }

    /** The checks above for the order with its own attributes and execution context. */
    public boolean isApplicable(Order order) {
        return appliesTo(order);
    }

    public boolean isSupported(Order order) {
        return isSupported(order, order.getAttributes(), order.getExecutionContext());
    }

    public boolean isEnabled(Order order) {
        return isEnabled(order, order.getAttributes(), order.getExecutionContext());
    }

    public boolean isEditable(Order order) {
        return isEditable(order, order.getAttributes(), order.getExecutionContext());
    }

    public boolean isAvailable(Order order) {
        // The isAvailable check comes first, so it still applies when a subclass overrides
        // isApplicable without calling isAvailable.
        return isAvailable() && appliesTo(order);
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

    /** True when the attribute goes into the order's message: it has a tag and holds a value. */
    public boolean canEncode(Order order) {
        // For example an attribute built with index -1 is never written, whatever value it holds.
        return index > 0 && getFixValue() != null;
    }

    /** Writes the tag with the value held, when there is one. */
    public void encode(Order order, StringBuffer buf) {
        // MessageWriter.appendTag receives the integer tag and the held text; in the base class
        // getFixValue is null, so nothing is written.
        String value = getFixValue();
        if (canEncode(order)) {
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
        // Compares exact classes rather than using instanceof, so a subclass instance never
        // matches its parent. No value is compared here, so any two instances of the same class
        // count as the same.
        return other != null && other.getClass() == getClass();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /** A copy of the attribute with its current value. */
    public Attribute copy() {
        try {
            // Attribute implements Cloneable, so Object.clone does not throw for it. The checked
            // exception is wrapped as unchecked so that copy needs no throws clause.
            return (Attribute) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        // For example a subclass Foo with tag 44 prints "Foo(44)"; an anonymous subclass has an
        // empty simple name and prints "(44)".
        return getClass().getSimpleName() + "(" + index + ")";
    }
}
