package jfix;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ji18n.Language;

/**
 * The kind of a security, known by its code (STK, OPT, FUT, ...). Several names of the code
 * stand for the same type (STK and STOCK). The other constants are the special values the code
 * uses in the same places (ANY, NONE, DEFAULT, PRIMARY, ...).
 */
public final class SecurityType implements Comparable<SecurityType> {
    /**
     * Both collections must be declared before the constants, because each constructor call below
     * adds to them during class initialisation.
     */
    private static final Map<String, SecurityType> BY_CODE = new LinkedHashMap<String, SecurityType>();
    private static final List<SecurityType> ALL = new ArrayList<SecurityType>();

    // the instruments
    public static final SecurityType STOCK = instrument("STK");
    /**
     * Declaration order sets each type's sort order: STOCK is 0, OPTION 1, and so on through the
     * special values.
     */
    public static final SecurityType OPTION = instrument("OPT");
    public static final SecurityType FUTURE = instrument("FUT");
    public static final SecurityType INDEX = instrument("IND");
    public static final SecurityType CASH = instrument("CASH");
    public static final SecurityType COMBO = instrument("BAG");
    public static final SecurityType FUTURE_OPTION = instrument("FOP");
    public static final SecurityType WARRANT = instrument("WAR");
    public static final SecurityType BOND = instrument("BOND");
    public static final SecurityType FUND = instrument("FUND");
    public static final SecurityType MUTUAL_FUND = instrument("MF");
    public static final SecurityType CFD = instrument("CFD");
    public static final SecurityType CRYPTO = instrument("CRYPTO");
    public static final SecurityType COMMODITY = instrument("CMDTY");
    public static final SecurityType FORWARD = instrument("FWD");
    public static final SecurityType IOPT = instrument("IOPT");
    public static final SecurityType FutureWarrant = instrument("FWAR");
    public static final SecurityType SLB = instrument("SLB");
    public static final SecurityType BASKET = instrument("BSK");
    public static final SecurityType CSH = instrument("CSH");
    public static final SecurityType MULTILEG = instrument("MLEG");
    public static final SecurityType NEWS = instrument("NEWS");

    // other names of the same codes
    public static final SecurityType STK = STOCK;
    public static final SecurityType OPT = OPTION;
    public static final SecurityType FUT = FUTURE;
    public static final SecurityType Future = FUTURE;
    public static final SecurityType IND = INDEX;
    public static final SecurityType BAG = COMBO;
    public static final SecurityType FUTURES_OPTION = FUTURE_OPTION;
    public static final SecurityType CURRENCY = CASH;

