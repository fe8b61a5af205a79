/*
 * Holds an order's attributes in two insertion-ordered maps. One is keyed by attribute class, so a
 * later attribute of a class replaces the earlier one and keeps its old position. The other is
 * keyed by text, for algo attributes that share one class. Typed getters and setters wrap the
 * class map, and each getter returns a sentinel such as null, Double.MAX_VALUE or a default when
 * its attribute is missing or of another kind. A few plain fields for the algo trader and blotter
 * sit outside both maps: values, size and toString skip them, while copy carries them over.
 */
package norrivio;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import jclient.Order;

import norrivio.attribs.AcceptLargeSize;
import norrivio.attribs.AllowPreOpenForRth;
import norrivio.attribs.AllowTradeThru;
import norrivio.attribs.Clearing;
import norrivio.attribs.ClearingAttrib;
import norrivio.attribs.BasisPoints;
import belvalio.RoutingStrategy;

import norrivio.attribs.ETradeOnly;
import norrivio.attribs.FavorPriceImprovements;
import norrivio.attribs.FirmQuoteOnly;
import norrivio.attribs.NbboPriceCap;
import norrivio.attribs.OrderRef;
import norrivio.attribs.OutsideRth;
import norrivio.attribs.PercentOffset;
import norrivio.attribs.PostOnTop;
import norrivio.attribs.PreOpenReroute;
import norrivio.attribs.RoutingStrategyAttribute;
import norrivio.attribs.SequenceId;
import norrivio.attribs.TradingToolId;
import norrivio.attribs.UseNetPrice;
import norrivio.attribs.hedging.HedgingType;
import norrivio.attribs.hedging.HedgingTypeEnum;
import norrivio.attribs.hedging.MaxHedgingSize;
import norrivio.attribs.slb.SLBOrderType;
import norrivio.attribs.slb.SLBOrderTypeEnum;
import norrivio.attribs.scale.ScalePriceAdjustInterval;

/**
 * The attributes of an order: at most one attribute per class, in the order they were added.
 */
public class Attributes {
    /** The attributes that identify the order or tie it to others, rather than shape it. */
    public static final Attribute[] ORDER_ATTRIBUTES = {
        norrivio.attribs.SequenceId.INSTANCE,
        norrivio.attribs.CrossOrderId.INSTANCE,
        norrivio.attribs.OrderWindowType.INSTANCE,
        norrivio.attribs.ChildHedgeOrder.INSTANCE,
        norrivio.attribs.HedgeConid.INSTANCE,
    };

    /** The attributes of the accounts the order settles in. */
    public static final Attribute[] ACCOUNT_ATTRIBUTES = {
        norrivio.attribs.CrossOptionAccount.INSTANCE,
        norrivio.attribs.CrossSettlingAccount.INSTANCE,
        norrivio.attribs.CrossSettlingFirm.INSTANCE,
    };

    /** The other attributes the order ticket offers. */
    public static final Attribute[] OTHER_ATTRIBUTES = {
        norrivio.attribs.OutsideRth.INSTANCE,
        norrivio.attribs.RthOnly.INSTANCE,
        norrivio.attribs.AllowPreOpenForRth.INSTANCE,
        norrivio.attribs.IgnoreOpeningAuctionForRth.INSTANCE,
        norrivio.attribs.PreOpenReroute.INSTANCE,
        norrivio.attribs.OrderRef.INSTANCE,
        norrivio.attribs.OpenCloseAttrib.INSTANCE,
        norrivio.attribs.PostOnTop.INSTANCE,
        norrivio.attribs.AddLiquidity.INSTANCE,
        norrivio.attribs.AllowTradeThru.INSTANCE,
        norrivio.attribs.FirmQuoteOnly.INSTANCE,
        norrivio.attribs.ETradeOnly.INSTANCE,
        norrivio.attribs.NbboPriceCap.INSTANCE,
        norrivio.attribs.NonGuaranteed.INSTANCE,
        norrivio.attribs.PercentOffset.INSTANCE,
        norrivio.attribs.ClearingAttrib.INSTANCE,
        norrivio.attribs.OptionAcctAttrib.INSTANCE,
        norrivio.attribs.UserName.INSTANCE,
        norrivio.attribs.TradingToolId.INSTANCE,
        norrivio.attribs.RoutedOrderId.INSTANCE,
    };

