/*
 * Keeps a catalogue of order types as singleton constants of subclasses. It answers questions
 * about each type through predicates, and turns strings back into constants through a registry and
 * linear scans. It also works out which types an order may offer, from exchange capabilities,
 * order state, entry mode, security type and application features. getAvailableTypes and
 * buildTypes feed computeTypes, then trim its list with further filters. All of this shares static
 * state: the registry, which each constructor fills; the constant arrays and sets; the debugFlag
 * switch; and the AppContext singleton. Static fields initialise in declaration order, so the
 * registry comes first, then the constants, then the arrays and sets built from them.
 */
package syvivio;

import norrivio.Attributes;
import norrivio.attribs.AddLiquidity;
import norrivio.attribs.holder.AttributeHolder;
import norrivio.attribs.holder.OrderTypeHolder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import jclient.AppContext;
import jclient.Contract2;
import jclient.Order;

import jalrorio.ComboLeg;
import jalrorio.ComboLegs;

import feature.evrule.RuleKey;

import jfix.CostUtil;
import jfix.FixOrderState;
import jfix.SecurityType;

import jutils.ListItem;
import jutils.StringUtils;

import trader.common.AmountPrice;
import trader.common.AmountValue;
import trader.common.ScannerLayoutKind;
import trader.common.layoutrule.LayoutRule;
import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;
import trader.order.Unit;
import trader.order.WindowType;

/**
 * Subclasses override the default answers below, which are mostly false or null. The constants
 * compare by identity, so the predicates use == against them.
 */
public abstract class OrderType implements ListItem {
    public static final String LIMIT_TAG = "<limit>";
    public static final String STOP_TAG = "<stop>";
    public static final String AUX_TAG = "<aux>";
    public static final String RELOFF_TAG = "<reloff>";
    /**
     * Maps each type's fix string to its instance. It must be declared before the constants,
     * because their constructors put into it while static initialisation is still running. resolve
     * reads it; a second type with the same fix string replaces the first entry.
     */
    private static final Map registry = new HashMap();
    /**
     * Each constructor call below runs the OrderType constructor, which registers the type and
     * calls init, so declaration order is registration order.
     */
    public static final OrderType NONE = new NoneOrderType();
    public static final OrderType MARKET = new MarketOrderType();
    public static final OrderType LIMIT = new LimitOrderType();
    public static final OrderType DEFAULT_TYPE = new DefaultOrderType();
    public static final OrderType STOP_LIMIT = new StopLimitOrderType();
    public static final OrderType MARKET_ON_CLOSE = new MarketOnCloseOrderType();
    public static final OrderType PEGGED = new PeggedOrderType();
    public static final OrderType TRAIL = new TrailOrderType();
    public static final OrderType MARKET_IF_TOUCHED = new MarketIfTouchedOrderType();
    public static final OrderType STOP = new StopOrderType();
    public static final OrderType TRAIL_LIMIT = new TrailLimitOrderType();
    public static final OrderType LIMIT_IF_TOUCHED = new LimitIfTouchedOrderType();
    public static final OrderType MARKET_TO_LIMIT = new MarketToLimitOrderType();
    public static final OrderType RELATIVE = new RelativeOrderType();
    public static final OrderType VOLATILITY = new VolatilityOrderType();
    public static final OrderType MIDPRICE = new MidpriceOrderType();
    public static final OrderType TRAIL_STOP = new TrailStopOrderType();
    public static final OrderType TRAIL_STOP_LIMIT = new TrailStopLimitOrderType();
    public static final OrderType BOX_TOP = new BoxTopOrderType();
    public static final OrderType REL_AUX = new RelAuxOrderType();
    public static final OrderType ADAPTIVE = new AdaptiveOrderType();
    public static final OrderType PEG_BEST = new PegBestOrderType();
    public static final OrderType PEG_MID = new PegMidOrderType();
    public static final OrderType PEG_MIDPOINT = new PegMidpointOrderType();
    public static final OrderType SMART = new SmartOrderType();
    public static final OrderType SMART_A = new SmartAOrderType();
    public static final OrderType SMART_B = new SmartBOrderType();
    public static final OrderType SMART_C = new SmartCOrderType();
    public static final OrderType PEG_PRIMARY = new PegPrimaryOrderType();
    public static final OrderType PEG_SCALE = new PegScaleOrderType();
    public static final OrderType ADJUSTABLE = new AdjustableOrderType();
    public static final OrderType BRACKET = new BracketOrderType();
    public static final OrderType REL_TRAIL = new RelTrailOrderType();
    public static final OrderType TRAIL_ABS = new TrailAbsOrderType();
    public static final OrderType TRAIL_MIT = new TrailMitOrderType();
    public static final OrderType TRAIL_LIT = new TrailLitOrderType();
    public static final OrderType TRAIL_PCT = new TrailPctOrderType();
    /**
     * These instances appear in none of the lookup arrays, so fromFixString,
     * fromOrderCreatorString and fromExecInst never return them; only the registry can lead back
     * to them through resolve.
     */
    public static final OrderType PRICE_TYPE = new NamedOrderType("PRICE_TYPE");
    public static final OrderType DATED = new NamedOrderType("DATED");
    public static final OrderType AUTO = new NamedOrderType("AUTO");
    public static final OrderType LIMIT_ON_CLOSE = new NamedOrderType("LIMIT_ON_CLOSE");
    public static final OrderType NBBO_RELATIVE = new NamedOrderType("NBBO_RELATIVE");
    public static final OrderType ALTERNATE_TYPE = new NamedOrderType("ALTERNATE_TYPE");
    public static final OrderType ANY = new NamedOrderType("ANY");
    public static final OrderType AUCTION = new NamedOrderType("AUCTION");
    public static final OrderType AUX_PRICE_TYPE = new NamedOrderType("AUX_PRICE_TYPE");
    public static final OrderType BASIC_TYPE = new NamedOrderType("BASIC_TYPE");
    public static final OrderType CLASS_BASED = new NamedOrderType("CLASS_BASED");
    public static final OrderType DELTA_BASED = new NamedOrderType("DELTA_BASED");
    public static final OrderType DELTA_TYPE = new NamedOrderType("DELTA_TYPE");
    public static final OrderType GENERIC_TYPE = new NamedOrderType("GENERIC_TYPE");
    public static final OrderType LIMIT_BASED = new NamedOrderType("LIMIT_BASED");
    public static final OrderType LIMIT_ON_OPEN = new NamedOrderType("LIMIT_ON_OPEN");
    public static final OrderType MARKET_IF_TOUCHED_SECONDARY = new NamedOrderType("MARKET_IF_TOUCHED_SECONDARY");
    public static final OrderType MARKET_IF_TOUCHED_TERTIARY = new NamedOrderType("MARKET_IF_TOUCHED_TERTIARY");
    public static final OrderType MARKET_LIMIT = new NamedOrderType("MARKET_LIMIT");
    public static final OrderType MARKET_ON_OPEN = new NamedOrderType("MARKET_ON_OPEN");
    public static final OrderType MARKET_WITH_PROTECTION = new NamedOrderType("MARKET_WITH_PROTECTION");
    public static final OrderType ML_TYPE = new NamedOrderType("ML_TYPE");
    public static final OrderType OPTION_RELATIVE_TO_STOCK = new NamedOrderType("OPTION_RELATIVE_TO_STOCK");
    public static final OrderType ORDER_BASED = new NamedOrderType("ORDER_BASED");
    public static final OrderType PEG_TO_MARKET = new NamedOrderType("PEG_TO_MARKET");
    public static final OrderType PEG_TO_MIDPOINT = new NamedOrderType("PEG_TO_MIDPOINT");
    public static final OrderType PRICE_BASED = new NamedOrderType("PRICE_BASED");
    public static final OrderType PRICE_BASED_ALT = new NamedOrderType("PRICE_BASED_ALT");
    public static final OrderType PRICE_EXPRESSION = new NamedOrderType("PRICE_EXPRESSION");
    public static final OrderType PRICE_WRITTEN = new NamedOrderType("PRICE_WRITTEN");
    public static final OrderType QUANTITY_BASED = new NamedOrderType("QUANTITY_BASED");
    public static final OrderType QUANTITY_WRITTEN = new NamedOrderType("QUANTITY_WRITTEN");
    public static final OrderType RELATIVE_PEG = new NamedOrderType("RELATIVE_PEG");
    public static final OrderType RFQ = new NamedOrderType("RFQ");
    public static final OrderType SIMPLE_TYPE = new NamedOrderType("SIMPLE_TYPE");
    public static final OrderType SIZE_BASED = new NamedOrderType("SIZE_BASED");
    public static final OrderType STANDARD_TYPE = new NamedOrderType("STANDARD_TYPE");
    public static final OrderType STOCK_REFERENCED = new NamedOrderType("STOCK_REFERENCED");
    public static final OrderType STOP_WITH_PROTECTION = new NamedOrderType("STOP_WITH_PROTECTION");
    public static final OrderType STOP_WRITTEN = new NamedOrderType("STOP_WRITTEN");
    public static final OrderType TIME_WRITTEN = new NamedOrderType("TIME_WRITTEN");
    public static final OrderType TRAILING_LIT = new NamedOrderType("TRAILING_LIT");
    public static final OrderType TRAILING_MIT = new NamedOrderType("TRAILING_MIT");
    public static final OrderType TRAILING_MIT_SECONDARY = new NamedOrderType("TRAILING_MIT_SECONDARY");
    public static final OrderType TRAILING_MIT_TERTIARY = new NamedOrderType("TRAILING_MIT_TERTIARY");
    public static final OrderType TRAILING_STOP = new NamedOrderType("TRAILING_STOP");
    public static final OrderType TRAILING_STOP_LIMIT = new NamedOrderType("TRAILING_STOP_LIMIT");
    public static final OrderType VARIANT = new NamedOrderType("VARIANT");
    public static final OrderType VWAP = new NamedOrderType("VWAP");
    /**
     * Scanned in this order by fromFixString, fromOrderCreatorString and fromExecInst, so an
     * earlier entry wins when two types match. Types not listed here, such as LIMIT or SMART_A,
     * fall through to DEFAULT_TYPE in those lookups.
     */
    private static final OrderType[] ALL_TYPES = { NONE, MARKET, DEFAULT_TYPE, STOP_LIMIT, ADAPTIVE, PEG_BEST, PEG_MID, MARKET_ON_CLOSE, SMART, TRAIL, PEG_PRIMARY, TRAIL_STOP, TRAIL_STOP_LIMIT, BRACKET, REL_TRAIL, MARKET_IF_TOUCHED, STOP, TRAIL_LIMIT, LIMIT_IF_TOUCHED, REL_AUX, MARKET_TO_LIMIT, VOLATILITY, MIDPRICE, PEG_SCALE, BOX_TOP, RELATIVE, PEG_MIDPOINT, PEGGED };
    public static final OrderType[] FIX_TYPES = { MARKET, DEFAULT_TYPE, STOP_LIMIT, ADAPTIVE, PEG_BEST, PEG_MID, MARKET_ON_CLOSE, TRAIL, PEGGED, SMART, PEG_PRIMARY, TRAIL_STOP, TRAIL_STOP_LIMIT, BRACKET, REL_TRAIL, MARKET_IF_TOUCHED, STOP, TRAIL_LIMIT, LIMIT_IF_TOUCHED, REL_AUX, MARKET_TO_LIMIT, VOLATILITY, MIDPRICE, PEG_SCALE };
    /**
     * Replaces the whole list in buildTypes for an active spread whose legs are mixed or
     * synthetic.
     */
    public static final OrderType[] SMART_SET = { SMART_A, SMART_B };
    /**
     * Offered to a new order in computeTypes when its exchange capabilities are unavailable, with
     * MARKET_TO_LIMIT added for the VWAP exchange.
     */
    public static final OrderType[] ROUTABLE_ARR = { DEFAULT_TYPE, STOP_LIMIT, PEG_MID, MARKET_ON_CLOSE, TRAIL, PEGGED, SMART, PEG_PRIMARY, TRAIL_STOP, TRAIL_STOP_LIMIT, BRACKET, REL_TRAIL, MARKET_IF_TOUCHED, PEG_SCALE };
    public static final OrderType[] PLAIN_TYPES = { OrderType.NONE, OrderType.MARKET_ON_CLOSE, OrderType.TRAIL, OrderType.TRAIL_STOP, OrderType.TRAIL_STOP_LIMIT, OrderType.PEGGED };
    public static final OrderType[] BASE_TYPES = { OrderType.NONE, OrderType.DEFAULT_TYPE, OrderType.MARKET_IF_TOUCHED };
    /**
     * Copied into a fresh list by basicPairTypes for simplified new orders.
     */
    public static final OrderType[] BASIC_PAIR = { DEFAULT_TYPE, STOP_LIMIT };
    /**
     * With entry mode '3', filterByExecInst keeps only the types in this set.
     */
    private static final Set VALID_EXEC = StringUtils.toSet(new OrderType[]{DEFAULT_TYPE, STOP_LIMIT, MARKET_IF_TOUCHED, LIMIT_IF_TOUCHED, MARKET_TO_LIMIT, PEG_SCALE, REL_AUX});
    public static final Set RESTRICTED_ENTRY_TYPES;
    private static final Set AUCTION_TYPES;
    private static final Set PEG_TYPES;
    private static final Set SMART_TYPES;
    /**
     * Set once in the constructor. getAbbrev, getOrderCreatorString and getFixType return it, and
     * fromFixString and fromOrderCreatorString match against it.
     */
    private String orderCreatorString;
    // Switches the methods below to their alternate control paths.
    public static boolean debugFlag = false;

