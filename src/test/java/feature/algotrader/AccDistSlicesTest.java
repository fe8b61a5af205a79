/*
 * Drives the accumulate/distribute page end to end: a live session, a second account on the same
 * server, and the page's Swing components. Components are found by name or by type through
 * recursive searches. Every read or change of the UI runs on the event thread through
 * invokeAndWait, and each wait is a loop that polls every 100 ms up to a bound. Orders sent to the
 * server are counted from System.out, which is redirected to a buffer while the test runs and
 * restored in finally. They are read by their FIX tags: 35=D for a new order, 54=1 for a buy, 38
 * for quantity, 40=2 for a limit order, 44 for price and 39 for order status.
 */
package feature.algotrader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import jclient.MainWindowSession;
import jclient.Order;
import jclient.ProgramSession;
import jfix.OrderRequest;
import jclient.page.PageManager;
import jclient.page.Pages;
import trader.common.tag.ActionTags;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The accumulate/distribute page, opened as the toolbar's Acc_Dist opens it on ACME, draws its
 * limit-price line; a buy of 300 in slices of 100 a second, transmitted and confirmed, sends its
 * three slices of 100 to the trading server once the server's trading hours are known, and its order
 * is filled once all three are; its limit-price line, made relative to the position, takes the fills'
 * price as its base and the session's position into its estimate, at which each slice goes; a BID
 * line prices the slices at the bid moved by its offset.
 */
