package talrenex;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import jclient.AppContext;
import jclient.ComboLegOrder;
import jclient.OrderDetails;
import jfix.OrderRef;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Combo-leg fill routing: a leg execution goes to the combo order whose segment it belongs to. */
public class ComboLegMatcherTest {

    /**
     * Shared across the tests; setUp registers it in the context's order list under id 424242, and
     * tearDown removes it.
     */
    private ComboLegOrder combo;

    @Before
    public void setUp() {
        // AppContext is a shared singleton, so one is built only if none exists, and later calls
        // rely on getInstance() returning it.
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        combo = new ComboLegOrder();
        combo.setOrderId(424242);
        AppContext.getInstance().getOrders().add(combo);
    }

    @After
    public void tearDown() {
        // The context outlives each test, so the combo is taken out again to keep later tests from
        // seeing it.
        AppContext.getInstance().getOrders().remove(combo);
    }

    private static Order mainOrder(Object mainId, int orderId, String segmentId) {
        Order o = new Order(0, null, "SMART", null, null, null, null, null, null);
        OrderDetails details = new OrderDetails();
        details.setSegmentId(segmentId);
        o.setDetails(details);
        o.setMainId(mainId);
        o.setOrderRef(new OrderRef(orderId));
        // A main order carries no execution; it only ties its main id to its segment and to the
        // combo order by order id.
        o.setExecution(-1, null, null);
        return o;
    }

    private static Order legFill(String parentSegment, String execId) {
        Order o = new Order(0, null, "SMART", null, null, null, null, null, null);
        o.setDetails(new OrderDetails());
        // The fill names its main order by main id here, not by segment, and the matcher resolves
        // the segment from that id.
        o.setParentSegmentId(parentSegment);
        o.setExecution(1, new Execution(new OrderDetails(), 100, 10.5, 0L, false), execId);
        return o;
    }

    @Test
    public void legExecutionIsPassedToTheComboOrderOfItsSegment() {
        ComboLegMatcher matcher = new ComboLegMatcher();
        matcher.processUpdate(mainOrder("M1", 424242, "SEG-A"));
        Order fill = legFill("M1", "E1");
        matcher.processUpdate(fill);
        assertSame(fill.getExecution(), combo.getLegFill("SEG-A"));
    }

    @Test
    public void fillsOfUnknownSegmentsAndDoneOrdersAreNotRouted() {
        ComboLegMatcher matcher = new ComboLegMatcher();
        matcher.processUpdate(legFill("M1", "E0"));
        assertNull(combo.getLegFill("SEG-A"));

        // a done main order registers no segment
        Order done = mainOrder("M2", 424242, "SEG-B");
        done.setDone(true);
        matcher.processUpdate(done);
        matcher.processUpdate(legFill("M2", "E2"));
        assertNull(combo.getLegFill("SEG-B"));

        // the combo order is gone: the fill is dropped
        matcher.processUpdate(mainOrder("M3", 5151, "SEG-C"));
        matcher.processUpdate(legFill("M3", "E3"));
        assertNull(combo.getLegFill("SEG-C"));
    }

    @Test
    public void laterMainOrderWithTheSameMainIdReplacesTheSegment() {
        ComboLegMatcher matcher = new ComboLegMatcher();
        matcher.processUpdate(mainOrder("M4", 424242, "SEG-OLD"));
        // Same main id again: the second segment replaces the first, so the fill is routed only to
        // SEG-NEW.
        matcher.processUpdate(mainOrder("M4", 424242, "SEG-NEW"));
        Order fill = legFill("M4", "E4");
        matcher.processUpdate(fill);
        assertSame(fill.getExecution(), combo.getLegFill("SEG-NEW"));
        assertNull(combo.getLegFill("SEG-OLD"));
    }
}
