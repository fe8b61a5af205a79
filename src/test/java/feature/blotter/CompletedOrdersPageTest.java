package feature.blotter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.EnumSet;

import jclient.AppContext;
import jclient.Order;
import jclient.OrderDetails;

import norrivio.Attributes;
import norrivio.attribs.history.CompletedEventType;
import norrivio.attribs.history.CompletedOrderType;

import belvalio.CompletedOrderSettings;
import belvalio.ToolbarSetting;

import jtoolbar.JtsToolbar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The completed-orders page: the day box and the completed-type filter, and their saved settings. */
public class CompletedOrdersPageTest {

    private CompletedOrdersPage page;
    private boolean ownToolbar;

    @Before
    public void open() {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        // A toolbar is installed only when none exists, and close removes only that one, leaving
        // the shared AppContext as found.
        ownToolbar = AppContext.getInstance().getToolbar() == null;
        if (ownToolbar) {
            AppContext.getInstance().setToolbar(new JtsToolbar(new ToolbarSetting(), false));
        }
        page = new CompletedOrdersPage(new BlotterPanelContext(null));
        page.initComponents();
    }

    @After
    public void close() {
        page.releaseResources();
        if (ownToolbar) {
            AppContext.getInstance().setToolbar(null);
        }
    }

    /**
     * The filled or cancelled flag matches the type, and the CompletedOrderType attribute carries
     * the type itself.
     */
    private static Order completed(CompletedEventType type) {
        Order order = new Order();
        order.setAttributes(new Attributes());
        if (type == CompletedEventType.FILLED) {
            order.setFilled(true);
        } else {
            order.setCancelled(true);
        }
        CompletedOrderType attribute = new CompletedOrderType();
        attribute.setValue(type);
        order.getAttributes().add(attribute);
        return order;
    }

    @Test
    public void theDayBoxAndTheTypeFilterPickTheCompletedOrdersShown() {
        Order filled = completed(CompletedEventType.FILLED);
        Order cancelled = completed(CompletedEventType.CANCELLED_BY_USER);
        // With the day box unchecked, even a filled order is not shown.
        assertFalse(page.matchesFilter(filled, null));

        page.getDayOfWeekWidget().setDayChecked(true);
        assertTrue(page.matchesFilter(filled, null));
        assertTrue(page.matchesFilter(cancelled, null));

        FilterSettings settings = new FilterSettings();
        // Limiting the filter to CANCELLED_BY_USER drops the filled order.
        settings.setCompletedOrderSettings(new CompletedOrderSettings(Collections.singleton(CompletedEventType.CANCELLED_BY_USER)));
        page.applyFilterSettings(settings);
        assertFalse(page.matchesFilter(filled, null));
        assertTrue(page.matchesFilter(cancelled, null));

        Order untyped = new Order();
        untyped.setAttributes(new Attributes());
        untyped.setFilled(true);
        // A completed order with no type attribute is not shown under the type filter.
        assertFalse(page.matchesFilter(untyped, null));
        Order working = new Order();
        // An order neither filled nor cancelled passes.
        assertTrue(page.matchesFilter(working, null));

        FilterSettings saved = new FilterSettings();
        page.saveFilterSettings(saved);
        assertEquals(EnumSet.of(CompletedEventType.CANCELLED_BY_USER), EnumSet.copyOf(saved.getCompletedOrderSettings()));
        // Empty settings do not reset the type filter: cancelled stays in and filled stays out.
        page.applyFilterSettings(new FilterSettings());
        assertTrue(page.matchesFilter(cancelled, null));
        assertFalse(page.matchesFilter(filled, null));
    }

    @Test
    public void theMatchFilterTakesChildOrdersOfTheClientOrderThatThePageShows() {
        // Without the day box checked, the filled child would be rejected whatever its parent.
        page.getDayOfWeekWidget().setDayChecked(true);
        Order client = new Order();
        client.setOrderId(42);
        MatchFilter filter = new MatchFilter(page, client);

        Order child = completed(CompletedEventType.FILLED);
        child.setDetails(new OrderDetails());
        // Accepted only when the parent order id equals the client's (42); 7 is rejected.
        child.getDetails().setParentOrderId(42);
        assertTrue(filter.accepts(child));
        child.getDetails().setParentOrderId(7);
        assertFalse(filter.accepts(child));
    }

    @Test
    public void theDayBoxSwitchesTheTypeFilterAndTellsTheView() {
        final int[] refreshes = {0};
        page.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent e) {
                refreshes[0]++;
            }
        });
        page.getDayOfWeekWidget().setDayChecked(true);
        assertTrue(CompletedOrdersPage.getFilterModel(page).isActive());
        page.getDayOfWeekWidget().setDayChecked(false);
        assertFalse(CompletedOrdersPage.getFilterModel(page).isActive());
        page.getDayOfWeekWidget().setDayChecked(true);
        assertTrue(CompletedOrdersPage.getFilterModel(page).isActive());
        // One change event per toggle: three toggles, three refreshes.
        assertEquals(3, refreshes[0]);
    }
}