    /**
     * Keyed by class. A LinkedHashMap keeps first-insertion order, and putting an existing key
     * swaps the value without moving it. So an OrderRef added first stays at position 0 for
     * indexes, get(int) and getValues even after it is replaced.
     */
    private final Map<Class, Attribute> map = new LinkedHashMap<Class, Attribute>();

    /**
     * Starts with both maps empty, no selection flags, an empty allocation and the limits at their
     * MAX_VALUE sentinels.
     */
    public Attributes() {
    }

    /** One flag per leg or member of a group order: 1 when it is selected, 0 when not. */
    private int[] selectionFlags = new int[0];

    /** Sets the order's acknowledgement state (see Acked): an Acked attribute holding it. */
    public void setAcked(int state) {
        // A new Acked is made on each call and added by class, so a second call replaces the first
        // state rather than adding another.
        norrivio.attribs.blotter.Acked acked = new norrivio.attribs.blotter.Acked();
        acked.setInt(state);
        add(acked);
    }

    /** How the order was completed, from its completed order type attribute; null when not. */
    public norrivio.attribs.history.CompletedEventType getCompletedEventType() {
        // The instanceof test also turns a missing attribute into null, since get returns null for
        // an absent class.
        Attribute attribute = get(norrivio.attribs.history.CompletedOrderType.class);
        return attribute instanceof norrivio.attribs.history.CompletedOrderType
                ? ((norrivio.attribs.history.CompletedOrderType) attribute).getValue() : null;
    }

    /** The selection flags, changed in place by their users. */
    public int[] getSelectionFlags() {
        // Returns the live array, not a clone, so writes through it change this object; only
        // copy() gives another object its own clone.
        return selectionFlags;
    }

    /** The same as remove: drops the attribute's class from the set. */
    public void removeAttribute(Attribute attribute) {
        remove(attribute);
    }

    /** The same as add: the attribute replaces one of the same class. */
    public void addAttribute(Attribute attribute) {
        add(attribute);
    }

    /** Adds the attribute, replacing one of the same class. */
    public void add(Attribute attribute) {
        // Keys by the attribute's runtime class, so a subclass is kept apart from its parent
        // class. A null attribute throws NullPointerException at getClass.
        map.put(attribute.getClass(), attribute);
    }

    /** Adds the clearing firm and intention as the order's clearing attribute. */
    public void add(norrivio.attribs.Clearing clearing) {
        // Builds a fresh ClearingAttrib on each call; setClearing ends with a ClearingAttrib
        // holding the clearing too, but starts from ClearingAttrib.INSTANCE.copy().
        norrivio.attribs.ClearingAttrib attribute = new norrivio.attribs.ClearingAttrib();
        attribute.setClearing(clearing);
        add(attribute);
    }

    public void put(Class type, Attribute attribute) {
        // The key need not be the attribute's own class. remove(Attribute), isSet and
        // clear(Attribute) look up by getClass, so they only find entries whose key matches it.
        map.put(type, attribute);
    }

    /** Puts a new attribute of the text attribute type given, holding the value. */
    public void put(Class type, String value) {
        Attribute attribute;
        try {
            // Needs an accessible no-argument constructor; any reflective failure is rethrown as
            // IllegalArgumentException naming the type.
            attribute = (Attribute) type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(type.getName(), e);
        }
        ((StringAttribute) attribute).setString(value);
        put(type, attribute);
    }

    /** Puts the attribute in place of any of its class. */
    public void put(Attribute attribute) {
        put(attribute.getClass(), attribute);
    }

    /** Removes the attribute of the same class as the given one. */
    public Attribute remove(Attribute attribute) {
        // Returns the removed attribute, or null when no attribute of that class was here.
        return map.remove(attribute.getClass());
    }

    public Attribute remove(Class type) {
        return map.remove(type);
    }

    public Attribute get(Class type) {
        return map.get(type);
    }

    /** True when an attribute of the same class as the given one is here. */
    public boolean isSet(Attribute attribute) {
        return map.containsKey(attribute.getClass());
    }

    public boolean contains(Class type) {
        return map.containsKey(type);
    }

    /** True when an attribute of the same class as the given one is here. */
    public boolean contains(Attribute attribute) {
        return isSet(attribute);
    }

    public boolean hasAttribute(Class type) {
        return contains(type);
    }

