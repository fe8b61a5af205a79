package lannovio;

import static org.junit.Assert.assertEquals;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import jclient.Client;
import jclient.Contract2;
import jclient.MainWindowSession;
import jclient.ProgramSession;
import jfix.OrderRequest;
import jfix.TradingService;

import org.junit.Test;

/**
 * A deep book opened from its hotkey for a typed symbol shows the trading server's book: the
 * resting orders' price levels per side, best first, with their summed sizes, in the depth columns
 * of its layout (with the size summed down the book and its average price), and follows a fill.
 */
public class DeepBookDepthTest {

    /** The rows of the table as its depth columns draw them: each "price x size, cumulative size @ average price". */
    private static List<String> rows(DepthTable table) {
        List<String> rows = new ArrayList<>();
        for (int r = 0; r < table.getRowCount(); r++) {
            // Column 0 is the market maker name, so columns 1 to 4 give price, size, cumulative
            // size and average price.
            rows.add(cell(table, r, 1) + " x " + cell(table, r, 2) + ", " + cell(table, r, 3) + " @ " + cell(table, r, 4));
        }
        return rows;
    }

    private static String headers(DepthTable table) {
        List<String> headers = new ArrayList<>();
        for (int c = 0; c < table.getColumnCount(); c++) {
            headers.add(table.getColumnName(c));
        }
        return headers.toString();
    }

    private static String cell(DepthTable table, int row, int column) {
        // Text is taken from the prepared renderer, so it is what the column draws, not the raw
        // model value.
        return ((javax.swing.JLabel) table.prepareRenderer(table.getCellRenderer(row, column), row, column)).getText();
    }

    private static void await(DeepBookFrame frame, String bids, String asks) throws Exception {
        String[] shown = new String[2];
        // Polls for up to 200 × 50 ms, 10 s, reading on the event thread. The final assertions
        // report the last rows seen.
        for (int i = 0; i < 200 && !(bids.equals(shown[0]) && asks.equals(shown[1])); i++) {
            Thread.sleep(50);
            SwingUtilities.invokeAndWait(() -> {
                shown[0] = rows(frame.getDepthPanels().getBidTable()).toString();
                shown[1] = rows(frame.getDepthPanels().getAskTable()).toString();
            });
        }
        assertEquals(bids, shown[0]);
        assertEquals(asks, shown[1]);
    }

    @Test(timeout = 30000)
    public void showsTheServersPriceLevelsWithTheirSummedSizesAndFollowsAFill() throws Exception {
        try (MainWindowSession session = new MainWindowSession()) {
            TradingService orders = ProgramSession.secondAccount(session.server.getPort());
            Contract2 acme = new Contract2();
            acme.setConid(1001);
            acme.setSymbol("ACME");
            // another user rests two buys at 42, one at 41.9 and a sell at 43
            orders.send(new OrderRequest(acme, 42, 100));
            orders.send(new OrderRequest(acme, 42, 50));
            orders.send(new OrderRequest(acme, 41.9, 30));
            // A negative quantity is a sell.
            orders.send(new OrderRequest(acme, 43, -200));

            SwingUtilities.invokeAndWait(() -> Client.getInstance().getActionProcessor().process(new pelbetec.MarketDepthAction(), session.window));
            // An empty task drains the events the action queued, so the deep book window is open
            // before it is read.
            SwingUtilities.invokeAndWait(() -> { });
            Window window = session.opened().get(0);
            SwingUtilities.invokeAndWait(() -> {
                trader.common.quote.QuoteTable table = MainWindowSession.find(window, trader.common.quote.QuoteTable.class);
                // Typing the symbol into the quote table's first cell and committing the edit
                // selects the contract.
                table.editCellAt(0, 0);
                ((javax.swing.text.JTextComponent) table.getEditorComponent()).setText("ACME");
                table.getCellEditor().stopCellEditing();
            });
            DeepBookFrame frame = (DeepBookFrame) window;
            assertEquals("[MM_NAME, PRICE_TITLE, SIZE_TITLE, Cum_Size, Avg_Price]", headers(frame.getDepthPanels().getBidTable()));
            // At 42 the two buys sum to 150. At 41.9 there are 30, cumulative 180, averaging (42 ×
            // 150 + 41.9 × 30) / 180 = 41.98333….
            await(frame, "[42.0 x 150.0, 150.0 @ 42.0, 41.9 x 30.0, 180.0 @ 41.983333333333334]", "[43.0 x 200.0, 200.0 @ 43.0]");

            // the session sells 120 at 42: the level at 42 keeps 30
            session.context.getFixSession().send(new OrderRequest(acme, 42, -120));
            // Selling 120 at 42 leaves 30 at that level. The cumulative size is then 60 at (42 ×
            // 30 + 41.9 × 30) / 60 = 41.95, and the ask side is unchanged.
            await(frame, "[42.0 x 30.0, 30.0 @ 42.0, 41.9 x 30.0, 60.0 @ 41.95]", "[43.0 x 200.0, 200.0 @ 43.0]");
        }
    }
}
