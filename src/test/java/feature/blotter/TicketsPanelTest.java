package feature.blotter;

import static jclient.MainWindowSession.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import jclient.MainWindowSession;
import jclient.Order;
import jclient.page.PageManager;
import jclient.page.Pages;

import org.junit.Rule;
import org.junit.Test;

import syvivio.OrderType;


/**
 * Ticket import and export on the blotter page the toolbar opens, through the buttons of its
 * Tickets section: the tickets of a file are defined by the server and sent; an export writes each
 * one's side, quantity, symbol, type, routing and price, and reads back as the same tickets. The
 * header's names match in any letter case.
 */
public class TicketsPanelTest {
    @Rule
    public final MainWindowSession session = MainWindowSession.rule();

    /** The button of the component that runs an action of the type, or null. */
    private static AbstractButton buttonOf(Component c, Class<?> action) {
        // Buttons are matched by the type of their Action, so the lookup does not depend on labels
        // or text.
        if (c instanceof AbstractButton && action.isInstance(((AbstractButton) c).getAction())) {
            return (AbstractButton) c;
        }
        // The search is depth-first and the first match wins.
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                AbstractButton found = buttonOf(child, action);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the blotter window's button of the action, once it shows, as a user would. */
    private void click(Class<?> action) throws Exception {
        AbstractButton[] button = new AbstractButton[1];
        // The page opens asynchronously, so this polls until the button exists and shows. The test
        // timeout bounds the loop.
        while (button[0] == null) {
            SwingUtilities.invokeAndWait(() -> {
                for (Window w : session.opened()) {
                    // Only a window holding a TicketsPanel counts, so a button for the same action
                    // in another window is not clicked.
                    if (find(w, TicketsPanel.class) != null && buttonOf(w, action) != null && buttonOf(w, action).isShowing()) {
                        button[0] = buttonOf(w, action);
                    }
                }
            });
            Thread.sleep(50);
        }
        // the chooser it opens is modal
        SwingUtilities.invokeLater(button[0]::doClick);
    }

    private static void choose(File file) throws Exception {
        JFileChooser[] shown = new JFileChooser[1];
        // This polls without sleeping until a showing chooser is found. It relies on the test
        // timeout if none appears.
        while (shown[0] == null) {
            SwingUtilities.invokeAndWait(() -> {
                for (Window w : Window.getWindows()) {
                    if (w.isShowing() && find(w, JFileChooser.class) != null) {
                        shown[0] = find(w, JFileChooser.class);
                    }
                }
            });
        }
        // approveSelection() closes the chooser as its OK button would, so the action goes on with
        // the file.
        SwingUtilities.invokeAndWait(() -> {
            shown[0].setSelectedFile(file);
            shown[0].approveSelection();
        });
    }

    /** The session's orders, once there are as many as expected and the server has taken each. */
    private List<Order> sentOrders(int count) throws Exception {
        // Only SUBMITTED orders count. The wait ends when the count is exactly as expected, so an
        // overshoot keeps looping until the timeout.
        while (true) {
            List<Order> sent = new ArrayList<>();
            for (Object o : session.context.getOrders().getAll()) {
                if (((Order) o).getState() == jfix.FixOrderState.SUBMITTED) {
                    sent.add((Order) o);
                }
            }
            if (sent.size() == count) {
                return sent;
            }
            Thread.sleep(100);
        }
    }

    @Test(timeout = 30000)
    public void twoImportedTicketsAreSentAndTheirExportImportsAndSendsThemAgain() throws Exception {
        String lmt = OrderType.LIMIT.getOrderCreatorString();
        File file = new File(session.context.getSettingsDir(), "tickets.csv");
        // The header is lower case while the page's own names may differ in case; this checks the
        // match ignores letter case.
        Files.write(file.toPath(), Arrays.asList("action,quantity,symbol,sectype,exchange,currency,ordertype,lmtprice",
                "BUY,100,IBM,STK,NYSE,USD," + lmt + ",150.5",
                "SELL,50,ACME,STK,NASDAQ,USD," + lmt + ",42.5"));
        SwingUtilities.invokeAndWait(() -> PageManager.current().open(Pages.BLOTTER.toString()));
        click(ImportAction.class);
        choose(file);
        sentOrders(2);

        File exported = new File(session.context.getSettingsDir(), "exported.csv");
        click(ExportAction.class);
        choose(exported);
        // This lets the export's queued work run before the file is read.
        SwingUtilities.invokeAndWait(() -> { });
        List<String> lines = Files.readAllLines(exported.toPath());
        assertEquals(3, lines.size());
        // The export adds DAY after the price, then routing fields. Only the prefix is fixed so
        // that those trailing fields are not pinned.
        assertTrue(lines.get(1), lines.get(1).startsWith("BUY,100,IBM,STK,NYSE,USD," + lmt + ",150.5,DAY,"));
        assertTrue(lines.get(2), lines.get(2).startsWith("SELL,50,ACME,STK,NASDAQ,USD," + lmt + ",42.5,DAY,"));

        click(ImportAction.class);
        choose(exported);
        // The first import's two orders are still there, so the re-import makes four. Index 2 or 3
        // may hold IBM.
        List<Order> sent = sentOrders(4);
        Order again = sent.get(2).getContract().getSymbol().equals("IBM") ? sent.get(2) : sent.get(3);
        // The contract comes from the server's definition, not from the file.
        assertEquals(8314, again.getContract().getConid());
        assertEquals("NYSE", again.getExchange());
        assertEquals('1', again.getSide());
        assertEquals(100, again.getQuantity());
    }
}