    static {
        // The sets are built here, after every constant field above has been assigned; built
        // earlier, they would hold nulls. RESTRICTED_ENTRY_TYPES limits restricted entry in
        // computeTypes. The other three back isLimitLike, isStopLike and isSmartType.
        RESTRICTED_ENTRY_TYPES = StringUtils.toSet(new OrderType[]{DEFAULT_TYPE, STOP_LIMIT, ADAPTIVE, PEG_MID, MARKET_ON_CLOSE, TRAIL, TRAIL_STOP, VOLATILITY, MIDPRICE});
        AUCTION_TYPES = StringUtils.toSet(new OrderType[] {OrderType.TRAIL, OrderType.MARKET_ON_CLOSE, OrderType.SMART, OrderType.PEG_PRIMARY, OrderType.REL_TRAIL, OrderType.BRACKET});
        PEG_TYPES = StringUtils.toSet(new OrderType[] {OrderType.SMART, OrderType.PEG_PRIMARY});
        SMART_TYPES = StringUtils.toSet(new OrderType[] {OrderType.SMART_A, OrderType.SMART_B, OrderType.SMART_C, OrderType.SMART});
    }
    
    protected static Map registry() {
        return registry;
    }
    
    abstract public String getCode();
    
    abstract public String getFixString();
    
    abstract public String getDisplayName();
    
    abstract public String getOrderCreatorString2();
    
    abstract public String getExecInstChar();
    
    abstract public String getPriceSource(final Order order);
    
    public String getFullName() {
        return this.getDisplayName();
    }
    
