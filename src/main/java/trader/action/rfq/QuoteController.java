package trader.action.rfq;

import javax.swing.JFrame;

import jclient.AppContext;
import jclient.AuctionData;
import jclient.Contract2;
import jclient.Order;
import jclient.OrderCreator;
import jclient.PmKind;

import jfix.OrderUtil;

import jutils.StringUtils;

/**
 * The RFQ state of a plain quote request from the trade page: no side or size given, crossing
 * allowed and no parent order.
 */
public class QuoteController extends RfqState {

    public AppContext getSession() {
        return AppContext.getInstance();
    }

    @Override
    public JFrame getParentWindow() {
        return AppContext.getMainFrame();
    }

    @Override
    public OrderUtil getAction() {
        // Null: no side is fixed, so the dialog lets the user choose.
        return null;
    }

    @Override
    public boolean isCrossAllowed() {
        return true;
    }

    /** Opens the quote: it is live from now on until it is closed. */
    @Override
    public void startQuote(Contract2 order, PmKind quote, int quantity, boolean cross) {
        // Cleared first, so a quote that was closed earlier is live again.
        quote.setClosed(false);
        quote.setActive(true);
        // Without an order manager the quote is opened but not listed in the quote table.
        if (getSession().getOrderManager() != null) {
            getSession().getOrderManager().getQuoteTable().add(quote);
        }
    }

    @Override
    public Order getParentOrder() {
        return null;
    }

    @Override
    public int getDefaultSize() {
        // 0 means no size is offered.
        return 0;
    }

    /**
     * The quoted price on the order's side: the ask for a buy, the bid otherwise;
     * Double.MAX_VALUE when the quote has no valid price.
     */
    static double priceFor(QuoteController controller, OrderCreator creator, PmKind quote) {
        AuctionData md = quote.getMarketData();
        if (md == null) {
            return Double.MAX_VALUE;
        }
        // A buy takes the ask; any other side takes the bid.
        double price = creator.getSide() == OrderUtil.BUY_CODE ? md.getAsk() : md.getBid();
        // An invalid price becomes Double.MAX_VALUE, the same no-price value PriceFeedCallback
        // checks for.
        return StringUtils.isValidPrice(price) ? price : Double.MAX_VALUE;
    }
}
