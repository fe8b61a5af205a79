package jalrotor;

import jalrotor.def.AccountSpec;

/**
 * The values of one account in one currency (or the BASE currency row), as the account updates
 * report them.
 */
public class PortfolioPosition implements CashPosition {

    private AccountSpec accountSpec;
    private String accountName;
    private String currency;
    private double value;
    private boolean primary;
    private boolean active = true;
    /**
     * A new position starts with the drop marker until a table gives it an id.
     */
    private int id = Integer.MAX_VALUE;
    private long lastUpdate;

    /** An empty position; its account and currency are set afterwards. */
    public PortfolioPosition() {
    }

    /**
     * The name is taken as given and not checked against the spec; setAccount takes it from the
     * spec instead.
     */
    public PortfolioPosition(AccountSpec accountSpec, String accountName, String currency) {
        this.accountSpec = accountSpec;
        this.accountName = accountName;
        this.currency = currency;
    }

    public AccountSpec getAccountSpec() {
        return accountSpec;
    }

    public String getAccountName() {
        return accountName;
    }

    /** The account the position is held in. */
    public AccountSpec getAccount() {
        return accountSpec;
    }

    /** The currency of the row, or "BASE" for the base currency row. */
    public String getCurrency() {
        return currency;
    }

    public double getValue() {
        return value;
    }

    /** The amount of the row, in its currency: its value. */
    public double getAmount() {
        // getValue, getAmount, getBalance and getQuantity all return the same value field.
        return value;
    }

    /** The cash of the row: its amount. */
    public double getBalance() {
        return getAmount();
    }

    /** The same as getAmount. */
    public double getQuantity() {
        return getAmount();
    }

    /** The name of the row: its currency, or "BASE". */
    public String getName() {
        return getCurrency();
    }

    /** Sets the value, as reported at the given time (milliseconds). */
    public void setValue(double value, long time) {
        // This is the only setter that moves lastUpdate. The separate field setters below leave it
        // as it was.
        this.value = value;
        this.lastUpdate = time;
    }

    public long getLastUpdate() {
        return lastUpdate;
    }

    /** True for the row of the account's primary (base) currency. */
    public boolean isPrimary() {
        return primary;
    }

    public void setPrimary(boolean primary) {
        // Marking a position primary leaves the other positions of the same account unmarked.
        this.primary = primary;
    }

    /**
     * A position is active from creation until it is set otherwise.
     */
    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /** The row id in the tables that show it; Integer.MAX_VALUE marks a row to drop. */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /** The account value fields of the row, as the account updates report them. */
    private double accruedCash;
    /**
     * These fields start at 0 and only their own setters change them. They do not feed into
     * getValue, getAmount, getBalance or getQuantity.
     */
    private double corpBondValue;
    private double exchangeRate;
    private double fundsValue;
    private double futuresOptionValue;
    private double futuresPnl;
    private double fxCashBalance;
    private double moneyMarketValue;
    private double mutualFundValue;
    private double netDividend;
    private double netLiquidationValue;
    private double optionValue;
    private double realizedPnl;
    private double settledCash;
    private double stockValue;
    private double tBillValue;
    private double tBondValue;
    private double totalCashBalance;
    private double unrealizedPnl;
    private double warrantValue;
    private String description;
    private String exchange;
    private String symbol;
    private jclient.Contract2 contract;

    public void setAccount(AccountSpec accountSpec) {
        // The account name follows the spec, and a null spec gives a null name.
        this.accountSpec = accountSpec;
        this.accountName = accountSpec == null ? null : accountSpec.getName();
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public jclient.Contract2 getContract() {
        return contract;
    }

    public void setContract(jclient.Contract2 contract) {
        this.contract = contract;
    }

    public double getAccruedCash() {
        return accruedCash;
    }

    public void setAccruedCash(double accruedCash) {
        this.accruedCash = accruedCash;
    }

    public double getCorpBondValue() {
        return corpBondValue;
    }

    public void setCorpBondValue(double corpBondValue) {
        this.corpBondValue = corpBondValue;
    }

    public double getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(double exchangeRate) {
        // The rate is stored as reported; nothing here converts other fields with it.
        this.exchangeRate = exchangeRate;
    }

    public double getFundsValue() {
        return fundsValue;
    }

    public void setFundsValue(double fundsValue) {
        this.fundsValue = fundsValue;
    }

    public double getFuturesOptionValue() {
        return futuresOptionValue;
    }

    public void setFuturesOptionValue(double futuresOptionValue) {
        this.futuresOptionValue = futuresOptionValue;
    }

    public double getFuturesPnl() {
        return futuresPnl;
    }

    public void setFuturesPnl(double futuresPnl) {
        this.futuresPnl = futuresPnl;
    }

    public double getFxCashBalance() {
        return fxCashBalance;
    }

    public void setFxCashBalance(double fxCashBalance) {
        this.fxCashBalance = fxCashBalance;
    }

    public double getMoneyMarketValue() {
        return moneyMarketValue;
    }

    public void setMoneyMarketValue(double moneyMarketValue) {
        this.moneyMarketValue = moneyMarketValue;
    }

    public double getMutualFundValue() {
        return mutualFundValue;
    }

    public void setMutualFundValue(double mutualFundValue) {
        this.mutualFundValue = mutualFundValue;
    }

    public double getNetDividend() {
        return netDividend;
    }

    public void setNetDividend(double netDividend) {
        this.netDividend = netDividend;
    }

    public double getNetLiquidationValue() {
        return netLiquidationValue;
    }

    public void setNetLiquidationValue(double netLiquidationValue) {
        this.netLiquidationValue = netLiquidationValue;
    }

    public double getOptionValue() {
        return optionValue;
    }

    public void setOptionValue(double optionValue) {
        this.optionValue = optionValue;
    }

    public double getRealizedPnl() {
        return realizedPnl;
    }

    public void setRealizedPnl(double realizedPnl) {
        this.realizedPnl = realizedPnl;
    }

    public double getSettledCash() {
        return settledCash;
    }

    public void setSettledCash(double settledCash) {
        this.settledCash = settledCash;
    }

    public double getStockValue() {
        return stockValue;
    }

    public void setStockValue(double stockValue) {
        this.stockValue = stockValue;
    }

    public double getTBillValue() {
        return tBillValue;
    }

    public void setTBillValue(double tBillValue) {
        this.tBillValue = tBillValue;
    }

    public double getTBondValue() {
        return tBondValue;
    }

    public void setTBondValue(double tBondValue) {
        this.tBondValue = tBondValue;
    }

    public double getTotalCashBalance() {
        return totalCashBalance;
    }

    public void setTotalCashBalance(double totalCashBalance) {
        this.totalCashBalance = totalCashBalance;
    }

    public double getUnrealizedPnl() {
        return unrealizedPnl;
    }

    public void setUnrealizedPnl(double unrealizedPnl) {
        this.unrealizedPnl = unrealizedPnl;
    }

    public double getWarrantValue() {
        return warrantValue;
    }

    public void setWarrantValue(double warrantValue) {
        this.warrantValue = warrantValue;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getExchange() {
        return exchange;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }
}
