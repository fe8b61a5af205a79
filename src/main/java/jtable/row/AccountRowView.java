package jtable.row;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import javax.swing.SwingUtilities;

import jalrotor.def.AccountSpec;

/**
 * The account side of a table: ties the table to account changes, which redraw every table
 * still alive.
 */
public class AccountRowView {
    /**
     * Held weakly, so a view that is never disposed still leaves the set once it is collected. The
     * synchronised wrapper guards add and remove, but iteration needs the set's own lock.
     */
    private static final Set<AccountRowView> views = Collections.synchronizedSet(
            Collections.newSetFromMap(new WeakHashMap<AccountRowView, Boolean>()));

    private final AbstractTableRow row;
    private final AccountChangeListener listener;

    public AccountRowView(AbstractTableRow row) {
        this.row = row;
        this.listener = new AccountChangeListener(this);
        views.add(this);
    }

    /** The P&L of the row's position at the price; see {@link #computePnl(jclient.Contract2, double, boolean, talrenex.calc.RemarkSet)}. */
    public static double computePnl(jclient.ColumnRow row, double price, boolean alt, talrenex.calc.RemarkSet remarks) {
        // A null row passes a null contract, which gives Double.MAX_VALUE.
        return computePnl(row != null ? row.getContract() : null, price, alt, remarks);
    }

    /**
     * The P&L of the position held in the contract at the price: (price - basis) x quantity x
     * multiplier, where the basis is the average cost, or with alt the prior close (the average
     * cost, with a remark, while there is none). Double.MAX_VALUE when there is no position or
     * price; a missing basis adds its remark and gives Double.MAX_VALUE too.
     */
    public static double computePnl(jclient.Contract2 contract, double price, boolean alt, talrenex.calc.RemarkSet remarks) {
        jclient.AuctionData data = contract != null ? contract.getMarketData() : null;
        jclient.Position position = data != null ? data.getPosition() : null;
        // Without a held position or a valid price there is no value.
        if (position == null || !position.hasPosition() || !trader.common.ScannerLayoutKind.isValid(price)) {
            return Double.MAX_VALUE;
        }
        double basis = position.getAvgCost();
        if (alt) {
            // The close is used only when it is valid and nonzero. A zero close counts as missing.
            double close = data.getClosePrice();
            if (trader.common.ScannerLayoutKind.isValid(close) && close != 0) {
                basis = close;
            } else if (remarks != null) {
                // without a close the average cost stands in
                remarks.addRemark(talrenex.calc.OpeningPosition.Remarks.NO_CLOSE_PRICE);
            }
        }
        // Here basis is the close, or the average cost when no usable close was found.
        if (!trader.common.ScannerLayoutKind.isValid(basis)) {
            if (remarks != null) {
                remarks.addRemark(talrenex.calc.OpeningPosition.Remarks.NO_CLOSE_PRICE_OR_AVERAGE_COST);
            }
            return Double.MAX_VALUE;
        }
        double multiplier = contract.getMultiplier();
        // A zero or invalid multiplier counts as 1, so the result is not zeroed.
        if (multiplier == 0 || !trader.common.ScannerLayoutKind.isValid(multiplier)) {
            multiplier = 1;
        }
        // Price 105, basis 100, quantity 10 and multiplier 100 give 5000. A short quantity of -10
        // gives -5000.
        return (price - basis) * position.getQuantity() * multiplier;
    }

    /** The market value of the row's position; Double.MAX_VALUE without a position or price. */
    /**
     * The value of a row of a contract group, scaled by the factor, the quantity and the group's
     * multiplier; a result still being worked out is handed back as it is.
     */
    public static talrenex.calc.CalcResult calcRow(talrenex.LegSelectionModel legs, double factor, double quantity,
            talrenex.calc.CalcResult calc) {
        // Null, active and no-value results go back unscaled.
        if (calc == null || calc.isActive() || calc.getValue() == Double.MAX_VALUE) {
            return calc;
        }
        // Value 2, factor 0.5, quantity 3 and multiplier 100 give 300.
        return new talrenex.calc.CalcResult(calc.getValue() * factor * quantity * legs.getMultiplier());
    }

    public static double getMarketValue(jclient.ColumnRow row) {
        jclient.Contract2 contract = row != null ? row.getContract() : null;
        jclient.AuctionData data = contract != null ? contract.getMarketData() : null;
        // No market data gives Double.MAX_VALUE. Otherwise the contract's valuation decides.
        return data == null ? Double.MAX_VALUE : data.getValuation().valueOf(contract);
    }