    public String parse(final String text) {
        return text;
    }
    
    public String getTagName() {
        return ActionTags.ORDER_TYPE.getKey();
    }
    
    public ActionTag getTag() {
        return null;
    }
    
    public String getAuxString() {
        return null;
    }
    
    public char getExecInst() {
        return '?';
    }
    
    public boolean isCombo() {
        return false;
    }
    
    public boolean isAdjustable() {
        return false;
    }
    
    public boolean isPriced() {
        return false;
    }
    
    public boolean isAuto() {
        return false;
    }
    
    public boolean isAlgo() {
        return false;
    }
    
    public boolean isWhatIf() {
        return false;
    }
    
    public boolean isHidden() {
        return false;
    }
    
    public boolean isSized() {
        return false;
    }
    
    public boolean isDisplaySize() {
        return false;
    }
    
    public boolean isOutsideRth() {
        return false;
    }
    
    public boolean isSweep() {
        return false;
    }
    
    public boolean isAllOrNone() {
        return false;
    }
    
    public boolean isMidpoint() {
        return false;
    }
    
    public boolean isRel() {
        return false;
    }
    
    public boolean isRelative() {
        return false;
    }
    
    public boolean isDiscretionary() {
        return false;
    }
    
    public boolean isHedge() {
        return false;
    }
    
    public boolean isTrailing() {
        return false;
    }
    
    /**
     * Delegates to isEligibleFor, so a subclass needs to override only that one method.
     */
    public boolean isEligible(final Order order) {
        return this.isEligibleFor(order);
    }
    
    /**
     * isLimitPriced calls this with a null order, so overrides must accept null.
     */
    public boolean isEligibleFor(final Order order) {
        return false;
    }
    
    public boolean isValid() {
        return true;
    }
    
    /**
     * computeTypes asks SMART_C for its base to decide whether a working order may add SMART_C.
     */
    public OrderType getBase() {
        return this;
    }
    
    public boolean isCustom() {
        return false;
    }
    
    public String getAuxName() {
        return null;
    }
    
    public String getAbbrev() {
        return this.orderCreatorString;
    }
    
    protected static AppContext getAppContext() {
        return AppContext.getInstance();
    }
    
    /**
     * getFixString is abstract and runs here before the subclass's own field initialisers have
     * run. Its result must therefore not depend on subclass instance fields.
     */
    protected OrderType(final String orderCreatorString) {
        super();
        this.orderCreatorString = orderCreatorString;
        // Types with a null or empty fix string are not registered, so resolve can never return
        // them.
        if (StringUtils.isNotEmpty(this.getFixString())) {
            registry().put(this.getFixString(), this);
        }
        // Runs last, after registration, so the init hook of a subclass sees the creator string
        // already set.
        this.init();
    }
    
    /**
     * No-op hook; package-private, so only subclasses in this package can override it.
     */
    void init() {
    }
    
    public final boolean isLimitLike() {
        // True only for TRAIL, MARKET_ON_CLOSE, SMART, PEG_PRIMARY, REL_TRAIL and BRACKET, per
        // AUCTION_TYPES. Being final, subclasses cannot change it.
        return OrderType.AUCTION_TYPES.contains(this);
    }
    
    public final boolean isStopLike() {
        // True only for SMART and PEG_PRIMARY, the members of PEG_TYPES.
        return OrderType.PEG_TYPES.contains(this);
    }
    
    public String getOrderCreatorString() {
        return this.orderCreatorString;
    }
    
    public LayoutRule getLayoutRule(final Order order) {
        // Algo types get the ALGO layout; for every other type null means no special layout.
        if (this.isAlgo()) {
            return LayoutRule.ALGO;
        }
        return null;
    }
    
    /** Whether orders of the type close a position by themselves; no order type does. */
    public boolean isPositionClose() {
        return false;
    }

    public final boolean isTriggerable() {
        // Follows isPriced exactly, so a subclass changes both by overriding isPriced.
        return this.isPriced();
    }
    
    public final boolean isPriceBased() {
        // Identity test against five constants; getStopPrice uses it to read the order's trigger
        // price.
        return this == OrderType.MARKET_ON_CLOSE || this == OrderType.SMART || this == OrderType.SMART_A || this == OrderType.SMART_B || this == OrderType.PEGGED;
    }
    
    @Override
    public final String toString() {
        // Final, so list displays always show getDisplayName.
        return this.getDisplayName();
    }
    
    public final boolean isLimitPriced() {
        // Passes a null order, so the answer can depend only on the type. With the base
        // isEligibleFor it is false, which makes allowsQuotePrices true by default.
        return this.isEligibleFor(null);
    }
    
    /** True for a type that needs no price line of its own: one not priced by a limit. */
    public boolean allowsQuotePrices() {
        return !this.isLimitPriced();
    }

    /** True for a type whose trigger follows trades, so a trade price serves as well as a quote. */
    public boolean allowsAllPrices() {
        return this.hasTriggerPrice();
    }

    public boolean isDefined() {
        return this != OrderType.NONE;
    }

    /**
     * Same answer as hasLimitPrice, so overriding hasLimitPrice changes hasPrice, isLimit and
     * supportsPriceRules together.
     */
    public boolean hasPrice() {
        return this.hasLimitPrice();
    }

    /** Whether orders of the type carry a limit price; isPriced is the trigger (stop or offset) price. */
    public boolean hasLimitPrice() {
        return false;
    }

    public boolean isStop() {
        // True only for STOP, STOP_LIMIT, TRAIL_STOP and TRAIL_STOP_LIMIT. requiresStopPrice,
        // isStopType and supportsPriceRules build on it.
        return this == OrderType.STOP || this == OrderType.STOP_LIMIT || this == OrderType.TRAIL_STOP || this == OrderType.TRAIL_STOP_LIMIT;
    }

    public boolean isStopType() {
        return this.isStop();
    }

    public boolean requiresStopPrice() {
        return this.isStop();
    }

    public boolean hasTriggerPrice() {
        // Adds MARKET_IF_TOUCHED and LIMIT_IF_TOUCHED to the stop types. For example,
        // LIMIT_IF_TOUCHED needs a trigger price but not a stop price.
        return this.isStop() || this == OrderType.MARKET_IF_TOUCHED || this == OrderType.LIMIT_IF_TOUCHED;
    }

    public boolean requiresTriggerPrice() {
        return this.hasTriggerPrice();
    }

    public boolean hasQuantity() {
        // Every type except NONE carries a quantity; NONE carries none.
        return this.isDefined();
    }

    public boolean requiresQuantity() {
        return this.isDefined();
    }

    /** The auction types run only in regular trading hours. */
    public boolean requiresRegularHours() {
        return this == OrderType.MARKET_ON_CLOSE || this == OrderType.LIMIT_ON_CLOSE || this == OrderType.MARKET_ON_OPEN || this == OrderType.LIMIT_ON_OPEN || this == OrderType.AUCTION;
    }

    public boolean isOutsideRthCapable() {
        // NONE and the five types of requiresRegularHours give false; every other type gives true.
        return this.isDefined() && !this.requiresRegularHours();
    }

    /**
     * The order is not read; the answer is the same test as isOutsideRthCapable.
     */
    public boolean hasTimeInForce(final Order order) {
        return this.isDefined() && !this.requiresRegularHours();
    }

    public boolean supportsPriceRules() {
        // With the base hasLimitPrice returning false, only the four stop types support price
        // rules unless a subclass overrides.
        return this.hasLimitPrice() || this.isStop();
    }

    /** Whether the order's limit offset may be given in percent, as trailing amounts may. */
    public boolean supportsPercentUnit() {
        return this.isTrailing();
    }

