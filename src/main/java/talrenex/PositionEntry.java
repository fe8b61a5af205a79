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
    // ExecTrade, in the order they were applied
    private final List executions = new ArrayList();

    public PositionEntry(AccountSpec accountSpec, int conid, ShellContract shellContract, boolean simulated) {
        this(accountSpec, conid, shellContract, null, simulated);
    }

    public PositionEntry(AccountSpec accountSpec, int conid, String exchange, boolean simulated) {
        this(accountSpec, conid, null, exchange, simulated);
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
        return ctx == null || ctx.getContractCache() == null ? null : ctx.getContractCache().getContract(conid);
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
        if (trade == null || (confirmedOnly && !trade.isConfirmed())) {
            return;
        }
        double size = trade.getSize();
        double price = trade.getPrice();
        if (size == 0 || !jutils.StringUtils.isValid(price)) {
            return;
        }
        double m = getMultiplier();
        if (position == 0 || ExecTrade.sameSign(position, size)) {
            double cost = averageCost == UNSET ? price : averageCost;
            averageCost = (cost * position + price * size) / (position + size);
            position += size;
        } else {
            double closed = Math.abs(size) <= Math.abs(position) ? size : -position;
            realized += (price - (averageCost == UNSET ? price : averageCost)) * -closed * m;
            position += size;
            if (position == 0) {
                averageCost = UNSET;
            } else if (!ExecTrade.sameSign(position, position - size)) {
                // the trade reversed the position: what is left opens at the trade price
                averageCost = price;
            }
        }
        if (includeCommission && trade.getCommission() != null && jutils.StringUtils.isValid(trade.getCommission().getValue())) {
            commission += trade.getCommission().getValue();
        }
        executions.add(trade);
    }

    public synchronized double getPosition() {
        return position;
    }

    public synchronized double openingPosition() {
        return openingPosition;
    }

    /** What the day's executions changed the position by. */
    public synchronized double todaysPosition() {
        return position - openingPosition;
    }

    /** The executions applied, oldest first. */
    public synchronized List executions() {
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
        return value == UNSET ? UNSET : value - commission;
    }

    /** The position times its average cost, or times the fallback cost when it has none. */
    public synchronized double getWeightedCost(double fallbackCost) {
        double cost = averageCost != UNSET ? averageCost : fallbackCost;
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
        for (int i = 0; i < executions.size(); i++) {
            double size = ((ExecTrade) executions.get(i)).getSize();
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
        return price == UNSET ? UNSET : getScaled(price * getPosition());
    }

    public double getScaledWithRemarks(double amount, boolean includePending, RemarkSet remarks) {
        return getScaled(amount);
    }

    /** The P&L, as a result a value can be shown from. */
    public CalcResult getResult() {
        double pnl = computeValue(getMarketPrice(), true, RemarkSet.EMPTY);
        return pnl == UNSET ? CalcResult.UNSET : new CalcResult(pnl);
    }

    /** Same as getResult, for the callers that recompute a row from it. */
    public CalcResult calcResult() {
        return computeResult();
    }

    protected CalcResult computeResult() {
        return getResult();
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
        int c = String.valueOf(a).compareTo(String.valueOf(b));
        return c != 0 ? c : Integer.compare(conid, other.conid);
    }

    @Override
    public synchronized String toString() {
        return "  account=" + (accountSpec != null ? accountSpec.getName() : null) + " conid=" + conid + " position=" + position
                + " avgCost=" + averageCost + " realized=" + realized + " trades=" + executions.size();
    }
}
