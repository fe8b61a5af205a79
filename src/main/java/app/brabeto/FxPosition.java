package app.brabeto;

import java.util.ArrayList;
import java.util.List;

/**
 * The position in one contract: its contract id and amount, and the stock loan positions that
 * go with it.
 */
public class FxPosition implements Position {
    /** Guard flag read by the check-risk tasks; 0 by default. */
    public static int flag;

    private final int conid;
    private double amount;
    private final List slbPositions = new ArrayList();

    public FxPosition(int conid, double amount) {
        this.conid = conid;
        this.amount = amount;
    }

    /** A size rounded to whole units. */
    public static double round(double size) {
        // Math.rint rounds halves to even: 2.5 becomes 2.0, 3.5 becomes 4.0.
        return Math.rint(size);
    }

    /** A valid amount that is not zero. */
    public static boolean isSignificant(double amount) {
        // Amounts within 1e-6 of zero count as flat; for example, 0.0000005 is not significant.
        return jutils.StringUtils.isValid(amount) && Math.abs(amount) > 1e-6;
    }

    /** A position that is not flat, so that the price it is valued at is to be remarked on when it is unknown. */
    public static boolean isPriceIrrelevant(double position) {
        // Uses the same test as isSignificant.
        return isSignificant(position);
    }

    public int contractId() {
        return conid;
    }

    /** What the position is in: its contract. */
    public jclient.Contract2 getContent() {
        return getContract();
    }

    /** The contract of the position: the one resolved for it, else the session's cached one. */
    public jclient.Contract2 getContract() {
        // A contract set with setContract takes priority; otherwise the cache is asked again on
        // every call.
        if (resolvedContract != null) {
            return resolvedContract;
        }
        return jclient.AppContext.getInstance().getContractCache().getContract(conid);
    }

    /**
     * Null until setContract is called.
     */
    private jclient.Contract2 resolvedContract;

    /** Takes the contract resolved for the position. */
    public void setContract(jclient.Contract2 contract) {
        this.resolvedContract = contract;
    }

    /** The key the position is known by in logs: its contract id. */
    public String getKey() {
        return String.valueOf(conid);
    }

    public String getCurrency() {
        // Requires a contract; unlike getExchange, this has no null check.
        return getContract().getCurrency();
    }

    public jfix.SecurityType getSecType() {
        return getContract().getSecType();
    }

    public jfix.SecurityType securityType() {
        return getSecType();
    }

    public int getConid() {
        return conid;
    }

    /** The same as getConid. */
    public int getConId() {
        return conid;
    }

    /** The exchange of the position's contract; null without a contract. */
    public String getExchange() {
        return getContract() == null ? null : getContract().getExchange();
    }

    public double amount() {
        return amount;
    }

    public double quantity() {
        return amount;
    }

    /** The amount in whole units, as the model portfolio code counts it. */
    public int getQuantity() {
        // Math.round rounds halves up: 2.5 gives 3, and -2.5 gives -2.
        return (int) Math.round(amount);
    }

    /** The account or model the position is held in. */
    public jalrotor.def.AccountSpec getModel() {
        return account;
    }

    /** The symbol of the position's contract; null without a contract. */
    public String getSymbol() {
        return getContract() == null ? null : getContract().getSymbol();
    }

    public double getPosition() {
        return amount;
    }

    public void setPosition(double amount) {
        this.amount = amount;
    }

    private double marketValue;

    /** The value of the position at the market price, in the account's base currency. */
    public double getMarketValue() {
        return marketValue;
    }

    public void setMarketValue(double marketValue) {
        this.marketValue = marketValue;
    }

    private double openCost;
    private double costBasis;

    /** The cost at which the position was opened. */
    public double getOpenCost() {
        return openCost;
    }

    public void setOpenCost(double openCost) {
        this.openCost = openCost;
    }

    /** True for a value that is set: not the no-value marker Double.MAX_VALUE, and a number. */
    public static boolean isValid(double value) {
        // Stricter than Feature2.isValid: infinities are also rejected.
        return value != Double.MAX_VALUE && !Double.isNaN(value) && !Double.isInfinite(value);
    }

