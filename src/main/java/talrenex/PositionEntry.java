package talrenex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jalrotor.def.AccountSpec;
import jalrotor.position.PositionRecord;

import jclient.AppContext;
import jclient.Contract2;

import core.ShellContract;

import talrenex.calc.CalcResult;
import talrenex.calc.RemarkSet;

import obtator.jutils.Dumper;

/**
 * The position of one account in one contract and its P&L, by average cost: the opening position
 * and cost come from the account's position record, the day's executions are applied on top, and
 * the unrealized P&L is valued at the market price. Double.MAX_VALUE stands for unset throughout.
 */
public class PositionEntry implements Position2, Comparable {
    /**
     * Marks an unknown value. Every computation here checks for it before doing arithmetic,
     * because MAX_VALUE would otherwise swamp any sum or product.
     */
    private static final double UNSET = Double.MAX_VALUE;

    private final AccountSpec accountSpec;
    private final int conid;
    private final ShellContract shellContract;
    private final String exchange;
    private final boolean simulated;

    private Object instrument;
    private double openingPosition;
    private double openingCost = UNSET;
    private double position;
    private double averageCost = UNSET;
    private double realized;
    private double commission;
    private double marketPrice = UNSET;
    private double multiplier = UNSET;
    // RowDetails of the executions (the trade's buyer row), in the order they were applied
    private final List executions = new ArrayList();
    private Contract2 attachedContract;
    private app.brabeto.ContractValuation valuation;
    private LabeledValue fxRate = LabeledValue.NOT_AVAILABLE;
    private double defaultFxRate = UNSET;
    private jfix.SecurityType defaultCurrency;
    private double interestRatePercent = UNSET;
    private double costBasisMethod = UNSET;
    private feature.evrule.RuleKey priceScale;
    private double rateRollPercent = UNSET;
    private boolean chameleon;
    private PositionRecord record;
    private double closePrice = UNSET;
    private double markPrice = UNSET;
    // ExecTrade, in the same order
    private final List trades = new ArrayList();

    public PositionEntry(AccountSpec accountSpec, int conid, ShellContract shellContract, boolean simulated) {
        this(accountSpec, conid, shellContract, null, simulated);
    }

    public PositionEntry(AccountSpec accountSpec, int conid, String exchange, boolean simulated) {
        this(accountSpec, conid, null, exchange, simulated);
    }

    /** For a contract known by its valuation; a shell contract is kept as the shell. */
    public PositionEntry(AccountSpec accountSpec, int conid, app.brabeto.ContractValuation valuation, boolean simulated) {
        // A shell valuation is kept both as the shell contract and as the valuation. Any other
        // valuation is kept only as the valuation.
        this(accountSpec, conid, valuation instanceof ShellContract ? (ShellContract) valuation : null, null, simulated);
        this.valuation = valuation;
    }

    private PositionEntry(AccountSpec accountSpec, int conid, ShellContract shellContract, String exchange, boolean simulated) {
        this.accountSpec = accountSpec;
        this.conid = conid;
        this.shellContract = shellContract;
        this.exchange = exchange;
        this.simulated = simulated;
    }

    // ------------------------------------------------------------------ identity

    public AccountSpec getSpec() {
        return accountSpec;
    }

    /** Same as getSpec. */
    public AccountSpec accountSpec() {
        return accountSpec;
    }

    public int getConid() {
        return conid;
    }

    /** Same as getConid. */
    public int conid() {
        return conid;
    }

    public String getExchange() {
        return exchange;
    }

    public ShellContract getShellContract() {
        return shellContract;
    }

    public boolean isSimulated() {
        return simulated;
    }

    /** The contract as the session's contract cache holds it; null when it is not known. */
    public Contract2 getContract() {
        AppContext ctx = AppContext.getInstance();
        // Null when the context or its contract cache is missing.
        return ctx == null || ctx.getContractCache() == null ? null : ctx.getContractCache().getContract(conid);
    }

