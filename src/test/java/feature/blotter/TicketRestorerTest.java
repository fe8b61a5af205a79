package feature.blotter;

import static org.junit.Assert.assertEquals;

import elrelin.ContractList;
import elrelin.SecDef;
import elrelin.SecDefResponse;

import jclient.LoggedInSession;
import jclient.Order;
import jclient.OrderCreator;

import jcolumn.Layout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import trader.order.WindowType;

/** Ticket import: once the basket's definition comes back, the ticket is restored as an order in the first definition's contract. */
public class TicketRestorerTest {
    private LoggedInSession session;

    @Before
    public void logIn() throws Exception {
        session = new LoggedInSession();
    }

    @After
    public void logOut() throws Exception {
        session.close();
    }

    private static SecDef def(int conid, String symbol) {
        SecDef def = new SecDef();
        def.setConid(conid);
        def.setSymbol(symbol);
        return def;
    }

    @Test(timeout = 20000)
    public void theTicketIsRestoredInTheFirstDefinitionsContractAndAnEmptyAnswerRestoresNone() {
        // A null window group and a fixed layout let the blotter panel be built without a main
        // window.
        BlotterSettings2 settings = new BlotterSettings2() {
            public belvalio.WindowGroup getWindowGroup() {
                return null;
            }

            public Layout getLayout() {
                return new Layout("blotter");
            }
        };
        TicketsPanel panel = new TicketsPanel(new BlotterPanel(settings, new TicketManager(), false, null, null));
        // The creator holds the ticket's fields; the restored order is checked against its
        // quantity of 300.
        OrderCreator creator = new OrderCreator(WindowType.IMPORT_TICKET);
        creator.setQuantity(300);
        creator.setSide('1');
        creator.setPrice(10.0);
        creator.setTransmit(true);
        TicketRestorer restorer = new TicketRestorer(panel, creator, null);

        // A definitions answer with no contracts restores no order.
        restorer.process(new SecDefResponse(new ContractList()), null, null);
        assertEquals(0, orders().size());

        ContractList defs = new ContractList();
        defs.add(def(7001, "FIRST"));
        defs.add(def(7002, "SECOND"));
        // With two definitions only the first, 7001, becomes the order's contract.
        restorer.process(new SecDefResponse(defs), null, null);
        assertEquals(1, orders().size());
        Order restored = orders().get(0);
        assertEquals(7001, restored.getContract().getConid());
        assertEquals(300, restored.getQuantity());
    }

    private java.util.List<Order> orders() {
        return session.context.getOrderManager().getOrders();
    }
}
