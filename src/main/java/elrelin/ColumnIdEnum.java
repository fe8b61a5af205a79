package elrelin;

import javax.swing.SwingConstants;

/**
 * The contract columns: each has a numeric id, a translation tag for its title, an alignment and
 * a default width.
 */
public enum ColumnIdEnum {
    /**
     * INVALID takes -1 so no real column has its id; the others run 0 to 74 in declaration order,
     * so ordinal() is colId + 1 (TRADE_HISTORY: ordinal 75, id 74).
     */
    INVALID(-1, SwingConstants.LEFT, 90, false),
    EXCHANGE(0, SwingConstants.LEFT, 90, false),
    UNDERLYING(1, SwingConstants.LEFT, 90, false),
    EXPIRY(2, SwingConstants.LEFT, 90, false),
    STRIKE(3, SwingConstants.RIGHT, 60, false),
    RIGHT(4, SwingConstants.LEFT, 90, false),
    CURRENCY(5, SwingConstants.LEFT, 90, false),
    PRIMARY_EXCH(6, SwingConstants.LEFT, 90, false),
    LOCAL_SYMBOL(7, SwingConstants.LEFT, 90, false),
    AGG_GROUP(8, SwingConstants.LEFT, 90, false),
    TOTAL(9, SwingConstants.RIGHT, 60, false),
    MULTIPLIER(10, SwingConstants.RIGHT, 60, false),
    TRADING_CLASS(11, SwingConstants.LEFT, 90, false),
    STRATEGY(12, SwingConstants.LEFT, 90, false),
    FRONT(13, SwingConstants.LEFT, 90, false),
    BACK(14, SwingConstants.LEFT, 90, false),
    DURATION(15, SwingConstants.LEFT, 90, false),
    MONTH(16, SwingConstants.LEFT, 90, false),
    FRONT_STRIKE(17, SwingConstants.RIGHT, 60, false),
    BACK_STRIKE(18, SwingConstants.RIGHT, 60, false),
    THIRD_STRIKE(19, SwingConstants.RIGHT, 60, false),
    THIRD_MONTH(20, SwingConstants.LEFT, 90, false),
    LEG_COUNT(21, SwingConstants.RIGHT, 60, false),
    FRONT_RIGHT(22, SwingConstants.LEFT, 90, false),
    BACK_RIGHT(23, SwingConstants.LEFT, 90, false),
    CUSIP(24, SwingConstants.LEFT, 90, false),
    COUPON(25, SwingConstants.RIGHT, 60, false),
    CONVERTIBLE(26, SwingConstants.LEFT, 90, false),
    CONTRACT_MONTH(27, SwingConstants.LEFT, 90, false),
    MATURITY(28, SwingConstants.LEFT, 90, false),
    ISSUE(29, SwingConstants.LEFT, 90, false),
    TYPE(30, SwingConstants.LEFT, 90, false),
    NAME(31, SwingConstants.LEFT, 90, false),
    FAMILY(32, SwingConstants.LEFT, 90, false),
    MORE_CONTRACT_INFO(33, SwingConstants.LEFT, 90, false),
    NEWS_SOURCE(34, SwingConstants.LEFT, 90, false),
    NEWS_TYPE(35, SwingConstants.LEFT, 90, false),
    NEWS_CATEGORY(36, SwingConstants.LEFT, 90, false),
    NEWS_DESCRIPTION(37, SwingConstants.LEFT, 90, false),
    LAST_PRICE(38, SwingConstants.RIGHT, 60, false),
    LAST_SIZE(39, SwingConstants.RIGHT, 60, false),
    LAST_TRADE_DATE(40, SwingConstants.LEFT, 90, false),
    /**
     * The last argument marks compliance-required columns: YTW, DEBT_CLASS, RATING, ISSUER,
     * UNDERWRITER and the three agency ratings.
     */
    YTW(41, SwingConstants.RIGHT, 60, true),
    BOND_NAME(42, SwingConstants.LEFT, 90, false),
    BOND_TYPE(43, SwingConstants.LEFT, 90, false),
    WATCH_LIST(44, SwingConstants.LEFT, 90, false),
    DEBT_CLASS(45, SwingConstants.LEFT, 90, true),
    WATCH_LIST_TYPE(46, SwingConstants.LEFT, 90, false),
    ORGANIZATION_TYPE(47, SwingConstants.LEFT, 90, false),
    RATING(48, SwingConstants.LEFT, 90, true),
    STATE_CODE(49, SwingConstants.LEFT, 90, false),
    BID_PRICE(50, SwingConstants.RIGHT, 60, false),
    BID_SIZE(51, SwingConstants.RIGHT, 60, false),
    ASK_PRICE(52, SwingConstants.RIGHT, 60, false),
    ASK_SIZE(53, SwingConstants.RIGHT, 60, false),
    RFQ_SUBMIT(54, SwingConstants.LEFT, 90, false),
    ISSUER(55, SwingConstants.LEFT, 90, true),
    KNOCKOUT_PRICE(56, SwingConstants.RIGHT, 60, false),
    REBATE_PRESENT(57, SwingConstants.LEFT, 90, false),
    MARKETING_NAME(58, SwingConstants.LEFT, 90, false),
    SHORT_NAME(59, SwingConstants.LEFT, 90, false),
    TRADABLE(60, SwingConstants.LEFT, 90, false),
    DIVIDEND_PROTECTION(61, SwingConstants.LEFT, 90, false),
    UNDERWRITER(62, SwingConstants.LEFT, 90, true),
    DESCRIPTION(63, SwingConstants.LEFT, 120, false),
    STATE(64, SwingConstants.LEFT, 60, false),
    BID_YIELD(65, SwingConstants.RIGHT, 60, false),
    ASK_YIELD(66, SwingConstants.RIGHT, 60, false),
    LAST_TRADE_TIME(67, SwingConstants.LEFT, 90, false),
    MOODYS_RATING(68, SwingConstants.LEFT, 60, true),
    SP_RATING(69, SwingConstants.LEFT, 60, true),
    FITCH_RATING(70, SwingConstants.LEFT, 60, true),
    CALL_DATE(71, SwingConstants.LEFT, 90, false),
    INSURED(72, SwingConstants.LEFT, 60, false),
    TAX_STATUS(73, SwingConstants.LEFT, 90, false),
    TRADE_HISTORY(74, SwingConstants.LEFT, 90, false);

