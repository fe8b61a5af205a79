/*
 * Checks the panel's first check box, which follows the current day. Clicking it selects today in
 * the selection; clicking it again clears today while another selected weekday stays selected. The
 * panel and the selection are released at the end.
 */
package veldaren.dayofweek;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JCheckBox;

import org.junit.Test;

import obtator.jutils.AttributeRenderer;
import trader.common.tag.Tag;

public class DayCheckPanelTest {

    @Test
    public void theCurrentDayBoxUnchecksWhileAnotherWeekdayStaysSelected() {
        DayOfWeekSelection days = new DayOfWeekSelection();
        int today = AttributeRenderer.currentDay();
        // Days run from 1 to 7, so this is the day after today, with 7 wrapping to 1.
        int otherDay = today % 7 + 1;
        days.setDaySelected(otherDay, true);
        DayCheckPanel panel = new DayCheckPanel(days, Tag.DAY_OF_WEEK);
        JCheckBox box = (JCheckBox) panel.getComponent(0);
        assertFalse("today is not selected", box.isSelected());

        box.doClick();
        assertTrue(box.isSelected());
        assertTrue(days.isDaySelected(today));

        box.doClick();
        assertFalse(box.isSelected());
        assertFalse(days.isDaySelected(today));
        assertTrue(days.isDaySelected(otherDay));
        panel.destroy();
        days.dispose();
    }
}
