package jtable.basic;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

import org.junit.Test;

/** A second press counts as the same click when it comes soon, near the first and with the same button. */
public class ClickTrackerTest {

    /**
     * MouseEvent refuses a null source, so one panel serves as the source for every press.
     */
    private static final JPanel SOURCE = new JPanel();

    private static MouseEvent press(int x, int y, int buttonMask) {
        // The current time is used, so two presses made one after the other always count as soon
        // enough.
        return new MouseEvent(SOURCE, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), buttonMask, x, y, 1, false,
                buttonMask == InputEvent.BUTTON1_DOWN_MASK ? MouseEvent.BUTTON1 : MouseEvent.BUTTON3);
    }

    @Test
    public void aNearbyPressWithTheSameButtonIsTheSameClick() {
        ClickTracker left = new ClickTracker(press(10, 10, InputEvent.BUTTON1_DOWN_MASK));
        assertTrue(left.isLeftButton());
        // (12,8) is 2 pixels off on each axis and counts; (13,10) and (10,7) are 3 off on one axis
        // and do not.
        assertTrue(left.isSameClick(press(12, 8, InputEvent.BUTTON1_DOWN_MASK)));
        assertFalse(left.isSameClick(press(13, 10, InputEvent.BUTTON1_DOWN_MASK)));
        assertFalse(left.isSameClick(press(10, 7, InputEvent.BUTTON1_DOWN_MASK)));
        // Another button is never the same click, even on the same spot.
        assertFalse(left.isSameClick(press(10, 10, InputEvent.BUTTON3_DOWN_MASK)));

        ClickTracker right = new ClickTracker(press(50, 50, InputEvent.BUTTON3_DOWN_MASK));
        assertTrue(right.isRightButton());
        // The right button uses the same rule: (51,49) is 1 pixel off on each axis.
        assertTrue(right.isSameClick(press(51, 49, InputEvent.BUTTON3_DOWN_MASK)));
        assertFalse(right.isSameClick(press(50, 50, InputEvent.BUTTON1_DOWN_MASK)));
    }
}