    private final int colId;
    private final int alignment;
    private final int width;
    private final boolean complianceRequired;

    /**
     * Alignment is a SwingConstants value; width is the column's default width.
     */
    ColumnIdEnum(int colId, int alignment, int width, boolean complianceRequired) {
        this.colId = colId;
        this.alignment = alignment;
        this.width = width;
        this.complianceRequired = complianceRequired;
    }

    public int colId() {
        return colId;
    }

    /** The tag under which the column title is translated. */
    public String titleTag() {
        // The tag is the constant's name, so STRIKE is looked up as "STRIKE"; renaming a constant
        // changes its tag.
        return name();
    }

    public int alignment() {
        return alignment;
    }

    public int width() {
        return width;
    }

    /** The tag under which the column's title is translated in the comparable bonds table. */
    public String getComparableBondsTitleTag() {
        // For example COUPON gives "ComparableBonds_COUPON".
        return "ComparableBonds_" + name();
    }

    public boolean isComplianceRequired() {
        return complianceRequired;
    }

    /**
     * The contract's value in this column, as text; null for a column that a contract holds no
     * value for. The front and back columns of a spread hold the expiry of the leg.
     */
    public String valueIn(Contract2 contract) {
        // elrelin.Contract2 and jclient.Contract2 are different types; only a contract that is
        // also the jclient one gives currency, local symbol and expiry. EXCHANGE, TRADING_CLASS
        // and UNDERLYING read the contract directly, so it must not be null for them.
        jclient.Contract2 instrument = contract instanceof jclient.Contract2 ? (jclient.Contract2) contract : null;
        switch (this) {
            case EXCHANGE:
                return instrument != null ? instrument.getExchange() : contract.getExchangeName();
            case TRADING_CLASS:
                return contract.getTradingClass();
            case UNDERLYING:
                return contract.getSymbol();
            case CURRENCY:
                return instrument != null ? instrument.getCurrency() : null;
            case LOCAL_SYMBOL:
                return instrument != null ? instrument.getLocalSymbol() : null;
            case EXPIRY:
            // FRONT, BACK and CONTRACT_MONTH all give the same expiry as EXPIRY.
            case FRONT:
            case BACK:
            case CONTRACT_MONTH:
                return instrument != null ? instrument.getExpiry() : null;
            // Every other column gives null, so getValues returns an empty list for it.
            default:
                return null;
        }
    }

    /** The distinct values of this column among the quote's contracts of the security type (any when null), in order. */
    public java.util.List<String> getValues(jalrorio.ComboQuote quote, jfix.SecurityType secType) {
        // A LinkedHashSet drops repeats and keeps first-seen order: values A, B, A give [A, B].
        java.util.Set<String> values = new java.util.LinkedHashSet<String>();
        for (Object o : quote.getContracts()) {
            // Every contract the quote lists must be an elrelin.Contract2, or the cast throws.
            Contract2 contract = (Contract2) o;
            String value = valueIn(contract);
            // The security type is compared by identity; a null secType accepts every contract.
            if (value != null && (secType == null || contract.getSecType() == secType)) {
                values.add(value);
            }
        }
        // A new list each call, unconnected to the quote.
        return new java.util.ArrayList<String>(values);
    }
}