    /**
     * Follows isRelative, which is false unless a subclass overrides it.
     */
    public boolean allowsZeroOffset() {
        return this.isRelative();
    }

    /**
     * Returns the creator string, not getFixString.
     */
    public String getFixType() {
        return this.getOrderCreatorString();
    }

    /**
     * Normally MARKET and NONE both count as market; with debugFlag set, only MARKET does. A null
     * type gives false either way.
     */
    public static boolean isMarketType(final OrderType type) {
        if (!OrderType.debugFlag) {
            if (type == OrderType.MARKET) {
                return true;
            }
            return type == OrderType.NONE;
        }
        return type == OrderType.MARKET;
    }
    
    /**
     * Membership in SMART_TYPES, so SMART and its three variants count; null gives false.
     */
    public static boolean isSmartType(final OrderType orderType) {
        return OrderType.SMART_TYPES.contains(orderType);
    }
    
    /**
     * Normally PEG_SCALE and DEFAULT_TYPE; with debugFlag set, only PEG_SCALE.
     */
    public static boolean isPegType(final OrderType type) {
        if (!OrderType.debugFlag) {
            if (type == OrderType.PEG_SCALE) {
                return true;
            }
            return type == OrderType.DEFAULT_TYPE;
        }
        return type == OrderType.PEG_SCALE;
    }
    
    /**
     * Normally NONE, DEFAULT_TYPE and MARKET; with debugFlag set, only NONE.
     */
    public boolean isMarketable() {
        if (OrderType.debugFlag) {
            return this == OrderType.NONE;
        }
        return this == OrderType.NONE || this == OrderType.DEFAULT_TYPE || this == OrderType.MARKET;
    }
    
    /**
     * Same answer as isStopPriceType in both flag states.
     */
    public final boolean isRoutable() {
        return this.isStopPriceType();
    }
    
    public boolean isPegged() {
        if (OrderType.debugFlag) {
            return this == OrderType.DEFAULT_TYPE;
        }
        return this == OrderType.DEFAULT_TYPE || this == OrderType.STOP_LIMIT || this == OrderType.MARKET_IF_TOUCHED;
    }
    
    /**
     * Normally MARKET_ON_CLOSE, TRAIL, TRAIL_STOP, TRAIL_STOP_LIMIT and PEGGED; with debugFlag
     * set, only MARKET_ON_CLOSE. isStopTrigger and hasStopPrice test the same five types.
     */
    public final boolean isStopPriceType() {
        if (OrderType.debugFlag) {
            return this == OrderType.MARKET_ON_CLOSE;
        }
        return this == OrderType.MARKET_ON_CLOSE || this == OrderType.TRAIL || this == OrderType.TRAIL_STOP || this == OrderType.TRAIL_STOP_LIMIT || this == OrderType.PEGGED;
    }
    
    /**
     * Same sets as isStopPriceType, per flag state.
     */
    public final boolean isStopTrigger() {
        if (OrderType.debugFlag) {
            return this == OrderType.MARKET_ON_CLOSE;
        }
        return this == OrderType.MARKET_ON_CLOSE || this == OrderType.TRAIL || this == OrderType.TRAIL_STOP || this == OrderType.TRAIL_STOP_LIMIT || this == OrderType.PEGGED;
    }
    
    /**
     * Normally TRAIL and TRAIL_STOP_LIMIT; with debugFlag set, only TRAIL. isSmartStop gives the
     * same answers.
     */
    public final boolean isRouted() {
        if (OrderType.debugFlag) {
            return this == OrderType.TRAIL;
        }
        return this == OrderType.TRAIL || this == OrderType.TRAIL_STOP_LIMIT;
    }
    
    /**
     * Normally TRAIL_STOP and TRAIL_STOP_LIMIT; with debugFlag set, only TRAIL_STOP. isTimed gives
     * the same answers.
     */
    public final boolean isAuction() {
        if (OrderType.debugFlag) {
            return this == OrderType.TRAIL_STOP;
        }
        return this == OrderType.TRAIL_STOP || this == OrderType.TRAIL_STOP_LIMIT;
    }
    
    public final boolean hasStopPrice() {
        if (OrderType.debugFlag) {
            return this == OrderType.MARKET_ON_CLOSE;
        }
        return this == OrderType.MARKET_ON_CLOSE || this == OrderType.TRAIL || this == OrderType.TRAIL_STOP || this == OrderType.TRAIL_STOP_LIMIT || this == OrderType.PEGGED;
    }
    
    /**
     * Normally MARKET_ON_CLOSE, TRAIL_STOP_LIMIT and PEGGED; with debugFlag set, only
     * MARKET_ON_CLOSE.
     */
    public final boolean isPeggedOrStop() {
        if (OrderType.debugFlag) {
            return this == OrderType.MARKET_ON_CLOSE;
        }
        return this == OrderType.MARKET_ON_CLOSE || this == OrderType.TRAIL_STOP_LIMIT || this == OrderType.PEGGED;
    }
    
    public final boolean isSmartStop() {
        if (OrderType.debugFlag) {
            return this == OrderType.TRAIL;
        }
        return this == OrderType.TRAIL || this == OrderType.TRAIL_STOP_LIMIT;
    }
    
    public final boolean isTimed() {
        if (OrderType.debugFlag) {
            return this == OrderType.TRAIL_STOP;
        }
        return this == OrderType.TRAIL_STOP || this == OrderType.TRAIL_STOP_LIMIT;
    }
    
    /**
     * Not switched by debugFlag. getStopPrice returns AmountValue.UNSET for these six types.
     */
    public final boolean isBracketed() {
        return this == OrderType.TRAIL_STOP || this == OrderType.TRAIL_STOP_LIMIT || this == OrderType.BRACKET || this == OrderType.REL_TRAIL || this == OrderType.TRAIL_ABS || this == OrderType.TRAIL_PCT;
    }
    
    /**
     * True when the type is priced or hidden; both are false by default, so only subclass
     * overrides make it true.
     */
    public final boolean isStopOrOffset() {
        return this.isPriced() || this.isHidden();
    }
    
    /**
     * With debugFlag set, the answer is isPriced. Otherwise a priced type needs isAuto, and an
     * unpriced one needs both isHidden and isSized. With every default false, the base type gives
     * false.
     */
    public final boolean isTimedOrStop() {
        final boolean debugFlag = OrderType.debugFlag;
        final boolean priced = this.isPriced();
        if (debugFlag) {
            return priced;
        }
        if (priced) {
            return this.isAuto();
        }
        return this.isHidden() && this.isSized();
    }
    
    /**
     * Normally TRAIL passes for any text, even null, before CostUtil is asked. Other types need to
     * be triggerable and have the text accepted by CostUtil.isEligible. With debugFlag set, only
     * triggerability counts and the text is ignored.
     */
    public final boolean isAllowedFor(final String text) {
        final boolean debugFlag = OrderType.debugFlag;
        if (!debugFlag) {
            if (this == OrderType.TRAIL) {
                return true;
            }
        }
        final boolean triggerable = this.isTriggerable();
        if (debugFlag) {
            return triggerable;
        }
        return triggerable && CostUtil.isEligible(text);
    }
    
    /**
     * MARKET_ON_CLOSE always passes. Normally TRAIL, SMART, PEG_PRIMARY and PEGGED pass too; with
     * debugFlag set, they fall through to the class test.
     */
    public boolean isCompatible() {
        if (this == OrderType.MARKET_ON_CLOSE) {
            return true;
        }
        if (!OrderType.debugFlag) {
            if (this == OrderType.TRAIL || this == OrderType.SMART || this == OrderType.PEG_PRIMARY || this == OrderType.PEGGED) {
                return true;
            }
        }
        // True when this type's class is SMART's class or a subclass of it.
        return OrderType.SMART.getClass().isAssignableFrom(this.getClass());
    }
    