    /** The contract attached when the market state knew it; else the contract cache's. */
    public Contract2 getResolvedContract() {
        Contract2 attached = getAttachedContract();
        return attached != null ? attached : getContract();
    }

    public synchronized Contract2 getAttachedContract() {
        return attachedContract;
    }

    public synchronized void setAttachedContract(Contract2 contract) {
        this.attachedContract = contract;
    }

    /** Kept for a chameleon account, looked up by its name alone. */
    public synchronized void setChameleon(boolean chameleon) {
        this.chameleon = chameleon;
    }

    public synchronized boolean isChameleon() {
        return chameleon;
    }

    /** Same as getContract. */
    public Contract2 contract() {
        return getContract();
    }

    /** What the position is valued for, such as the chart request that shows its P&L. */
    public void setInstrument(Object instrument) {
        this.instrument = instrument;
    }

    public Object getInstrument() {
        return instrument;
    }

    /** The contract multiplier; 1 when the contract does not give one. */
    public synchronized double getMultiplier() {
        // A multiplier set with setMultiplier takes precedence. Otherwise the contract's
        // multiplier is read on each call and is not stored. The result falls back to 1 when there
        // is no contract or its multiplier is zero, negative or unset.
        if (multiplier == UNSET) {
            Contract2 contract = getContract();
            double m = contract != null ? contract.getMultiplier() : 0;
            return m > 0 && m != UNSET ? m : 1;
        }
        return multiplier;
    }

    public synchronized void setMultiplier(double multiplier) {
        this.multiplier = multiplier;
    }

    // ------------------------------------------------------------------ position

    /** Seeds the position with the account's current position and average cost. */
    public synchronized void addPosition(PositionRecord record) {
        // Overwrites rather than adds: the position and cost restart from the record. Trades
        // already applied stay in the lists, and realized P&L and commission are kept.
        openingPosition = record.getPosition();
        openingCost = record.getAvgCost();
        position = openingPosition;
        averageCost = openingCost;
    }

    /**
     * Applies an execution of signed size: what adds to the position moves the average cost, what
     * reduces it realizes the difference to the average cost.
     */
    public synchronized void addTrade(ExecTrade trade, Object source, boolean includeCommission, boolean confirmedOnly,
            Object remarks) {
        // A null trade is ignored. Unconfirmed trades are dropped only when confirmedOnly is set.
        if (trade == null || (confirmedOnly && !trade.isConfirmed())) {
            return;
        }
        double size = trade.getSize();
        double price = trade.getPrice();
        // A zero size or an invalid price changes nothing, and the trade is not recorded.
        if (size == 0 || !jutils.StringUtils.isValid(price)) {
            return;
        }
        double m = getMultiplier();
        // This branch opens or adds to the position: the average cost becomes the size-weighted
        // mean. For example, 100 at 10 plus 50 at 13 gives 150 at 11.
        if (position == 0 || ExecTrade.sameSign(position, size)) {
            // With no cost known, the trade price is also used for the lots already held.
            double cost = averageCost == UNSET ? price : averageCost;
            // Either the position is 0 and the size is not, or both have the same sign, so
            // position + size is not zero here.
            averageCost = (cost * position + price * size) / (position + size);
            position += size;
        } else {
            // Only the part that closes the position realizes P&L. When the trade is larger than
            // the position, the whole position closes and the remainder opens the other side.
            double closed = Math.abs(size) <= Math.abs(position) ? size : -position;
            // For example, long 100 at 10, selling 40 at 12 with multiplier 1: closed is -40 and
            // realized grows by (12 - 10) * 40 = 80. A partial close leaves the average cost as it
            // was.
            realized += (price - (averageCost == UNSET ? price : averageCost)) * -closed * m;
            position += size;
            // Once flat, the cost is forgotten so that the next trade starts a fresh average.
            if (position == 0) {
                averageCost = UNSET;
            } else if (!ExecTrade.sameSign(position, position - size)) {
                // the trade reversed the position: what is left opens at the trade price
                averageCost = price;
            }
        }
        // Commission is added only when asked for and when its value is valid. It never moves the
        // average cost.
        if (includeCommission && trade.getCommission() != null && jutils.StringUtils.isValid(trade.getCommission().getValue())) {
            commission += trade.getCommission().getValue();
        }
        // The two lists grow together, so index i refers to the same trade in each.
        trades.add(trade);
        executions.add(trade.getBuyer());
    }

