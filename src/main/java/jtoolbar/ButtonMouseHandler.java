package jtoolbar;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.JButton;

/**
 * This listener handles rollover and clicks for the primary and the secondary
 * part of a toolbar button.
 */
class ButtonMouseHandler extends MouseAdapter implements MouseMotionListener {
    final ToolbarButtonBase owner;

    private ButtonMouseHandler(final ToolbarButtonBase owner) {
        this.owner = owner;
    }

    /**
     * Invoked when the mouse enters a component.
     * 
     * Sets the rollover of the part the mouse is over, or of both parts when
     * the button is compact.
     * 
     * @param e
     *            MouseEvent
     */
    @Override
    public void mouseEntered(final MouseEvent e) {
        // Every handler does nothing while the owner is not interactive.
        if (ToolbarButtonBase.MODE == 0) {
            if (!ToolbarButtonBase.isInteractive(owner)) {
                return;
            }

            if (ToolbarButtonBase.primaryButton(owner) != null) {
                if (!ToolbarButtonBase.isCompact(owner)) {
                    // The primary part counts as hovered when isOnRightHalf is true, which, by the
                    // computed center, means the pointer is on its left side.
                    if (isOnRightHalf(e)) {
                        ToolbarButtonBase.primaryButton(owner).getModel()
                                .setRollover(true);
                    }
                } else {
                    // A compact button lights both parts together, so no position test is made.
                    ToolbarButtonBase.primaryButton(owner).getModel()
                            .setRollover(true);
                }
            }
            if (ToolbarButtonBase.secondaryButton(owner) == null) {
                return;
            }

            // In non-compact mode exactly one of the two parts gets the rollover on entry.
            if (!ToolbarButtonBase.isCompact(owner)) {
                if (isOnRightHalf(e)) {
                    return;
                }
            }
            ToolbarButtonBase.secondaryButton(owner).getModel()
                    .setRollover(true);
        }
    }

    /**
     * Clears the rollover of both parts.
     * 
     * @param e
     *            MouseEvent
     */
    @Override
    public void mouseExited(final MouseEvent e) {
        if (ToolbarButtonBase.MODE == 0) {
            if (!ToolbarButtonBase.isInteractive(owner)) {
                return;
            }

            if (ToolbarButtonBase.primaryButton(owner) != null) {
                ToolbarButtonBase.primaryButton(owner).getModel()
                        .setRollover(false);
            }

            if (ToolbarButtonBase.secondaryButton(owner) == null) {
                return;
            }

            ToolbarButtonBase.secondaryButton(owner).getModel()
                    .setRollover(false);
        }
    }

    /**
     * Invoked when a mouse button is pressed on a component and then dragged.
     * Does nothing.
     * 
     * @param e
     *            MouseEvent
     */
    @Override
    public void mouseDragged(final MouseEvent e) {
    }

    /**
     * Invoked when the mouse cursor has been moved onto a component but no
     * buttons have been pushed.
     * 
     * @param e
     *            MouseEvent
     */
    @Override
    public void mouseMoved(final MouseEvent e) {
        if (ToolbarButtonBase.MODE == 0) {
            if (!ToolbarButtonBase.isInteractive(owner)) {
                return;
            }

            // Compact buttons keep both parts lit, so movement needs no update.
            if (ToolbarButtonBase.isCompact(owner)) {
                return;
            }

            if (ToolbarButtonBase.primaryButton(owner) == null) {
                return;
            }

            if (ToolbarButtonBase.secondaryButton(owner) == null) {
                return;
            }

            // Rollover is split: the two parts always get opposite states.
            boolean isOnRightHalf = isOnRightHalf(e);
            ToolbarButtonBase.primaryButton(owner).getModel()
                    .setRollover(isOnRightHalf);
            ToolbarButtonBase.secondaryButton(owner).getModel()
                    .setRollover(!isOnRightHalf);
        }
    }

    /**
     * Invoked when a mouse button has been pressed on a component. Clicks the
     * part of the button the mouse is over.
     * 
     * @param e
     *            MouseEvent
     */
    @Override
    public void mousePressed(final MouseEvent e) {
        if (ToolbarButtonBase.MODE == 0) {
            if (!ToolbarButtonBase.isInteractive(owner)) {
                return;
            }

            JButton b = null;

            if (ToolbarButtonBase.primaryButton(owner) != null) {
                if (ToolbarButtonBase.secondaryButton(owner) != null) {
                    // With both parts present the pointer position picks one; otherwise whichever
                    // part exists is clicked.
                    b = isOnRightHalf(e) ? ToolbarButtonBase
                            .primaryButton(owner) : ToolbarButtonBase
                            .secondaryButton(owner);
                } else {
                    b = ToolbarButtonBase.primaryButton(owner);
                }
            } else {
                b = ToolbarButtonBase.secondaryButton(owner);
            }

            // Neither part exists, so there is nothing to click.
            if (b == null) {
                return;
            }
            b.doClick();
        }
    }

    /**
     * Returns TRUE if the mouse is left of the midpoint between the primary
     * button's right edge and the secondary button's left edge, and TRUE when
     * there is no secondary button. Returns FALSE when there are no buttons or
     * no primary button.
     * 
     * @return boolean
     * @param e
     *            MouseEvent
     */
    private boolean isOnRightHalf(final MouseEvent e) {
        if (ToolbarButtonBase.MODE == 0) {
            if (ToolbarButtonBase.getButtonCount(owner) == 0) {
                return false;
            }

            if (ToolbarButtonBase.primaryButton(owner) == null) {
                return false;
            }

            // With no secondary part the primary part takes the whole button.
            if (ToolbarButtonBase.secondaryButton(owner) == null) {
                return true;
            }

            final int x = e.getX();
            // Example: primary at x 0 with width 40, secondary at x 44 gives center (0 + 40 + 44)
            // / 2 = 42.
            final int center = (ToolbarButtonBase.primaryButton(owner)
                    .getLocation().x
                    + ToolbarButtonBase.primaryButton(owner).getSize().width + ToolbarButtonBase
                    .secondaryButton(owner).getLocation().x) / 2;

            final boolean b = x < center;
            return (b);
        }
        return false;
    }

}
