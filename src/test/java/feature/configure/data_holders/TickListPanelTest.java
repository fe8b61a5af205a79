package feature.configure.data_holders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import jclient.Contract2;

import org.junit.Test;

import trader.configuration.data.ArQuoteElements;
import trader.configuration.data.QuoteElement;

/** The tick list editor: the user selects tickers and deletes them; the layout's quote list keeps what remains. */
public class TickListPanelTest {

    /**
     * Builds a quote element from a contract holding only a symbol and a conid.
     */
    private static QuoteElement resolved(String symbol, int conid) {
        Contract2 c = new Contract2();
        c.setSymbol(symbol);
        c.setConid(conid);
        return QuoteElement.forContract(c);
    }

    @Test
    public void deletingTheSelectedTickersSavesTheRestToTheLayout() {
        ArQuoteElements quotes = new ArQuoteElements();
        quotes.add(resolved("IBM", 1));
        quotes.add(resolved("MSFT", 2));
        quotes.add(resolved("AAPL", 3));
        TickListPanel panel = new TickListPanel(quotes);
        assertEquals(3, panel.getItems().getSize());
        // With nothing selected, delete is disabled.
        assertFalse(panel.getDeleteButton().isEnabled());

        panel.getList().setSelectedIndices(new int[] {0, 2});
        assertTrue(panel.getDeleteButton().isEnabled());
        // Half-typed text in the editor must be cleared by delete, not added as a ticker.
        panel.getEditor().setText("half typed");
        panel.getDeleteButton().doClick();

        assertEquals(1, panel.getItems().getSize());
        // The panel changes the list it was given in place, keeping only MSFT.
        assertEquals("[MSFT]", quotes.toString());
        assertEquals("", panel.getEditor().getText());
        assertFalse(panel.getDeleteButton().isEnabled());
    }

    @Test
    public void deletingFromAnEmptyListStillSavesAndClears() {
        ArQuoteElements quotes = new ArQuoteElements();
        TickListPanel panel = new TickListPanel(quotes);
        // STALE is added after the panel read the list, so the panel's list stays empty.
        quotes.add(resolved("STALE", 9));
        panel.getEditor().setText("X");
        // The action is called directly because the button is disabled. A null event is accepted.
        panel.getDeleteButton().getAction().actionPerformed(null);
        // Saving the empty list removes STALE from the layout's quotes.
        assertEquals(0, quotes.size());
        assertEquals("", panel.getEditor().getText());
    }
}