    public boolean has(Class type) {
        return contains(type);
    }

    public Collection<Attribute> values() {
        return map.values();
    }

    /** Replaces the attributes with the given ones. */
    public void setValues(Collection<Attribute> values) {
        // Copies first because values may be this object's own values() view, which map.clear()
        // would empty before the loop reads it. put then keys each attribute by its class, so of
        // two attributes of one class the last one wins.
        java.util.List<Attribute> copy = new java.util.ArrayList<Attribute>(values);
        map.clear();
        for (Attribute attribute : copy) {
            put(attribute);
        }
    }

    public int size() {
        return map.size();
    }

    /** The positions of the attributes, in the order they were added: 0 to size() - 1. */
    public java.util.List<Integer> indexes() {
        // These are positions only, not keys: they stay valid until the map changes, and get(int)
        // turns one back into an attribute.
        java.util.List<Integer> indexes = new java.util.ArrayList<Integer>(map.size());
        for (int i = 0; i < map.size(); i++) {
            indexes.add(Integer.valueOf(i));
        }
        return indexes;
    }

    /** The attribute at the position (see indexes). */
    public Attribute get(int index) {
        // Builds a new list of the values on each call, so looping over all indexes costs time in
        // proportion to size squared. An index outside 0 to size() - 1 throws
        // IndexOutOfBoundsException.
        return new java.util.ArrayList<Attribute>(map.values()).get(index);
    }

    /**
     * The numeric value of each attribute, by position: that of a number attribute, else
     * Double.MAX_VALUE (no value).
     */
    public double[] getValues() {
        double[] values = new double[map.size()];
        int i = 0;
        for (Attribute attribute : map.values()) {
            // DoubleAttribute is tested first, and an integer is widened to double. For example,
            // attributes [one of neither kind, integer 5, double 1.25] give [Double.MAX_VALUE,
            // 5.0, 1.25].
            values[i++] = attribute instanceof DoubleAttribute ? ((DoubleAttribute) attribute).getDouble()
                    : attribute instanceof IntegerAttribute ? ((IntegerAttribute) attribute).getInt() : Double.MAX_VALUE;
        }
        return values;
    }

    public boolean isEmpty() {
        // Both maps count, but the plain fields such as allocation or positionLimit do not, so an
        // object with only those set still reads as empty.
        return map.isEmpty() && keyed.isEmpty();
    }

    public void clear() {
        // Leaves selectionFlags and the plain fields as they were.
        map.clear();
        keyed.clear();
    }

    /** Drops the attribute of the same class as the given one. */
    public void clear(Attribute attribute) {
        // Acts on the class map only and leaves keyed attributes alone; it matches
        // remove(Attribute) without the return value.
        map.remove(attribute.getClass());
    }

    /** The registry id of the blotter order a cross order is built against; Long.MAX_VALUE for none. */
    public long getCrossContainerId() {
        Attribute attribute = get(norrivio.attribs.blotter.OmsCrossContainerId.class);
        // A missing attribute and an attribute of another kind both read as Long.MAX_VALUE, so
        // that sentinel cannot be told apart from a real id of the same value.
        return attribute instanceof LongAttribute ? ((LongAttribute) attribute).getLongValue() : Long.MAX_VALUE;
    }

    public void setCrossContainerId(long containerId) {
        norrivio.attribs.blotter.OmsCrossContainerId attribute = new norrivio.attribs.blotter.OmsCrossContainerId();
        attribute.setLongValue(containerId);
        // Put under an explicit key that matches the class getCrossContainerId looks up.
        put(norrivio.attribs.blotter.OmsCrossContainerId.class, attribute);
    }

    /** The attributes kept by key: an algo's attributes, all of one class, are told apart by their labels. */
    private final Map<String, Attribute> keyed = new LinkedHashMap<String, Attribute>();

    public void put(String key, Attribute attribute) {
        // Kept apart from the class map: update, validate, values, size, indexes and toString
        // never see these entries. A repeated key replaces the earlier value in place.
        keyed.put(key, attribute);
    }

    /** The attribute kept under the key, or null. */
    public Attribute get(String key) {
        return keyed.get(key);
    }

    public java.util.Set<String> keySet() {
        return keyed.keySet();
    }

