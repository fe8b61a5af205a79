package veldaren.plaf;

import java.awt.Color;

import javax.swing.JButton;

/**
 * Arrow button at the ends of a scroll bar, painted by GradientButtonUI.
 */
public class ScrollArrowButton extends JButton {

    /** Colour of the arrow of an enabled button. */
    public static final Color ARROW_COLOR = Color.BLACK;

    private final int direction;

    /**
     * @param direction SwingConstants.NORTH, SOUTH, EAST or WEST
     */
    public ScrollArrowButton(int direction) {
        // Not checked here; the painter reads it.
        this.direction = direction;
        // Clicking the arrow does not pull the focus onto the button.
        setRequestFocusEnabled(false);
    }

    public int getDirection() {
        return this.direction;
    }

    @Override
    public void updateUI() {
        // Always GradientButtonUI, whatever the look and feel installs, so a theme switch keeps
        // this painter.
        setUI(new GradientButtonUI());
    }

    /** Colour of the arrow of a disabled or pressed button. */
    public static Color getInactiveArrowColor() {
        return DefaultColorsFactory.getInstance().getDisabledForeground();
    }

    public static Color getDisabledBackground() {
        return DefaultColorsFactory.getInstance().getDisabledBackground();
    }
}
