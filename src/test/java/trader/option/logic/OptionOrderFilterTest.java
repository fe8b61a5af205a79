package trader.option.logic;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import jalrorio.ComboLeg;
import jclient.AppContext;
import jclient.Contract2;
import jclient.Order;
import norrivio.attribs.TradingToolId;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import trader.common.quote.DebuggableComponent;
import trader.option.OptionEnvironment;

public class OptionOrderFilterTest {

    private OptionEnvironment environment;
    private OptionOrderFilter filter;
    /**
     * The table model reads this list on every call, so contracts added after setTableModel still
     * count.
     */
    private final List<Contract2> rows = new ArrayList<Contract2>();

    /** The option table: the contracts it has rows for. */
    private class Table extends AbstractTableModel implements DebuggableComponent {
        public Collection getContracts() { return rows; }
        public int getRowCount() { return rows.size(); }
        public int getColumnCount() { return 1; }
        public Object getValueAt(int row, int column) { return rows.get(row); }
    }

    @Before
    public void setUp() {
        // AppContext and its settings are shared across tests in the same JVM, so they are created
        // only when absent.
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        if (AppContext.getSettings() == null) {
            AppContext.getInstance().setSettings(new belvalio.Settings());
        }
        environment = new OptionEnvironment();
        environment.addUnderlying("IBM");
        filter = new OptionOrderFilter(environment);
        filter.setTableModel(new Table());
    }

    @After
    public void tearDown() {
        filter.destroy();
        // Unrestricted mode is shared state and would otherwise carry over into later tests.
        AppContext.getInstance().setUnrestricted(false);
    }

    private static Contract2 contract(String symbol, int conid) {
        Contract2 contract = new Contract2();
        contract.setSymbol(symbol);
        contract.setConid(conid);
        return contract;
    }

    private static Order order(Contract2 contract, long tool) {
        // Every order gets an IBM underlying, which matches the one the environment tracks.
        Contract2 underlying = contract("IBM", 8314);
        contract.setUnderlying(underlying);
        Order order = new Order();
        order.setContract(contract);
        order.setInstrument(contract);
        order.getDetails().setToolId(tool);
        return order;
    }

    @Test
    public void theOptionTraderShowsItsOwnOrdersOnContractsOfItsTableOrTrackedOnes() {
        // Tracking conid 1001 is enough for acceptance, even without a table row.
        environment.getOptionData().setTracked(1001, true);
        Order option = order(contract("IBM", 1001), TradingToolId.OPTION_TRADER);
        assertTrue(filter.accepts(option));
        Contract2 shown = contract("IBM", 1003);
        rows.add(shown);
        assertTrue(filter.accepts(order(shown, TradingToolId.OPTION_TRADER)));

        // A hidden order is refused even when its contract is tracked.
        option.setHidden(true);
        assertFalse(filter.accepts(option));
        // Conid 1002 is neither tracked nor in the table.
        assertFalse(filter.accepts(order(contract("IBM", 1002), TradingToolId.OPTION_TRADER)));
        Order otherUnderlying = order(contract("MSFT", 1001), TradingToolId.OPTION_TRADER);
        // The same tracked conid under a different underlying symbol is refused.
        otherUnderlying.getContract().getUnderlying().setSymbol("MSFT");
        assertFalse(filter.accepts(otherUnderlying));

        // an order from another tool shows only in an unrestricted session
        Order fromTicket = order(contract("IBM", 1001), TradingToolId.DEFAULT);
        assertFalse(filter.accepts(fromTicket));
        AppContext.getInstance().setUnrestricted(true);
        assertTrue(filter.accepts(fromTicket));
    }

    @Test
    public void aComboShowsWhenAnyOfItsLegsIsTracked() {
        environment.getOptionData().setTracked(1002, true);
        // The combo's own conid is not tracked. It is accepted only through its 1002 leg.
        Contract2 combo = contract("IBM", 28812380);
        combo.setCombo(true);
        combo.setLegs(Arrays.asList(new ComboLeg(contract("IBM", 1001), 1, 1, 'B', 'O'),
                new ComboLeg(contract("IBM", 1002), 2, 1, 'S', 'O')));
        assertTrue(filter.accepts(order(combo, TradingToolId.OPTION_TRADER)));
        // Untracking the only tracked leg makes the combo rejected.
        environment.getOptionData().setTracked(1002, false);
        assertFalse(filter.accepts(order(combo, TradingToolId.OPTION_TRADER)));
    }
}