    /** The attribute an order of this type carries when it adds liquidity. */
    public AddLiquidity getLiquidityAttribute() {
        return AddLiquidity.INSTANCE;
    }

    /**
     * Chooses a price and its source from the type and the contract. Double.MAX_VALUE with source
     * UNKNOWN stands for no price when no branch sets one. Bracketed types skip pricing and get
     * AmountValue.UNSET; every other path wraps the price with AmountValue.of.
     */
    public final AmountValue getStopPrice(final Order order) {
        double price = Double.MAX_VALUE;
        AmountPrice.Source amountPrice$Source = AmountPrice.Source.UNKNOWN;
        AmountValue of = null;
        // A quote-driven contract takes the quote's market price whatever the type, so this test
        // comes before any type check.
        if (order.getContract() != null && order.getContract().isQuoteDriven()) {
            price = order.getQuote().getMarketPrice();
            amountPrice$Source = AmountPrice.Source.MARKET_PRICE;
        }
        else if (this != OrderType.DEFAULT_TYPE && this != OrderType.PEG_PRIMARY && this != OrderType.MIDPRICE) {
            // Price-based types and TRAIL read the trigger price. Hidden types label it a trigger
            // price, others a stop price.
            if (this.isPriceBased() || this == OrderType.TRAIL) {
                price = order.getTriggerPrice();
                amountPrice$Source = (this.isHidden() ? AmountPrice.Source.TRIGGER_PRICE : AmountPrice.Source.STOP_PRICE);
            }
            else if (this.isBracketed()) {
                of = AmountValue.UNSET;
            }
            else if (this == OrderType.REL_AUX) {
                price = order.getAuxPrice();
                amountPrice$Source = AmountPrice.Source.AUX_PRICE;
            }
            else if (this == OrderType.STOP_LIMIT || this == OrderType.PEG_MID || this == OrderType.ADAPTIVE || this == OrderType.TRAIL_LIMIT || this == OrderType.LIMIT_IF_TOUCHED || this == OrderType.VOLATILITY || this == OrderType.PEG_BEST || this == OrderType.MARKET_IF_TOUCHED || this == OrderType.STOP || this == OrderType.MARKET_TO_LIMIT || this == OrderType.PEG_SCALE) {
                price = this.getMarketPrice(order);
                amountPrice$Source = AmountPrice.Source.MARKET_PRICE;
            }
            else {
                // Any other type is reported, and the price stays Double.MAX_VALUE with source
                // UNKNOWN before it is wrapped below.
                StringUtils.reportError("Unexpected order type:" + this);
            }
        }
        else {
            // ScannerLayoutKind supplies the limit price for the three types excluded above.
            price = ScannerLayoutKind.getLimitPrice(order);
            amountPrice$Source = AmountPrice.Source.LIMIT_PRICE;
        }
        // Only the bracketed branch sets the value early; every other branch wraps its price here.
        if (of == null) {
            of = AmountValue.of(order.getContract(), price, amountPrice$Source);
        }
        return of;
    }
    
    /**
     * Prefers the combo quote price when the contract uses one, else the last trade price when
     * market data exists. A null contract, or missing market data on the second path, leaves
     * Double.MAX_VALUE.
     */
    private double getMarketPrice(final Order order) {
        double price = Double.MAX_VALUE;
        if (order.getContract() != null && order.getContract().usesComboQuote()) {
            price = order.getContract().getMarketData().getComboQuote().getPrice();
        }
        else if (order.getContract() != null && order.getContract().getMarketData() != null) {
            price = order.getContract().getMarketData().getLastPrice();
        }
        return price;
    }
    
    /**
     * Compares by identity, so a null type matches a null slot. With debugFlag set, only the first
     * element is examined. For example, contains(BASIC_PAIR, STOP_LIMIT) finds nothing then,
     * although STOP_LIMIT is the second element.
     */
    public static boolean contains(final OrderType[] array, final OrderType orderType) {
        for (int i = 0; i < array.length; ++i) {
            if (array[i] == orderType) {
                return true;
            }
            if (OrderType.debugFlag) {
                break;
            }
        }
        return false;
    }
    
    /**
     * Logs misses, since quiet is false.
     */
    public static OrderType fromString(final String text) {
        return resolve(text, false);
    }
    
    /**
     * Normally null text gives NONE. Other text is upper-cased and looked up in the registry, so
     * keys must be stored upper-case to be found. A miss gives NONE, logged unless quiet. With
     * debugFlag set, no lookup happens and null is returned.
     */
    public static OrderType resolve(final String text, final boolean quiet) {
        boolean debugFlag = OrderType.debugFlag;
        OrderType orderType = null;
        if (!debugFlag) {
            if (text == null) {
                return OrderType.NONE;
            }
            // Upper-casing makes the match case-insensitive on the input side only.
            orderType = (OrderType) OrderType.registry().get(text.toUpperCase());
        }
        if (!debugFlag) {
            if (orderType == null && !quiet) {
                StringUtils.logError("Null error type from " + text);
            }
            // Callers never get null on the normal path, so they can call methods on the result
            // without a check.
            if (orderType == null) {
                orderType = OrderType.NONE;
            }
        }
        return orderType;
    }
    
    /**
     * Matches the creator string of each entry in ALL_TYPES, not getFixString. A null str matches
     * nothing and ends in the fallback. With debugFlag set, the first entry, NONE, comes back
     * whatever str holds.
     */
    public static OrderType fromFixString(final String str) {
        boolean debugFlag = OrderType.debugFlag;
        for (int i = 0; i < OrderType.ALL_TYPES.length; ++i) {
            final OrderType orderType = OrderType.ALL_TYPES[i];
            if (debugFlag) {
                return orderType;
            }
            if (orderType.orderCreatorString.equals(str)) {
                return OrderType.ALL_TYPES[i];
            }
        }
        // Unmatched strings are logged and mapped to DEFAULT_TYPE rather than NONE.
        StringUtils.logError("Error: Can't find order type with fix string [" + str + "]");
        return OrderType.DEFAULT_TYPE;
    }
    
    /**
     * Same scan as fromFixString, through getOrderCreatorString, which a subclass may override.
     * With debugFlag set, NONE comes back at once.
     */
    public static OrderType fromOrderCreatorString(final String str) {
        boolean debugFlag = OrderType.debugFlag;
        for (int i = 0; i < OrderType.ALL_TYPES.length; ++i) {
            if (debugFlag) {
                return OrderType.ALL_TYPES[i];
            }
            if (OrderType.ALL_TYPES[i].getOrderCreatorString().equals(str)) {
                return OrderType.ALL_TYPES[i];
            }
        }
        StringUtils.logError("Error: Can't find order type with ordercreator order type string [" + str + "]");
        return OrderType.DEFAULT_TYPE;
    }
    
    /**
     * str must not be null, because indexOf is called on it for every entry. With debugFlag set,
     * str is logged and DEFAULT_TYPE is returned on the first pass.
     */
    public static OrderType fromExecInst(final String str) {
        boolean debugFlag = OrderType.debugFlag;
        for (int i = 0; i < OrderType.ALL_TYPES.length; ++i) {
            if (debugFlag) {
                StringUtils.logError(str);
                return OrderType.DEFAULT_TYPE;
            }
            // The first entry whose exec-inst char occurs anywhere in str wins. Any type left with
            // the base '?' matches a str containing '?'.
            if (str.indexOf(OrderType.ALL_TYPES[i].getExecInst()) != -1) {
                return OrderType.ALL_TYPES[i];
            }
        }
        StringUtils.logError("Error: Can't find order type with exec inst " + str);
        return OrderType.DEFAULT_TYPE;
    }
    