    // special values
    public static final SecurityType NONE = special("NONE");
    public static final SecurityType ANY = special("ANY");
    public static final SecurityType DEFAULT = special("DEFAULT");
    public static final SecurityType UNKNOWN = special("UNKNOWN");
    public static final SecurityType UNDEFINED = special("UNDEFINED");
    public static final SecurityType UNSPECIFIED = special("UNSPECIFIED");
    public static final SecurityType UNSUPPORTED = special("UNSUPPORTED");
    public static final SecurityType PRIMARY = special("PRIMARY");
    public static final SecurityType SECONDARY = special("SECONDARY");
    public static final SecurityType ALTERNATE = special("ALTERNATE");
    public static final SecurityType FALLBACK = special("FALLBACK");
    public static final SecurityType SECOND_FALLBACK = special("SECOND_FALLBACK");
    public static final SecurityType FINAL_ATTEMPT = special("FINAL_ATTEMPT");
    public static final SecurityType LIMITED = special("LIMITED");
    public static final SecurityType EXTENDED = special("EXTENDED");
    public static final SecurityType QUOTE_ONLY = special("QUOTE_ONLY");
    public static final SecurityType DLV_EXEMPT = special("DLV_EXEMPT");
    public static final SecurityType WILDCARD = special("WILDCARD");
    public static final SecurityType WILDCARD_MATCH = special("WILDCARD_MATCH");
    public static final SecurityType UNTAGGED = special("UNTAGGED");
    public static final SecurityType UNDERLYING = special("UNDERLYING");
    public static final SecurityType STATUS_BAR_TYPE = special("STATUS_BAR_TYPE");
    public static final SecurityType SIDE_COLORED = special("SIDE_COLORED");
    public static final SecurityType SELF_DESCRIBED = special("SELF_DESCRIBED");
    public static final SecurityType RESEARCH = special("RESEARCH");
    public static final SecurityType PRIMARY_TYPE = special("PRIMARY_TYPE");
    public static final SecurityType NOT_TRADABLE = special("NOT_TRADABLE");
    public static final SecurityType NON_ROUTED = special("NON_ROUTED");
    public static final SecurityType MARKET_FORMATTED = special("MARKET_FORMATTED");
    public static final SecurityType LOCAL = special("LOCAL");
    public static final SecurityType ISSUER_BASED = special("ISSUER_BASED");
    public static final SecurityType IGNORED = special("IGNORED");
    public static final SecurityType GROUPED = special("GROUPED");
    public static final SecurityType EXCLUDED = special("EXCLUDED");
    public static final SecurityType EXCHANGE = special("EXCHANGE");
    public static final SecurityType CONTRACT = special("CONTRACT");
    public static final SecurityType CODE_LABELED = special("CODE_LABELED");
    public static final SecurityType coveredWrite = special("coveredWrite");
    public static final SecurityType calendarSpread = special("calendarSpread");

    private final String code;
    private final boolean instrument;
    /** The place of the type in the order of declaration, which is its sort order. */
    private final int order;

    private SecurityType(String code, boolean instrument) {
        this.code = code;
        this.instrument = instrument;
        // The order is taken before put, giving 0 for the first type. Codes must stay unique: a
        // repeated code replaces the earlier map entry, and the next type then gets a repeated
        // order.
        this.order = BY_CODE.size();
        BY_CODE.put(code, this);
        // Only instruments go into ALL, so getAll leaves out the special values.
        if (instrument) {
            ALL.add(this);
        }
    }

    /** A type read back from the settings is the constant of its code, so == holds after a restart. */
    private Object readResolve() {
        return fromCode(code);
    }

    @Override
    public int compareTo(SecurityType other) {
        // Instruments sort before special values, and aliases sort the same as their main
        // constant.
        return Integer.compare(order, other.order);
    }

    private static SecurityType instrument(String code) {
        return new SecurityType(code, true);
    }

    private static SecurityType special(String code) {
        return new SecurityType(code, false);
    }

    // -------------------------------------------------------------------------------
    /** The type of the code, or null when the code is unknown or empty. */
    public static SecurityType lookup(String code) {
        // The code is trimmed but its case is kept, so " STK " finds STOCK and "stk" gives null.
        return code == null ? null : BY_CODE.get(code.trim());
    }

    public static SecurityType fromName(String code) {
        return lookup(code);
    }

    /** The type of the code; an unknown or empty code gives UNKNOWN. */
    public static SecurityType fromCode(String code) {
        SecurityType type = lookup(code);
        // Callers of fromCode never get null; an unknown code gives UNKNOWN.
        return type != null ? type : UNKNOWN;
    }

    public static SecurityType fromString(String code) {
        return fromCode(code);
    }

    public static SecurityType parse(String code) {
        return fromCode(code);
    }

    /** The instrument types, in the order above. */
    public static SecurityType[] getAll() {
        // A new array is returned on each call, so callers may change it freely.
        return ALL.toArray(new SecurityType[ALL.size()]);
    }

    /** True for an instrument type, false for null and the special values. */
    /**
     * Whether contracts of the type are made up per order (combos), so their data is not shared
     * between reports under one id.
     */
    public static boolean isTransient(SecurityType type) {
        // True for COMBO and MULTILEG; a null type gives false.
        return type != null && type.isCombo();
    }