    /**
     * The daily P&L of a position: the day's change of one unit times the position held and the
     * contract's multiplier (the contract is found by its conid in the active portfolio). No
     * position gives 0. A missing change gives Double.MAX_VALUE, or 0 with a remark when missing
     * values are to be ignored. The result is rounded to cents unless enhanced precision is asked.
     */
    public static double computeDailyPnl(int conid, double position, double unitChange, boolean ignoreNaNs,
            talrenex.calc.RemarkSet remarks, AccountSpec account, boolean enhancedPrecision) {
        // This is checked first, so a flat position gives 0 even without a change, and no remark
        // is added.
        if (position == 0 || !trader.common.ScannerLayoutKind.isValid(position)) {
            return 0;
        }
        if (!trader.common.ScannerLayoutKind.isValid(unitChange)) {
            if (!ignoreNaNs) {
                return Double.MAX_VALUE;
            }
            // The remark is added only when a set is given. The result is 0 either way.
            if (remarks != null) {
                remarks.addRemark(talrenex.calc.OpeningPosition.Remarks.NO_CLOSE_PRICE);
            }
            return 0;
        }
        app.brabeto.Portfolio portfolio = jclient.AppContext.getInstance().getActivePortfolio();
        jclient.Contract2 contract = portfolio != null ? portfolio.findContract(conid) : null;
        // A contract not found in the portfolio counts with multiplier 1.
        double multiplier = contract != null ? contract.getMultiplier() : 1;
        if (multiplier == 0 || !trader.common.ScannerLayoutKind.isValid(multiplier)) {
            multiplier = 1;
        }
        double pnl = unitChange * position * multiplier;
        // Change 0.333, position 3 and multiplier 1 give 0.999, which rounds to 1.0. With enhanced
        // precision it stays 0.999.
        return enhancedPrecision ? pnl : jutils.StringUtils.round(pnl, 2);
    }

    /** The position the active portfolio holds in the row's contract; null when there is none. */
    private static app.brabeto.FxPosition positionOf(jclient.ColumnRow row) {
        jclient.Contract2 contract = row != null ? row.getContract() : null;
        app.brabeto.Portfolio portfolio = jclient.AppContext.getInstance().getActivePortfolio();
        return contract == null || portfolio == null ? null : portfolio.getPosition(contract.getConid());
    }

    /** The price the row's cost basis comes from: the average cost of its position; Double.MAX_VALUE when unknown. */
    public static double getPrice(jclient.ColumnRow row) {
        app.brabeto.FxPosition position = positionOf(row);
        // The portfolio's average price comes first. The market data position's average cost is
        // the fallback.
        if (position != null && app.brabeto.FxPosition.isValid(position.getAvgPrice())) {
            return position.getAvgPrice();
        }
        jclient.Contract2 contract = row != null ? row.getContract() : null;
        jclient.Position held = contract != null && contract.getMarketData() != null ? contract.getMarketData().getPosition() : null;
        // A market data position with no holding gives Double.MAX_VALUE.
        return held != null && held.hasPosition() ? held.getAvgCost() : Double.MAX_VALUE;
    }

    /**
     * The cost basis of the row's position: the portfolio's, converted by the contract's economic
     * value rule when it has one (a conversion that fails carries its error); unset without a position.
     */
    public static talrenex.calc.CalcResult getRule(jclient.ColumnRow row) {
        app.brabeto.FxPosition position = positionOf(row);
        // A missing position or an invalid cost basis gives UNSET, not zero.
        if (position == null || !app.brabeto.FxPosition.isValid(position.getCostBasis())) {
            return talrenex.calc.CalcResult.UNSET;
        }
        // Not null here: positionOf gives a position only when the row and its contract exist.
        jclient.Contract2 contract = row.getContract();
        // Without an economic value rule the cost basis is used as it is.
        if (feature.evrule.RuleKey.isEmpty(contract.getEvRule())) {
            return new talrenex.calc.CalcResult(position.getCostBasis());
        }
        return new talrenex.calc.CalcResult(jclient.AppContext.getInstance().getEvaluationService().getEvaluator()
                .evaluate(contract, position.getCostBasis()));
    }

    /**
     * The cost basis at the price, as the rule worked it out; a failed rule is handed back with its
     * error, and without a known price the result is unset. The account and security name the
     * position the result is for.
     */
    public static talrenex.calc.CalcResult calculate(jclient.AccountInfo account, jclient.Security security, double price,
            talrenex.calc.CalcResult rule) {
        if (rule == null) {
            return talrenex.calc.CalcResult.UNSET;
        }
        // A failed rule is passed back unchanged, so its error still shows.
        if (rule.isFailed()) {
            return rule;
        }
        // With a valid price the rule's result passes through unchanged.
        return app.brabeto.FxPosition.isValid(price) ? rule : talrenex.calc.CalcResult.UNSET;
    }

    /** The positions' contracts of the account. */
    public static AccountConids forAccount(AccountSpec account) {
        return new AccountConids(account);
    }

    /** The table is gone: it no longer takes account changes. */
    void dispose() {
        views.remove(this);
    }

    static AbstractTableRow getRow(AccountRowView view) {
        return view.row;
    }

    /** The account spec changed: the tables redraw their rows. */
    static void applyAccount(AccountSpec spec) {
        final AccountRowView[] snapshot;
        // Copied under the set's lock, since iterating a synchronised set needs it. The redraw
        // then runs without the lock.
        synchronized (views) {
            snapshot = views.toArray(new AccountRowView[0]);
        }
        // Swing models must be changed on the event thread, so the redraw is queued there whatever
        // thread calls this.
        SwingUtilities.invokeLater(() -> {
            for (AccountRowView view : snapshot) {
                // Every live view redraws, whichever account changed.
                view.row.fireTableDataChanged();
            }
        });
    }
}
