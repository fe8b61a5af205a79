/*
 * Holds the definition of one tradable contract as mutable fields, read through getters, setters
 * and several alias methods over the same state. Setters normalize text through StringUtils and
 * split composite input: the full name into route code and name, the full symbol into a primary
 * exchange, an expiry into date and month, company info on bars, and contract notes into a
 * key-value map. Leg cache, fee info, pricer and conid pairs are built on first use and kept.
 * Table code reads fields through a column switch, and AppContext supplies mode, market rules and
 * news.
 */
package elrelin;

import feature.company.CompanyInfo;
import feature.evrule.RuleKey;
import feature.oats.data.OatsSymbols;
import feature.rss.newswire.NewsConstants;
import feature.rss.newswire.NewsSelection;
import feature.rss.newswire.SourceCapability;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import jclient.AppContext;
import jclient.ApplicationMode;
import jclient.page.ContractDescription;

import jfix.ConidExchangePair;
import jfix.ContractView;
import jfix.OptionRight;
import jfix.SecIdSourceType;
import jfix.SecurityType;

import syvivio.TickEvent;

import jmarketrules.MarketRuleContext;

import jutils.ExpiryFormat;
import jutils.SecIdParser;
import jutils.StringUtils;

import optionmodel.Expiry;

import brabeto.ProfitModel;

import trader.common.PriceFormat;
import trader.common.tag.ActionTags;

/**
 * The several interfaces are all served by the same fields, so getConid, getConId, getContractId
 * and getId return the same value, and getExchange and getExchangeText return the same text.
 */
public class Contract2 implements Cloneable, ContractView, Security, ContractEntry, SecDefEntry, Contract {



    public boolean isDefaultState() {
        // True when the contract carries an ev rule that RuleKey.isEmpty does not treat as empty;
        // it reads the field through getEvRule, so an override of that getter changes the answer.
        boolean empty = RuleKey.isEmpty(getEvRule());
        return !empty;
    }

    private String orderRef = "";
    private String secondaryName = "";
    private SecurityType securityType = SecurityType.NONE;
    private String symbol = "";
    private String exchangeText;
    private double strike;
    private char right = '2';
    private String fullSymbol;
    private String tradingClass;
    private String contractNotes;
    /**
     * Instances built after class initialisation start at defaultQuantity; setQuantity maps 0 back
     * to the same default.
     */
    private int quantity = defaultQuantity;
    private int tickCount;
    private int positionSize;
    private boolean rolled;
    private String tradingSymbol;
    private String currencyCode;
    private String fullName;
    private String secondaryLabel;
    private String primaryLabel;
    private String localName;
    private int conid;
    private boolean combo;
    private String route;
    private String combinedCode;
    private int priceUnit;
    private double notional;
    private String term;
    private String exchangeName;
    private String displayName;
    private String shortName;
    private String textNote;
    private boolean settled;
    private String portfolioTag = "";
    private boolean blocked;
    private boolean restricted;
    private String isin;
    private LevelIIKind spreadRule;
    private Leg leg;
    private IswBookKind orderRule;
    private SecurityIdentifiers secIds;
    private CompanyInfo companyInfo;
    private int settleDays;
    private List baseRef;
    /**
     * First six characters of the normalized expiry display, kept by setExpiryDisplay;
     * getExpiryDisplay uses it to fill an empty display.
     */
    private String expiryPrefix;
    private String expiryDate;
    private String expiryMonth;
    private String expiryDisplay;
    private boolean active;
    private String multiplierText;
    private String customKey;
    /**
     * Cached key objects built on first use by getConidPair and getConidPairNoExchange; setConid
     * clears both, while setSymbol clears only this one, the only one that holds the symbol.
     */
    private ConidExchangePair conidPair;
    private ConidExchangePair conidPairNoExchange;
    private boolean expired;
    private SettlementMethod settlementMethod;
    private List components;
    private List legs;
    private boolean priceLocked;
    private String routeCode;
    private String primaryRef;
    private String secondaryRef;
    private ChartTimeSalesKind priceSetting = null;
    private int seqCount;
    private String expiryText;
    private IntegratedSettingsKind legCache;  // lazily created
    private String expiryKey;
    private boolean stale;
    private String expiryRaw;
    private SecurityType secType2 = SecurityType.NONE;
    private boolean locked;
    private int marketRule;
    private String alias;
    private String routeName;
    private FundamentalsSubscriber securityDetail;
    private String version;
    private boolean readOnly;
    private String customText;
    private int weight = 0;
    private String routeLabel;
    private String primaryExchange;
    private boolean listed;
    private boolean special;
    private boolean flagged;
    /**
     * Created only by getFeeInfo. getFeeValue and setFeeDetail touch it only once it exists, while
     * getExpiryOverride and the fee columns create it.
     */
    private IntegratedTicketKind feeInfo;
    private String tag;
    private final Map contractNoteMap;  // parsed contract notes
    private String pricingRule;
    private RuleKey evRule;
    /**
     * Built once by getPricer and never rebuilt, so later changes to type, strike or ev rule do
     * not reach an existing pricer.
     */
    private ProfitModel pricer;

    /**
     * Sentinel recognised by identity in isNullOrDefault. Static fields initialise in textual
     * order, so this instance is built while defaultQuantity is still 0, and its quantity starts
     * at 0 rather than at the later default.
     */
    public static final Contract2 DEFAULT = new Contract2();
    /** Guard flag read by the contract classes; 0 by default. */
    public static int modeFlag;
    private static int defaultQuantity = 99;
    private static final String FX_INVERT_KEY = "fxinvert";
    private static final String LEAD_KEY = "lead";

    public Contract2() {
        // The note map is final and created here, so parseContractNotes and isInverted can use it
        // on any instance. evRule starts as RuleKey.NONE, so a newly built contract hands that key
        // to getPricer and isDefaultState rather than null.
        contractNoteMap = new HashMap();
        evRule = RuleKey.NONE;
        // feeInfo will be lazily created via getFeeInfo()
    }



