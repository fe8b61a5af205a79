package jfix;

import java.util.HashMap;
import java.util.Map;

/**
 * The features the server grants the user, by name. A feature the server did not name is not
 * granted.
 */
public class AccessRights {
    public static final String FUNDAMENTALS = "Fundamentals";
    public static final String BETA_HEDGE = "BetaHedge";
    public static final String FX_HEDGE = "FxHedge";
    public static final String PAIR_TRADE = "PairTrade";
    public static final String DMM_GUIDELINE = "DmmGuideline";
    public static final String QUOTE_DETAILS = "QuoteDetails";
    public static final String LIVE_DATA = "LiveData";
    public static final String SUB_BLADE = "SubBlade";
    public static final String AGG_BOOK = "AggBook";
    public static final String BOND_SEARCH = "BondSearch";
    public static final String DELTA_HEDGE = "DeltaHedge";
    public static final String COMPANY_CALENDAR = "CompanyCalendar";
    public static final String BLOTTER_VIEW = "BlotterView";
    /** Granted when the account may trade: place orders and open the trading windows. */
    public static final String TRADING = "Trading";
    /** Granted when the account may use accumulate/distribute (A/D) algo orders. */
    public static final String ACC_DIST = "AccDist";
    /** Granted when the account may keep a ticket blotter. */
    public static final String BLOTTER = "Blotter";
    /** Granted when the user holds the subscription that fundamentals may need. */
    public static final String FUNDAMENTALS_SUBSCRIPTION = "FundamentalsSubscription";

    /** Set while the session runs in restricted mode. */
    private static volatile boolean restricted;

    /**
     * Guarded by this object's lock: every read and write goes through the synchronized setFeature
     * and getFeature.
     */
    private final Map<String, FeatureStatus> features = new HashMap<String, FeatureStatus>();

    /** Whether the account's settings may not be changed: while the session's access is restricted. */
    public boolean isLocked(String account) {
        // The account is not consulted: every account is locked while the session is restricted,
        // and none otherwise.
        return isRestricted();
    }

    public static boolean isRestricted() {
        return restricted;
    }

    /**
     * Static and volatile: one switch for every AccessRights instance, seen at once by all
     * threads.
     */
    public static void setRestricted(boolean value) {
        restricted = value;
    }

    // -------------------------------------------------------------------------------
    public synchronized void setFeature(String name, FeatureStatus status) {
        // A null status reads back as a feature the server did not name.
        features.put(name, status);
    }

    /** The status of the feature, or null when the server did not name it. */
    public synchronized FeatureStatus getFeature(String name) {
        return features.get(name);
    }

    private FeatureStatus statusOf(String name) {
        FeatureStatus status = getFeature(name);
        // Unnamed features count as denied here; isAllowed(SecurityType) and getCalendarAccess
        // default the other way.
        return status != null ? status : FeatureStatus.DENIED;
    }

    private boolean isGranted(String name) {
        return statusOf(name).isGranted();
    }

    /** Whether the server granted the feature of that name; one it did not name is not subscribed. */
    public boolean isSubscribed(String name) {
        return isGranted(name);
    }

    // -------------------------------------------------------------------------------
    public boolean isAllowed() {
        return !restricted;
    }

    /** Trading the security type is open unless the session runs restricted or the server denies the type. */
    public boolean isAllowed(SecurityType secType) {
        // A security type the server did not name is allowed, and so is a null type, restriction
        // aside.
        FeatureStatus status = secType == null ? null : getFeature(secType.toString());
        return isAllowed() && (status == null || status.isGranted());
    }

    /** Trading the contract is open as far as its security type is. */
    public boolean isAllowed(jclient.Contract2 contract) {
        // A null contract is never allowed.
        return contract != null && isAllowed(contract.getSecType());
    }

    public FeatureStatus getFundamentalsPermission() {
        return statusOf(FUNDAMENTALS);
    }

    /** The company calendar is open unless the server names it and denies it. */
    public FeatureStatus getCalendarAccess() {
        FeatureStatus status = getFeature(COMPANY_CALENDAR);
        // Unlike the other features, an unnamed calendar is granted.
        return status != null ? status : FeatureStatus.GRANTED;
    }

    public FundamentalsAccess getFundamentalsAccess() {
        // Both parts default to denied when unnamed: the permission through statusOf, the
        // subscription through isGranted.
        return new FundamentalsAccess(getFundamentalsPermission(), isGranted(FUNDAMENTALS_SUBSCRIPTION));
    }

    /** Other users' and destinations' blotters may be viewed only when the server grants it. */
    public BlotterPermissions getBlotterPermissions() {
        // A new object each call, holding the grant as it stands now.
        return new BlotterPermissions(isGranted(BLOTTER_VIEW));
    }

    public boolean isBetaHedgeAllowed() {
        return isGranted(BETA_HEDGE);
    }

    public boolean isFxHedgeAllowed() {
        return isGranted(FX_HEDGE);
    }

    public boolean isPairTradeAllowed() {
        return isGranted(PAIR_TRADE);
    }

    public boolean isDmmGuidelineAllowed() {
        return isGranted(DMM_GUIDELINE);
    }

    public boolean isQuoteDetailsAllowed() {
        return isGranted(QUOTE_DETAILS);
    }

    public boolean hasLiveData() {
        return isGranted(LIVE_DATA);
    }

    /** Whether window title bars may show their sub-blade. */
    public boolean allowsSubBlade() {
        return isGranted(SUB_BLADE);
    }

    /** Whether the order may be placed: orders may be while trading actions are open. */
    public boolean allows(jclient.Order order) {
        return order != null && allowsTradingAction();
    }

    /** Trading actions (orders, trading windows) are open when the server grants trading, unless the session runs restricted. */
    public boolean allowsTradingAction() {
        // Both must hold: the server's TRADING grant and an unrestricted session.
        return isAllowed() && isGranted(TRADING);
    }

    public boolean isAccDistAllowed() {
        return isGranted(ACC_DIST);
    }

    public boolean isBlotterAllowed() {
        return isGranted(BLOTTER);
    }

    public boolean isAggBookAllowed() {
        return isGranted(AGG_BOOK);
    }

    public boolean isBondSearchAllowed() {
        return isGranted(BOND_SEARCH);
    }

    public boolean isDeltaHedgeEnabled() {
        return isGranted(DELTA_HEDGE);
    }

    /**
     * The Enabled and Allowed forms give the same answer; changing one changes both.
     */
    public boolean isBetaHedgeEnabled() {
        return isBetaHedgeAllowed();
    }

    public boolean isForexHedgeEnabled() {
        return isFxHedgeAllowed();
    }

    public boolean isPairTradeEnabled() {
        return isPairTradeAllowed();
    }

    public boolean hasMarketData() {
        return hasLiveData();
    }
}