    /** Whether an algo attribute holds no value while its definition gives it a default. */
    public boolean needsDefaults() {
        // Stops at the first algo attribute that has no value but has a default; attributes of
        // other kinds are skipped.
        for (Attribute attribute : keyed.values()) {
            if (attribute instanceof norrivio.algo.AlgoAttribute) {
                norrivio.algo.AlgoAttribute algo = (norrivio.algo.AlgoAttribute) attribute;
                if (algo.getValue() == null && algo.getDefaultValue() != null) {
                    return true;
                }
            }
        }
        return false;
    }

    private double doubleValue(Class type) {
        Attribute a = get(type);
        // Gives the Double.MAX_VALUE sentinel when the attribute is absent or is not a
        // DoubleAttribute; unlike getValues, an IntegerAttribute is not widened here.
        return a instanceof DoubleAttribute ? ((DoubleAttribute) a).getDouble() : Double.MAX_VALUE;
    }

    private int intValue(Class type) {
        Attribute a = get(type);
        // Follows the same rule for IntegerAttribute only, with Integer.MAX_VALUE as the sentinel.
        return a instanceof IntegerAttribute ? ((IntegerAttribute) a).getInt() : Integer.MAX_VALUE;
    }

    public boolean isOutsideRth() {
        // The presence of the class is the flag; the attribute's own value is not read.
        return contains(OutsideRth.class);
    }

    public void setOutsideRth(boolean outsideRth) {
        // Delegates to the shared OutsideRth instance and hands it this set to change;
        // isOutsideRth then reads the result only by presence.
        OutsideRth.INSTANCE.set(this, outsideRth);
    }

    /** Same as isOutsideRth. */
    public boolean isOutsideRthEnabled() {
        return isOutsideRth();
    }

    /**
     * Plain flags kept outside the map, so they never reach values or getValues. copy carries them
     * over, and clear does not reset them.
     */
    private boolean autohideOutsideRth;
    private boolean tradeThruBlock;

    /** Whether the outside-RTH field hides itself when it does not apply. */
    public boolean isAutohideOutsideRth() {
        return autohideOutsideRth;
    }

    public void setAutohideOutsideRth(boolean autohideOutsideRth) {
        this.autohideOutsideRth = autohideOutsideRth;
    }

    /** Whether trading through other markets is blocked for the order. */
    public boolean hasTradeThruBlock() {
        return tradeThruBlock;
    }

    public void setTradeThruBlock(boolean tradeThruBlock) {
        this.tradeThruBlock = tradeThruBlock;
    }

    public boolean isUseNetPrice() {
        return contains(UseNetPrice.class);
    }

    public void setUseNetPrice(boolean useNetPrice) {
        UseNetPrice.INSTANCE.set(this, useNetPrice);
    }

    public void setOrderRef(String orderRef) {
        // The attribute comes from the INSTANCE's copy() and is added by class, so a later call
        // replaces the earlier reference in its original position. The other typed setters below
        // follow the same pattern.
        OrderRef a = (OrderRef) OrderRef.INSTANCE.copy();
        a.setString(orderRef);
        add(a);
    }

    public void setSlbOrderType(SLBOrderTypeEnum type) {
        SLBOrderType a = (SLBOrderType) SLBOrderType.INSTANCE.copy();
        a.setValue(type);
        add(a);
    }

    /** Tags a closing order with the id of the stock loan position it closes. */
    public void setLoanId(String loanId) {
        norrivio.attribs.slb.SLBPositionID a = (norrivio.attribs.slb.SLBPositionID) norrivio.attribs.slb.SLBPositionID.INSTANCE.copy();
        a.setString(loanId);
        add(a);
    }

    public void setTradingTool(long toolId) {
        TradingToolId a = (TradingToolId) TradingToolId.INSTANCE.copy();
        a.setLong(toolId);
        add(a);
    }

    public boolean hasSequenceId() {
        return contains(SequenceId.class);
    }

    public void setSequenceId(long sequenceId) {
        SequenceId a = (SequenceId) SequenceId.INSTANCE.copy();
        a.setLong(sequenceId);
        add(a);
    }

    public void setETradeOnly(boolean on) {
        ETradeOnly.INSTANCE.set(this, on);
    }

    public void setFirmQuoteOnly(boolean on) {
        FirmQuoteOnly.INSTANCE.set(this, on);
    }