    // =========================================================================
    // Accessors for fields
    // =========================================================================

    public int getConid() {
        return conid;
    }

    public int getConId() {
        return getConid();
    }

    /** The definition made of the contract's own fields. */
    public SecurityDefinition details() {
        // A new definition is built on every call from the current field values; the sixth
        // argument is always null and the last two always false.
        return new SecurityDefinition(getConid(), getSymbol(), getFullSymbol(), getCurrencyCode(), getExchangeText(),
                null, getCompanyName(), false, false);
    }

    public String getOrderRef() {
        return orderRef;
    }

    public String getDisplayName() {
        return displayName;
    }

    /** The text the contract is described by: its display name, else its full symbol. */
    public String getDescription() {
        // A null or empty display name falls through to the full symbol, which may itself be null.
        return displayName != null && displayName.length() > 0 ? displayName : getFullSymbol();
    }

    public String getShortName() {
        return shortName;
    }

    public String getLocalName() {
        return localName;
    }

    public String getSecondaryName() {
        return secondaryName;
    }

    /** The contract's own (local) name, which may differ from its full symbol. */
    public String getName() {
        return localName;
    }

    public SecurityType getSecType() {
        return securityType;
    }

    /** The contract as it describes itself. */
    public Contract2 getDescriptor() {
        return this;
    }

    public String getExpiryOverride() {
        // Reading this creates the fee info if it does not exist yet, which also lets later
        // setFeeDetail calls take effect.
        return getFeeInfo().getDetail();
    }

    public String getSymbol() {
        return symbol;
    }

    public String getExchangeText() {
        return exchangeText;
    }

    /** Same as getConid. */
    public int getContractId() {
        return getConid();
    }

    /** Same as getExchangeText. */
    public String getExchange() {
        return getExchangeText();
    }

    public double getStrike() {
        return strike;
    }

    public char getRight() {
        return right;
    }

    public String getFullSymbol() {
        return fullSymbol;
    }

    public String getTradingClass() {
        // Security types that report no trading class always give the empty string here, whatever
        // setTradingClass stored.
        if (securityType.hasNoTradingClass()) {
            return "";
        }
        return tradingClass;
    }

    /** The class the contract trades in; same as getTradingClass. */
    public String getContractClass() {
        return getTradingClass();
    }

