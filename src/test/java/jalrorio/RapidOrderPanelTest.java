package jalrorio;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.lang.reflect.Field;

import javax.swing.JButton;
import javax.swing.JComboBox;

import jclient.AppContext;
import jclient.Contract2;
import jclient.Session;
import jfix.SecurityType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The rapid order line of a combo entry: Get Quote defines the combo of the legs and enables Submit; Clear starts over. */
public class RapidOrderPanelTest {
    private Object previous;
    private ComboEntryPanel entry;
    private RapidOrderPanel line;

    private static Field instance() throws Exception {
        Field f = AppContext.class.getDeclaredField("s_instance");
        f.setAccessible(true);
        return f;
    }

    @Before
    public void open() throws Exception {
        previous = instance().get(null);
        entry = new ComboEntryPanel(new AppContext(), new Session());
        line = (RapidOrderPanel) entry.getComponent(0);
    }

    @After
    public void close() throws Exception {
        instance().set(null, previous);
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
    public void getQuoteDefinesTheCombosOfTheLegsAndEnablesSubmitUntilCleared() throws Exception {
        entry.addRow(new OrderRow(new ComboLeg(option(11), 0, 1, '1', ' ')));
        entry.addRow(new OrderRow(new ComboLeg(option(12), 1, 1, '2', ' ')));
        assertFalse(line.submitButton.isEnabled());

        button(line, "Quote").doClick();
        EventQueue.invokeAndWait(() -> { });
        assertTrue(line.isComboReady());
        assertEquals(SecurityType.BAG, line.getComboKind());
        assertTrue(line.submitButton.isEnabled());

        // no limit price: the order is not valid and is not sent
        line.submitButton.doClick();
        assertEquals(TransmitKind.INVALID, entry.getTransmitState());

        button(line, "Clear").doClick();
        assertFalse(line.isComboReady());
        assertFalse(line.submitButton.isEnabled());
        assertTrue(entry.getRows().isEmpty());
    }
}