    public double getCostBasis() {
        return costBasis;
    }

    public void setCostBasis(double costBasis) {
        this.costBasis = costBasis;
    }

    private Object info;
    /**
     * Positions are included by default.
     */
    private boolean included = true;

    /** What is shown about the position beside its amount. */
    public Object info() {
        return info;
    }

    public void setInfo(Object info) {
        this.info = info;
    }

    /** Whether the position counts when its portfolio is merged into another. */
    public boolean isIncluded() {
        return included;
    }

    public void setIncluded(boolean included) {
        this.included = included;
    }

    /** Takes the other position's values, apart from its contract and amount. */
    public void copyFrom(FxPosition other) {
        // Close and open prices, market value, the resolved contract and the stock loan positions
        // are not taken either.
        this.openCost = other.openCost;
        this.costBasis = other.costBasis;
        this.avgPrice = other.avgPrice;
        this.cost = other.cost;
        this.account = other.account;
        this.info = other.info;
        this.included = other.included;
    }

    /**
     * NaN marks an average price or cost that is not yet known, unlike the Double.MAX_VALUE marker
     * used for close and open prices.
     */
    private double avgPrice = Double.NaN;
    private double cost = Double.NaN;
    private jalrotor.def.AccountSpec account;

    public double getAvgPrice() {
        return avgPrice;
    }

    /** Same as getAvgPrice. */
    public double getAverageCost() {
        return getAvgPrice();
    }

    /** The no-position marker: no contract, no amount. */
    public static final FxPosition EMPTY = new FxPosition(0, 0);

    /**
     * Volatile, so a price set on one thread is seen by readers on others without locking.
     */
    private volatile double closePrice = Double.MAX_VALUE;
    private volatile double openPrice = Double.MAX_VALUE;

    /** The previous close of the contract; Double.MAX_VALUE while not known. */
    public double getClosePrice() {
        return closePrice;
    }

    public void setClosePrice(double closePrice) {
        this.closePrice = closePrice;
    }

    /** The day's open of the contract; Double.MAX_VALUE while not known. */
    public double getOpenPrice() {
        return openPrice;
    }

    public void setOpenPrice(double openPrice) {
        this.openPrice = openPrice;
    }

    public void setAvgPrice(double avgPrice) {
        this.avgPrice = avgPrice;
    }

    public double getCost() {
        return cost;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    /** The id of the account the position is held in; null when none is set. */
    public String getAccount() {
        return account == null ? null : account.getName();
    }

    /** The account the position is held in. */
    public jalrotor.def.AccountSpec getAccountSpec() {
        return account;
    }

    public void setAccount(jalrotor.def.AccountSpec account) {
        this.account = account;
    }

    /** Same as setPosition. */
    public void setQuantity(double quantity) {
        setPosition(quantity);
    }

    public boolean hasPosition() {
        // This is an exact comparison, so a residual such as 1e-9 counts as a position, unlike
        // with isSignificant.
        return amount != 0;
    }

    /** The contract the position is held in. */
    public jclient.Contract2 getInstrument() {
        return getContract();
    }

    /** Whether the position is held in the contract; the same as contains. */
    public boolean matches(jclient.Contract2 contract) {
        return contains(contract);
    }

    /** Whether the position is held in the contract. */
    public boolean contains(jclient.Contract2 contract) {
        // A null contract never matches.
        return contract != null && contract.getConId() == conid;
    }

    /** The stock loan positions of the contract. */
    public List getSlbPositions() {
        return slbPositions;
    }

    /** A position in a currency (cash), not in a security. */
    public boolean isCash() {
        // The contract is checked first, so a position without one is never cash.
        return getContract() != null && getSecType() == jfix.SecurityType.CASH;
    }

    /** A size in units as a whole number of units, rounded; sizes beyond the int range are capped. */
    public static int toInt(double units) {
        if (Double.isNaN(units)) {
            // NaN maps to 0.
            return 0;
        }
        long rounded = Math.round(units);
        // The value is clamped as a long before the cast, so 3e9 gives Integer.MAX_VALUE instead
        // of wrapping.
        return (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, rounded));
    }
}