// by name: the relative line's test starts with no position, before the cancel test buys 100 ACME
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AccDistSlicesTest {

    /**
     * Depth-first search that checks c itself first and returns the first component with that
     * name. It returns null if there is none, and the callers cast the result without checking.
     */
    private static Component named(Component c, String name) {
        if (name.equals(c.getName())) {
            return c;
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                Component found = named(child, name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Opens the toolbar's Acc_Dist page on the contract as the active one, its price line left at
     * NONE (the typed limit price stands), and fills in a buy of 300 in slices of 100 a second at 42.5.
     */
    private static AlgoOrderPanel openBuyOf300(MainWindowSession session, int conid, String symbol) throws Exception {
        // The contract comes from the session's registry, so the page and the later orders use the
        // same instance.
        jclient.Contract2 contract = session.context.getContractRegistry().lookup(conid, symbol);
        // defined by the server, as the watchlist's contracts are before a page opens on them
        java.util.concurrent.CountDownLatch defined = new java.util.concurrent.CountDownLatch(1);
        session.context.getContractService().define(contract, defined::countDown);
        // Waits at most 5 seconds for the server's definition. Opening the page before that would
        // run it on an undefined contract.
        assertTrue(defined.await(5, java.util.concurrent.TimeUnit.SECONDS));
        // Set before the page opens, because the page opens on whichever contract is active.
        session.context.setActiveContract(contract);
        SwingUtilities.invokeAndWait(() -> PageManager.current().open(Pages.ACC_DIST.toString()));
        // A one-element array, because the lambda can't assign a local variable but can fill this.
        AlgoOrderPanel[] panel = { null };
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : session.opened()) {
                // Keeps the first panel found across the opened windows, so a later window doesn't
                // replace it.
                panel[0] = panel[0] != null ? panel[0] : MainWindowSession.find(w, AlgoOrderPanel.class);
            }
            assertNotNull(panel[0]);
            assertEquals("the limit-price line", 1, panel[0].getOptionsPanel().getPriceLines().size());
            assertEquals("NONE", String.valueOf(panel[0].getOptionsPanel().getPriceLines().get(0).getPriceTypeBox().getSelectedItem()));
            ((veldaren.spinner.NumberSpinner) named(panel[0], "TotalShares")).setValue(300);
            ((veldaren.spinner.NumberSpinner) named(panel[0], "OrderSize")).setValue(100);
            ((trader.common.document.DurationField) named(panel[0], "Time")).setIntValue(1);
            ((veldaren.spinner.NumberSpinner) named(panel[0], "LimitPrice")).setValue(42.5);
        });
        return panel[0];
    }

    /** Transmits the page's order and confirms the start, as the user does. */
    private static void transmit(AlgoOrderPanel panel) throws Exception {
        // Transmit asks to confirm the start in a modal dialog, answered with its primary button
        SwingUtilities.invokeLater(() -> ((AbstractButton) named(panel, "ApplyButton")).doClick());
        AbstractButton[] confirm = { null };
        // No bound of its own: the test's timeout ends the wait if no dialog ever shows.
        while (confirm[0] == null) {
            Thread.sleep(100);
            SwingUtilities.invokeAndWait(() -> {
                for (Window w : Window.getWindows()) {
                    if (w instanceof feature.messages.ConfirmDialog && w.isShowing()) {
                        List<AbstractButton> buttons = new ArrayList<>();
                        collect(w, buttons);
                        for (AbstractButton b : buttons) {
                            // Picks the button whose text is the primary action's label, among
                            // every button in the showing confirmation dialog.
                            if (ActionTags.ACTION_PRIMARY.getText().equals(b.getText())) {
                                confirm[0] = b;
                            }
                        }
                    }
                }
            });
        }
        // Also queued, so transmit returns without waiting on the event thread.
        SwingUtilities.invokeLater(confirm[0]::doClick);
    }

    @Test(timeout = 40000)
    public void aBuyOf300InSlicesOf100SendsThreeSlices() throws Exception {
        PrintStream out = System.out;
        // Holds everything printed once output is redirected. The slice orders are counted from
        // it.
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        try (MainWindowSession session = new MainWindowSession()) {
            AlgoOrderPanel panel = openBuyOf300(session, 1001, "ACME");
            // a second account rests a sell of 100 below the line's base, which the first slice takes
            jfix.TradingService bob = ProgramSession.secondAccount(session.server.getPort());
            OrderRequest sell = new OrderRequest(session.context.getContractRegistry().lookup(1001, "ACME"), 42.48, -100);
            java.util.concurrent.BlockingQueue<Object> resting = new java.util.concurrent.LinkedBlockingQueue<>();
            // Submitted with a callback, and the poll below waits up to 5 seconds for its first
            // report, so the sell is known to rest before the algo starts.
            bob.submit(sell, sell.getClOrdId(), resting::add);
            assertNotNull(resting.poll(5, java.util.concurrent.TimeUnit.SECONDS));
            // Taken before transmit. The same Order object is then read for the fill state.
            Order algo = AlgoOrderPanel.extractOrder(panel);
            AlgoPricePanel line = panel.getOptionsPanel().getPriceLines().get(0);
            // Changed after the page was filled in, so the order runs on a line relative to the
            // position, not the typed 42.5.
            SwingUtilities.invokeAndWait(() -> line.getPriceTypeBox().setSelectedItem(jclient.PriceType.RELATIVE_TO_POSITION));
            SwingUtilities.invokeAndWait(() -> {
                // from a base of 42.5, its increment of 0.01 for every 100 shares of the position
                line.getRelBaseSpinner().setValue(42.5);
                line.getRelSharesField().setIntValue(100);
            });
            // Redirected only now, so the new-order count covers just the orders from the transmit
            // on.
            System.setOut(new PrintStream(log, true));
            // Start of the span the page's last slice time must fall in.
            long started = System.currentTimeMillis();
            transmit(panel);
            // the orders tab names the side of the working order
            javax.swing.JTable orders = ordersTable(SwingUtilities.getAncestorOfClass(PortfolioKind.class, panel));
            Object[] side = { null };
            // Up to 50 polls of 100 ms, about 5 seconds, for the working order to show in the
            // table.
            for (int i = 0; i < 50 && side[0] == null; i++) {
                Thread.sleep(100);
                SwingUtilities.invokeAndWait(() -> side[0] = orders.getRowCount() == 0 ? null : orders.getValueAt(0, 1));
            }
            assertEquals(jfix.OrderUtil.sideDisplayName(jfix.OrderUtil.BUY_CODE), side[0]);
            int slices = 0;
            // Slices go one per second, so 150 polls of 100 ms, about 15 seconds, leave room for
            // three.
            for (int i = 0; i < 150 && slices < 3; i++) {
                Thread.sleep(100);
                // A limit of -1 keeps trailing empty parts, so the count is exact even when the
                // log ends right after the tag.
                slices = log.toString().split("35=D", -1).length - 1;
            }
            long sent = System.currentTimeMillis();
            String fix = log.toString();
            // The log is the failure message, so a wrong count prints what was sent.
            assertEquals(fix, 3, fix.split("35=D", -1).length - 1);
            // each slice at the line's value when it is sent: the first at the base of 42.5; once 100 are
            // bought at 42.48 the line's base is that trade's price and it reads 42.48 - 0.01 * 100 / 100
            assertTrue(fix, fix.matches("(?s).* 54=1, 38=100, 40=2, 44=42.5,.* 44=42.47,.* 44=42.47,.*"));
            SwingUtilities.invokeAndWait(() -> assertEquals("[ 42.47 ]", valueText(line)));
            // the second account sells 200 at 42.47: the slices' fills add up on the algo's order, which is
            // filled at its whole quantity
            bob.send(new OrderRequest(session.context.getContractRegistry().lookup(1001, "ACME"), 42.47, -200));
            // Up to about 5 seconds for the FILLED state.
            for (int i = 0; i < 50 && algo.getState() != jfix.FixOrderState.FILLED; i++) {
                Thread.sleep(100);
            }
            // One more second before the counts are read, so fill reports still arriving are taken
            // in first.
            Thread.sleep(1000);
            assertEquals(300, algo.getFilledQuantity());
            assertEquals(jfix.FixOrderState.FILLED, algo.getState());
            // The base now reads 42.47, the price of the last fills.
            SwingUtilities.invokeAndWait(() -> assertEquals("the base", "42.47", line.getRelBaseSpinner().getText()));
            // its estimate, by the rule base - increment * position / shares, takes the session's
            // position of 300: 42.47 - 0.01 * 300 / 100; with no shares it shows no number, and throws nothing
            SwingUtilities.invokeAndWait(() -> assertEquals("0.01 per 100", "[ 42.44 ]", valueText(line)));
            SwingUtilities.invokeAndWait(() -> line.getRelSharesField().setText(""));
            // Runs the estimate at once on the event thread, so the empty shares field is applied
            // before the next check.
            SwingUtilities.invokeAndWait(new ProfitEstimateTask(new ComponentOwner(line)));
            SwingUtilities.invokeAndWait(() -> assertEquals("no shares", "", valueText(line)));
            // the page shows the time of the last slice
            SwingUtilities.invokeAndWait(() -> {
                String last = ((javax.swing.JLabel) named(panel, "LastOrderTime")).getText();
                List<String> times = new ArrayList<>();
                // One HH:mm:ss text per step of 1000 ms, covering each second from transmission to
                // one second after the third slice was seen.
                for (long t = started; t <= sent + 1000; t += 1000) {
                    times.add(new java.text.SimpleDateFormat("HH:mm:ss").format(new java.util.Date(t)));
                }
                assertTrue(last + " not in " + times, times.contains(last));
            });
        } finally {
            // Restored even when an assertion fails, so later tests print to the real output.
            System.setOut(out);
        }
    }

    /**
     * A BID line, whose unset offset shows as an empty field, with an offset of -0.01: while nothing
     * bids the algo waits for a price and sends nothing, and the line shows no figure; once a second
     * account bids 42.02, the line shows it and the slice goes at 42.01 (42.02 - 0.01 on the contract's
     * increment of 0.01), not at the typed 42.5.
     */
    @Test(timeout = 40000)
    public void aBidLineWaitsForABidThenSendsAtTheBidMovedByItsOffset() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        try (MainWindowSession session = new MainWindowSession()) {
            AlgoOrderPanel panel = openBuyOf300(session, 1001, "ACME");
            // its quotes come from the server, as the watchlist's row of the contract subscribes them
            java.util.concurrent.CountDownLatch quoted = new java.util.concurrent.CountDownLatch(1);
            // Waits up to 5 seconds for the first quote callback, so the BID line has a quote feed
            // before the order starts.
            session.context.getMarketData().subscribeQuotes(1001, quoted::countDown);
            assertTrue(quoted.await(5, java.util.concurrent.TimeUnit.SECONDS));
            AlgoPricePanel line = panel.getOptionsPanel().getPriceLines().get(0);
            SwingUtilities.invokeAndWait(() -> line.getPriceTypeBox().setSelectedItem(jclient.PriceType.BID));
            SwingUtilities.invokeAndWait(() -> {
                assertEquals("the unset offset", "", line.getOffsetSpinner().getText());
                line.getOffsetSpinner().setValue(-0.01);
            });
            System.setOut(new PrintStream(log, true));
            transmit(panel);
            // Three seconds is longer than the one-second gap between slices, so a slice would
            // have been sent by now if the algo weren't waiting.
            Thread.sleep(3000);
            assertEquals(log.toString(), 0, log.toString().split("35=D", -1).length - 1);
            SwingUtilities.invokeAndWait(() -> assertEquals(AlgoStatus.WAITING_PRICES.text(),
                    ((javax.swing.JLabel) named(panel, "AlgoStatus")).getText()));
            SwingUtilities.invokeAndWait(() -> assertEquals("no bid", "", valueText(line)));
            // A buy of 100 at 42.02 from the second account, so there is a bid.
            ProgramSession.secondAccount(session.server.getPort())
                    .send(new OrderRequest(session.context.getContractRegistry().lookup(1001, "ACME"), 42.02, 100));
            // Up to about 5 seconds for a slice priced at the bid less 0.01.
            for (int i = 0; i < 50 && !log.toString().contains(" 44=42.01"); i++) {
                Thread.sleep(100);
            }
            assertTrue(log.toString(), log.toString().contains(" 54=1, 38=100, 40=2, 44=42.01,"));
            // cancelled, so that it sends no more slices
            Order algo = AlgoOrderPanel.extractOrder(panel);
            // Cancelled so no more slices go out. The line keeps showing the bid after that.
            SwingUtilities.invokeAndWait(() -> ((AbstractButton) named(panel, "CancelButton")).doClick());
            for (int i = 0; i < 50 && algo.getState() != jfix.FixOrderState.CANCELLED; i++) {
                Thread.sleep(100);
            }
            SwingUtilities.invokeAndWait(() -> assertEquals("[ 42.02 ]", valueText(line)));
        } finally {
            System.setOut(out);
        }
    }

    /**
     * The line is the order's: the algo of a BID line with offset -0.01, which waits for a price
     * before the contract's first quote, stopped, its line changed on the page to ASK, Reset
     * (confirmed) shows the line the order runs again.
     */
    @Test(timeout = 40000)
    public void resetShowsTheLineTheOrderRuns() throws Exception {
        // Nothing counts orders here, so output is not redirected.
        try (MainWindowSession session = new MainWindowSession()) {
            AlgoOrderPanel panel = openBuyOf300(session, 1001, "ACME");
            AlgoPricePanel line = panel.getOptionsPanel().getPriceLines().get(0);
            SwingUtilities.invokeAndWait(() -> line.getPriceTypeBox().setSelectedItem(jclient.PriceType.BID));
            SwingUtilities.invokeAndWait(() -> line.getOffsetSpinner().setValue(-0.01));
            transmit(panel);
            // nothing bids: the algo waits for a price
            javax.swing.JLabel status = (javax.swing.JLabel) named(panel, "AlgoStatus");
            // Up to about 5 seconds for the status to show that the algo waits for prices.
            for (int i = 0; i < 50 && !AlgoStatus.WAITING_PRICES.text().equals(status.getText()); i++) {
                Thread.sleep(100);
            }
            assertEquals("before any quote", AlgoStatus.WAITING_PRICES.text(), status.getText());
            AbstractButton stop = (AbstractButton) named(panel, "StopButton");
            SwingUtilities.invokeAndWait(stop::doClick);
            AbstractButton reset = (AbstractButton) named(panel, "ResetButton");
            // Waits until Stop is disabled and Reset enabled, so that Reset acts on a stopped
            // order.
            for (int i = 0; i < 50 && (stop.isEnabled() || !reset.isEnabled()); i++) {
                Thread.sleep(100);
            }
            // The page's line changes to ASK, but the running order keeps its own BID line.
            SwingUtilities.invokeAndWait(() -> line.getPriceTypeBox().setSelectedItem(jclient.PriceType.ASK));
            // Queued, because Reset asks for confirmation in a modal option pane.
            SwingUtilities.invokeLater(reset::doClick);
            javax.swing.JOptionPane[] confirm = { null };
            for (int i = 0; i < 50 && confirm[0] == null; i++) {
                Thread.sleep(100);
                SwingUtilities.invokeAndWait(() -> {
                    for (Window w : Window.getWindows()) {
                        // Keeps the first option pane found in a showing window, and leaves it
                        // unchanged on later windows.
                        confirm[0] = w.isShowing() && confirm[0] == null ? MainWindowSession.find(w, javax.swing.JOptionPane.class) : confirm[0];
                    }
                });
            }
            // Setting the value answers the dialog as a click on Yes would.
            SwingUtilities.invokeAndWait(() -> confirm[0].setValue(javax.swing.JOptionPane.YES_OPTION));
            SwingUtilities.invokeAndWait(() -> {
                // After Reset the line again shows BID with its -0.01 offset.
                assertEquals(jclient.PriceType.BID, line.getPriceTypeBox().getPriceType());
                assertEquals(-0.01, line.getOffsetSpinner().getDoubleValue(), 1e-9);
            });
        }
    }

    /**
     * A buy of 300 in slices of 100 a second with only 100 resting from a second account, 50 at
     * 42 and 50 at 42.5: the first slice fills in two trades of the algo's order, each shown in a
     * message of the page, which shows 42.5 as its last trade price and 42.25 as its average price;
     * the other two slices rest. Cancel_Order cancels both at the server (the second account's later
     * sell finds nothing to fill), and the order is cancelled.
     */
    @Test(timeout = 40000)
    public void cancellingAPartlyFilledAlgoCancelsEachRestingSlice() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        try (MainWindowSession session = new MainWindowSession()) {
            AlgoOrderPanel panel = openBuyOf300(session, 1001, "ACME");
            jclient.Contract2 acme = session.context.getContractRegistry().lookup(1001, "ACME");
            jfix.TradingService bob = ProgramSession.secondAccount(session.server.getPort());
            // Only 100 rest: 50 at 42 and 50 at 42.5. Both are within the first slice's limit of
            // 42.5.
            bob.send(new OrderRequest(acme, 42, -50));
            bob.send(new OrderRequest(acme, 42.5, -50));
            Order algo = AlgoOrderPanel.extractOrder(panel);
            System.setOut(new PrintStream(log, true));
            transmit(panel);
            // Waits up to 15 seconds until three buy orders have been printed, one per slice.
            for (int i = 0; i < 150 && log.toString().split(" 54=1,", -1).length - 1 < 3; i++) {
                Thread.sleep(100);
            }
            Thread.sleep(1000);
            assertEquals(100, algo.getFilledQuantity());
            String[] prices = new String[2];
            SwingUtilities.invokeAndWait(() -> {
                prices[0] = ((javax.swing.JLabel) named(panel, "LastTradePrice")).getText();
                prices[1] = ((javax.swing.JLabel) named(panel, "AveragePrice")).getText();
            });
            // The last trade was at 42.5, and the average is (50 * 42 + 50 * 42.5) / 100 = 42.25.
            assertEquals("[42.50, 42.25]", java.util.Arrays.toString(prices));
            // each fill is a trade of the algo's order, which joined the session with an id of its own, and
            // reaches the algo, whose page shows the fill's message
            assertTrue(algo.getOrderId() != 0);
            List<String> fills = new ArrayList<>();
            for (talrenex.Trade trade : session.context.getFeatures().getExecutionWindows().getController().getTrades()) {
                fills.add(trade.getOrderRef().getId() + " at " + trade.getPrice());
            }
            // Both trades carry the algo's own order id, listed in the order they filled: 42
            // first, then 42.5.
            assertEquals("[" + algo.getOrderId() + " at 42.0, " + algo.getOrderId() + " at 42.5]", fills.toString());
            List<String> messages = new ArrayList<>();
            SwingUtilities.invokeAndWait(() -> {
                for (Window w : Window.getWindows()) {
                    // Collects the message of each option pane in a showing window.
                    javax.swing.JOptionPane pane = w.isShowing() ? MainWindowSession.find(w, javax.swing.JOptionPane.class) : null;
                    if (pane != null) {
                        messages.add(String.valueOf(pane.getMessage()));
                    }
                }
            });
            // The expected text is built from the localized word and side name, so the check holds
            // in any language.
            String filled = ji18n.Language.get("Filled") + ": " + jfix.OrderUtil.getSideName(jfix.OrderUtil.BUY_CODE) + " 50 "
                    + acme.getDescription() + " on NASDAQ at ";
            assertEquals("the description the server sends", "ACME CORPORATION", acme.getDescription());
            assertEquals("[" + filled + "42.0, " + filled + "42.5]", messages.toString());
            SwingUtilities.invokeAndWait(() -> ((AbstractButton) named(panel, "CancelButton")).doClick());
            for (int i = 0; i < 50 && algo.getState() != jfix.FixOrderState.CANCELLED; i++) {
                Thread.sleep(100);
            }
            assertEquals(jfix.FixOrderState.CANCELLED, algo.getState());
            // nothing of the algo's rests at the server: the second account's sell of 200 there rests unfilled
            OrderRequest sell = new OrderRequest(acme, 42.5, -200);
            java.util.concurrent.BlockingQueue<jfix.FixMessage> reports = new java.util.concurrent.LinkedBlockingQueue<>();
            bob.submit(sell, sell.getClOrdId(), reports::add);
            // The first report must have OrdStatus 0 (new), which means the sell rests.
            assertEquals("0", reports.poll(5, java.util.concurrent.TimeUnit.SECONDS).getField(39));
            jfix.FixMessage fill = reports.poll(1, java.util.concurrent.TimeUnit.SECONDS);
            // Compared as text, so an unexpected fill prints its whole message on failure.
            assertEquals(null, fill == null ? null : fill.toString());
        } finally {
            System.setOut(out);
        }
    }

    /**
     * The trading hours of a contract are the trading server's: on a contract the server does not
     * trade the algo gets no schedule, waits for it and sends no slice.
     */
    @Test(timeout = 40000)
    public void anAlgoWaitsForItsContractsTradingHoursFromTheServer() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        try (MainWindowSession session = new MainWindowSession()) {
            // Redirected before the page opens, so any order sent at any point would be counted.
            System.setOut(new PrintStream(log, true));
            // A contract the trading server doesn't trade, so it supplies no trading hours.
            AlgoOrderPanel panel = openBuyOf300(session, 9999, "NOTRADED");
            transmit(panel);
            // Four seconds spans several slice intervals in which nothing must be sent.
            Thread.sleep(4000);
            assertEquals(log.toString(), 0, log.toString().split("35=D", -1).length - 1);
            SwingUtilities.invokeAndWait(() -> {
                String status = ((javax.swing.JLabel) named(panel, "AlgoStatus")).getText();
                // Only the end of the status is checked: the localized waiting text after " - ".
                assertTrue(status, status.endsWith(" - " + ji18n.Language.get("waiting_for_trading_schedule")));
            });
        } finally {
            System.setOut(out);
        }
    }

    /** The text of the line's value: its label that shows a price in brackets, else empty. */
    private static String valueText(Component c) {
        // String.valueOf turns a null text into "null", which doesn't start with "[", so a label
        // without text is passed over.
        if (c instanceof javax.swing.JLabel && String.valueOf(((javax.swing.JLabel) c).getText()).startsWith("[")) {
            return ((javax.swing.JLabel) c).getText();
        }
        // The loop's own condition skips components that aren't containers. The first bracketed
        // label found depth-first is returned.
        for (int i = 0; c instanceof Container && i < ((Container) c).getComponentCount(); i++) {
            String found = valueText(((Container) c).getComponent(i));
            if (!found.isEmpty()) {
                return found;
            }
        }
        return "";
    }

    /** The page's orders tab: the table of its order's orders. */
    private static javax.swing.JTable ordersTable(Component c) {
        // Matches a table by its model type, since the orders table is not found by name.
        if (c instanceof javax.swing.JTable && ((javax.swing.JTable) c).getModel() instanceof trader.common.order.OrdersTableModel) {
            return (javax.swing.JTable) c;
        }
        for (int i = 0; c instanceof Container && i < ((Container) c).getComponentCount(); i++) {
            javax.swing.JTable found = ordersTable(((Container) c).getComponent(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Collects every button below c, nested ones included, since a button is itself a container
     * whose children are also searched.
     */
    private static void collect(Component c, List<AbstractButton> buttons) {
        if (c instanceof AbstractButton) {
            buttons.add((AbstractButton) c);
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                collect(child, buttons);
            }
        }
    }
}