    /**
     * The order types the order can take, as its contract's exchange and its state allow, less
     * those the filter leaves out.
     */
    public static OrderTypeList getAvailableTypes(final Order order, final OrderTypeFilter filter) {
        final Contract2 contract = order.getContract();
        // A null contract passes null capabilities. validExchanges is null and volatility is not
        // allowed, so VOLATILITY-style PEG_SCALE is dropped for new orders here.
        final OrderTypeList types = availableTypes(contract != null ? contract.getExchangeCapabilities() : null,
                order.getExchange(), order.getSecurityType(), order.getState(), order.getExecInstChar(), null,
                order.getAdjustedOrderType(), false, order.getSymbol());
        // A null list is returned as is. Removal goes through the iterator so the list can shrink
        // while it is being walked.
        if (filter != null && types != null) {
            for (final Iterator<OrderType> it = types.iterator(); it.hasNext();) {
                if (filter.isExcluded(it.next())) {
                    it.remove();
                }
            }
        }
        return types;
    }

    /**
     * Same as availableTypesWithOptions with simplified, excludeTrailLimits and restrictedEntry
     * all false.
     */
    public static OrderTypeList availableTypes(final ExchangeCapabilities capabilities, final String exchange, final SecurityType securityType, final FixOrderState fixOrderState, final char entryMode, final String validExchanges, final OrderType currentType, final boolean volatilityAllowed, final String symbol) {
        return availableTypesWithOptions(capabilities, exchange, securityType, fixOrderState, entryMode, validExchanges, currentType, volatilityAllowed, symbol, false, false, false);
    }
    
    public static OrderTypeList availableTypesWithOptions(final ExchangeCapabilities capabilities, final String exchange, final SecurityType securityType, final FixOrderState fixOrderState, final char entryMode, final String validExchanges, final OrderType currentType, final boolean volatilityAllowed, final String symbol, final boolean simplified, final boolean excludeTrailLimits, final boolean restrictedEntry) {
        return computeTypes(capabilities, exchange, securityType, fixOrderState, entryMode, validExchanges, currentType, volatilityAllowed, symbol, OrderType.NONE, simplified, false, false, excludeTrailLimits, restrictedEntry);
    }
    
    /**
     * Treats the contract as a new order in entry mode '0' with no current type. Whether PEG_SCALE
     * survives depends on requiresVolatility. The contract must not be null.
     */
    public static OrderTypeList contractTypes(final Contract2 contract2) {
        return buildTypeList(contract2.getExchangeCapabilities(), contract2.getExchange(), contract2.getSecurityType(), FixOrderState.NEW, '0', contract2.getValidExchanges(), OrderType.NONE, requiresVolatility(contract2), contract2.getSymbol(), OrderType.NONE, false, false, false, false);
    }
    
    /**
     * Keeps only the contract types that say isHedge. A null result becomes an empty list, so
     * callers never get null. With debugFlag set, the loop stops after the first element.
     */
    public static OrderTypeList filteredContractTypes(final Contract2 contract2, final boolean includeNone) {
        OrderTypeList types = contractTypes(contract2);
        if (types == null) {
            types = new OrderTypeList();
        }
        else {
            final Iterator iterator = types.iterator();
            while (iterator.hasNext()) {
                // The iterator is walked even after removal; with debugFlag set it breaks after
                // the first element.
                if (!((OrderType) iterator.next()).isHedge()) {
                    iterator.remove();
                }
                if (OrderType.debugFlag) {
                    break;
                }
            }
        }
        // NONE goes at index 0 so it is first in any list shown to the user.
        if (includeNone) {
            types.insertElementAt(OrderType.NONE, 0);
        }
        return types;
    }
    
    /**
     * Builds the list and then applies, in order, the entry-mode filter, the MARKET_TO_LIMIT
     * check, the contract-type intersection, spread replacement and the basic-only override. Each
     * later step can undo an earlier one. The order and its contract must be non-null, since
     * contract fields are read without checks.
     */
    public static OrderTypeList buildTypes(final Order order, final Attributes attributes) {
        if (order == null) {
            return null;
        }
        final Contract2 contract = order.getContract();
        final String exchange = AttributeHolder.getExchange(order, attributes);
        // The order-entry window forces restricted entry even when the order's own flag is off.
        final boolean restrictedEntry = order.getWindowType() == WindowType.ORDER_ENTRY || order.isRestrictedEntry();
        final OrderTypeList types = buildTypeList(order.getExchangeCapabilities(exchange), exchange, contract.getSecurityType(), order.getFixState(), AttributeHolder.getEntryMode(order, attributes), contract.getValidExchanges(), order.getOrderType(), requiresVolatility(contract), contract.getSymbol(), order.getOriginalOrderType(), order.isSimplified(), order.isDefaultTypeOnly(), order.isStopLimitExcluded(), restrictedEntry);
        if (types != null) {
            // Only entry mode '3' changes the list; see filterByExecInst.
            filterByExecInst(types, AttributeHolder.getEntryMode(order, attributes));
            if (types.contains(OrderType.MARKET_TO_LIMIT)) {
                final boolean restricted = order.getAccount().isRestricted();
                // market-to-limit stays only on SMART or VWAP routing for unrestricted accounts
                if (!"SMART".equals(exchange) && !"VWAP".equals(exchange)) {
                    types.remove(OrderType.MARKET_TO_LIMIT);
                }
                else if (restricted) {
                    types.remove(OrderType.MARKET_TO_LIMIT);
                }
            }
        }
        // Keeps only types that are also hedge types of the contract. Without this, types the
        // contract's hedge list lacks would stay on offer.
        if (types != null && order.usesContractTypes()) {
            final OrderTypeList allowed = filteredContractTypes(order.getContract(), false);
            final Iterator iterator = types.iterator();
            while (iterator.hasNext()) {
                if (!allowed.contains(iterator.next())) {
                    iterator.remove();
                }
                if (OrderType.debugFlag) {
                    break;
                }
            }
        }
        if (types != null) {
            // An active spread with mixed legs, or a synthetic one, offers only the SMART_SET
            // variants, dropping everything chosen so far.
            if (order.getContract().isSpread() && order.getSession().isActive() && (order.getContract().getComboLegs().isMixed() || order.getContract().isSynthetic())) {
                types.removeAllElements();
                for (int i = 0; i < OrderType.SMART_SET.length; ++i) {
                    types.add(OrderType.SMART_SET[i]);
                    if (OrderType.debugFlag) {
                        break;
                    }
                }
            }
        }
        if (types == null) {
            return null;
        }
        // Applied last, so it overrides the spread replacement and every filter: the result is
        // exactly DEFAULT_TYPE then STOP_LIMIT.
        if (order.isBasicTypesOnly()) {
            types.removeAllElements();
            types.add(OrderType.DEFAULT_TYPE);
            types.add(OrderType.STOP_LIMIT);
        }
        return types;
    }
    
    public static OrderTypeValue getChoices(final Order order, final Attributes attributes) {
        return new OrderTypeValue(buildTypes(order, attributes));
    }

