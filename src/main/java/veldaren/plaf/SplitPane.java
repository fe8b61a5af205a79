package veldaren.plaf;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JButton;
import javax.swing.JSplitPane;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

/**
 * The divider of a split pane, with its one-touch buttons and two hidden buttons kept off screen
 * for the keyboard; DividerLayout places them.
 */
class SplitPane extends BasicSplitPaneDivider {
    private final JButton hiddenUpButton = new JButton();
    private final JButton hiddenDownButton = new JButton();

    SplitPane(BasicSplitPaneUI ui) {
        super(ui);
        // Children of the divider, so DividerLayout places them, off screen, with the one-touch
        // buttons.
        add(hiddenUpButton);
        add(hiddenDownButton);
    }

    /**
     * The root container and the split pane are the same object.
     */
    static Container getRootContainer(SplitPane p) {
        return p.splitPane;
    }

    static Container getParentContainer(SplitPane p) {
        return p.getParent();
    }

    static JSplitPane getSplitPane(SplitPane p) {
        return p.splitPane;
    }

    static JSplitPane getSplitPaneOf(SplitPane p) {
        return p.splitPane;
    }

    /**
     * JSplitPane's orientation constant; getOrientationFlag returns the same value.
     */
    static int getOrientation(SplitPane p) {
        return p.orientation;
    }

    static int getOrientationFlag(SplitPane p) {
        return p.orientation;
    }

    /**
     * BasicSplitPaneDivider's own constant for the one-touch button size; getButtonGap returns its
     * offset constant.
     */
    static int getMaxOneTouchSize(SplitPane p) {
        return ONE_TOUCH_SIZE;
    }

    static int getButtonGap(SplitPane p) {
        return ONE_TOUCH_OFFSET;
    }

    /** An enabled split pane centres the one-touch buttons; a disabled one puts them in its corner. */
    static boolean isExpandable(SplitPane p) {
        // False while the divider is not attached to a split pane.
        return p.splitPane != null && p.splitPane.isEnabled();
    }

    static JButton getLeftButton(SplitPane p) {
        return p.leftButton;
    }

    static JButton getRightButton(SplitPane p) {
        return p.rightButton;
    }

    /**
     * Up and left are the same button, as are down and right; which name fits depends on the
     * orientation.
     */
    static JButton getUpButton(SplitPane p) {
        return p.leftButton;
    }

    static JButton getDownButton(SplitPane p) {
        return p.rightButton;
    }

    /**
     * Primary is the left or up button, secondary the right or down one.
     */
    static JButton getPrimaryButton(SplitPane p) {
        return p.leftButton;
    }

    static JButton getSecondaryButton(SplitPane p) {
        return p.rightButton;
    }

    static JButton getHiddenUpButton(SplitPane p) {
        return p.hiddenUpButton;
    }

    static JButton getHiddenDownButton(SplitPane p) {
        return p.hiddenDownButton;
    }

    static Component getDividerComponent(SplitPane p) {
        // The divider itself.
        return p;
    }
}
