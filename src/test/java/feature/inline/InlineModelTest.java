package feature.inline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import feature.details.common.DataModel;
import feature.details.common.ModelSource;
import jclient.AppContext;
import jclient.Order;

public class InlineModelTest {

    /** The inline editor of a table: its source is whatever order the table has selected. */
    static class TableInline extends InlineModel {
        Order selected;
        boolean enabled = true;
        int populated;

        protected void populate() { populated++; }
        protected void setModel(DataModel m) { }
        protected ModelSource createSource() { return () -> selected; }
        @Override protected boolean isEnabled() { return enabled; }
    }

    private TableInline inline;
    private final List<InlineModelEvent.EventType> events = new ArrayList<>();

    @Before
    public void setUp() {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        inline = new TableInline();
        // Records the event types in the order they are fired.
        inline.addListener(e -> events.add(e.getType()));
    }

    @Test
    public void selectingAnotherOrderReplacesTheModelOnce() {
        Order first = new Order();
        inline.onOrderSelected(first);
        DataModel m1 = inline.getModel();
        assertTrue(m1.isFor(first));
        // Selecting the order already shown fires nothing, so the three events come from first,
        // second and null.
        inline.onOrderSelected(first);
        Order second = new Order();
        inline.onOrderSelected(second);
        assertNotSame(m1, inline.getModel());
        assertTrue(inline.isActive());
        inline.onOrderSelected(null);
        // Selecting null drops the model.
        assertFalse(inline.hasModel());
        assertEquals(3, events.size());
        assertSame(InlineModelEvent.EventType.ORDER, events.get(2));
    }

    @Test
    public void rowIndexEventsOnlyOnARealMove() {
        inline.onRowIndexChanged(2);
        // The repeated index fires nothing, so the two events are for 2 and 3.
        inline.onRowIndexChanged(2);
        inline.onRowIndexChanged(3);
        assertEquals(2, events.size());
        assertSame(InlineModelEvent.EventType.TABLE_ROW_INDEX, events.get(0));
        assertEquals(3, inline.getRowIndex());
    }

    @Test
    public void outsideChangeCopiesOnlyWhenTheSourceMovedAwayAndHidesWhenDisabled() {
        Order order = new Order();
        inline.selected = order;
        inline.onOrderSelected(order);
        // Only events caused by outside changes are counted from here.
        events.clear();
        // The source still gives the shown order, so nothing is copied.
        InlineModel.onOrderChangedOf(inline);
        assertTrue(events.isEmpty());
        inline.selected = new Order();
        // The source now gives another order, so the change is copied in as SYSTEM_COPY.
        InlineModel.onOrderChangedOf(inline);
        inline.enabled = false;
        // When disabled, an outside change hides the inline editor instead of copying.
        InlineModel.onOrderChangedOf(inline);
        assertEquals(2, events.size());
        assertSame(InlineModelEvent.EventType.SYSTEM_COPY, events.get(0));
        assertSame(InlineModelEvent.EventType.INLINE_HIDDEN, events.get(1));
        inline.destroy();
        assertFalse(inline.hasModel());
    }
}
