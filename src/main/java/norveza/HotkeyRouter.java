package norveza;

import javax.swing.JFrame;

import jclient.Contract2;
import jclient.Instrument2;
import jclient.OrderCreator;
import jclient.PriceResolver;
import jclient.PriceType;
import jclient.TabContent;
import jcolumn.Columns;

import pelbetec.CreateOrderAction;
import pelbetec.HotkeyException;
import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;
import pelbetec.selection.SelectionContext;

import trader.common.hotkey.HotkeyHandler;
import trader.order.TransmitMode;
import trader.order.WindowType;

/**
 * Routes the hotkeys of a click trader window to its manager: the frame, the hotkey set and the
 * columns are those of the window, and a key is handled within the window's hotkey timeout.
 */
public class HotkeyRouter extends BookTraderHandler {
    private final ClickTraderWindow window;
    private final long timeout;

    public HotkeyRouter(ClickTraderWindow window, long timeout) {
        super(window.getApplication(), WindowType.CLICK_TRADER);
        this.window = window;
        this.timeout = timeout;
    }

    public long getTimeout() {
        return timeout;
    }

    /** Creates the action's order for the selected rows of the window. */
    public void execute(CreateOrderAction action, SelectionContext selection) throws HotkeyException {
        createOrder(action, selection.getItems());
    }

    @Override
    public JFrame getFrame() {
        return window.getFrame();
    }

    @Override
    public void refresh() {
        // Does nothing while the frame is not a ClickTraderWindow2, including while there is no
        // frame.
        if (getFrame() instanceof ClickTraderWindow2) {
            ((ClickTraderWindow2) getFrame()).refreshTable();
        }
    }

    @Override
    public HotkeyMgr getHotkeyMgr() {
        return window.getHotkeyMgr();
    }

    @Override
    public Columns getColumns() {
        // A new column set is built from the config on each call.
        return window.getApplication().getSettings().getTraderSettings().getClickTraderConfig().createColumns();
    }

    @Override
    public Context getSelectionContext() {
        return Context.BOOK_TRADER_QUOTE_TABLE;
    }

    @Override
    public Context getAlternateContext() {
        return Context.BOOK_TRADER;
    }

    /**
     * The order of a click trader button or price is sent for the window's size when its template
     * gives none, at the clicked price for the click trader price, else at the price type's price in
     * the contract's market data; the template itself stays as it was.
     */
    @Override
    protected void submitCreatorWithKey(Instrument2 contract, OrderCreator creator, TabContent tab, TransmitMode mode) {
        // Only a click trader frame with a Contract2 gets the filling below; any other pair is
        // passed on with the creator untouched.
        if (getFrame() instanceof ClickTraderWindow2 && contract instanceof Contract2) {
            ClickTraderWindow2 frame = (ClickTraderWindow2) getFrame();
            // Copied so that the size and price set below apply to this order only, and the
            // caller's template keeps its own values.
            creator = creator.copy();
            // A quantity of 0 means the template gives no size.
            if (creator.getQuantity() == 0) {
                creator.setQuantity(frame.getOrderSize());
            }
            if (creator.getPriceType() == PriceType.CLICK_TRADER_PRICE) {
                creator.setPrice(((Contract2) contract).getPriceField().getPrice());
            } else if (creator.getPrice() == 0 || creator.getPrice() == Double.MAX_VALUE) {
                creator.setPrice(PriceResolver.resolve(creator.getPriceType(), ((Contract2) contract).getMarketData()));
            }
        }
        super.submitCreatorWithKey(contract, creator, tab, mode);
    }
}
