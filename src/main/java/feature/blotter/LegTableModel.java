/*
 * Table model of combo leg rows, built either from an order's contract legs or from a trade's
 * per-leg execution report. Rows built from an order take each leg's side from the leg action,
 * inverted for non-buy orders, and start with a price of Double.MAX_VALUE. Rows built from a trade
 * carry the executed side and price. hasValidPrices checks that every row holds a real positive
 * price.
 */
package feature.blotter;

import jclient.AppContext;
import jclient.Order;

import jalrorio.ComboLeg;

import talrenex.ExecTableModel;
import talrenex.Trade;
import talrenex.ui.TradeWrapper;

import jfix.OrderUtil;

import elrelin.Contract2;

import jtable.basic.RowList;

class LegTableModel extends jtable.basic.TypedList<LegRow> {
    final LegOwner owner;

    private LegTableModel(LegOwner owner, Order session) {
        this.owner = owner;

        for (int i = 0; i < session.getContract().getLegs().size(); i++) {
            ComboLeg leg = session.getContract().getLegs().get(i);

            // A leg action of 1 means buy for this leg; any other value is treated as sell.
            boolean isBuy = leg.getAction() == 1 ? true : false;

            char side = session.getSide();
            // Side '1' is buy, and for any other order side each leg's direction is inverted. For
            // example, a buy leg (action 1) of a sell order ('2') is shown as side '2'.
            if (side!='1') {
                isBuy = isBuy ? false : true;
            }

            side = isBuy ? '1' : '2';
            String legSide = OrderUtil.sideName(side);

            Contract2 contract = leg.getContract();
            // The price starts at Double.MAX_VALUE, which hasValidPrices counts as invalid.
            final LegRow row = new LegRow(owner, contract, contract.getDescription(), legSide, Double.MAX_VALUE, null);
            addRow(row);
        }
    }

    private LegTableModel(LegOwner owner, Trade trade) {
        this.owner = owner;

        ExecTableModel etm = AppContext.getInstance().getExecutions().getLegReport(trade.getComboId());
        // Without a leg report the model stays empty and only an error is logged.
        if (etm==null) {
            jutils.StringUtils.error("can't find leg report model for "+trade.getId());
            return;
        }


        String legSide;
        Trade execReport;
        LegRow legRow;
        for (int i=0; i<etm.getRowCount(); i++) {
            execReport = etm.getRowAt(i).getTrade();

            legSide = OrderUtil.sideName(execReport.getSide());
            legRow = new LegRow(owner, new TradeWrapper(execReport), execReport.getDescription(), legSide, execReport.getPrice(), null);
            addRow(legRow);
        }
    }

    private boolean hasValidPrices()
    {
        for (LegRow legRow : this) {
            // A row fails if its price is still Double.MAX_VALUE or is zero or negative; an empty
            // model returns true.
            if (legRow.getPrice()==Double.MAX_VALUE || legRow.getPrice()<=0.) {
                return false;
            }
        }

        return true;
    }
}