    public void setPreOpenReroute(boolean on) {
        PreOpenReroute.INSTANCE.set(this, on);
    }

    public void setFavorPriceImprovements(boolean on) {
        FavorPriceImprovements.INSTANCE.set(this, on);
    }

    public void setPostOnTop(boolean on) {
        PostOnTop.INSTANCE.set(this, on);
    }

    public void setNbboPriceCap(double cap) {
        NbboPriceCap a = (NbboPriceCap) NbboPriceCap.INSTANCE.copy();
        a.setDouble(cap);
        add(a);
    }

    public void setRoutingStrategy(RoutingStrategy strategy) {
        RoutingStrategyAttribute a = (RoutingStrategyAttribute) RoutingStrategyAttribute.INSTANCE.copy();
        a.setStrategy(strategy);
        add(a);
    }

    public boolean isTradeThruSet() {
        // Only the presence of AllowTradeThru counts here; the tradeThruBlock field is separate
        // and is not consulted.
        return contains(AllowTradeThru.class);
    }

    /** The pre-open flag of a regular-hours order (see AllowPreOpenForRth). */
    public boolean isFlagSet() {
        return contains(AllowPreOpenForRth.class);
    }

    public void setFlag(boolean flag) {
        AllowPreOpenForRth.INSTANCE.set(this, flag);
    }

    public void setLargeSize(boolean largeSize) {
        AcceptLargeSize.INSTANCE.set(this, largeSize);
    }

    public boolean hasScalePriceAdjust() {
        return contains(ScalePriceAdjustInterval.class);
    }

    /** The clearing of the order; null when none is set. */
    public Clearing getClearing() {
        Attribute a = get(ClearingAttrib.class);
        // An attribute of another kind under this key, which only put(Class, Attribute) can store,
        // also reads as null.
        return a instanceof ClearingAttrib ? ((ClearingAttrib) a).getClearing() : null;
    }

    public void setClearing(Clearing clearing) {
        ClearingAttrib a = (ClearingAttrib) ClearingAttrib.INSTANCE.copy();
        a.setClearing(clearing);
        add(a);
    }

    /** The basis points of the order; Double.MAX_VALUE when none are set. */
    public double getBasisPoints() {
        return doubleValue(BasisPoints.class);
    }

    public double getPercentOffset() {
        return doubleValue(PercentOffset.class);
    }

    /** The hedging type of the order; null when the order is not hedged. */
    public HedgingTypeEnum getHedgingType() {
        Attribute a = get(HedgingType.class);
        // The cast assumes the enum value held under HedgingType is a HedgingTypeEnum; any
        // EnumAttribute stored under this key is cast the same way.
        return a instanceof EnumAttribute ? (HedgingTypeEnum) ((EnumAttribute) a).getValue() : null;
    }

    /** The largest hedge size; Integer.MAX_VALUE when none is set. */
    public int getMaxHedgingSize() {
        return intValue(MaxHedgingSize.class);
    }

    /** Adds the attributes of changes, then removes those of the classes in removed. */
    public void update(Attributes changes, Attributes removed) {
        if (changes != null) {
            // Shares the attribute objects of changes rather than copying them, so a later edit to
            // one shows in both sets. Keyed entries are not merged.
            map.putAll(changes.map);
        }
        // Runs after the additions, so a class present in both changes and removed ends up absent.
        // Only the keys of removed matter, not its attribute values.
        if (removed != null) {
            for (Class type : removed.map.keySet()) {
                map.remove(type);
            }
        }
    }

    /** A copy holding copies of the attributes. */
    public Attributes copy() {
        Attributes c = new Attributes();
        for (Map.Entry<Class, Attribute> e : map.entrySet()) {
            // Keys are kept and values are made through each attribute's copy(); a null attribute
            // in either map would throw here.
            c.map.put(e.getKey(), e.getValue().copy());
        }
        for (Map.Entry<String, Attribute> e : keyed.entrySet()) {
            c.keyed.put(e.getKey(), e.getValue().copy());
        }
        // The array is cloned so flag edits on one object do not reach the other; trailingKey
        // below is the same reference in both.
        c.selectionFlags = selectionFlags.clone();
        c.autohideOutsideRth = autohideOutsideRth;
        c.tradeThruBlock = tradeThruBlock;
        c.accountFlagged = accountFlagged;
        c.positionLimit = positionLimit;
        c.triggerPrice = triggerPrice;
        c.allocation = allocation;
        c.routedEntityName = routedEntityName;
        c.trailingKey = trailingKey;
        return c;
    }