    public static boolean isKnown(SecurityType type) {
        // Special values such as UNKNOWN and ANY give false, as does null.
        return type != null && type.instrument;
    }

    // -------------------------------------------------------------------------------
    public String getCode() {
        return code;
    }

    public boolean isInstrument() {
        return instrument;
    }

    /** The translated name of the type, looked up under its code. */
    public String getDisplayName() {
        // Aliases share a code, so STK and STOCK show the same name.
        return Language.translate(code);
    }

    public String describe() {
        return getDisplayName();
    }

    /** The name an execution report's contract is shown under: its symbol and local symbol, else its id and exchange. */
    public static String describe(talrenex.Order report) {
        if (report == null) {
            return null;
        }
        // With no symbol, the report's own display name is used.
        if (report.getSymbol() == null) {
            return report.getDisplayName();
        }
        String local = report.getLocalSymbol();
        // Symbol ES with local symbol ESZ6 gives "ES ESZ6"; a local symbol that is empty or equal
        // to the symbol gives just "ES".
        return local != null && !local.isEmpty() && !local.equals(report.getSymbol())
                ? report.getSymbol() + " " + local : report.getSymbol();
    }

    /** The description of a contract of this type: its full name, or its shown name. */
    public String describe(jclient.Contract2 contract, boolean full) {
        // The contract must not be null; a null description becomes "".
        String text = contract.description(full);
        return text != null ? text : "";
    }

    /** The description of a resolved contract of this type, as the contract gives it. */
    public String describe(elrelin.Contract2 contract, boolean full) {
        String text = contract.describe();
        return text != null ? text : "";
    }

    /** Whether contracts of the type pay dividends: stocks, indices and funds. */
    public boolean hasDividends(jclient.Contract2 contract) {
        // Only this type is checked; the contract argument is not read.
        return this == STOCK || this == INDEX || this == FUND || this == MUTUAL_FUND;
    }

    /** Whether prices of the type carry a volatility: options and warrants. */
    public boolean hasVolatility() {
        // Unlike supportsVolatility, this leaves out FutureWarrant.
        return isOption() || this == WARRANT;
    }

    public boolean isStock() {
        return this == STOCK;
    }

    /** Whether an index value may be calculated for securities of the type: indices. */
    public boolean supportsIndexing() {
        return this == INDEX;
    }

    /** Whether history requests for the type go to the primary exchange: stocks. */
    public boolean usesPrimaryExchange() {
        return isStock();
    }

    /** Whether securities of the type trade when issued, before their issue date: stocks and bonds. */
    public boolean supportsWhenIssued() {
        return this == STOCK || this == BOND;
    }

    public boolean isOption() {
        // IOPT counts as an option here, so it also gets volatility, right and open interest.
        return this == OPTION || this == FUTURE_OPTION || this == IOPT;
    }

    public boolean isFuture() {
        return this == FUTURE;
    }

    public boolean isBond() {
        return this == BOND;
    }

    public boolean isForex() {
        return this == CASH;
    }

    public boolean isCashLike() {
        // CASH, CSH and CRYPTO drive isValued, needsCurrencyLookup, usesDecimalSize and
        // hasNoTradingClass together.
        return this == CASH || this == CSH || this == CRYPTO;
    }

    /** Types whose rows hold a value of their own, with no position: the cash balances. */
    public boolean isValued() {
        return isCashLike();
    }

    public boolean isCombo() {
        return this == COMBO || this == MULTILEG;
    }

    public boolean isComposite() {
        return isCombo() || this == BASKET;
    }

    public boolean isGrouped() {
        return isComposite();
    }

    /** Types whose value derives from an underlying and that expire. */
    public boolean isDerivative() {
        // showsExpiry and showsLocalSymbol follow this list, so a type added here changes both.
        return this == OPTION || this == FUTURE || this == FUTURE_OPTION || this == WARRANT || this == FORWARD
            || this == IOPT || this == FutureWarrant;
    }

