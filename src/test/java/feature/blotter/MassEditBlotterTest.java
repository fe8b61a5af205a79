package feature.blotter;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import belvalio.BlotterSettings;
import jclient.AppContext;
import jclient.AuctionData;
import jclient.Contract2;
import jclient.Order;
import jclient.OrderCreator;
import jclient.Position;
import veldaren.massedit.MassEditRow;
import veldaren.massedit.MassEditRow.DestinationMode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Mass edit of blotter tickets: every ticket sized by count or by percent of its position, then the queued valid ones sent in one batch. */
public class MassEditBlotterTest {

    /**
     * Returned by the test settings, so the count and percent set here reach MassEditBlotter
     * through AppContext.
     */
    private final BlotterSettings blotter = new BlotterSettings();
    private belvalio.Settings previousSettings;
    /**
     * Read once per test instance and restored in restore(), since a test turns the warning off.
     */
    private final boolean warningShown = feature.messages.ConfirmationMessages.WARNING.isShown();
    private final List<Order> sent = new ArrayList<>();
    /**
     * Records each submitted ticket in submit order instead of sending it.
     */
    private final TicketView sender = new TicketView() {
        public jclient.CustomTable getCustomTable() { return null; }
        public belvalio.WindowGroup getWindowGroup() { return null; }
        public void submit(Order ticket, OrderCreator creator, boolean isAO, boolean popup, trader.order.OrderContext context) {
            sent.add(ticket);
        }
    };

    @Before
    public void session() {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        previousSettings = AppContext.getSettings();
        AppContext.getInstance().setSettings(new belvalio.Settings() {
            @Override
            public BlotterSettings getBlotterSettings() {
                return blotter;
            }
        });
    }

    @After
    public void restore() {
        AppContext.getInstance().setSettings(previousSettings);
        feature.messages.ConfirmationMessages.WARNING.setShow(warningShown);
    }

    /**
     * The contract's market data holds a position of the given quantity; the order has the given
     * size.
     */
    private static MassEditRow ticket(double position, int size, DestinationMode mode) {
        Contract2 contract = new Contract2();
        contract.setMarketData(new AuctionData());
        Position held = new Position();
        held.setQuantity(position);
        contract.getMarketData().setPosition(held);
        Order order = new Order();
        order.setContract(contract);
        order.setSize(size);
        return new MassEditRow(order, new OrderCreator(), mode);
    }

    private static int size(MassEditRow row) {
        return (int) row.getCreator().getQuantity();
    }

    @Test
    public void eachTicketIsSizedByTheCountCappedAtWhatIsLeftOrByPercentOfItsPosition() {
        MassEditRow big = ticket(250, 500, DestinationMode.ALGO);
        MassEditRow small = ticket(3, 40, DestinationMode.ALGO);
        List<MassEditRow> rows = new ArrayList<>(List.of(big, small));
        MassEditBlotter edit = new MassEditBlotter(sender, null, rows);

        // Count 100: big (size 500) gets 100, and small gets its own 40, since the count is capped
        // at what is left.
        blotter.setCount(100);
        edit.updateQuantities();
        assertEquals(100, size(big));
        assertEquals(40, size(small));
        assertEquals("", big.getMessage());

        blotter.setPercentMode(true);
        // 10 % of the position: 250 gives 25, and 3 gives 0.3, yet the ticket is still sized 1.
        blotter.setPercent(10);
        edit.updateQuantities();
        assertEquals(25, size(big));
        assertEquals(1, size(small));
    }

    @Test
    public void theQueuedValidTicketsAreSentAndTheQueueIsEmptied() {
        Order preset = new Order();
        Contract2 arca = new Contract2();
        arca.setExchange("ARCA");
        preset.setContract(arca);
        // The preset is stored under a fresh Order's key. The DEFAULT_EXCHANGE row takes its ARCA,
        // while the ALGO row takes AlgoDefaults.EXCHANGE.
        blotter.getOrderDefaults().put(new Order().getKey(), preset);
        MassEditRow first = ticket(0, 500, DestinationMode.ALGO);
        MassEditRow second = ticket(0, 500, DestinationMode.DEFAULT_EXCHANGE);
        MassEditBlotter edit = new MassEditBlotter(sender, null, new ArrayList<>(List.of(first, second)));
        blotter.setCount(100);
        edit.updateQuantities();
        edit.getQueuedRows().addAll(List.of(first, second));
        edit.submitFilteredOrders();
        // Sent in queue order, and only once each.
        assertEquals(List.of(first.getOrder(), second.getOrder()), sent);
        assertEquals(feature.xmlalgo.AlgoDefaults.EXCHANGE, first.getCreator().getExchange());
        assertEquals("ARCA", second.getCreator().getExchange());
        assertTrue(edit.getQueuedRows().isEmpty());
    }

    @Test
    public void aTicketWithoutAContractIsLeftOutOfTheBatchAfterAWarning() {
        MassEditRow valid = ticket(0, 500, DestinationMode.ALGO);
        MassEditRow orphan = ticket(0, 500, DestinationMode.ALGO);
        // The orphan is kept out of the edit's rows and sized by hand, so only its missing
        // contract sets it apart.
        orphan.getOrder().setContract(null);
        MassEditBlotter edit = new MassEditBlotter(sender, null, new ArrayList<>(List.of(valid)));
        blotter.setCount(100);
        edit.updateQuantities();
        orphan.getCreator().setQuantity(100);
        // The warning display is turned off; restore() puts back the earlier setting.
        feature.messages.ConfirmationMessages.WARNING.setShow(false);
        edit.getQueuedRows().addAll(List.of(orphan, valid));
        edit.submitFilteredOrders();
        assertEquals(List.of(valid.getOrder()), sent);
    }
}
