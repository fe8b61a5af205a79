/*
 * Input handler for an OrdersView table. Typed text starts a ticker lookup that reports to a
 * TickerLookupHandler and targets the view's ticker target, while canAccept asks the view's rows
 * to check the row.
 */
package feature.blotter;

import jclient.ColumnRow;
import jclient.Contract2;
import jclient.TickerLookup;

import elrelin.SecDefRequest;

import jutils.StringUtils;

import trader.common.data.table.InputAccepter;

class OrderTableHandler implements InputAccepter
{
    @Override
    public void acceptText(String ticker, ColumnRow row)
    {
        TickerLookup.lookup(
                ticker, new SecDefRequest(view.controller.getSecDefSource(), new TickerLookupHandler(this)), 
                OrdersView.accessTickerTarget(view));
    }

    @Override
    public void acceptContract(Contract2 ins, ColumnRow row)
    {
        StringUtils.logError("never called");
    }

    @Override
    public boolean canAccept(ColumnRow row)
    {
        // With GUARD at 0, a check result of 0 means the row accepts input and any other value
        // rejects it; for example, 3 becomes 0 and gives false.
        int result = OrdersView.accessRows(view).check(row);
        if (BlotterHelper.GUARD == 0)
        {
            result = result == 0 ? 1 : 0;
        }
        return (result & 1) != 0;
    }

    final OrdersView view;

    OrderTableHandler(OrdersView ordersView)
    {
        view = ordersView;
    }
}