    /** The position the entry was seeded with, before its trades. */
    public synchronized double getOpeningPosition() {
        return openingPosition;
    }

    /** The average cost the entry was seeded with; unset (Double.MAX_VALUE) when not known. */
    public synchronized double getOpeningCost() {
        return openingCost;
    }

    /** The trades applied to the entry, in the order they were applied. */
    public synchronized List getTrades() {
        return new ArrayList(trades);
    }

    /** Takes the account's position record; null drops it, keeping the position as it stands. */
    public synchronized void setRecord(PositionRecord record) {
        // Null clears only the record. A non-null record resets the position and cost through
        // addPosition.
        this.record = record;
        if (record != null) {
            addPosition(record);
        }
    }

    public synchronized PositionRecord getRecord() {
        return record;
    }

    /** Takes a position update: the position and average cost as the server now reports them. */
    public synchronized void applyUpdate(core.PositionUpdate update) {
        if (update == null) return;
        // Replaces the position and cost outright. Realized P&L, commission, trades and the
        // opening position are left alone, so todaysPosition is measured against the old opening
        // position.
        position = update.getPosition();
        averageCost = update.getAvgCost();
    }

    /** The valuation of the contract the entry was made for; null when it was made from a shell or exchange. */
    public app.brabeto.ContractValuation getValuation() {
        return valuation;
    }

    /** Applies an execution of the account, its commission included. */
    public void onExecution(ExecTrade execution, Trade trade, boolean includeTax) {
        // includeTax is passed as includeCommission. Every execution is applied, confirmed or not.
        addTrade(execution, trade, includeTax, false, null);
    }

    /** Same as onExecution; margin and the suggested execution do not change an average-cost position. */
    public void onExecutionFull(ExecTrade execution, Trade trade, boolean includeTax, boolean applyMargin, Execution suggested) {
        onExecution(execution, trade, includeTax);
    }

    /** Takes the FX rate a trade of the contract was converted at, and the rate to fall back to. */
    public synchronized void onTradeEvent(Trade trade, Execution earliestExec, LabeledValue fxRate, double defaultFxRate) {
        // Null becomes NOT_AVAILABLE, so getFxRate never returns null.
        this.fxRate = fxRate == null ? LabeledValue.NOT_AVAILABLE : fxRate;
        this.defaultFxRate = defaultFxRate;
    }

    public synchronized LabeledValue getFxRate() {
        return fxRate;
    }

    public synchronized double getDefaultFxRate() {
        return defaultFxRate;
    }

    /** Takes the account's valuation settings. */
    public synchronized void update(jfix.SecurityType defaultCurrency, double interestRatePercent, double costBasisMethod,
            feature.evrule.RuleKey priceScale, double rateRollPercent) {
        this.defaultCurrency = defaultCurrency;
        this.interestRatePercent = interestRatePercent;
        this.costBasisMethod = costBasisMethod;
        this.priceScale = priceScale;
        this.rateRollPercent = rateRollPercent;
    }

    public synchronized double getInterestRatePercent() {
        return interestRatePercent;
    }

    public synchronized double getRateRollPercent() {
        return rateRollPercent;
    }

    /** The position of the account, as a report of one line. */
    public ReportBuilder getReportBuilder() {
        ReportBuilder builder = new ReportBuilder(null);
        builder.add(accountSpec != null ? accountSpec.getName() : "", getPosition());
        return builder;
    }

    public synchronized double getPosition() {
        return position;
    }

    public synchronized double openingPosition() {
        return openingPosition;
    }