    public boolean isEquityFutures() {
        return this == FUTURE || this == FUTURE_OPTION;
    }

    public boolean showsExpiry() {
        return isDerivative();
    }

    public boolean showsRight() {
        return isOption() || this == WARRANT || this == FutureWarrant;
    }

    /** The right of the instrument as tables show it: Put, Call, or "". */
    public static String describeInstrument(InstrumentInfo info) {
        // info must not be null; the text comes from OptionRight.
        return OptionRight.displayValue(info.getRight());
    }

    public boolean showsLocalSymbol() {
        return isDerivative() || this == BOND;
    }

    public boolean supportsVolatility() {
        return isOption() || this == WARRANT || this == FutureWarrant;
    }

    public boolean needsCurrencyLookup() {
        return isCashLike();
    }

    public boolean hasExchange() {
        // COMBO, MULTILEG and BASKET have no exchange, and neither do special values. isRuleBased
        // gives the same answer.
        return instrument && !isComposite();
    }

    /** Types that are neither plain instruments nor special values of the lists. */
    public boolean isSpecialType() {
        return !instrument;
    }

    // -------------------------------------------------------------------------------
    /** The expiry part of a contract's description. */
    public static String expiryLabel(elrelin.Contract2 contract) {
        String text = contract.getExpiryText();
        return text != null ? text : "";
    }

    /** True when news can be shown for the contract's type. */
    public static boolean isNewsSupported(jclient.Contract2 contract) {
        return contract != null && contract.getSecurityType() != null && contract.getSecurityType().hasNews();
    }

    public static boolean isNews(jclient.Instrument2 instrument) {
        // Only a jclient.Contract2 can qualify; any other instrument, or null, gives false.
        return instrument instanceof jclient.Contract2 && isNewsSupported((jclient.Contract2) instrument);
    }

    public static boolean supportsNews(jclient.Instrument2 instrument) {
        return isNews(instrument);
    }

    public static boolean isEligible(jclient.Contract2 contract) {
        return isNewsSupported(contract);
    }

    /** True for a combo definition that came without its legs. */
    public static boolean isBagWithoutLegs(Collection<?> legs) {
        // A null collection counts the same as an empty one.
        return legs == null || legs.isEmpty();
    }

    // -------------------------------------------------------------------------------
    public boolean hasNews() {
        // NEWS is included here, although isDisplayed excludes it.
        return this == STOCK || this == INDEX || this == FUTURE || this == CASH || this == BOND || this == CFD
            || this == FUND || this == NEWS;
    }

    public boolean hasNoTradingClass() {
        return isCashLike() || this == INDEX || this == COMMODITY || this == BOND;
    }

    public boolean hasOpenInterest() {
        return isOption() || this == FUTURE;
    }

    /** Types issued by a company, whose company information can be shown. */
    public boolean isCompanyBased() {
        return this == STOCK || this == OPTION || this == WARRANT || this == BOND || this == CFD || this == IOPT;
    }

    /** True for a concrete type, false for DEFAULT and the other special values. */
    public boolean isDirect() {
        return instrument;
    }

    /** Types whose prices follow market rules. */
    public boolean isRuleBased() {
        return instrument && !isComposite();
    }

    public boolean isSpecial() {
        return !instrument;
    }

    public boolean isDisplayed() {
        // NEWS and MULTILEG are instruments but are not displayed.
        return instrument && this != NEWS && this != MULTILEG;
    }

    /** Types traded in fractional sizes. */
    public boolean usesDecimalSize() {
        return isCashLike() || this == FUND;
    }

    public String displayName() {
        return getDisplayName();
    }

    public String getLabel() {
        return getDisplayName();
    }

    @Override
    public String toString() {
        return code;
    }
}
