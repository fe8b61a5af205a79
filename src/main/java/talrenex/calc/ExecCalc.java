package talrenex.calc;

import talrenex.Trade;

/** The P&L calculation of executions rows: a trade's P&L as it was set on the trade. */
public class ExecCalc {

    /** The trade's P&L; PnlCache.UNSET_VALUE until one was set. */
    public double getPnl(Trade trade) {
        return trade.getPnl();
    }
}
