package feature.integratedticket.orderentry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;

import org.junit.Test;

import trader.common.tag.ActionTags;

/** Choice spinner of the integrated ticket: numbers above the maximum or not whole empty it, and it steps straight between the lower and upper choices. */
public class SelectableSpinnerTest {

    @Test
    public void aValueOverTheMaximumOrNotWholeEmptiesTheSpinner() {
        SelectableSpinner spinner = new SelectableSpinner(new SpinnerSettings(5, 0, 10, 1));
        spinner.setValue(Integer.valueOf(7));
        assertEquals(7, spinner.getValue());
        // 11 is above the maximum of 10, so the value is emptied to "" rather than clamped; 10
        // itself is kept.
        spinner.setValue(Integer.valueOf(11));
        assertEquals("", spinner.getValue());
        spinner.setValue(Integer.valueOf(10));
        assertEquals(10, spinner.getValue());
        // A Double is emptied even when its value is whole, so callers must pass an Integer.
        spinner.setValue(Double.valueOf(5.0));
        assertEquals("", spinner.getValue());
    }

    @Test
    public void itStepsBetweenTheLowerAndUpperChoices() {
        SelectableSpinner spinner = new SelectableSpinner(new SpinnerSettings(5, 0, 10, 1));
        String lower = ActionTags.LOWER_CHOICE.getText();
        String upper = ActionTags.UPPER_CHOICE.getText();
        // The two texts must differ, or the next and previous steps below could not show a move
        // between them.
        assertFalse(lower.equals(upper));
        ((ValueList) spinner.getValueList()).addValues(Arrays.asList(lower, upper));
        spinner.setValue(lower);
        assertEquals(upper, spinner.getNextValue());
        spinner.setValue(upper);
        assertEquals(lower, spinner.getPreviousValue());
    }
}
