package feature.details.order.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import belvalio.OrderWizardMode;
import jclient.AppContext;
import jclient.Order;

public class OrderWizardModelTest {

    private OrderWizardModel model;
    private final List<Integer> events = new ArrayList<>();

    @Before
    public void setUp() {
        // The singleton is made only if absent.
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        model = new OrderWizardModel();
        // Records event type codes in the order they are fired.
        model.addListener(e -> events.add(e.getType()));
    }

    @After
    public void tearDown() {
        model.destroy();
    }

    @Test
    public void newOrderOpensASessionWithADefaultStructureAndTheSameOrderChangesNothing() {
        Order order = new Order();
        model.setContract(order);
        assertTrue(model.hasSession());
        assertTrue(model.getOrderSession().isFor(order));
        assertNotNull(model.getStructure());
        // A new order fires 1 first and 6 last; setting the same order again fires nothing.
        assertEquals(Integer.valueOf(1), events.get(0));
        assertEquals(Integer.valueOf(6), events.get(events.size() - 1));
        events.clear();
        model.setContract(order);
        assertTrue(events.isEmpty());
    }

    @Test
    public void wizardModeChangeIsToldOnce() {
        // The repeated ADVANCED is no change, so only two events are fired, the first of type 4.
        model.setWizardMode(OrderWizardMode.ADVANCED);
        model.setWizardMode(OrderWizardMode.ADVANCED);
        model.setWizardMode(OrderWizardMode.SIMPLE);
        assertEquals(2, events.size());
        assertEquals(Integer.valueOf(4), events.get(0));
    }

    @Test
    public void orderUpdatesRefreshTheStepsAndAFinishedOrderIsReportedInstead() {
        Order order = new Order();
        model.setContract(order);
        events.clear();
        // An update on a live order fires 7 then 2; once the order is FILLED, the same call fires
        // only 12.
        OrderWizardModel.handleOrderChanged(model);
        assertEquals(List.of(7, 2), events);
        events.clear();
        order.setState(jfix.FixOrderState.FILLED);
        OrderWizardModel.handleOrderChanged(model);
        assertEquals(List.of(12), events);
        // Ends the session here; tearDown calls destroy again, so a second call must not fail.
        model.destroy();
        assertFalse(model.hasSession());
    }
}