    public String getContractNotesText() {
        return contractNotes;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getTickCount() {
        return tickCount;
    }

    public int getPositionSize() {
        return positionSize;
    }

    public boolean isRolled() {
        return rolled;
    }

    public String getTradingSymbol() {
        return tradingSymbol;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getMultiplierText() {
        return multiplierText;
    }

    /** The multiplier as a number; 0 when none is given or it is no number. */
    public double getMultiplier() {
        try {
            // The text is trimmed before parsing, so " 100 " gives 100.0; null, blank or text such
            // as "x" gives 0.
            return multiplierText == null || multiplierText.trim().length() == 0 ? 0 : Double.parseDouble(multiplierText.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The id the contract is known by: its contract id. */
    public int getId() {
        return getConid();
    }

    public boolean isExpired() {
        return expired;
    }

    public String getExpiryText() {
        return expiryText;
    }

    public String getExpiryKey() {
        return expiryKey;
    }

    public boolean isLocked() {
        return locked;
    }

    public int getMarketRule() {
        return marketRule;
    }

    public int getSeqCount() {
        return seqCount;
    }

    public SecurityType getSecType2() {
        return secType2;
    }

    public boolean isPriceLocked() {
        return priceLocked;
    }

    public boolean isStale() {
        return stale;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getExpiryMonth() {
        return expiryMonth;
    }

    public String getPrimaryRef() {
        return primaryRef;
    }

    public String getSecondaryRef() {
        return secondaryRef;
    }

    public ChartTimeSalesKind getPriceSetting() {
        return priceSetting;
    }

    public String getExchangeName() {
        return exchangeName;
    }

    public int getSettleDays() {
        return settleDays;
    }

    public int getWeight() {
        return weight;
    }

    public SettlementMethod getSettlementMethod() {
        return settlementMethod;
    }

    public int getPriceUnit() {
        return priceUnit;
    }

    public double getNotional() {
        return notional;
    }

    public String getTextNote() {
        return textNote;
    }

    public boolean isSettled() {
        return settled;
    }

    public String getPortfolioTag() {
        return portfolioTag;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public boolean isRestricted() {
        return restricted;
    }

    public String getSymbolName() {
        return fullSymbol;
    }

    public CompanyInfo getCompanyInfo() {
        return companyInfo;
    }

    public String getAlias() {
        return alias;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public java.util.List getLegs() {
        return legs;
    }

    /** The contract with its details; this contract itself. */
    public Contract2 getDetails() {
        return this;
    }

    /** Whether the contract has legs that can be shown under it. */
    public boolean isExpandable() {
        // A null list and an empty list both count as not expandable.
        return legs != null && !legs.isEmpty();
    }

    public boolean isCombo() {
        return combo;
    }

    public String getPrimaryLabel() {
        return primaryLabel;
    }

    public String getSecondaryLabel() {
        return secondaryLabel;
    }

    public String getRoute() {
        return route;
    }

    public String getCombinedCode() {
        return combinedCode;
    }

    public boolean isActive() {
        return active;
    }

    public List getBaseRef() {
        return baseRef;
    }

    public String getCustomText() {
        return customText;
    }

    public String getCustomKey() {
        return customKey;
    }

    public FundamentalsSubscriber getSecurityDetail() {
        return securityDetail;
    }

    public List getComponents() {
        return components;
    }

    public boolean isSpecial() {
        return special;
    }

    public void setSpecial(boolean value) {
        special = value;
    }

    public boolean isListed() {
        return listed;
    }

    public String getTag() {
        return tag;
    }

    public String getFeeValue() {
        // Unlike getExpiryOverride, this does not create the fee info; before it exists the result
        // is the empty string.
        return feeInfo == null ? "" : feeInfo.getKnockoutPrice();
    }

    public boolean isInverted() {
        // Reads the note stored under the fxinvert key by parseContractNotes; Boolean.parseBoolean
        // gives true only for the text true in any letter case, and false when the key is missing.
        return Boolean.parseBoolean((String) contractNoteMap.get(FX_INVERT_KEY));


    }

    public String getLeadValue() {
        // Value of the lead note from parseContractNotes, or null when no such note was parsed.
        return contractNoteMap == null ? null : (String) contractNoteMap.get(LEAD_KEY);
    }

    public String getIsin() {
        return isin;
    }

    public String getPricingRule() {
        return pricingRule;
    }

    public boolean hasSymbol() {
        // Tests the tag field, not the symbol; getDisplayColumnValue uses it to decide whether the
        // tag replaces price column values.
        return StringUtils.isNotEmpty(tag);
    }

    /** True for a security type this program cannot quote. */
    public static boolean isUnsupported(SecurityType secType) {
        return secType == null || secType == SecurityType.UNSUPPORTED;
    }

    public RuleKey getEvRule() {
        return evRule;
    }

    public LevelIIKind getSpreadRule() {
        return spreadRule;
    }

    public IswBookKind getOrderRule() {
        return orderRule;
    }

    // =========================================================================
    // Setters for fields
    // =========================================================================

    public void setConid(int value) {
        conid = value;
        // Both cached pairs hold the old conid, so they are dropped here and rebuilt on next use.
        conidPair = null;
        conidPairNoExchange = null;
    }

    public void setTradingClass(String value) {
        tradingClass = StringUtils.normalize(value);
    }

    public void setQuantity(int value) {
        // setQuantity(0) stores defaultQuantity, 99 once the class is initialised; any other
        // value, negatives included, is kept as given.
        quantity = value == 0 ? defaultQuantity : value;
    }

    public void setTickCount(int value) {
        tickCount = value;
    }

    public void setRolled(boolean value) {
        rolled = value;
    }

    public void setDisplayName(String value) {
        displayName = value;
    }

    public void setShortName(String value) {
        shortName = value;
    }

    public void setExpired(boolean value) {
        expired = value;
    }

    public void setExpiryText(String value) {
        expiryText = StringUtils.normalize(value);
    }

    public void setMultiplierText(String value) {
        multiplierText = StringUtils.normalize(value);
    }

    public void setSeqCount(int value) {
        seqCount = value;
    }

    public void setSecType2(SecurityType value) {
        secType2 = value;
    }

    public void setPriceLocked(boolean value) {
        priceLocked = value;
    }

    public void setStale(boolean value) {
        stale = value;
    }

    public void setPrimaryRef(String value) {
        primaryRef = StringUtils.normalize(value);
    }

    public void setLocked(boolean value) {
        locked = value;
    }

    public void setMarketRule(int value) {
        marketRule = value;
    }

    public void setExpiryKey(String value) {
        expiryKey = StringUtils.normalize(value);
    }

    public void setPriceSetting(ChartTimeSalesKind value) {
        priceSetting = value;
    }

    public void setSecondaryRef(String value) {
        secondaryRef = StringUtils.normalize(value);
    }

    public void setSettleDays(int value) {
        settleDays = value;
    }

    public void setPositionSize(int value) {
        positionSize = value;
    }

    public void setExchangeName(String value) {
        exchangeName = StringUtils.normalize(value);
    }

    public void setVersion(String value) {
        version = value;
    }

    public void setPriceUnit(int value) {
        priceUnit = value;
    }

    public void setNotional(double value) {
        notional = value;
    }

    public void setTerm(String value) {
        term = StringUtils.normalize(value);
    }

    public void setTextNote(String value) {
        textNote = value;
    }

    public void setSecType(SecurityType value) {
        securityType = value;
    }

    public void setSymbol(String value) {
        symbol = StringUtils.normalize(value);
        // Only the pair built with the symbol is cleared; the no-exchange pair depends on the
        // conid alone.
        conidPair = null;
    }

    public void setExchangeText(String value) {
        exchangeText = StringUtils.normalize(value);
    }

    /** Same as setExchangeText. */
    public void setExchange(String value) {
        setExchangeText(value);
    }

    public void setSecondaryName(String value) {
        secondaryName = StringUtils.normalize(value);
    }

    public void setStrike(double value) {
        strike = value;
    }

    public void setRight(char value) {
        right = value;
    }

    public void setTradingSymbol(String value) {
        tradingSymbol = StringUtils.normalize(value);
    }

    public void setCurrencyCode(String value) {
        currencyCode = StringUtils.normalize(value);
    }

    public void setLocalName(String value) {
        localName = value;
    }

    /** Same as setLocalName. */
    public void setLocalSymbol(String value) {
        setLocalName(value);
    }

    public void setSettled(boolean value) {
        settled = value;
    }

    public void setPortfolioTag(String value) {
        portfolioTag = value;
    }

    public void setOrderRef(String value) {
        orderRef = value;
    }

    public void setWeight(int value) {
        weight = value;
    }

    public void setSettlementMethod(SettlementMethod value) {
        settlementMethod = value;
    }

    public void setBlocked(boolean value) {
        blocked = value;
    }

    public void setRestricted(boolean value) {
        restricted = value;
    }

    public void setAlias(String value) {
        alias = StringUtils.normalize(value);
    }

    public void setFlagged(boolean value) {
        flagged = value;
    }

    public void setLegs(java.util.List value) {
        legs = value;
    }

    public void setCombo(boolean value) {
        combo = value;
    }

    public void setPrimaryLabel(String value) {
        primaryLabel = value;
    }

    public void setRoute(String value) {
        route = value;
    }

    public void setCombinedCode(String value) {
        combinedCode = value;
    }

    public void setActive(boolean value) {
        active = value;
    }

    public void setSecondaryLabel(String value) {
        secondaryLabel = value;
    }

    public void setBaseRef(List value) {
        baseRef = value;
    }

    public void setCustomText(String value) {
        customText = value;
    }

    public void setCustomKey(String value) {
        customKey = value;
    }

    public void setSecurityDetail(FundamentalsSubscriber value) {
        securityDetail = value;
    }

    public void setComponents(List value) {
        components = value;
    }

    public void setListed(boolean value) {
        listed = value;
    }

    public void setReadOnly(boolean value) {
        readOnly = value;
    }

    public void setTag(String value) {
        tag = value;
    }

    public void setIsin(String value) {
        isin = value;
    }

    public void setPricingRule(String value) {
        pricingRule = value;
    }

    public void setEvRule(RuleKey value) {
        evRule = value;
    }

    /** The combo leg the contract was resolved for; null when it is no leg. */
    public Leg getLeg() {
        return leg;
    }

    public void setLeg(Leg leg) {
        this.leg = leg;
    }

    public void setSpreadRule(LevelIIKind value) {
        spreadRule = value;
    }

    public void setOrderRule(IswBookKind value) {
        orderRule = value;
    }

    public void setRouteLabel(String value) {
        routeLabel = value;
    }

    public String getLocalLabel() {
        return localName;
    }

    public String getFullName() {
        return fullName;
    }

    public MarketRuleContext getMarketRuleInfo() {
        // Looks up the rule for the stored id in the application-wide market rules on every call;
        // nothing is cached here.
        return AppContext.getInstance().getMarketRules().getRule(marketRule);
    }

    public char getSide() {
        return right;
    }

    public String getVersion() {
        return version;
    }

    public TickEvent getUnused() {
        return null;
    }

    public String getTerm() {
        return term;
    }

    public String getCompanyName() {
        return ((companyInfo != null) ? companyInfo.getName() : null);
    }

    public String getDisplayRoute() {
        String route;
        // In trading mode the route label is returned even when it is empty or null. In any other
        // mode an empty label falls back to the primary exchange that setFullSymbol took from the
        // full symbol.
        if (isTradingMode()) {
            route = routeLabel;
        } else {
            if (StringUtils.isNotEmpty(routeLabel)) {
                route = routeLabel;
            } else {
                route = primaryExchange;
            }
        }
        return route;
    }

    public String getRouteCode() {
        return routeCode;
    }

    public String getRouteName() {
        return routeName;
    }

    private boolean isTradingMode() {
        ApplicationMode mode = AppContext.getInstance().getMode();
        return (mode == ApplicationMode.TRADING);
    }

    public static boolean isNullOrDefault(Contract2 contract) {
        return (contract == null || contract == DEFAULT);
    }

    /** Whether the contract is missing, the default one or still has no conid. */
    public static boolean isUnresolved(Contract2 contract) {
        // A conid of 0 marks a contract that has not been resolved yet, even when other fields are
        // filled.
        return isNullOrDefault(contract) || contract.getConid() == 0;
    }

    protected NewsConstants getNewsWire() {
        return AppContext.getInstance().getNewsFeature().getWire();
    }

    public IntegratedSettingsKind getLegCache() {
        if (legCache == null) {
            // Built on first use from the security type at that moment and from this instance; a
            // later setSecType does not rebuild it.
            legCache = new IntegratedSettingsKind(getSecType(), this);
        }
        return legCache;
    }

    public IntegratedTicketKind getFeeInfo() {
        if (feeInfo == null) {
            feeInfo = new IntegratedTicketKind();
        }
        return feeInfo;
    }

    public ProfitModel getPricer() {
        if (pricer == null) {
            // The upper bound comes from the leg cache only if it already exists, and this method
            // does not create it. Calling getPricer before anything calls getLegCache therefore
            // fixes the bound at Double.MAX_VALUE for this instance.
            double pos = (legCache != null) ? legCache.getUpperBound() : Double.MAX_VALUE;
            pricer = new ProfitModel(securityType, strike, pos, evRule);
        }
        return pricer;
    }

    public boolean isUsdCash() {
        return ("USD".equals(getFullSymbol()) && getSecType() == SecurityType.CASH);
    }

    public NewsSelection findNewsSelection(SourceCapability capability) {
        String route = getDisplayRoute();
        // Looks up the route shown for the contract first. Example: with route X and no direct
        // match, the first selection listed for the capability whose parent equals X is used; if
        // none matches, UNRESOLVED is returned.
        NewsSelection selection = getNewsWire().find(route);
        if (selection == NewsSelection.UNRESOLVED) {
            // fall back to the first selection whose parent matches the route
            Iterator it = getNewsWire().list(capability).iterator();
            while (it.hasNext()) {
                NewsSelection candidate = (NewsSelection) it.next();
                if (StringUtils.isEqual(candidate.getParent(), route)) {
                    selection = candidate;
                    break;
                }
            }
        }
        return selection;
    }

    public String getIsinCode() {
        // secIds stays null until resetSecId runs, so both identifier getters return null before
        // that.
        return secIds == null ? null : secIds.get(SecIdSourceType.ISIN);
    }

    public String getCusip() {
        return secIds == null ? null : secIds.get(SecIdSourceType.CUSIP);
    }

    public void resetSecId() {
        // Replaces any earlier identifiers with an empty set. setSecIdText and setSecIdRaw store
        // nothing until this has run once.
        secIds = new SecurityIdentifiers(null);
    }

    public void setSecIdText(String value) {
        if (secIds == null) {
            return;
        }
        // The text is parsed as a whole and handed to setIds, while setSecIdRaw adds a single
        // value through add.
        secIds.setIds(SecIdParser.parse(value));
    }

    public void setSecIdRaw(String value) {
        if (secIds == null) {
            return;
        }
        secIds.add(value);
    }

    public void setFullName(String value) {
        fullName = value;
        // A null or empty name returns early, leaving routeCode and routeName at their earlier
        // values.
        if (!StringUtils.isNotEmpty(fullName)) {
            return;
        }
        // Only the first colon splits: "AB:Cd" gives route code AB and route name Cd, and "A:B:C"
        // gives A and B:C. Without a colon the route fields keep their earlier values.
        int colon = fullName.indexOf(":");
        if (colon == -1) {
            return;
        }
        routeCode = fullName.substring(0, colon);
        routeName = fullName.substring(colon + 1);
    }

    public void setFullSymbol(String value) {
        fullSymbol = value;
        if (!StringUtils.isNotEmpty(fullSymbol)) {
            return;
        }
        // Text before the first colon becomes the primary exchange, so "XYZ:ABC" gives XYZ. With
        // no colon, or with an empty value, the primary exchange keeps its earlier value.
        int colon = fullSymbol.indexOf(":");
        if (colon != -1) {
            primaryExchange = fullSymbol.substring(0, colon);
        }
    }

    public void setFeeDetail(String value) {
        // If no fee info exists yet, the detail is dropped; getFeeInfo or getExpiryOverride must
        // run first for it to be stored.
        if (feeInfo != null) {
            feeInfo.setDetail(value);
        }
    }

    public boolean isSupported() {
        // Support is decided only by OatsSymbols from the expiry date.
        if (!OatsSymbols.isSupported(getExpiryDate())) {
            return false;
        }
        return true;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public String describe() {
        String desc;
        // Each listed type gets its own short code and field set. Options and future options add
        // the expiry label, the formatted strike, the right label and the trading symbol in
        // parentheses. String concatenation writes a null field as the text null.
        if (securityType == SecurityType.STOCK) {
            desc = getFullSymbol() + " S " + secondaryName + ' ' + symbol;
        } else if (securityType == SecurityType.CFD) {
            desc = getFullSymbol() + " CFD " + secondaryName + ' ' + symbol;
        } else if (securityType == SecurityType.SLB) {
            desc = getFullSymbol() + " SLB " + secondaryName + ' ' + symbol;
        } else if (securityType == SecurityType.FUND) {
            desc = getFullSymbol() + " Fund ";
        } else if (securityType == SecurityType.CASH) {
            desc = getFullSymbol() + " C " + secondaryName + ' ' + symbol + ' ' + localName;
        } else if (securityType == SecurityType.FUTURE) {
            desc = new StringBuilder().append(getFullSymbol()).append(" F ").append(SecurityType.expiryLabel(this)).append(' ').append(secondaryName).append(' ').append(symbol).append(' ').append(localName).toString();
        } else if (securityType == SecurityType.FORWARD) {
            desc = new StringBuilder().append(getFullSymbol()).append(" FWD ").append(SecurityType.expiryLabel(this)).append(' ').append(secondaryName).append(' ').append(symbol).append(' ').append(localName).toString();
        } else if (securityType == SecurityType.OPTION) {
            desc = new StringBuilder().append(getFullSymbol()).append(" O ").append(SecurityType.expiryLabel(this)).append(' ').append(PriceFormat.format(securityType, strike)).append(' ').append(OptionRight.label(right)).append(' ').append(secondaryName).append(' ').append(symbol).append("   (").append(tradingSymbol).append(") ").append(fullName).append(' ').append(portfolioTag).toString();
        } else if (securityType == SecurityType.FUTURE_OPTION) {
            desc = new StringBuilder().append(getFullSymbol()).append(" P ").append(SecurityType.expiryLabel(this)).append(' ').append(PriceFormat.format(securityType, strike)).append(' ').append(OptionRight.label(right)).append(' ').append(secondaryName).append(' ').append(symbol).append("   (").append(tradingSymbol).append(')').toString();
        } else if (securityType == SecurityType.CSH) {
            desc = getFullSymbol() + " CSH " + secondaryName + ' ' + symbol;
        } else if (securityType == SecurityType.INDEX) {
            desc = getFullSymbol() + " IND " + secondaryName + ' ' + symbol;
        } else if (securityType == SecurityType.COMMODITY) {
            desc = getFullSymbol() + " CMDTY " + secondaryName + ' ' + symbol;
        } else if (securityType == SecurityType.BASKET) {
            desc = getFullSymbol() + " BSK";
        } else if (securityType.isDerivative()) {
            // When the fee info detail is set, it replaces the type name in the text; reading it
            // creates the fee info object.
            String typeText = StringUtils.isNotEmpty(getExpiryOverride()) ? getExpiryOverride() : getSecType().toString();
            desc = new StringBuilder().append(getFullSymbol()).append(" ").append(typeText).append(" ").append(SecurityType.expiryLabel(this)).append(' ').append(PriceFormat.format(securityType, strike)).append(' ').append(OptionRight.label(right)).append(' ').append(secondaryName).append(' ').append(symbol).append("   (").append(tradingSymbol).append(')').toString();
        } else {
            // Types that match no branch and are not derivatives show only the type name.
            desc = securityType.toString();
        }
        // The locked flag adds the expired suffix for every type, including the fallback branch.
        if (locked) {
            desc = desc + " (expired)";
        }
        return desc;
    }

    public static String formatOrderText(ContractDescription description) {
        // Works only from the ContractDescription passed in, not from any contract's fields. Types
        // without a branch get only the symbol and a space before the detail and extra parts.
        StringBuffer sb = new StringBuffer(description.getSymbol());
        sb.append(' ');
        SecurityType t = description.getSecType();
        if (t == SecurityType.INDEX) {
            sb.append("I ");
        } else if (t == SecurityType.STOCK) {
            sb.append("S ");
        } else if (t == SecurityType.CFD) {
            sb.append("CFD ");
        } else if (t == SecurityType.COMMODITY) {
            sb.append("CMDTY ");
        } else if (t == SecurityType.SLB) {
            sb.append("SLB ");
        } else if (t == SecurityType.FUND) {
            sb.append("Fund ");
        } else if (t == SecurityType.BASKET) {
            sb.append("BSK ");
        } else if (t == SecurityType.OPTION) {
            sb.append("O ");
            sb.append(ExpiryFormat.formatShort(description.getExpiry()));
            sb.append(' ');
            sb.append(description.getStrike());
            sb.append(' ');
            sb.append(OptionRight.label(description.getRight()));
            sb.append(' ');
        } else if (t == SecurityType.FUTURE_OPTION) {
            sb.append("P ");
            final String expiry = StringUtils.nullToEmpty(description.getExpiry());
            // An eight-character expiry gets the long format and any other length the short one. A
            // null expiry counts as length 0 for the test but is still passed on as null to the
            // formatter.
            sb.append(expiry.length() == 8 ? ExpiryFormat.formatLong(description.getExpiry()) : ExpiryFormat.formatShort(description.getExpiry()));
            sb.append(' ');
            sb.append(description.getStrike());
            sb.append(' ');
            sb.append(OptionRight.label(description.getRight()));
            sb.append(' ');
        } else if (t == SecurityType.FUTURE) {
            sb.append("F ").append(description.getExpiry()).append(' ');
        } else if (t == SecurityType.FORWARD) {
            sb.append("FWD ").append(description.getExpiry()).append(' ');
        } else if (t == SecurityType.CASH) {
            sb.append("C ");
        } else if (t == SecurityType.WARRANT) {
            sb.append("W ").append(description.getExpiry()).append(' ').append(description.getStrike()).append(' ').append(OptionRight.label(description.getRight())).append(' ');
        } else if (t == SecurityType.IOPT) {
            sb.append("IOPT ").append(description.getExpiry()).append(' ').append(description.getStrike()).append(' ').append(OptionRight.label(description.getRight())).append(' ');
        }

        // Detail and extra are appended right after the type part with no separator and are
        // skipped when null.
        if (description.getDetail() != null) {
            sb.append(description.getDetail());
        }
        if (description.getExtra() != null) {
            sb.append(description.getExtra().toString());
        }
        return sb.toString();
    }

    public String buildKey() {
        // Fields are joined with no separators. The order ref is used when non-empty, otherwise
        // the conid. getExpiryDisplay may copy the expiry prefix into expiryDisplay as a side
        // effect.
        StringBuffer key = new StringBuffer().append(getFullSymbol());
        key.append(securityType);
        key.append(getExpiryDisplay());
        key.append(right);
        key.append(strike);
        key.append(symbol);
        if (StringUtils.isNotEmpty(orderRef)) {
            key.append(orderRef);
        } else {
            key.append(conid);
        }
        key.append(secondaryName);
        return key.toString();
    }

    @Override
    public int hashCode() {
        // The hash follows the key text, so changing a key field while the contract is in a
        // hash-based collection changes its hash.
        return buildKey().hashCode();
    }

    public int compareByColumn(elrelin.Contract2 other, ColumnIdEnum column) {
        Object value;

        // TabGroup.columnIndex maps the column's ordinal to the same case numbers getColumnValue
        // uses. Cases 1 and 2 compare the fields directly, with a symbol-aware comparison for case
        // 2; other columns compare raw values from both contracts.
        switch (TabGroup.columnIndex[column.ordinal()]) {
            case 1:
                return Sorter.compare(secondaryName, other.secondaryName);
            case 2:
                return Sorter.compareSymbols(symbol, other.symbol);
            default:
                try {
                    value = getRawColumnValue(column, true);
                } catch (Exception exception) {
                    StringUtils.logError(exception);
                    // Any failure while reading either raw value is logged and the result is -1,
                    // whichever contract failed.
                    return -1;
                }
                break;
        }
        try {
            return Sorter.compare((Comparable) value, other.getRawColumnValue(column, true));
        } catch (Exception exception) {
            StringUtils.logError(exception);
            return -1;
        }
    }

    public String describeSummary() {
        StringBuffer sb;
        if (right == '0') {
            sb = new StringBuffer("P(");
        } else {
            sb = new StringBuffer("C(");
        }
        sb.append(expiryDisplay);
        sb.append("@");
        sb.append(strike);
        sb.append("*");
        sb.append(tradingSymbol);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public String toString() {
        return describe();
    }

    public final Object getColumnValue(ColumnIdEnum column, boolean flag) {
        // Passes display as true; getRawColumnValue passes false, but the three-argument method
        // does not use that flag.
        return getColumnValue(column, flag, true);
    }

    public final Object getRawColumnValue(ColumnIdEnum column, boolean flag) {
        return getColumnValue(column, flag, false);
    }

    public final Object getDisplayColumnValue(ColumnIdEnum column, boolean flag) {
        // Only price columns get special handling; other columns come straight from the raw value.
        boolean priceColumn = HistoryRequest.isPriceColumn(column);
        Object value;
        if (!priceColumn) {
            value = getRawColumnValue(column, flag);
        } else if (hasSymbol()) {
            // With a non-empty tag, the knockout column returns the fee info's knockout price
            // unformatted when fee info exists, and every other price column returns the tag
            // itself.
            if (column == ColumnIdEnum.KNOCKOUT_PRICE) {
                if (feeInfo != null) {
                    return feeInfo.getKnockoutPrice();
                }
                value = getRawColumnValue(column, flag);
            } else {
                if (tag != null) {
                    return tag;
                }
                value = getRawColumnValue(column, flag);
            }
        } else {
            value = getRawColumnValue(column, flag);
        }
        // Only Double values from price columns are turned into text, using the format for this
        // security type; other types pass through unchanged.
        if (priceColumn && value instanceof Double) {
            return PriceFormat.format(getSecType(), ((Double) value).doubleValue());
        }
        return value;
    }

    /**
     * The display parameter is ignored in this method. Columns 19 and 21 throw if priceSetting
     * was never set, because it starts as null.
     */
    /** The value of the column as the contract shows it; the same as getColumnValue(column, flag, true). */
    public Object getValue(ColumnIdEnum column, boolean flag) {
        return getColumnValue(column, flag, true);
    }

    public Object getColumnValue(ColumnIdEnum column, boolean flag, boolean display) {
        Object value;

        // Case numbers come from TabGroup.columnIndex; a column that maps to no case gives null.
        switch (TabGroup.columnIndex[column.ordinal()]) {
            case 1:
                value = getSecondaryName();
                break;
            case 2:
                value = getSymbol();
                break;
            case 3:
                value = getFullSymbol();
                break;
            case 4:
                value = getContractNotesText();
                break;
            case 5:
                value = getLocalName();
                break;
            case 6:
                value = getExpiryRaw();
                break;
            case 7:
            case 8:
                // flag chooses the display expiry, which may fall back to the prefix, over the raw
                // expiry; columns 7 and 8 share this value.
                value = Expiry.toColumnValue(flag ? getExpiryDisplay() : getExpiryRaw());
                break;
            case 9:
                value = getDeltaValue();
                break;
            case 10:
                value = OptionRight.displayValue(getRight());
                break;
            case 11:
                value = new Integer(getQuantity());
                break;
            case 12:
                value = getTradingSymbol();
                break;
            case 13:
                value = fullName;
                break;
            case 14:
                // Reading columns 14, 15, 16, 18 and 20 creates the leg cache if it does not exist
                // yet, which also affects the bound a later getPricer uses.
                value = getLegCache().getValue();
                break;
            case 15:
                value = getLegCache().getSummary();
                break;
            case 16:
                value = getLegCache().isEnabled() ? ActionTags.YES.text() : ActionTags.NO.text();
                break;
            case 17:
                value = getDisplayName();
                break;
            case 18:
                value = getLegCache().getText();
                break;
            case 19:
                value = getPriceSetting().getValue();
                break;
            case 20:
                value = getLegCache().getDetail();
                break;
            case 21:
                value = getPriceSetting().getText();
                break;
            case 22:
                value = getPortfolioTag();
                break;
            case 23:
                value = routeCode;
                break;
            case 24:
                value = routeName;
                break;
            case 25:
                value = getDisplayRoute();
                break;
            case 26:
                value = getCompanyName();
                break;
            case 27:
                value = getCompanyName();
                break;
            case 28:
                // Columns 28 to 31 create the fee info on first read, after which setFeeDetail
                // calls are stored.
                value = getFeeInfo().getValue();
                break;
            case 29:
                value = getFeeInfo().isEnabled() ? ActionTags.YES.text() : ActionTags.NO.text();
                break;
            case 30:
                value = getFeeInfo().getDetail();
                break;
            case 31:
                value = getFeeInfo().getText();
                break;
            case 32:
                // A new wrapper around the components list is built on every read; the list itself
                // may be null.
                value = new CompanyResearchOptionChainKind(getComponents());
                break;
            case 33:
                value = isListed() ? ActionTags.YES.text() : ActionTags.NO.text();
                break;
            case 34:
                value = getVersion();
                break;
            default:
                value = null;
        }
        return value;
    }

    public double getDeltaValue() {
        // Derived from type, position size and strike through PriceFormat.scale; no value is
        // stored.
        return PriceFormat.scale(this.getSecType(), this.getPositionSize(), this.getStrike());
    }

    public void setContractNotes(String value) {
        // When the symbol is IDEALPRO the call is ignored and earlier notes stay. The text is
        // stored only and is not parsed into the note map; parseContractNotes does that.
        if (this.symbol.equals("IDEALPRO")) {
            return;
        }
        this.contractNotes = StringUtils.normalize(value);
    }

    public int getIntValue() {
        // The cast truncates toward zero, so 2.7 gives 2 and -2.7 gives -2.
        return (int) this.getDoubleValue();
    }

    public double getDoubleValue() {
        double value = 0.0;
        // The trading symbol is parsed as a number; null, empty or non-numeric text gives 0.0, and
        // a parse failure is also logged.
        if (StringUtils.isNotEmpty(this.tradingSymbol)) {
            try {
                value = Double.parseDouble(this.tradingSymbol);
            } catch (Exception exception) {
                StringUtils.logError(exception);
            }
        }
        return value;
    }

    public int getIntValueOrOne() {
        int value = this.getIntValue();
        // A trading symbol of "2.7" gives 2, while "0", "0.5", an empty symbol or non-numeric text
        // all give 1.
        return value == 0 ? 1 : value;
    }

    public Contract2 copy() {
        try {
            // Object.clone is shallow: the copy shares the note map, lists, fee info, pricer,
            // conid pairs and a leg cache built with the original as its owner.
            return (Contract2) super.clone();
        } catch (CloneNotSupportedException exception) {
            StringUtils.logError(exception);
            return null;
        }
    }

    public String getFirstNote() {
        if (this.contractNotes == null) {
            return null;
        }
        // StringTokenizer skips empty tokens, so "a,b" gives a, ",b" gives b, and "" or "," gives
        // the empty string.
        StringTokenizer stringTokenizer = new StringTokenizer(this.contractNotes, ",");
        return (stringTokenizer.hasMoreTokens() ? stringTokenizer.nextToken() : "");
    }

    public boolean isSimple() {
        // A locked contract is never simple.
        if (locked) {
            return false;
        }
        boolean noRef = StringUtils.isEmpty(primaryRef);
        // A primaryRef of exactly NONE makes the contract non-simple; any other ref, or none,
        // leaves the answer to whether components is null.
        if (!noRef && "NONE".equals(primaryRef)) {
            return false;
        }
        return components == null;
    }

    public void setExpiryDate(String value) {
        // Splits on the first dot: "abc.def" gives date abc and month def. Without a dot the month
        // is reset to the empty string. value must not be null, since indexOf is called on it.
        final int dot = value.indexOf(".");
        if (dot != -1) {
            this.expiryDate = value.substring(0, dot);
            this.expiryMonth = value.substring(dot + 1);
            return;
        }
        this.expiryDate = value;
        this.expiryMonth = "";
    }

    public String getExpiryWithSuffix() {
        // Reverses setExpiryDate: date abc and month def give "abc.def", an empty month gives
        // "abc", and a null date counts as empty.
        String str = (StringUtils.isNotEmpty(this.expiryMonth)) ? "." + this.expiryMonth : "";
        return StringUtils.nullToEmpty(this.expiryDate) + str;
    }

    public String getExpiryRaw() {
        return this.expiryRaw;
    }

    public void copyExpiryFrom(ContractView source) {
        // The raw expiry is set first so that setExpiryDisplay sees it: a full-date display then
        // overwrites it, while a shorter display keeps the copied raw value unless that value is
        // empty.
        this.expiryRaw = source.getExpiryRaw();
        this.setExpiryDisplay(source.getExpiryDisplay());
    }

    public void setExpiryRaw(String value) {
        this.expiryRaw = value;
    }

    public void setExpiryDisplay(String value) {
        // A full date replaces the raw expiry outright. A null or shorter-than-six value leaves
        // the prefix and raw expiry unchanged. Otherwise the first six characters become the
        // prefix and fill the raw expiry only when it is empty.
        this.expiryDisplay = Expiry.normalize(value);
        if (Expiry.isFullDate(this.expiryDisplay)) {
            this.expiryRaw = this.expiryDisplay;
            return;
        }
        if (this.expiryDisplay == null) {
            return;
        }
        if (this.expiryDisplay.length() < 6) {
            return;
        }
        this.expiryPrefix = this.expiryDisplay.substring(0, 6);
        if (StringUtils.isEmpty(this.expiryRaw)) {
            this.expiryRaw = this.expiryPrefix;
        }
    }

    public String getExpiryDisplay() {
        // Fills an empty display from the prefix and keeps it in the field, so this getter can
        // change state.
        if (StringUtils.isEmpty(this.expiryDisplay)) {
            if (StringUtils.isNotEmpty(this.expiryPrefix)) {
                this.expiryDisplay = this.expiryPrefix;
            }
        }
        return this.expiryDisplay;
    }

    public void setCompanyInfo(final String info, final String description) {
        final String name = (description == null) ? this.describe() : description;
        // Without a description, the text from describe becomes the company name.
        if (info == null) {
            // With no info, the company-based flag is true when the security type is null or
            // company-based, and the three parts are null.
            this.companyInfo = new CompanyInfo(this.securityType == null || this.securityType.isCompanyBased(), name, null, null, null);
            return;
        }
        // info has the form "first|second|third"
        final int firstBar = info.indexOf('|');
        // info must contain at least two bars, since a missing bar gives -1 and substring throws.
        // The third part takes the rest, so "a|b|c|d" gives a, b and c|d.
        final String first = info.substring(0, firstBar);
        final int secondBar = info.indexOf('|', firstBar + 1);
        final String second = info.substring(firstBar + 1, secondBar);
        final String third = info.substring(secondBar + 1);
        this.companyInfo = new CompanyInfo(true, name, first, second, third);
    }

    public boolean matchesSymbol(String value) {
        return StringUtils.isEqual(this.getSymbol(), value);
    }

    public boolean isAddable() {
        return SymbolAddPanel.canAdd(this);
    }

    public ConidExchangePair getConidPair() {
        if (this.conidPair == null) {
            // Built from the conid and symbol of the first call; only setConid and setSymbol clear
            // it.
            this.conidPair = new ConidExchangePair(this.conid, this.symbol);
        }
        return this.conidPair;
    }

    public ConidExchangePair getConidPairNoExchange() {
        if (this.conidPairNoExchange == null) {
            this.conidPairNoExchange = new ConidExchangePair(this.conid, null);
        }
        return this.conidPairNoExchange;
    }

    // add contract notes to the map.
    // if the cons notes string cant be parsed, we log an error
    public void parseContractNotes(String contractNotesString) {
        // Example: "fxinvert:true;lead:ABC" adds two entries. A later note with the same key
        // overwrites the earlier one. A piece that does not split into exactly two parts is
        // skipped and the whole input string is logged. The map is never cleared, so entries from
        // earlier calls remain.
        for (final String note : StringUtils.split(contractNotesString, ";")) {
            final String[] parts = StringUtils.split(note, ":");
            if (parts.length == 2) {
                this.contractNoteMap.put(parts[0], parts[1]);
            } else {
                StringUtils.logMessage("DefinitionContent.setContractNotes(): can't parse contractNotes: " + contractNotesString);
            }
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Returns the same shallow copy as copy, with its shared maps, lists and cached helpers.
        return copy();
    }

    /**
     * Set only through its setter; nothing in this class reads it.
     */
    private boolean underlyingRequired;

    /** Whether the contract goes into a combo routed SMART, whose definition needs the underlying. */
    public boolean isUnderlyingRequired() {
        return underlyingRequired;
    }

    public void setUnderlyingRequired(boolean underlyingRequired) {
        this.underlyingRequired = underlyingRequired;
    }
}
