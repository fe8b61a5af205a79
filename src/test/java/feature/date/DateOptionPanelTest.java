package feature.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Calendar;

import org.junit.Test;

import jutils.ContractDetails;

public class DateOptionPanelTest {

    @Test
    public void aTimeCountsOnlyOnceOneIsSetAndEditsReachThePanel() {
        final int[] changes = { 0 };
        DateOptionPanel panel = new DateOptionPanel(DateOptionPanel.MODE_FIRST, "Now", false) {
            @Override
            protected void onValueChanged() {
                changes[0]++;
            }
        };
        // No time counts until one has been set.
        assertNull(panel.getCalendar());

        ContractDetails at = new ContractDetails();
        at.set(Calendar.HOUR_OF_DAY, 9);
        at.set(Calendar.MINUTE, 30);
        panel.setCalendar(at);
        // The same calendar instance is kept, not a copy.
        assertSame(at, panel.getCalendar());

        // An edit made in the field panel is counted once and changes the panel's calendar.
        DateOptionPanel.fieldPanelOf(panel).updateField(Calendar.MINUTE, 45);
        assertEquals(1, changes[0]);
        assertEquals(45, panel.getCalendar().get(Calendar.MINUTE));

        // going back to the label option drops the time but keeps it for later
        panel.setCalendar(null);
        assertNull(panel.getCalendar());
    }
}