    /** Drops the attributes of the order that no longer apply to it. */
    public static void validate(Order order) {
        Attributes attributes = order.getAttributes();
        // Removes through the iterator so the loop can drop entries without a
        // ConcurrentModificationException. Keyed attributes are not checked.
        for (Iterator<Attribute> i = attributes.map.values().iterator(); i.hasNext();) {
            if (!i.next().appliesTo(order)) {
                i.remove();
            }
        }
    }

    @Override
    public String toString() {
        // Shows only the class map, in order; keyed attributes and plain fields are left out.
        return map.values().toString();
    }

    /** The algo trader's field set, carried by an AccDistFieldsAttrib; null when none is set. */
    public feature.algotrader.AccDistFields getAccDistFields() {
        Attribute a = get(norrivio.attribs.AccDistFieldsAttrib.class);
        // Only null is turned into null here; any other kind of attribute under this key would
        // throw ClassCastException at the cast.
        return a == null ? null : ((norrivio.attribs.AccDistFieldsAttrib) a).getVal();
    }

    public void setAccDistFields(feature.algotrader.AccDistFields fields) {
        norrivio.attribs.AccDistFieldsAttrib a = new norrivio.attribs.AccDistFieldsAttrib();
        a.setVal(fields);
        put(norrivio.attribs.AccDistFieldsAttrib.class, a);
    }

    /** The A/D algo settings of the order; made and kept when the order has none yet. */
    public feature.algotrader.AccDistFields getAdSettings() {
        feature.algotrader.AccDistFields fields = getAccDistFields();
        // Because this read creates and stores settings when they are missing, calling it on an
        // order without A/D settings adds an AccDistFieldsAttrib to it.
        if (fields == null) {
            fields = new feature.algotrader.AccDistFields();
            setAccDistFields(fields);
        }
        return fields;
    }

    /** Stamps the code of the window the order comes from. */
    public void setWindowType(String code) {
        // Goes through put(Class, String), so OrderWindowType needs an accessible no-argument
        // constructor and must be a StringAttribute.
        put(norrivio.attribs.OrderWindowType.class, code);
    }

    /** Names the algo strategy that works the order. */
    public void setStrategy(String strategy) {
        // The same put(Class, String) rules apply to AlgoStrategy.
        put(norrivio.attribs.AlgoStrategy.class, strategy);
    }

    /** Whether an algo works the order: it has algo fields in a running status. */
    public boolean isAlgoActive() {
        feature.algotrader.AccDistFields fields = getAccDistFields();
        // Null fields and a null status both count as not running.
        return fields != null && fields.getStatus() != null && fields.getStatus().isRunning();
    }

    // Values the algo trader reads and sets; they are not sent as attributes.
    private boolean accountFlagged;
    /**
     * Long.MAX_VALUE here and Double.MAX_VALUE below mean not set, the same sentinels the
     * attribute getters use.
     */
    private long positionLimit = Long.MAX_VALUE;
    private double triggerPrice = Double.MAX_VALUE;

    /** A flagged account trades outside the liquid hours too. */
    public boolean isAccountFlagged() {
        return accountFlagged;
    }

    public void setAccountFlagged(boolean accountFlagged) {
        this.accountFlagged = accountFlagged;
    }

    /** The position the account may hold; Long.MAX_VALUE when none is set. */
    public long getPositionLimit() {
        return positionLimit;
    }

    public void setPositionLimit(long positionLimit) {
        this.positionLimit = positionLimit;
    }

    public double getTriggerPrice() {
        return triggerPrice;
    }

    public void setTriggerPrice(double triggerPrice) {
        this.triggerPrice = triggerPrice;
    }

    /** The order's open/close flag as its FIX character ('O' or 'C'); a blank when it has none. */
    public char getOpenClose() {
        Attribute a = get(norrivio.attribs.OpenCloseAttrib.class);
        // A missing attribute, another kind of attribute, a null value or empty FIX text all give
        // a blank.
        jfix.TwsEnum value = a instanceof EnumAttribute ? ((EnumAttribute) a).getValue() : null;
        String code = value == null ? null : value.getFixValue();
        // Only the first character of the FIX text is returned.
        return code == null || code.length() == 0 ? ' ' : code.charAt(0);
    }