    /** What the day's executions changed the position by. */
    public synchronized double todaysPosition() {
        // For example, opened at 100 and now 160 gives 60.
        return position - openingPosition;
    }

    /** The row details of the executions applied, oldest first. */
    public synchronized List executions() {
        // A copy wrapped as unmodifiable: later trades do not show in it, and callers cannot
        // change the entry through it.
        return Collections.unmodifiableList(new ArrayList(executions));
    }

    /** Same as executions. */
    public List getEntries() {
        return executions();
    }

    /** The account's positions making up this one: itself. */
    public List getPositions() {
        List list = new ArrayList();
        list.add(this);
        return list;
    }

    public synchronized boolean hasActivePosition() {
        return position != 0;
    }

    public synchronized boolean isClosed() {
        return position == 0;
    }

    // ------------------------------------------------------------------ values

    public synchronized void setMarketPrice(double price) {
        this.marketPrice = price;
    }

    /** Sets the market, close and mark prices at once. */
    public synchronized void setPrices(double marketPrice, double closePrice, double markPrice) {
        this.marketPrice = marketPrice;
        this.closePrice = closePrice;
        this.markPrice = markPrice;
    }

    public synchronized double getClosePrice() {
        return closePrice;
    }

    public synchronized double getMarkPrice() {
        return markPrice;
    }

    public synchronized double getMarketPrice() {
        return marketPrice;
    }

    public synchronized double getAverageCost() {
        return averageCost;
    }

    /** The price other entries of a group are compared against: the average cost. */
    public double getReferenceValue() {
        return getAverageCost();
    }

    /** The position at its average cost. */
    public synchronized double getCostBasis() {
        // For example, 10 at an average cost of 50 with multiplier 100 gives 50000. A short
        // position gives a negative value.
        return averageCost == UNSET ? UNSET : position * averageCost * getMultiplier();
    }

    /** Same as getCostBasis. */
    public double getCost() {
        return getCostBasis();
    }

    /** The market value of the position; unset without a market price. */
    public synchronized double getValue() {
        return marketPrice == UNSET ? UNSET : position * marketPrice * getMultiplier();
    }

    public synchronized double getRealized() {
        return realized;
    }

    public synchronized double getCommission() {
        return commission;
    }

    public synchronized double getUnrealized() {
        return computeValue(marketPrice, false, RemarkSet.EMPTY);
    }

    /**
     * The unrealized P&L of the position at the price, plus the realized P&L when asked for;
     * unset when the price or the cost is.
     */
    public synchronized double computeValue(double price, boolean withRealized, RemarkSet remarks) {
        if (price == UNSET || !jutils.StringUtils.isValid(price)) {
            return UNSET;
        }
        // A flat position has zero unrealized P&L even when no cost is known. Otherwise an unknown
        // cost makes the whole result unset, realized P&L included.
        double unrealized = position == 0 ? 0 : averageCost == UNSET ? UNSET : (price - averageCost) * position * getMultiplier();
        if (unrealized == UNSET) {
            return UNSET;
        }
        return withRealized ? unrealized + realized : unrealized;
    }

    /** Accrued interest is not reported for a position kept here. */
    public double getAccrued() {
        return 0;
    }

    /** The market value less the commissions paid; unset without a market value. */
    public synchronized double getNetValue() {
        double value = getValue();
        // For example, a value of 5000 with a commission of 12 gives 4988.
        return value == UNSET ? UNSET : value - commission;
    }

    /** The position times its average cost, or times the fallback cost when it has none. */
    public synchronized double getWeightedCost(double fallbackCost) {
        double cost = averageCost != UNSET ? averageCost : fallbackCost;
        // Unlike getCostBasis, no multiplier is applied here.
        return position == 0 ? 0 : cost == UNSET ? UNSET : position * cost;
    }

    /**
     * One value picked by its code: 'P' position, 'V' market value, 'C' cost basis, 'R' realized,
     * 'U' unrealized, 'M' commission; unset for any other code.
     */
    public double getCharValue(char code) {
        switch (Character.toUpperCase(code)) {
            case 'P': return getPosition();
            case 'V': return getValue();
            case 'C': return getCostBasis();
            case 'R': return getRealized();
            case 'U': return getUnrealized();
            case 'M': return getCommission();
            default: return UNSET;
        }
    }