    /**
     * NONE comes first, then the optional types the exchange supports, in a fixed order.
     * Capabilities for the resolved exchange must be non-null. With debugFlag set, the list holds
     * only NONE.
     */
    public static OrderTypeList defaultTypes(final Order order, final Attributes attributes) {
        final boolean debugFlag = OrderType.debugFlag;
        final OrderTypeList types = new OrderTypeList();
        types.add(OrderType.NONE);
        final ExchangeCapabilities capabilities = order.getExchangeCapabilities(AttributeHolder.getExchange(order, attributes));
        final boolean hasOptional = capabilities.hasOptionalTypes();
        if (!debugFlag && hasOptional) {
            if (capabilities.supportsMarketOnClose()) {
                types.add(OrderType.MARKET_ON_CLOSE);
            }
            if (capabilities.supportsTrail()) {
                types.add(OrderType.TRAIL);
            }
            if (capabilities.supportsTrailStop()) {
                types.add(OrderType.TRAIL_STOP);
            }
            if (capabilities.supportsTrailStopLimit()) {
                types.add(OrderType.TRAIL_STOP_LIMIT);
            }
            if (capabilities.supportsPegged()) {
                types.add(OrderType.PEGGED);
            }
        }
        return types;
    }
    
    /**
     * Returns a new list on each call, so callers may change it freely. With debugFlag set, the
     * list comes back empty.
     */
    private static OrderTypeList basicPairTypes() {
        final OrderTypeList types = new OrderTypeList();
        for (int i = 0; i < OrderType.BASIC_PAIR.length; ++i) {
            if (OrderType.debugFlag) {
                return types;
            }
            types.add(OrderType.BASIC_PAIR[i]);
        }
        return types;
    }
    
    /**
     * Same as computeTypes with excludeTrailLimits fixed at false.
     */
    private static OrderTypeList buildTypeList(final ExchangeCapabilities capabilities, final String exchange, final SecurityType securityType, final FixOrderState fixOrderState, final char entryMode, final String validExchanges, final OrderType currentType, final boolean volatilityAllowed, final String symbol, final OrderType originalType, final boolean simplified, final boolean defaultTypeOnly, final boolean stopLimitExcluded, final boolean restrictedEntry) {
        return computeTypes(capabilities, exchange, securityType, fixOrderState, entryMode, validExchanges, currentType, volatilityAllowed, symbol, originalType, simplified, defaultTypeOnly, stopLimitExcluded, false, restrictedEntry);
    }
    
    /**
     * Early exits go in priority order: restricted mode or symbol, then defaultTypeOnly, then an
     * original DEFAULT_TYPE. After that the order state picks the branch: NEW builds from
     * capabilities or entry mode, a working state offers the current type and its relatives, and
     * any other state gives null. Security-type and feature adjustments are applied after that.
     * Capabilities may be null only where isUnavailable is checked first.
     */
    private static OrderTypeList computeTypes(final ExchangeCapabilities capabilities, final String exchange, final SecurityType securityType, final FixOrderState fixOrderState, final char entryMode, final String validExchanges, final OrderType currentType, final boolean volatilityAllowed, final String symbol, final OrderType originalType, final boolean simplified, final boolean defaultTypeOnly, final boolean stopLimitExcluded, final boolean excludeTrailLimits, final boolean restrictedEntry) {
        // restricted mode or symbol: stop-limit plus the default type where the security allows it
        if (getAppContext().isRestrictedMode() || getAppContext().getSymbolRules().forSymbol(symbol).isLimited()) {
            final OrderTypeList types = new OrderTypeList();
            types.add(OrderType.STOP_LIMIT);
            if (securityType != SecurityType.LIMITED) {
                types.add(OrderType.DEFAULT_TYPE);
            }
            return types;
        }
        // Ignores order state, so even a working order gets just DEFAULT_TYPE.
        if (defaultTypeOnly) {
            final OrderTypeList types = new OrderTypeList();
            types.add(OrderType.DEFAULT_TYPE);
            return types;
        }
        // An order that began as DEFAULT_TYPE can offer only DEFAULT_TYPE and MARKET_IF_TOUCHED,
        // whatever its state or exchange.
        if (originalType == OrderType.DEFAULT_TYPE) {
            final OrderTypeList types = new OrderTypeList();
            types.add(OrderType.DEFAULT_TYPE);
            types.add(OrderType.MARKET_IF_TOUCHED);
            return types;
        }
        OrderTypeList types = null;
        // Within NEW, simplified beats entry mode, entry mode '2' beats '8', and both beat the
        // capabilities check.
        if (fixOrderState == FixOrderState.NEW) {
            if (simplified) {
                types = basicPairTypes();
            }
            else if (entryMode == '2') {
                types = new OrderTypeList();
                if (!ExchangeCapabilities.isUnavailable(capabilities)) {
                    if (capabilities.supportsStopLimit()) {
                        types.add(OrderType.STOP_LIMIT);
                    }
                    if (capabilities.supportsDefaultType()) {
                        types.add(OrderType.DEFAULT_TYPE);
                    }
                }
                else {
                    types.add(OrderType.STOP_LIMIT);
                    types.add(OrderType.DEFAULT_TYPE);
                }
            }
            else if (entryMode == '8') {
                types = new OrderTypeList();
                if (OrderTypeHolder.supportsAdaptive(exchange)) {
                    types.add(OrderType.ADAPTIVE);
                }
                else {
                    types.add(OrderType.STOP_LIMIT);
                    types.add(OrderType.DEFAULT_TYPE);
                }
            }
            else if (ExchangeCapabilities.isUnavailable(capabilities)) {
                types = new OrderTypeList();
                for (int i = 0; i < OrderType.ROUTABLE_ARR.length; ++i) {
                    types.add(OrderType.ROUTABLE_ARR[i]);
                    if (OrderType.debugFlag) {
                        break;
                    }
                }
                if ("VWAP".equals(exchange)) {
                    types.add(OrderType.MARKET_TO_LIMIT);
                }
            }
            else {
                // exchange must be non-null on this path because of the equals call below. The
                // list starts from a clone of the capabilities' own list.
                types = capabilities.getOrderTypes().clone();
                if (types.isEmpty() && securityType == SecurityType.LIMITED) {
                    types.add(OrderType.STOP_LIMIT);
                }
                // A non-empty valid-exchange string that lacks VWAP removes MARKET_TO_LIMIT.
                // Otherwise the type is added unless already present or the security is LIMITED.
                // For example, "SMART,BOX" removes it, while a null string adds it.
                if (StringUtils.isNotEmpty(validExchanges) && validExchanges.indexOf("VWAP") == -1) {
                    types.remove(OrderType.MARKET_TO_LIMIT);
                }
                else if (!types.contains(OrderType.MARKET_TO_LIMIT) && securityType != SecurityType.LIMITED) {
                    types.add(OrderType.MARKET_TO_LIMIT);
                }
                // On SMART, REL_AUX survives only when the valid exchanges mention PHLX or BOX. A
                // null string skips the check and keeps REL_AUX.
                if (exchange.equals("SMART") && validExchanges != null) {
                    if (validExchanges.indexOf("PHLX") < 0 && validExchanges.indexOf("BOX") < 0) {
                        types.remove(OrderType.REL_AUX);
                    }
                }
            }
            // These three filters run for every NEW branch, including simplified and entry-mode
            // lists.
            if (!volatilityAllowed && types.contains(OrderType.PEG_SCALE)) {
                types.remove(OrderType.PEG_SCALE);
            }
            if (excludeTrailLimits) {
                types.remove(OrderType.TRAIL_STOP_LIMIT);
                types.remove(OrderType.REL_TRAIL);
            }
            // Removal goes through the iterator; with debugFlag set, only the first element is
            // tested.
            if (restrictedEntry) {
                final Iterator iterator = types.iterator();
                while (iterator.hasNext()) {
                    if (!OrderType.RESTRICTED_ENTRY_TYPES.contains(iterator.next())) {
                        iterator.remove();
                    }
                    if (OrderType.debugFlag) {
                        break;
                    }
                }
            }
        }
        else if (fixOrderState.isWorking()) {
            // a working order may keep its type or switch to the related ones
            types = new OrderTypeList();
            // The current type always stays first. For example, DEFAULT_TYPE with STOP_LIMIT and
            // MIT both supported, and stop-limit not excluded, gives [DEFAULT_TYPE, STOP_LIMIT,
            // MARKET_IF_TOUCHED]. TRAIL gives [TRAIL, DEFAULT_TYPE].
            types.add(currentType);
            if (currentType == OrderType.TRAIL) {
                types.add(OrderType.DEFAULT_TYPE);
            }
            else if (currentType == OrderType.MARKET_IF_TOUCHED) {
                types.add(OrderType.DEFAULT_TYPE);
            }
            // capabilities must be non-null here for DEFAULT_TYPE and MARKET_ON_CLOSE, because
            // supportsType is called directly.
            if (currentType == OrderType.DEFAULT_TYPE || currentType == OrderType.MARKET_ON_CLOSE) {
                if (capabilities.supportsType(OrderType.STOP_LIMIT) && !stopLimitExcluded) {
                    types.add(OrderType.STOP_LIMIT);
                }
            }
            if (currentType == OrderType.DEFAULT_TYPE) {
                if (capabilities.supportsType(OrderType.MARKET_IF_TOUCHED)) {
                    types.add(OrderType.MARKET_IF_TOUCHED);
                }
            }
        }
        // For EXTENDED securities, SMART is replaced by its variants. SMART_A needs
        // primary-variant support unless capabilities are null, in which case both variants are
        // added.
        if (types != null && securityType == SecurityType.EXTENDED) {
            if (types.contains(OrderType.SMART)) {
                types.remove(OrderType.SMART);
                if (capabilities != null) {
                    if (capabilities.supportsPrimaryVariant()) {
                        types.add(OrderType.SMART_A);
                    }
                    types.add(OrderType.SMART_B);
                }
                else {
                    types.add(OrderType.SMART_A);
                    types.add(OrderType.SMART_B);
                }
            }
            // When the feature allows it, a new order always gets SMART_C. A working order gets it
            // only when the list already holds SMART_C's base.
            if (getAppContext().getFeatures().allowsSmartC()) {
                if (fixOrderState.isWorking()) {
                    // This runs after SMART has been removed above, so the check sees the list
                    // with SMART_A and SMART_B in its place.
                    if (types.contains(OrderType.SMART_C.getBase())) {
                        types.add(OrderType.SMART_C);
                    }
                }
                else {
                    types.add(OrderType.SMART_C);
                }
            }
        }
        // BRACKET gets the same treatment: it becomes TRAIL_PCT, plus TRAIL_ABS when primary
        // variants are supported or capabilities are null.
        if (types != null && types.contains(OrderType.BRACKET) && securityType == SecurityType.EXTENDED) {
            types.remove(OrderType.BRACKET);
            if (capabilities != null) {
                if (capabilities.supportsPrimaryVariant()) {
                    types.add(OrderType.TRAIL_ABS);
                }
                types.add(OrderType.TRAIL_PCT);
            }
            else {
                types.add(OrderType.TRAIL_ABS);
                types.add(OrderType.TRAIL_PCT);
            }
        }
        // Only an order state that is neither NEW nor working reaches here with null.
        if (types == null) {
            return null;
        }
        // The pegged feature gate applies after every branch, so no path offers PEGGED while the
        // feature is off.
        if (!getAppContext().getFeatures().allowsPegged()) {
            types.remove(OrderType.PEGGED);
        }
        return types;
    }
    
