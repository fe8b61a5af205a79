package pelbetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JButton;
import javax.swing.JPanel;

import trader.common.activity.LogManipulator;

import org.junit.Test;

/** The hotkey that sets how many order rows the window's order bar shows. */
public class ChangeLogSizeActionTest {

    /** A window panel with an order log. */
    private static class Window extends JPanel implements LogManipulator {
        int rows;

        public OrderLog getOrderLog() {
            // The order log records whatever row count it is given.
            return r -> rows = r;
        }
    }

    @Test
    public void theChosenRowCountIsAppliedToTheOrderLogAboveTheFocusedComponent() throws Exception {
        ChangeLogSizeAction action = new ChangeLogSizeAction();
        // The default row count is 5.
        assertTrue(action.getName().endsWith(" 5"));
        RowCountPanel panel = (RowCountPanel) action.getSettingsPanel(0);
        panel.setRowCount(10);
        // The pending label follows the panel at once; the name changes only when the settings are
        // applied.
        assertTrue(action.getPendingLabel().endsWith(" 10"));
        assertTrue(action.applySettings(panel));
        assertTrue(action.getName().endsWith(" 10"));

        // a count that is not offered leaves the choice as it was
        panel = (RowCountPanel) action.getSettingsPanel(0);
        panel.setRowCount(7);
        assertEquals(10, panel.getRowCount());

        Window window = new Window();
        JButton focused = new JButton();
        window.add(focused);
        // The action climbs from the focused button to the enclosing panel that owns an order log.
        action.execute(null, focused);
        assertEquals(10, window.rows);

        // without an order log nothing happens
        action.execute(null, new JButton());
        // With no count chosen, applying fails and the name keeps 10.
        panel.rowCountCombo.setSelectedItem(null);
        assertFalse(action.applySettings(panel));
        assertTrue(action.getName().endsWith(" 10"));
    }
}
