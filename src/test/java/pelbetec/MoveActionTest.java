package pelbetec;

import static org.junit.Assert.*;

import jclient.AppContext;
import jclient.Contract2;
import jclient.Order;
import jmarketrules.MarketRuleContext;
import syvivio.OrderType;

import org.junit.Before;
import org.junit.Test;

/** The "move order" hotkeys: step the selected order's price or size by a number of ticks. */
public class MoveActionTest {

    /**
     * AppContext is shared; the size rules used below live in it.
     */
    @Before
    public void setUp() {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
    }

    /**
     * Sets the package-visible fields directly instead of going through the settings panel.
     */
    private static MoveAction action(int field, boolean up, int ticks) {
        MoveAction action = new MoveAction("MOVE");
        action.m_field = field;
        action.m_up = up;
        action.m_numTicks = ticks;
        return action;
    }

    /**
     * An IBM order on SMART whose market rule is built from the given tick.
     */
    private static Order order(double tick) {
        Order order = new Order();
        order.setContract(new Contract2());
        order.setMarketRuleContext(new MarketRuleContext(tick));
        order.getOrderKey().setValue(17);
        order.setSymbol("IBM");
        order.setExchange("SMART");
        return order;
    }

    @Test
    public void limitPriceStepsOnTheTickGridAndCarriesTheAuxPrice() {
        Order order = order(0.05);
        order.setOrderType(OrderType.STOP_LIMIT);
        order.setLimitPrice(10.02);
        order.setAuxPrice(9.90);
        // Up 3 ticks of 0.05: 10.02 lands on the grid at 10.15, and the stop price moves the full
        // 0.15, from 9.90 to 10.05.
        MoveAction up3 = action(MoveAction.LMT_PRICE_FIELD, true, 3);
        assertEquals("Incr. Lmt price 3 ticks", up3.getDescription());
        new MoveOrderVisitor(up3).visit(order);
        assertEquals(10.15, order.getLimitPrice(), 1e-9);
        assertEquals(10.05, order.getAuxPrice(), 1e-9);

        Order plain = order(0.01);
        plain.setOrderType(OrderType.LIMIT);
        plain.setLimitPrice(20.00);
        // An aux price of Double.MAX_VALUE on a plain limit order is left as it is.
        plain.setAuxPrice(Double.MAX_VALUE);
        MoveAction down = action(MoveAction.LMT_PRICE_FIELD, false, 1);
        // A single tick leaves the count out of the description.
        assertEquals("Decr. Lmt price", down.getDescription());
        new MoveOrderVisitor(down).visit(plain);
        assertEquals(19.99, plain.getLimitPrice(), 1e-9);
        assertEquals(Double.MAX_VALUE, plain.getAuxPrice(), 0);
    }

    @Test
    public void sizeStepsByTheContractsIncrementAndNeverToZero() {
        Order order = order(0.01);
        order.setSize(300);
        // With an increment of 100, 300 down two steps is 100; one more step would reach 0, so it
        // is not taken.
        AppContext.getInstance().getSizeRules().put("IBM", order.getSecType(), "SMART", 100);
        new MoveOrderVisitor(action(MoveAction.SIZE_FIELD, false, 2)).visit(order);
        assertEquals(100, order.getSize());
        new MoveOrderVisitor(action(MoveAction.SIZE_FIELD, false, 1)).visit(order);
        assertEquals("a step to no size is not taken", 100, order.getSize());

        Order other = order(0.01);
        other.setSymbol("MSFT");
        other.setSize(5);
        new MoveOrderVisitor(action(MoveAction.SIZE_FIELD, true, 2)).visit(other);
        assertEquals("without an increment one unit a step", 7, other.getSize());
    }
}