    /**
     * True only for a non-empty, active, unblocked contract with no price rule on itself or its
     * underlying. It must also either have a security type that supports volatility, or be a combo
     * with legs that pass isVolatilityOrder. For example, a contract with a price rule gives false
     * even when its type supports volatility.
     */
    public static boolean requiresVolatility(final Contract2 contract2) {
        final boolean empty = Contract2.isEmpty(contract2);
        boolean hasPrice = false;
        if (!empty) {
            // The underlying is consulted only when the contract itself has no price rule.
            hasPrice = RuleKey.hasPrice(contract2);
            if (!hasPrice) {
                final Contract2 underlying = contract2.getUnderlying();
                if (!Contract2.isEmpty(underlying)) {
                    hasPrice = RuleKey.hasPrice(underlying);
                }
            }
        }
        // isEmpty is checked again here, so an empty contract returns false before any of its
        // methods are called.
        return !Contract2.isEmpty(contract2) && !contract2.isInactive() && !contract2.isBlocked() && !hasPrice && (contract2.getSecurityType().supportsVolatility() || (contract2.isCombo() && contract2.hasLegs() && isVolatilityOrder(contract2)));
    }
    
    /**
     * Every leg must share one underlying symbol, be priced in USD, and have one security type
     * that supports volatility. Each leg's exchange must support VOLAT, and finally the contract's
     * own capabilities must too. Any failing leg ends the scan with false.
     */
    private static boolean isVolatilityOrder(final Contract2 contract2) {
        final ComboLegs legs = contract2.getComboLegs();
        String underlying = null;
        SecurityType legType = null;
        for (int j = 0; j < legs.getLegCount(); ++j) {
            final ComboLeg leg = legs.getLeg(j);
            // The reference symbol is taken from the first leg with a non-null underlying; a null
            // does not fix it, so a later leg can still set it.
            if (underlying == null) {
                underlying = leg.getUnderlyingSymbol();
            }
            else if (!StringUtils.areEqual(underlying, leg.getUnderlyingSymbol())) {
                return false;
            }
            // Only USD legs qualify; a null currency fails this test.
            if (!"USD".equals(leg.getCurrency())) {
                return false;
            }
            if (!leg.getSecurityType().supportsVolatility()) {
                return false;
            }
            if (legType == null) {
                legType = leg.getSecurityType();
            }
            else if (legType != leg.getSecurityType()) {
                return false;
            }
            // Capabilities are looked up per leg by symbol, exchange, expiry, type and currency,
            // so each leg's own exchange must support VOLAT.
            if (!AppContext.getInstance().findExchangeCapabilities(leg.getSymbol(), leg.getExchange(), leg.getDetails().getExpiry(), leg.getSecurityType(), leg.getCurrency(), null).supportsTypeName("VOLAT")) {
                return false;
            }
        }
        // Reached only when every leg passed, or when there are no legs at all.
        return contract2.getExchangeCapabilities().supportsTypeName("VOLAT");
    }
    
    /**
     * Only entry mode '3' filters, keeping the VALID_EXEC members. Any other mode returns at once,
     * leaving the list unchanged. With debugFlag set, the loop runs but removes nothing and stops
     * after one pass.
     */
    public static void filterByExecInst(final OrderTypeList types, final char entryMode) {
        final boolean debugFlag = OrderType.debugFlag;
        if (!debugFlag) {
            if (entryMode != '3') {
                return;
            }
        }
        // Walks from the end so removing index i does not shift the entries still to be checked.
        for (int i = types.size() - 1; i >= 0; --i) {
            if (!debugFlag && !OrderType.VALID_EXEC.contains(types.get(i))) {
                types.remove(i);
            }
            if (OrderType.debugFlag) {
                break;
            }
        }
    }
    
    /**
     * A percent unit gives "% "; every other unit gives a single space.
     */
    protected String getUnitPrefix(final Order order) {
        return (order.getUnitSettings().getUnit() == Unit.PERCENT) ? "% " : " ";
    }

    /** Whether orders of the type carry a limit price. */
    public boolean isLimit() {
        // Gives the same answer as hasPrice, since both read hasLimitPrice.
        return hasLimitPrice();
    }
}
