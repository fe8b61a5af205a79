/*
 * Supplies a position row's daily P&L to a DailyPnlColumn. It first decides whether the row's
 * contract has a daily P&L, then either asks DailyPnlColumn.computePnlOf for the value or returns
 * Double.MAX_VALUE as the "no value" marker.
 */
package feature.activitymonitor.columns;

import feature.activitymonitor.ui.PnlValueProvider;

import app.brabeto.FxPosition;

import jalrotor.def.AccountSpec;

import jclient.Contract2;

import talrenex.calc.RemarkSet;

class DailyPnlValueProvider implements PnlValueProvider {

    final DailyPnlColumn column;

    DailyPnlValueProvider(DailyPnlColumn column) {

        this.column = column;
    }

    public double getPnlValue(AccountSpec accountSpec, FxPosition row, RemarkSet remarks) {
        boolean skip = PortfolioViewGroupColumn.skipFlag != 0;

        // get the daily P&L
        Contract2 contract = row.getContract();
        // Cash rows whose market data carries a daily P&L field also count when P&L settings are enabled.
        boolean hasDailyPnl = DailyPnlColumn.hasDailyPnl(contract);
        if (!skip) {
            hasDailyPnl = hasDailyPnl || row.isCash() && contract.getMarketData().getDailyPnl() != null
                    && DailyPnlColumn.getSession().getSettings().getPnlSettings().isEnabled();
        }
        // With skipFlag zero the flag passed to computePnlOf is the negation of
        // DailyPnlColumn.isActive(); with it set, isActive() is passed as is.
        return !hasDailyPnl ? Double.MAX_VALUE
                : DailyPnlColumn.computePnlOf(column, contract, accountSpec,
                        skip ? DailyPnlColumn.isActive() : !DailyPnlColumn.isActive(), false, remarks);
    }
}
