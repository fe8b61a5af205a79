package feature.blotter;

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

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import jclient.LoggedInSession;
import jclient.Order;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import syvivio.OrderType;


/**
 * Ticket import and export on the blotter page: the tickets of a file are defined by the server and
 * sent; an export writes each one's side, quantity, symbol, type, routing and price, and reads back
 * as the same tickets. The header's names match in any letter case.
 */
public class TicketsPanelTest {
    private LoggedInSession session;

    @Before
    public void logIn() throws Exception {
        session = new LoggedInSession();
    }

    @After
    public void logOut() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) {
                if (chooserIn(w) != null) {
                    w.dispose();
                }
            }
        });
        session.close();
    }

    private static <T> T find(Component c, Class<T> type) {
        if (type.isInstance(c)) {
            return type.cast(c);
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                T found = find(child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static JFileChooser chooserIn(Component c) {
        return find(c, JFileChooser.class);
    }

    private static void choose(File file) throws Exception {
        JFileChooser[] shown = new JFileChooser[1];
        while (shown[0] == null) {
            SwingUtilities.invokeAndWait(() -> {
                for (Window w : Window.getWindows()) {
                    if (w.isShowing() && chooserIn(w) != null) {
                        shown[0] = chooserIn(w);
                    }
                }
            });
        }
        SwingUtilities.invokeAndWait(() -> {
            shown[0].setSelectedFile(file);
            shown[0].approveSelection();
        });
    }

    /** The session's orders, once there are as many as expected and the server has taken each. */
    private List<Order> sentOrders(int count) throws Exception {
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
        Files.write(file.toPath(), Arrays.asList("action,quantity,symbol,sectype,exchange,currency,ordertype,lmtprice",
                "BUY,100,IBM,STK,NYSE,USD," + lmt + ",150.5",
                "SELL,50,ACME,STK,NASDAQ,USD," + lmt + ",42.5"));
        TicketsPanel[] tickets = new TicketsPanel[1];
        SwingUtilities.invokeAndWait(() -> tickets[0] = find(new BlotterLayout(new BlotterContent()), TicketsPanel.class));
        SwingUtilities.invokeLater(() -> TicketsPanel.importTicketsOf(tickets[0]));
        choose(file);
        sentOrders(2);

        File exported = new File(session.context.getSettingsDir(), "exported.csv");
        SwingUtilities.invokeLater(() -> TicketsPanel.exportTicketsOf(tickets[0]));
        choose(exported);
        SwingUtilities.invokeAndWait(() -> { });
        List<String> lines = Files.readAllLines(exported.toPath());
        assertEquals(3, lines.size());
        assertTrue(lines.get(1), lines.get(1).startsWith("BUY,100,IBM,STK,NYSE,USD," + lmt + ",150.5,DAY,"));
        assertTrue(lines.get(2), lines.get(2).startsWith("SELL,50,ACME,STK,NASDAQ,USD," + lmt + ",42.5,DAY,"));

        SwingUtilities.invokeLater(() -> TicketsPanel.importTicketsOf(tickets[0]));
        choose(exported);
        List<Order> sent = sentOrders(4);
        Order again = sent.get(2).getContract().getSymbol().equals("IBM") ? sent.get(2) : sent.get(3);
        assertEquals(8314, again.getContract().getConid());
        assertEquals("NYSE", again.getExchange());
        assertEquals('1', again.getSide());
        assertEquals(100, again.getQuantity());
    }
}
