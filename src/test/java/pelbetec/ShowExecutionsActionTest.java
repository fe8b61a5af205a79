package pelbetec;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import jclient.AppContext;
import jclient.Contract2;
import jclient.TradeLog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import pelbetec.selection.SelectedItem;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionSource;

/** The executions report hotkey: the whole trade log, or the log filtered to the one selected contract. */
public class ShowExecutionsActionTest {

    private TradeLog previous;
    private final List<String> shown = new ArrayList<String>();

    @Before
    public void session() {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        previous = AppContext.getInstance().getTradeLog();
        // A fake log that records "all" for a full report and the filter text for a filtered one.
        AppContext.getInstance().setTradeLog(new TradeLog() {
            @Override
            public boolean show() {
                shown.add("all");
                return true;
            }

            @Override
            public void showFiltered(String filterText) {
                shown.add(filterText);
            }
        });
    }

    @After
    public void restore() {
        AppContext.getInstance().setTradeLog(previous);
    }

    /**
     * A panel acting as a selection source. Each given object is wrapped as a SelectedItem with
     * null extras.
     */
    private static class Window extends JPanel implements SelectionSource {
        final SelectionProvider provider = new SelectionProvider();

        Window(Object... selected) {
            SelectionItem[] items = new SelectionItem[selected.length];
            for (int i = 0; i < selected.length; i++) {
                items[i] = new SelectedItem(selected[i], null, null);
            }
            provider.setSelections(items);
        }

        public SelectionProvider getSelectionProvider() {
            return provider;
        }
    }

    private static Contract2 contract(int id, String symbol) {
        Contract2 contract = new Contract2();
        // The conid is always 265598; only the id changes between contracts.
        contract.setConid(265598);
        contract.setId(id);
        contract.setSymbol(symbol);
        return contract;
    }

    @Test
    public void theReportIsFilteredToTheOneSelectedContractOnlyWhenAskedTo() throws Exception {
        AppContext ac = AppContext.getInstance();
        new ShowExecutionsAction(true).execute(ac, new Window(contract(265598, "AAPL")));
        // With id 0 the filter falls back to the symbol, even though the conid is set.
        new ShowExecutionsAction(true).execute(ac, new Window(contract(0, "IBM")));
        // Two contracts, like none at all, give the whole log and not a filter.
        new ShowExecutionsAction(true).execute(ac, new Window(contract(1, "A"), contract(2, "B")));
        new ShowExecutionsAction(true).execute(ac, new Window());
        new ShowExecutionsAction().execute(ac, new Window(contract(265598, "AAPL")));
        // Filter text comes wrapped in double quotes. The no-argument action never filters, even
        // with one contract selected.
        assertEquals(java.util.Arrays.asList("\"@265598\"", "\"IBM\"", "all", "all", "all"), shown);
    }
}