    /** The quantity a side code picks: 'B' what the day bought, 'S' what it sold, else the position. */
    public synchronized double getCharQuantity(char code) {
        char c = Character.toUpperCase(code);
        if (c != 'B' && c != 'S') {
            return position;
        }
        double total = 0;
        for (int i = 0; i < trades.size(); i++) {
            double size = ((ExecTrade) trades.get(i)).getSize();
            // Counts only the trades applied to this entry, not the opening position. For example,
            // trades +30, -10 and +5 give 'B' 35 and 'S' 10.
            if (c == 'B' ? size > 0 : size < 0) {
                total += Math.abs(size);
            }
        }
        return total;
    }

    /** The amount scaled by the contract multiplier. */
    public double getScaled(double amount) {
        return amount == UNSET ? UNSET : amount * getMultiplier();
    }

    /** The position's quantity valued at the price. */
    public double getScaledByQuantity(double price) {
        // For example, price 2, position 10 and multiplier 100 give 2000.
        return price == UNSET ? UNSET : getScaled(price * getPosition());
    }

    public double getScaledWithRemarks(double amount, boolean includePending, RemarkSet remarks) {
        return getScaled(amount);
    }

    /** The P&L, as a result a value can be shown from. */
    public CalcResult getResult() {
        double pnl = computeValue(getMarketPrice(), true, RemarkSet.EMPTY);
        // Includes realized P&L. An unknown P&L becomes CalcResult.UNSET rather than a number.
        return pnl == UNSET ? CalcResult.UNSET : new CalcResult(pnl);
    }

    /** Same as getResult, for the callers that recompute a row from it. */
    public CalcResult calcResult() {
        return computeResult();
    }

    protected CalcResult computeResult() {
        return getResult();
    }

    // ------------------------------------------------------------------ as a Position2

    @Override
    public double getAmount(char tag) {
        return getCharValue(tag);
    }

    @Override
    public double getQuantity(char tag) {
        return getCharQuantity(tag);
    }

    @Override
    public double getTotal() {
        return computeValue(getMarketPrice(), true, RemarkSet.EMPTY);
    }

    @Override
    public double getResult(double marketPrice, boolean withRealized, RemarkSet remarks) {
        return computeValue(marketPrice, withRealized, remarks);
    }

    @Override
    public double getAdjustedAmount(double amount) {
        return getScaled(amount);
    }

    @Override
    public double getAdjustedQuantity(double price) {
        return getScaledByQuantity(price);
    }

    /** A position closed by the day's executions is a real zero. */
    @Override
    public synchronized boolean acceptsZero() {
        // With no applied trades, a zero position is shown as no position at all.
        return !trades.isEmpty();
    }

    @Override
    public CalcResult getCalcResult() {
        return calcResult();
    }

    public boolean hasRemarks() {
        return false;
    }

    public void dump(Dumper dst) {
        dst.write(toString());
    }

    /** Same as dump. */
    public void writeTo(Dumper dst) {
        dump(dst);
    }

    /** By account name, then contract id. */
    public int compareTo(Object o) {
        PositionEntry other = (PositionEntry) o;
        String a = accountSpec != null ? accountSpec.getName() : "";
        String b = other.accountSpec != null ? other.accountSpec.getName() : "";
        // A null account sorts as the empty name. Equal names fall back to the contract id.
        int c = String.valueOf(a).compareTo(String.valueOf(b));
        return c != 0 ? c : Integer.compare(conid, other.conid);
    }

    @Override
    public synchronized String toString() {
        return "  account=" + (accountSpec != null ? accountSpec.getName() : null) + " conid=" + conid + " position=" + position
                + " avgCost=" + averageCost + " realized=" + realized + " trades=" + executions.size();
    }
}
