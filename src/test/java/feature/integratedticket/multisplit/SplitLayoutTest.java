package feature.integratedticket.multisplit;

import static org.junit.Assert.*;

import java.awt.Dimension;

import javax.swing.JPanel;

import org.junit.Test;

/** The three-part split of the integrated ticket: sides keep their widths while they fit, else give way. */
public class SplitLayoutTest {

    private final JPanel left = new JPanel();
    private final JPanel center = new JPanel();
    private final JPanel right = new JPanel();
    private final DividerComponent leftDivider = divider();
    private final DividerComponent rightDivider = divider();
    private final JPanel parent = new JPanel();
    private final SplitLayout layout = new SplitLayout(left, leftDivider, center, rightDivider, right);

    private static DividerComponent divider() {
        // collapse and restore do nothing, so a layout run changes only the sizes under test.
        return new DividerComponent(null, 0) {
            @Override
            void collapse() {
            }

            @Override
            void restore() {
            }
        };
    }

    /**
     * Gives the left, centre and right widths, then the right side's x.
     */
    private String widths(int parentWidth) {
        parent.setSize(parentWidth, 50);
        layout.layoutContainer(parent);
        return left.getWidth() + " " + center.getWidth() + " " + right.getWidth() + " @" + right.getX();
    }

    private void sides(int leftWidth, int rightWidth) {
        left.setSize(leftWidth, 50);
        right.setSize(rightWidth, 50);
        // Side widths set here are the widths the layout keeps. The centre is zeroed so its width
        // must come from the layout.
        center.setSize(0, 50);
    }

    @Test
    public void withRoomTheCentreTakesWhatTheSidesLeave() {
        center.setMinimumSize(new Dimension(40, 10));
        leftDivider.setSize(11, 50);
        sides(30, 25);
        // 123 = 200 − 30 − 25 − 2 × 11, and the right side starts at 200 − 25 = 175.
        assertEquals("30 123 25 @175", widths(200));
        assertEquals(50, center.getHeight());
    }

    @Test
    public void withoutRoomTheSidesShareTheShortfall() {
        center.setMinimumSize(new Dimension(40, 10));
        leftDivider.setSize(11, 50);
        sides(30, 25);
        // The sides share 100 − 40 − 22 = 38 pixels, and the right side starts at 22 + 11 + 40 +
        // 11 = 84. At 101 they share 39.
        assertEquals("22 40 16 @84", widths(100));
        sides(30, 26);
        assertEquals("21 40 18 @83", widths(101));
        // a side that would go below nothing hands its part to the other
        sides(2, 60);
        // The left side cannot go below 0, so the right side takes all 38.
        assertEquals("0 40 38 @62", widths(100));
    }

    @Test
    public void collapsedSidesOrTooLittleRoom() {
        center.setMinimumSize(new Dimension(40, 10));
        sides(30, 25);
        // A left divider of width 0 leaves both sides at 0 and the centre with the rest.
        leftDivider.setSize(0, 50);
        assertEquals("0 78 0 @100", widths(100));

        leftDivider.setSize(11, 50);
        sides(30, 25);
        // 50 is less than the centre's minimum plus the sides, so the sides keep their widths and
        // the centre gets 0.
        assertEquals("below the minimum nothing moves", "30 0 25 @100", widths(50));
    }
}
