package elrelin;

import javax.swing.SwingConstants;

/**
 * The contract columns: each has a numeric id, a translation tag for its title, an alignment and
 * a default width.
 */
public enum ColumnIdEnum {
    STRIKE(-1, SwingConstants.RIGHT, 60, false),
    KNOCKOUT_PRICE(0, SwingConstants.RIGHT, 60, false),
    FRONT_STRIKE(1, SwingConstants.RIGHT, 60, false),
    BACK_STRIKE(2, SwingConstants.RIGHT, 60, false),
    THIRD_STRIKE(3, SwingConstants.RIGHT, 60, false),
    KNOCKOUT_PRICE(4, SwingConstants.RIGHT, 60, false),
    STRIKE(5, SwingConstants.RIGHT, 60, false),
    INVALID(-1, SwingConstants.LEFT, 90, false),
    EXCHANGE(7, SwingConstants.LEFT, 90, false),
    UNDERLYING(8, SwingConstants.LEFT, 90, false),
    EXPIRY(9, SwingConstants.LEFT, 90, false),
    STRIKE(10, SwingConstants.RIGHT, 60, false),
    RIGHT(11, SwingConstants.LEFT, 90, false),
    CURRENCY(12, SwingConstants.LEFT, 90, false),
    PRIMARY_EXCH(13, SwingConstants.LEFT, 90, false),
    LOCAL_SYMBOL(14, SwingConstants.LEFT, 90, false),
    AGG_GROUP(15, SwingConstants.LEFT, 90, false),
    TOTAL(16, SwingConstants.RIGHT, 60, false),
    MULTIPLIER(17, SwingConstants.RIGHT, 60, false),
    TRADING_CLASS(18, SwingConstants.LEFT, 90, false),
    STRATEGY(19, SwingConstants.LEFT, 90, false),
    FRONT(20, SwingConstants.LEFT, 90, false),
    BACK(21, SwingConstants.LEFT, 90, false),
    DURATION(22, SwingConstants.LEFT, 90, false),
    MONTH(23, SwingConstants.LEFT, 90, false),
    FRONT_STRIKE(24, SwingConstants.RIGHT, 60, false),
    BACK_STRIKE(25, SwingConstants.RIGHT, 60, false),
    THIRD_STRIKE(26, SwingConstants.RIGHT, 60, false),
    THIRD_MONTH(27, SwingConstants.LEFT, 90, false),
    LEG_COUNT(28, SwingConstants.RIGHT, 60, false),
    FRONT_RIGHT(29, SwingConstants.LEFT, 90, false),
    BACK_RIGHT(30, SwingConstants.LEFT, 90, false),
    CUSIP(31, SwingConstants.LEFT, 90, false),
    COUPON(32, SwingConstants.RIGHT, 60, false),
    CONVERTIBLE(33, SwingConstants.LEFT, 90, false),
    CONTRACT_MONTH(34, SwingConstants.LEFT, 90, false),
    MATURITY(35, SwingConstants.LEFT, 90, false),
    ISSUE(36, SwingConstants.LEFT, 90, false),
    TYPE(37, SwingConstants.LEFT, 90, false),
    NAME(38, SwingConstants.LEFT, 90, false),
    FAMILY(39, SwingConstants.LEFT, 90, false),
    MORE_CONTRACT_INFO(40, SwingConstants.LEFT, 90, false),
    NEWS_SOURCE(41, SwingConstants.LEFT, 90, false),
    NEWS_TYPE(42, SwingConstants.LEFT, 90, false),
    NEWS_CATEGORY(43, SwingConstants.LEFT, 90, false),
    NEWS_DESCRIPTION(44, SwingConstants.LEFT, 90, false),
    LAST_PRICE(45, SwingConstants.RIGHT, 60, false),
    LAST_SIZE(46, SwingConstants.RIGHT, 60, false),
    LAST_TRADE_DATE(47, SwingConstants.LEFT, 90, false),
    YTW(48, SwingConstants.RIGHT, 60, true),
    BOND_NAME(49, SwingConstants.LEFT, 90, false),
    BOND_TYPE(50, SwingConstants.LEFT, 90, false),
    WATCH_LIST(51, SwingConstants.LEFT, 90, false),
    DEBT_CLASS(52, SwingConstants.LEFT, 90, true),
    WATCH_LIST_TYPE(53, SwingConstants.LEFT, 90, false),
    ORGANIZATION_TYPE(54, SwingConstants.LEFT, 90, false),
    RATING(55, SwingConstants.LEFT, 90, true),
    STATE_CODE(56, SwingConstants.LEFT, 90, false),
    BID_PRICE(57, SwingConstants.RIGHT, 60, false),
    BID_SIZE(58, SwingConstants.RIGHT, 60, false),
    ASK_PRICE(59, SwingConstants.RIGHT, 60, false),
    ASK_SIZE(60, SwingConstants.RIGHT, 60, false),
    RFQ_SUBMIT(61, SwingConstants.LEFT, 90, false),
    ISSUER(62, SwingConstants.LEFT, 90, true),
    KNOCKOUT_PRICE(63, SwingConstants.RIGHT, 60, false),
    REBATE_PRESENT(64, SwingConstants.LEFT, 90, false),
    MARKETING_NAME(65, SwingConstants.LEFT, 90, false),
    SHORT_NAME(66, SwingConstants.LEFT, 90, false),
    TRADABLE(67, SwingConstants.LEFT, 90, false),
    DIVIDEND_PROTECTION(68, SwingConstants.LEFT, 90, false),
    UNDERWRITER(69, SwingConstants.LEFT, 90, true);

    private final int colId;
    private final int alignment;
    private final int width;
    private final boolean complianceRequired;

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
        return name();
    }

    public int alignment() {
        return alignment;
    }

    public int width() {
        return width;
    }

    public boolean isComplianceRequired() {
        return complianceRequired;
    }
}
