package portfolio.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import javax.swing.JLabel;

import portfolio.RowFilterOption;
import portfolio.RowsFilter;

import org.junit.Test;

public class RowsFilterTest {

    private static RowFilterOption option(String name, int order) {
        // An empty anonymous subclass is enough to make an option.
        return new RowFilterOption(name, order) {
        };
    }

    @Test
    public void optionsAreListedByOrderThenNameAndEachChangeIsReportedAsTheFilter() {
        // PageOrder sorts by order and then by name. Cash (1) comes first, then Closed before
        // Summary, both at 2.
        TreeSet<Object> options = new TreeSet<Object>(new PageOrder());
        RowFilterOption summary = option("Summary", 2);
        RowFilterOption cash = option("Cash", 1);
        RowFilterOption closed = option("Closed", 2);
        options.addAll(Arrays.asList(summary, cash, closed));
        assertEquals("[Cash, Closed, Summary]", options.toString());

        JLabel component = new JLabel("filter");
        Object owner = new Object();
        RowsFilter filter = new RowsFilter(owner, component, true, options, "Rows", null);
        // The filter adds one mouse listener to the component, and dispose() must remove it.
        assertEquals(1, component.getMouseListeners().length);
        List<PropertyChangeEvent> events = new ArrayList<PropertyChangeEvent>();
        filter.addPropertyChangeListener(events::add);

        // Only this change, from selected to unselected, fires an event. Repeating it, or
        // selecting the already selected Cash, fires nothing.
        filter.setSelected(closed, false);
        assertFalse(closed.isSelected());
        filter.setSelected(closed, false);
        filter.setSelected(cash, true);
        assertEquals(1, events.size());
        assertEquals(RowsFilter.FILTER_PROPERTY, events.get(0).getPropertyName());
        assertEquals(Boolean.TRUE, events.get(0).getOldValue());
        assertEquals(owner, events.get(0).getSource());

        filter.dispose();
        assertEquals(0, component.getMouseListeners().length);
        // After dispose the selection still changes, but no event is sent.
        filter.setSelected(closed, true);
        assertEquals(1, events.size());
        assertTrue(closed.isSelected());
    }
}
