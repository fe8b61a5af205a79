package elrelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.Map;

import javax.swing.JLabel;

import jfix.SecurityType;

import org.junit.Test;

public class FilterModelTest {

    /** A filter of one column whose chosen value is set by the test. */
    private static final class ChoiceFilter extends ColumnPanel implements LegSelector {
        final ColumnIdEnum column;
        final Component component = new JLabel();
        Object chosen;

        ChoiceFilter(ColumnIdEnum column) {
            super(null, column, null, false);
            this.column = column;
        }

        public void beginUpdate() {
        }

        public void addValue(Object value) {
        }

        public void endUpdate() {
        }

        public void setRow(Object[] values) {
            chosen = values.length == 0 ? null : values[0];
        }

        public Object getValue() {
            return chosen;
        }

        public ColumnIdEnum getColumn() {
            return column;
        }

        public String getName() {
            return column.name();
        }

        public void refresh() {
        }

        public Component getComponent() {
            return component;
        }
    }

    /**
     * Three filterable columns, of which RIGHT alone is inverse.
     */
    private static final class ExchangeCurrencyFilter extends AbstractFilter {
        protected ColumnIdEnum[] getFilterableColumns() {
            return new ColumnIdEnum[] {ColumnIdEnum.EXCHANGE, ColumnIdEnum.CURRENCY, ColumnIdEnum.RIGHT};
        }

        protected boolean isInverse(ColumnIdEnum column, SecurityType type) {
            // An inverse filter excludes the rows that match its chosen value rather than keeping
            // them.
            return column == ColumnIdEnum.RIGHT;
        }

        protected ColumnPanel createFilter(ColumnIdEnum column, SecurityType type, boolean inverse) {
            return new ChoiceFilter(column);
        }
    }

    private static jclient.Contract2 contract(String exchange, String currency, String right) {
        Map<ColumnIdEnum, Object> values = new EnumMap<ColumnIdEnum, Object>(ColumnIdEnum.class);
        values.put(ColumnIdEnum.EXCHANGE, exchange);
        values.put(ColumnIdEnum.CURRENCY, currency);
        values.put(ColumnIdEnum.RIGHT, right);
        // The contract answers only the three filtered columns from the map; any other column
        // gives null.
        return new jclient.Contract2() {
            @Override
            public Object getColumnValue(ColumnIdEnum column, boolean flag, boolean display) {
                return values.get(column);
            }
        };
    }

    @Test
    public void rowPassesWhenEveryOtherChosenFilterMatchesAndInverseFiltersExclude() {
        ExchangeCurrencyFilter model = new ExchangeCurrencyFilter();
        FilterPanel panel = new FilterPanel(model);
        model.addComponents(panel);
        // addComponents adds one filter per filterable column to the panel's container: 3.
        assertEquals(3, panel.getFilterContainer().getComponentCount());
        ChoiceFilter exchange = (ChoiceFilter) model.getFilter(ColumnIdEnum.EXCHANGE);
        ChoiceFilter currency = (ChoiceFilter) model.getFilter(ColumnIdEnum.CURRENCY);
        ChoiceFilter right = (ChoiceFilter) model.getFilter(ColumnIdEnum.RIGHT);
        assertSame(currency, model.getFilters().getPanel(ColumnIdEnum.CURRENCY));

        jclient.Contract2 smartUsdCall = contract("SMART", "USD", "C");
        jclient.Contract2 smartEurPut = contract("SMART", "EUR", "P");
        // With nothing chosen every contract passes, but a null contract never does.
        assertTrue(model.accept(smartUsdCall, null));
        assertFalse(model.accept(null, null));

        exchange.setRow(new Object[] {"SMART"});
        currency.setRow(new Object[] {"USD"});
        assertTrue(model.accept(smartUsdCall, null));
        assertFalse(model.accept(smartEurPut, null));
        // the filter being filled itself is left out
        assertTrue(model.accept(smartEurPut, currency));

        right.setRow(new Object[] {"C"});
        // RIGHT is inverse, so choosing "C" now rejects the call that passed before.
        assertFalse(model.accept(smartUsdCall, null));

        model.select(exchange);
        // reset clears both the model's selected filter and each filter's chosen value, so the EUR
        // put passes again.
        model.reset();
        assertNull(model.getSelected());
        assertNull(exchange.getValue());
        assertTrue(model.accept(smartEurPut, null));
    }

    @Test
    public void choosingValuesInAListFilterMakesItTheModelsChoiceAndKeepsTheSpan() {
        FilterModel model = new FilterModel();
        FilterPanel panel = new FilterPanel(model);
        FilterListViewImpl filter = new FilterListViewImpl(panel, ColumnIdEnum.EXCHANGE);
        filter.setValues(new LinkedHashSet<Object>(Arrays.asList("ARCA", "ISLAND", "NYSE")));
        filter.initialize();
        filter.refresh();
        assertEquals(3, filter.getList().getModel().getSize());
        // With no selection, firstIndex is -1.
        assertEquals(-1, LegSelector.firstIndex(filter));

        filter.getList().setSelectionInterval(1, 2);
        assertEquals(1, LegSelector.firstIndex(filter));
        assertEquals(2, LegSelector.lastIndex(filter));
        // Selecting rows in the list makes this filter the model's selected one.
        assertSame(filter, model.getSelected());

        // onClear clears the model's choice; clearing the list selection afterwards leaves it
        // null.
        panel.onClear();
        assertNull(model.getSelected());
        filter.getList().clearSelection();
        assertNull(model.getSelected());
        assertEquals(-1, LegSelector.firstIndex(filter));

        KeyedList list = new KeyedList();
        FilterListViewImpl second = new FilterListViewImpl(panel, ColumnIdEnum.EXCHANGE);
        list.add(filter);
        list.add(second);
        assertEquals(2, list.size());
        // Both filters are kept, but the lookup by column finds the one added last.
        assertSame(second, list.getByColumn(ColumnIdEnum.EXCHANGE));
        assertNull(list.getPanel(ColumnIdEnum.EXCHANGE));
        list.clear();
        assertNull(list.getByColumn(ColumnIdEnum.EXCHANGE));
    }
}
