package jhelp;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.event.MouseListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;

import org.junit.Test;

/** Mouse-over help: the hover listener goes on a panel's components, or on chosen targets only, and comes off again. */
public class MouseoverHelperTest {

    /**
     * Only a MouseoverListener counts; Swing puts other mouse listeners on some components.
     */
    private static boolean hasHelp(Component c) {
        for (MouseListener l : c.getMouseListeners()) {
            if (l instanceof MouseoverListener) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aPanelsComponentsGetTheHoverHelpButNotATablesInsides() {
        JPanel panel = new JPanel();
        JPanel inner = new JPanel();
        JButton button = new JButton("Buy");
        JLabel label = new JLabel("Qty");
        JTable table = new JTable(2, 2);
        inner.add(button);
        panel.add(inner);
        panel.add(label);
        panel.add(table);
        // The root panel itself, the nested panel and the table all get the listener.
        MouseoverHelper helper = MouseoverHelper.createRecursive("order_entry", panel);

        helper.attachListeners();
        for (Component c : new Component[] {panel, inner, button, label, table}) {
            assertTrue(c.toString(), hasHelp(c));
        }
        // The table's own child components are left without it.
        for (Component inside : table.getComponents()) {
            assertFalse(hasHelp(inside));
        }

        // Detaching removes it from every component it was put on.
        helper.detachListeners();
        for (Component c : new Component[] {panel, inner, button, label, table}) {
            assertFalse(hasHelp(c));
        }
    }

    @Test
    public void chosenTargetsAloneGetTheHoverHelp() {
        JPanel panel = new JPanel();
        JButton buy = new JButton("Buy");
        JButton sell = new JButton("Sell");
        panel.add(buy);
        panel.add(sell);
        // No root is given; only the targets set below get the listener.
        MouseoverHelper helper = MouseoverHelper.createRecursive("order_entry", null);

        // setTargets attaches at once, without attachListeners.
        helper.setTargets(new Component[] {sell});
        assertTrue(hasHelp(sell));
        assertFalse(hasHelp(buy));
        assertFalse(hasHelp(panel));

        helper.detachListeners();
        assertFalse(hasHelp(sell));
    }
}
