package feature.activitymonitor.ui;

import app.brabeto.FxPosition;

import jalrotor.def.AccountSpec;

import talrenex.calc.RemarkSet;

/**
 * Gives the P&L of one position, which a P&L calculator sums over the portfolio.
 */
public interface PnlSource {

    /**
     * The P&L of the account's position; Double.MAX_VALUE when the position has none. What made the
     * value uncertain is added to the remarks.
     */
    double getPnlValue(AccountSpec accountSpec, FxPosition row, RemarkSet remarks);
}
