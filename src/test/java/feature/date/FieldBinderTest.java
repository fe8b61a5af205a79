package feature.date;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.swing.JFormattedTextField;

import org.junit.Test;

import jutils.ContractDetails;

public class FieldBinderTest {

    /**
     * Spinners can sit inside nested containers, so the search goes down through every container.
     */
    private static void collect(Container c, List<FieldSpinner> out) {
        for (Component child : c.getComponents()) {
            if (child instanceof FieldSpinner) {
                out.add((FieldSpinner) child);
            } else if (child instanceof Container) {
                collect((Container) child, out);
            }
        }
    }

    private static FieldSpinner spinner(FieldBinder binder, int field) {
        List<FieldSpinner> all = new ArrayList<>();
        collect(binder, all);
        for (FieldSpinner s : all) {
            if (s.getCalendarField() == field) {
                return s;
            }
        }
        // Fails the test when the binder builds no spinner for this field.
        throw new AssertionError("no spinner for field " + field);
    }

    private static ContractDetails at(int hour, int minute, int second) {
        ContractDetails c = new ContractDetails();
        // clear() first, so no field is left over from the current time, milliseconds included.
        c.clear();
        c.set(2026, Calendar.MARCH, 2, hour, minute, second);
        return c;
    }

    /** One press of the up arrow, as the spinner's button does it. */
    private static void up(FieldSpinner s) {
        s.setValue(s.getNextValue());
    }

    @Test
    public void steppingPastMidnightStaysOnTheSameDayUnlessRolloverIsAllowed() {
        FieldBinder binder = new FieldBinder(2);
        ContractDetails cal = at(23, 59, 30);
        binder.setCalendar(cal);
        up(spinner(binder, Calendar.HOUR_OF_DAY));
        // 23:59:30 plus one hour wraps to hour 0 on the same day, and the spinner shows 0 as well.
        assertEquals(0, cal.get(Calendar.HOUR_OF_DAY));
        assertEquals("20260302", cal.toDateString());
        assertEquals(0, ((Number) spinner(binder, Calendar.HOUR_OF_DAY).getValue()).intValue());

        // With rollover allowed, 23:10 plus one hour moves the date on by a day.
        FieldBinder rolling = new FieldBinder(2, true);
        ContractDetails cal2 = at(23, 10, 0);
        rolling.setCalendar(cal2);
        up(spinner(rolling, Calendar.HOUR_OF_DAY));
        assertEquals("20260303", cal2.toDateString());
    }

    @Test
    public void minuteStepCarriesIntoTheHourAndBlankFieldReadsAsZero() throws Exception {
        FieldBinder binder = new FieldBinder(1);
        ContractDetails cal = at(10, 59, 0);
        binder.setCalendar(cal);
        FieldSpinner minutes = spinner(binder, Calendar.MINUTE);
        // 10:59 plus one minute carries into the hour and gives 11:00.
        up(minutes);
        assertEquals(11, cal.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, cal.get(Calendar.MINUTE));
        JFormattedTextField field = minutes.getInputField();
        // A blank field reads as zero, and a leading zero is accepted.
        assertEquals(0, ((Number) field.getFormatter().stringToValue("")).intValue());
        assertEquals(7, ((Number) field.getFormatter().stringToValue("07")).intValue());
    }

    @Test
    public void updateFieldTellsOnlyOfRealChanges() {
        final int[] changes = { 0 };
        FieldBinder binder = new FieldBinder(1) {
            @Override
            protected void onTimeChanged() {
                changes[0]++;
            }
        };
        binder.setCalendar(at(9, 30, 0));
        // Setting the value it already holds is not reported as a change.
        binder.updateField(Calendar.MINUTE, 30);
        assertEquals(0, changes[0]);
        binder.updateField(Calendar.MINUTE, 45);
        assertEquals(1, changes[0]);
        assertEquals(45, binder.getCalendar().get(Calendar.MINUTE));
    }
}
