/*
 * Filter over trade records that, with the flag clear, accepts only trade windows holding a
 * persistent ticket whose embedded ticket matches the given order and contract id. Non-windows and
 * windows without a ticket are rejected. With the flag set, the result is just whether the record
 * is a trade window.
 */
package trader.permticket;

import jclient.Order;
import jclient.TradeRecord;

import trader.common.AlertFilterBase;
import trader.tab.TradeWindow;

/**
 * Accepts trade windows whose persistent order ticket matches the given order and id.
 *
 * @see PermTicketUtil
 */
class TicketContractFilter implements AlertFilterBase {

    final PermTicketUtil util;
    final Order quote;
    final long contractId;

    TicketContractFilter(PermTicketUtil util, Order quote,
                         long contractId) {
        this.util = util;
        this.quote = quote;
        this.contractId = contractId;
    }


    @Override
    public boolean accept(final TradeRecord rec) {
        boolean modeFlag = PermTicketUtil.modeFlag;
        boolean matched = false;
        boolean result = rec instanceof TradeWindow;
        if (!modeFlag) {
            // The labelled block lets a window without a ticket panel leave with matched still
            // false.
            check: {
                if (result) {
                    final PersistentOrderTicketPanel tick = util.findTicketPanel((TradeWindow) rec);
                    if (tick == null) {
                        break check;
                    }
                    final PersistentOrderTicketController controller =
                            (PersistentOrderTicketController) tick.getTabController();
                    result = controller.getEmbedPanel().matches(quote, contractId);
                    if (result) {
                        matched = true;
                    }
                }
            }
            result = matched;
        }
        return result;
    }

}
