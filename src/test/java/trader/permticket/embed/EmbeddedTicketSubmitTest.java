package trader.permticket.embed;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;

import jclient.AppContext;
import jclient.Contract2;
import jclient.login.LoginManager;
import jfix.MessageWriter;
import jfix.OrderUtil;
import jfix.TradingService;
import trader.order.OrderManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The order ticket opened for a contract sends the order when Buy is pressed. */
public class EmbeddedTicketSubmitTest {

    private AppContext previous;
    private final List<String> submits = new ArrayList<>();
    private final List<MessageWriter> requests = new ArrayList<>();
    private final List<TradingService.Listener> listeners = new ArrayList<>();

    @Before
    public void session() {
        previous = AppContext.getInstance();
        TradingService recording = new TradingService(null, null, 1) {
            @Override
            public boolean submit(MessageWriter request, String requestId, Listener listener) {
                submits.add(requestId);
                requests.add(request);
                listeners.add(listener);
                return true;
            }
        };
        AppContext context = new AppContext();
        context.setFeatureManager(new feature.selector.FeatureManager(context));
        context.setOrderManager(new OrderManager(new LoginManager() {
            @Override
            public synchronized TradingService getTradingService() {
                return recording;
            }
        }));
    }

    @After
    public void restore() throws Exception {
        java.lang.reflect.Field current = AppContext.class.getDeclaredField("s_instance");
        current.setAccessible(true);
        current.set(null, previous);
    }

    private static AbstractButton button(Container parent, String command) {
        for (Component c : parent.getComponents()) {
            if (c instanceof AbstractButton && command.equals(((AbstractButton) c).getActionCommand())) {
                return (AbstractButton) c;
            }
            if (c instanceof Container) {
                AbstractButton found = button((Container) c, command);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Contract2 contract() {
        Contract2 contract = new Contract2();
        contract.setConid(265598);
        contract.setSymbol("AAPL");
        contract.setExchange("SMART");
        return contract;
    }

    @Test
    public void pressingBuySubmitsTheContractsOrder() {
        Contract2 contract = contract();
        EmbeddedTicket ticket = new EmbeddedTicket();
        ticket.setContract(contract);

        button(ticket, String.valueOf(OrderUtil.BUY_CODE)).doClick();

        OrderManager manager = AppContext.getInstance().getOrderManager();
        assertEquals(1, manager.getOrders().size());
        jclient.Order sent = manager.getOrders().iterator().next();
        assertEquals(OrderUtil.BUY_CODE, sent.getSide());
        assertSame(contract, sent.getContract());
        assertEquals(1, submits.size());
        ticket.destroy();
    }

    /**
     * Buys from the ticket, has the server acknowledge the order and reopens the ticket on the
     * contract, as New Order again does; the working order.
     */
    private jclient.Order buyAndReopen(EmbeddedTicket ticket, Contract2 contract) {
        button(ticket, String.valueOf(OrderUtil.BUY_CODE)).doClick();
        jclient.Order working = AppContext.getInstance().getOrderManager().getOrders().get(0);
        listeners.get(0).onMessage(new jfix.FixMessage("35=8\u000111=" + submits.get(0) + "\u000139=0\u0001"));
        ticket.setContract(contract);
        return working;
    }

    @Test
    public void aWorkingOrderChangedInTheReopenedTicketIsChangedNotPlacedAgain() {
        Contract2 contract = contract();
        EmbeddedTicket ticket = new EmbeddedTicket();
        ticket.setContract(contract);
        javax.swing.JComboBox combo = jclient.MainWindowSession.find(ticket,
                feature.integratedticket.orderentry.OrderEntryWindow.class).getOrderCombo();
        OrderManager manager = AppContext.getInstance().getOrderManager();
        jclient.Order working = buyAndReopen(ticket, contract);

        // reopened, the ticket shows the working order as its entry; a new price and Buy change it
        assertSame(working, ((feature.integratedticket.orderentry.OrderContext) combo.getSelectedItem()).getSession());
        working.setLimitPrice(20); // as the ticket's body writes a typed price into the entry's order
        button(ticket, String.valueOf(OrderUtil.BUY_CODE)).doClick();

        assertEquals(1, manager.getOrders().size());
        assertSame(working, manager.getOrders().get(0));
        assertTrue(requests.get(1) instanceof jfix.CancelRequest);
        assertTrue(requests.get(2) instanceof jfix.OrderRequest);
        assertEquals(3, requests.size());
        ticket.destroy();
    }

    @Test
    public void aWorkingOrderPickedInTheTicketsListIsChangedWithThePriceTypedInTheBody() throws Exception {
        Contract2 contract = contract();
        EmbeddedTicket ticket = new EmbeddedTicket();
        new javax.swing.JFrame().add(ticket);
        ticket.setContract(contract);
        javax.swing.JComboBox combo = jclient.MainWindowSession.find(ticket,
                feature.integratedticket.orderentry.OrderEntryWindow.class).getOrderCombo();
        TicketBodyTest.find(ticket, veldaren.TwsComboBox.class, null).setSelectedItem(syvivio.OrderType.DEFAULT_TYPE);
        jclient.Order working = buyAndReopen(ticket, contract);

        // picked in the ticket's own order list, its price typed in the body's limit cell, then Buy
        javax.swing.SwingUtilities.invokeAndWait(() -> {
            combo.setSelectedItem(combo.getSelectedItem());
            veldaren.table.sparse.SparseTable body = TicketBodyTest.find(ticket, veldaren.table.sparse.SparseTable.class, null);
            for (int cell = 0; cell < body.getColumnCount(); cell++) {
                if (body.getOrderSource().getCellColumn(0, cell).getId() == 3220 && body.editCellAt(0, cell)) {
                    ((javax.swing.JTextField) body.getEditorComponent()).setText("21");
                    body.getCellEditor().stopCellEditing();
                }
            }
            button(ticket, String.valueOf(OrderUtil.BUY_CODE)).doClick();
        });

        assertSame(working, AppContext.getInstance().getOrderManager().getOrders().get(0));
        assertTrue(requests.get(1) instanceof jfix.CancelRequest);
        StringBuffer sent = new StringBuffer();
        requests.get(2).writeBody(sent);
        assertTrue(sent.toString(), sent.indexOf("\u000144=21\u0001") >= 0);
        ticket.destroy();
    }

    @Test
    public void theBlankTicketSendsNothing() {
        EmbeddedTicket ticket = new EmbeddedTicket();
        ticket.setContract((Contract2) jclient.Instrument2.EMPTY);
        button(ticket, String.valueOf(OrderUtil.SELL_CODE)).doClick();
        assertEquals(0, submits.size());
        ticket.destroy();
    }

    @Test
    public void thePrefilledQuantityIsTheQuantitySent() {
        EmbeddedTicket ticket = new EmbeddedTicket();
        jclient.OrderCreator prefill = new jclient.OrderCreator();
        prefill.setQuantity(300);
        ticket.prefill(prefill);
        ticket.setContract(contract());

        button(ticket, String.valueOf(OrderUtil.SELL_CODE)).doClick();

        jclient.Order sent = AppContext.getInstance().getOrderManager().getOrders().iterator().next();
        assertEquals(OrderUtil.SELL_CODE, sent.getSide());
        assertEquals(300, sent.getQuantity());
        assertEquals(1, submits.size());
        ticket.destroy();
    }
}
