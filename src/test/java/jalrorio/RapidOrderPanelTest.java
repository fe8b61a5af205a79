package jalrorio;

import static org.junit.Assert.*;
import static jclient.MainWindowSession.findBelow;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;

import javax.swing.JButton;
import javax.swing.JComboBox;

import jclient.LoggedInSession;
import jclient.Contract2;
import jclient.Session;
import jfix.SecurityType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The rapid order line of a combo entry: Get Quote defines the combo of the legs and enables Submit, which places the combo order once it has a limit price; Clear starts over. */
public class RapidOrderPanelTest {
    private LoggedInSession session;
    private ComboEntryPanel entry;
    private RapidOrderPanel line;

    @Before
    public void open() throws Exception {
        // Each test gets its own session, closed after the test, so orders sent here don't carry
        // over to the next test.
        session = new LoggedInSession();
        entry = new ComboEntryPanel(session.context, new Session());
        line = findBelow(entry, RapidOrderPanel.class);
    }

    @After
    public void close() throws Exception {
        session.close();
    }

    private static Contract2 option(int conid) {
        Contract2 c = new Contract2();
        c.setConid(conid);
        c.setSymbol("IBM");
        c.setCurrency("USD");
        c.setSecType(SecurityType.OPTION);
        c.setSecurityType(SecurityType.OPTION);
        return c;
    }

    /**
     * Depth-first search for the first button whose text contains the given text. Gives null when
     * none matches.
     */
    private static JButton button(Container root, String text) {
        for (Component c : root.getComponents()) {
            if (c instanceof JButton && ((JButton) c).getText().contains(text))
                return (JButton) c;
            if (c instanceof Container) {
                JButton b = button((Container) c, text);
                if (b != null)
                    return b;
            }
        }
        return null;
    }

    @Test
    public void getQuoteDefinesTheCombosOfTheLegsAndSubmitPlacesItsOrder() throws Exception {
        entry.addRow(new OrderRow(new ComboLeg(option(11), 0, 1, '1', ' ')));
        entry.addRow(new OrderRow(new ComboLeg(option(12), 1, 1, '2', ' ')));
        // Submit stays off until Get Quote has defined the combo.
        assertFalse(line.submitButton.isEnabled());

        button(line, "Quote").doClick();
        // The quote is handled on the event thread, and an empty task waited on there runs only
        // after it.
        EventQueue.invokeAndWait(() -> { });
        assertTrue(line.isComboReady());
        assertEquals(SecurityType.BAG, line.getComboKind());
        assertTrue(line.submitButton.isEnabled());

        // no limit price: the order is not valid and is not sent
        line.submitButton.doClick();
        assertEquals(TransmitKind.INVALID, entry.getTransmitState());
        assertEquals(0, session.context.getOrders().size());

        // With a limit price the order is valid, and exactly one order goes out as a BAG carrying
        // both legs.
        findBelow(line, veldaren.spinner.PriceSpinner.class).setText("1.25");
        line.submitButton.doClick();
        assertEquals(1, session.context.getOrders().size());
        jclient.Order sent = session.context.getOrders().getAll().get(0);
        assertEquals(SecurityType.BAG, sent.getContract().getSecurityType());
        assertEquals(2, sent.getContract().getLegs().size());

        // Clear drops the combo and the rows, so Submit turns off again.
        button(line, "Clear").doClick();
        assertFalse(line.isComboReady());
        assertFalse(line.submitButton.isEnabled());
        assertTrue(entry.getRows().isEmpty());
    }
}
