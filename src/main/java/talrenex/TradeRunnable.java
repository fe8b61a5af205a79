/*
 * Binds a trade to its bracket order, or links it to a bracket trade when no order is given, and
 * then reports the trade's execution with its order details and quote count.
 */
package talrenex;

class TradeRunnable implements Runnable
{
    TradeRunnable(ExecController ec, Trade trade, Order bracketOrder, Trade bracketTrade)
    {
        owner = ec;
        this.trade = trade;
        this.bracketOrder = bracketOrder;
        this.bracketTrade = bracketTrade;
    }
    
    public void run()
    {
        // The execution is read before binding or linking and is then passed to report.
        Execution execution = trade.getExecution();
        if (bracketOrder != null)
        {
            trade.bindOrder(bracketOrder);
        }
        else
        {
            trade.link(bracketTrade);
        }
        trade.report(execution, trade.getOrderDetails(), trade.getQuoteCount());
    }
    
    final Order bracketOrder;
    final Trade trade;
    final Trade bracketTrade;
    final ExecController owner;
}
