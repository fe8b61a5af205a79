package feature.blotter;

import static org.junit.Assert.assertEquals;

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

import elrelin.SecDef;

import jclient.Contract2;
import jclient.Instrument;
import jclient.LoggedInSession;
import jclient.Order;
import jclient.OrderCreator;
import jclient.OrderTicketManager;

import jcolumn.Layout;

import jfix.SecurityType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import syvivio.OrderType;

import tordenex.FieldMap;

/** Ticket import: each ticket of the chosen file is restored as an order in its contract; a row without a known order type is skipped. */
public class TicketsPanelTest {
    private LoggedInSession session;
    private final List<OrderCreator> restored = new ArrayList<>();
    private final List<Instrument> instruments = new ArrayList<>();

    @Before
    public void logIn() throws Exception {
        session = new LoggedInSession();
        session.context.setOrderTicketManager(new OrderTicketManager() {
            @Override
            public Order restoreTicket(Instrument instrument, OrderCreator creator) {
                synchronized (restored) {
                    instruments.add(instrument);
                    restored.add(creator);
                }
                return null;
            }
        });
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

    private Contract2 stock(int conid, String symbol) {
        Contract2 contract = new Contract2();
        contract.setConid(conid);
        contract.setSymbol(symbol);
        contract.setSecType(SecurityType.STOCK);
        contract.setExchange("SMART");
        SecDef def = new SecDef();
        def.setConid(conid);
        def.setSymbol(symbol);
        contract.setSecDef(def);
        session.context.getContractStore().add(contract);
        return contract;
    }

    private static JFileChooser chooserIn(Component c) {
        if (c instanceof JFileChooser) {
            return (JFileChooser) c;
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                JFileChooser found = chooserIn(child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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

    private void importFile(File file) throws Exception {
        BlotterSettings2 settings = new BlotterSettings2() {
            public belvalio.WindowGroup getWindowGroup() {
                return null;
            }

            public Layout getLayout() {
                return new Layout("blotter");
            }
        };
        TicketsPanel[] panel = new TicketsPanel[1];
        SwingUtilities.invokeAndWait(() -> panel[0] = new TicketsPanel(new BlotterPanel(settings, new TicketManager(), false, null, null)));
        SwingUtilities.invokeLater(() -> TicketsPanel.importTicketsOf(panel[0]));
        choose(file);
        SwingUtilities.invokeAndWait(() -> { });
    }

    /** The header's names are matched in any letter case, and so are the row's fields read. */
    @Test(timeout = 20000)
    public void aFileWithLowerCaseFieldNamesIsRestoredAsWell() throws Exception {
        Contract2 ibm = stock(8101, "IBM");
        File file = new File(session.context.getSettingsDir(), "lower.csv");
        Files.write(file.toPath(), Arrays.asList("action,quantity,symbol,sectype,exchange,ordertype,lmtprice",
                "BUY,100,IBM,STK,SMART," + OrderType.LIMIT.getOrderCreatorString() + ",150.5"));
        importFile(file);

        synchronized (restored) {
            assertEquals(1, restored.size());
            assertEquals(ibm.getConid(), ((Contract2) instruments.get(0)).getConid());
            assertEquals('1', restored.get(0).getSide());
            assertEquals(100, (int) restored.get(0).getQuantity());
        }
    }

    @Test(timeout = 20000)
    public void eachTicketOfTheChosenFileIsRestoredAndOneWithoutAKnownOrderTypeIsSkipped() throws Exception {
        Contract2 ibm = stock(8101, "IBM");
        stock(8102, "MSFT");
        File file = new File(session.context.getSettingsDir(), "tickets.csv");
        String lmt = OrderType.LIMIT.getOrderCreatorString();
        Files.write(file.toPath(), Arrays.asList(
                String.join(",", FieldMap.ACTION, FieldMap.QUANTITY, FieldMap.SYMBOL, FieldMap.SEC_TYPE,
                        FieldMap.EXCHANGE, FieldMap.ORDER_TYPE, FieldMap.LIMIT_PRICE),
                "BUY,100,IBM,STK,SMART," + lmt + ",150.5",
                "SELL,20,MSFT,STK,SMART,,30"));

        importFile(file);

        synchronized (restored) {
            assertEquals(1, restored.size());
            assertEquals(ibm.getConid(), ((Contract2) instruments.get(0)).getConid());
            OrderCreator ticket = restored.get(0);
            assertEquals('1', ticket.getSide());
            assertEquals(100, (int) ticket.getQuantity());
            assertEquals(lmt, ticket.getOrderType().getOrderCreatorString());
            assertEquals(150.5, ticket.getLimitPrice(), 0);
        }
    }
}
