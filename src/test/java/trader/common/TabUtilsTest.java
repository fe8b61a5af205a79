package trader.common;

import static org.junit.Assert.assertEquals;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.junit.Test;

public class TabUtilsTest {

    /**
     * The source is a component inside a tab page, and the pane is reached from it.
     */
    private static void press(javax.swing.Action action, JComponent source) {
        action.actionPerformed(new ActionEvent(source, ActionEvent.ACTION_PERFORMED, "tab"));
    }

    @Test
    public void tabKeysMoveToTheNextEnabledTabAndWrapAround() {
        JTabbedPane pane = new JTabbedPane();
        JPanel[] pages = new JPanel[4];
        JPanel[] fields = new JPanel[4];
        for (int i = 0; i < pages.length; i++) {
            pages[i] = new JPanel();
            fields[i] = new JPanel();
            pages[i].add(fields[i]);
            pane.addTab("Tab " + i, pages[i]);
        }
        pane.setEnabledAt(0, false);
        pane.setSelectedIndex(3);

        // Tab 0 is disabled, so next from 3 wraps to 1 and previous from 1 wraps back to 3.
        press(TabUtils.NEXT_TAB, fields[3]);
        assertEquals(1, pane.getSelectedIndex());
        press(TabUtils.PREV_TAB, fields[1]);
        assertEquals(3, pane.getSelectedIndex());
        press(TabUtils.PREV_TAB, fields[3]);
        assertEquals(2, pane.getSelectedIndex());

        // with no other enabled tab the selection stays
        pane.setEnabledAt(1, false);
        pane.setEnabledAt(3, false);
        // Only tab 2 is still enabled, so moving leaves the selection where it is.
        press(TabUtils.NEXT_TAB, fields[2]);
        assertEquals(2, pane.getSelectedIndex());
    }
}