    /** Sets the order's open/close flag: 'O' opens a position, 'C' closes one. */
    public void setOpenClose(char openClose) {
        norrivio.attribs.OpenCloseAttrib a = new norrivio.attribs.OpenCloseAttrib();
        // Any character other than 'C' becomes OPEN. So setOpenClose(' ') sets open, and a blank
        // from getOpenClose does not round-trip.
        a.setValue(openClose == 'C' ? jfix.FixOpenClose.CLOSE : jfix.FixOpenClose.OPEN);
        put(a);
    }

    // the FA group or profile the order is allocated to; empty for none
    private String allocation = "";

    public String getAllocation() {
        return allocation;
    }

    public void setAllocation(String allocation) {
        // Null is stored as empty text, so getAllocation never returns null.
        this.allocation = allocation == null ? "" : allocation;
    }

    /** Whether the order carries the open/close flag set to open, so it opens a position. */
    public boolean isOpen() {
        Attribute a = get(norrivio.attribs.OpenCloseAttrib.class);
        // Compares by identity with OPEN; an absent attribute or CLOSE gives false.
        return a instanceof EnumAttribute && ((EnumAttribute) a).getValue() == jfix.FixOpenClose.OPEN;
    }

    /** The id that links a cross order with its other side; null when the order has none. */
    public String getCrossOrderLink() {
        Attribute a = get(norrivio.attribs.CrossOrderId.class);
        // The cast is unchecked, as in getAccDistFields; only absence gives null.
        return a == null ? null : ((norrivio.attribs.CrossOrderId) a).getString();
    }

    /** The code of the kind of entity (desk, workgroup, user) the order was routed to; null for none. */
    public String getRoutedEntityType() {
        Attribute a = get(norrivio.attribs.blotter.OrderRoutedEntityType.class);
        return a == null ? null : ((norrivio.attribs.blotter.OrderRoutedEntityType) a).getString();
    }

    private String routedEntityName;

    /** The unit the adjusted trailing amount is given in; AMOUNT when none is set. */
    public trader.order.Unit getTrailingUnit() {
        Attribute a = get(norrivio.attribs.AdjustableTrailingUnit.class);
        Object unit = a == null ? null : ((norrivio.attribs.AdjustableTrailingUnit) a).getUnit();
        // Anything that is not a Unit, including null, reads as AMOUNT, so AMOUNT also comes back
        // when no unit was set.
        return unit instanceof trader.order.Unit ? (trader.order.Unit) unit : trader.order.Unit.AMOUNT;
    }

    public void setTrailingUnit(trader.order.Unit unit) {
        norrivio.attribs.AdjustableTrailingUnit attribute = new norrivio.attribs.AdjustableTrailingUnit();
        attribute.setUnit(unit);
        put(norrivio.attribs.AdjustableTrailingUnit.class, attribute);
    }

    /** The value of the attribute of the type as its FIX text; null when the attribute is not here. */
    public String getValueText(Class type) {
        Attribute a = get(type);
        // The text comes from the attribute's own getFixValue; absence is the only case turned
        // into null here.
        return a == null ? null : a.getFixValue();
    }

    /** The user name the order carries; null when none. */
    public String getUserName() {
        Attribute a = get(norrivio.attribs.UserName.class);
        return a == null ? null : ((norrivio.attribs.UserName) a).getString();
    }

    /** Same as getRoutedEntityName. */
    public String getRoutedEntity() {
        return routedEntityName;
    }

    /** The name of the entity the order was routed to; null for none. */
    public String getRoutedEntityName() {
        return routedEntityName;
    }

    public void setRoutedEntityName(String routedEntityName) {
        // Held as a field, not an attribute, so it is not in the map; copy keeps it.
        this.routedEntityName = routedEntityName;
    }

    /** The attribute of the class that is here; null when there is none. */
    public Attribute find(Class type) {
        return get(type);
    }

    private jfix.TrailingKey trailingKey;

    /** The key of the order's last acknowledgement; null before the first. */
    public jfix.TrailingKey getTrailingKey() {
        return trailingKey;
    }

    public void setTrailingKey(jfix.TrailingKey trailingKey) {
        this.trailingKey = trailingKey;
    }
}
