package pelbetec;

import static org.junit.Assert.*;

import jclient.AppContext;
import jclient.DataRecord;
import jclient.Order;
import jclient.OrderRequest;
import jclient.RecordStore;
import pelbetec.selection.Context;
import pelbetec.selection.SelectedItem;
import pelbetec.selection.SelectionContext;
import trader.tab.TradingPage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The "ask IB for orders" hotkey: asks for the active page's orders and remembers the request on the page. */
public class AskIBOrdersActionTest {

    private TradingPage previousPage;
    private RecordStore previousStore;
    private boolean previousConnected;

    /**
     * AppContext is a shared singleton, so it is created on first use and the page, store and
     * connected flag are saved for restore().
     */
    @Before
    public void session() {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        previousPage = AppContext.getInstance().getActivePage();
        previousStore = AppContext.getInstance().getRecordStore();
        previousConnected = AppContext.getInstance().isConnected();
        // A fresh store, so the request count below starts from zero.
        AppContext.getInstance().setRecordStore(new RecordStore());
    }

    @After
    public void restore() {
        AppContext.getInstance().setActivePage(previousPage);
        AppContext.getInstance().setRecordStore(previousStore);
        AppContext.getInstance().setConnected(previousConnected);
    }

    @Test
    public void theActivePagesOrdersAreAskedForAndThePageKeepsTheRequestId() throws Exception {
        // The page id 7 is also the store key and order book key, so the action finds this record
        // through the active page.
        TradingPage page = new TradingPage(7, "Tech");
        AppContext.getInstance().setActivePage(page);
        DataRecord record = new DataRecord();
        AppContext.getInstance().getRecordStore().put(7, record);

        // There is no component; the active page alone decides which orders are asked for.
        new AskIBOrdersAction().execute(AppContext.getInstance(), null);

        assertEquals(1, AppContext.getInstance().getRecordStore().getOrderBook(7).getRequests().size());
        OrderRequest request = AppContext.getInstance().getRecordStore().getOrderBook(7).getRequests().get(0);
        assertSame(record, request.getRecord());
        assertEquals(6, request.getKind());
        assertNotNull(page.getRequestId());
        // The page keeps the id of the request just sent.
        assertEquals(request.getRequestId(), page.getRequestId());
    }

    /**
     * A selection in the given context holding one item with an order, or no items.
     */
    private static SelectionContext selection(Context context, boolean order) {
        return new SelectionContext() {
            public SelectedItem[] getItems() {
                return order ? new SelectedItem[] {new SelectedItem(null, new Order(), null)} : new SelectedItem[0];
            }

            public Context getContext() {
                return context;
            }
        };
    }

    @Test
    public void itIsOfferedForSelectedOrdersWhileConnectedAndUsableOffTradingPages() {
        AskIBOrdersAction action = new AskIBOrdersAction();
        AppContext.getInstance().setConnected(true);
        assertTrue(action.isVisibleFor(selection(Context.BLOTTER, true)));
        assertFalse(action.isVisibleFor(selection(Context.BLOTTER, false)));
        AppContext.getInstance().setConnected(false);
        // Visibility needs both a connection and a selected order.
        assertFalse(action.isVisibleFor(selection(Context.BLOTTER, true)));

        // Enabling ignores the connection, which is still off here, and is refused only on a
        // trading page.
        assertTrue(action.isEnabledFor(selection(Context.BLOTTER, true)));
        assertFalse(action.isEnabledFor(selection(Context.TRADING_PAGE, true)));
    }
}
