package norveza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;

import javax.swing.SwingUtilities;

import jclient.Client;
import jclient.Contract2;
import jclient.MainWindowSession;
import jclient.ProgramSession;
import jfix.OrderRequest;
import jfix.TradingService;

import org.junit.Test;

/**
 * A book trader opened from its hotkey for a typed symbol builds its price ladder around the
 * market as the quotes arrive: the bid/ask midpoint before a trade, the last price after one; its
 * prices are whole ticks and show in the contract's price format, and the ladder takes most of the
 * window's height.
 */
public class LadderCenterTest {

    /** Waits for the centre row to show the price, in the contract's price format. */
    private static void awaitCenter(ClickTraderWindow2 window, String price) throws Exception {
        // A one-slot array, so the lambda can store the value. It is null while the ladder has no
        // rows, and polling stops at about 10 seconds.
        Object[] shown = { null };
        for (int i = 0; i < 200 && !price.equals(shown[0]); i++) {
            Thread.sleep(50);
            SwingUtilities.invokeAndWait(() -> {
                TradeWindow ladder = window.getTableModel();
                shown[0] = ladder.getRowCount() == 0 ? null : ladder.getValueAt(ladder.getCenterRow(), ladder.getPriceColumn());
            });
        }
        assertEquals(price, shown[0]);
    }

    @Test(timeout = 30000)
    public void theLadderCentresOnTheMidpointAndThenOnTheLastTrade() throws Exception {
        try (MainWindowSession session = new MainWindowSession()) {
            TradingService orders = ProgramSession.secondAccount(session.server.getPort());
            Contract2 acme = new Contract2();
            acme.setConid(1001);
            acme.setSymbol("ACME");

            SwingUtilities.invokeAndWait(() -> Client.getInstance().getActionProcessor().process(new pelbetec.BookTraderAction(), session.window));
            // An empty invokeAndWait lets the events the action queued run first, so the window is
            // open before the search.
            SwingUtilities.invokeAndWait(() -> { });
            ClickTraderWindow2 window = null;
            // If more than one book trader is open, the last one found is used.
            for (Window w : session.opened()) {
                if (w instanceof ClickTraderWindow2) {
                    window = (ClickTraderWindow2) w;
                }
            }
            ClickTraderWindow2 ladder = window;
            SwingUtilities.invokeAndWait(() -> {
                trader.common.quote.QuoteTable table = MainWindowSession.find(ladder, trader.common.quote.QuoteTable.class);
                table.editCellAt(0, 0);
                ((javax.swing.text.JTextComponent) table.getEditorComponent()).setText("ACME");
                table.getCellEditor().stopCellEditing();
            });
            // another user rests a buy at 63 and a sell at 63.20
            orders.send(new OrderRequest(acme, 63, 100));
            orders.send(new OrderRequest(acme, 63.2, -100));
            // The midpoint of the 63.00 bid and the 63.20 ask is 63.10.
            awaitCenter(ladder, "63.10");
            // The row count is always odd: 20 configured rows gives 21, and 21 also gives 21. That
            // leaves a centre row with equal rows above and below.
            assertEquals(ladder.getConfig().getNumRows() / 2 * 2 + 1, ladder.getTableModel().getRowCount());
            // each row's price, which a click sends, is the tick it shows (63.30, not 63.300000000000004)
            SwingUtilities.invokeAndWait(() -> {
                TradeWindow rows = ladder.getTableModel();
                for (int i = 0; i < rows.getRowCount(); i++) {
                    // A delta of 0 demands that the order's price equal the parsed text exactly.
                    assertEquals(Double.parseDouble((String) rows.getValueAt(i, rows.getPriceColumn())), rows.getOrderAt(i).getPrice(), 0);
                }
            });
            // the activity log above the ladder keeps its default 70 pixels: the ladder gets most of the window
            SwingUtilities.invokeAndWait(() -> {
                javax.swing.JSplitPane split = MainWindowSession.find(ladder, javax.swing.JSplitPane.class);
                assertEquals(70, split.getDividerLocation());
                // The bottom of the split is the ladder, and it must take over half the window's
                // height.
                assertTrue(split.getBottomComponent().getHeight() > ladder.getHeight() / 2);
            });

            // the session sells 10 at 63: the ladder follows the trade
            session.context.getFixSession().send(new OrderRequest(acme, 63, -10));
            // Selling 10 at 63 trades against the resting buy at 63, so the last price becomes
            // 63.00.
            awaitCenter(ladder, "63.00");
        }
    }
}
