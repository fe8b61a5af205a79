package veldaren.plaf;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.plaf.ButtonUI;

import obtator.veldaren.plaf.LauncherPaintUtils;

/**
 * Button UI delegate for the blade.
 */
public class BladeButtonUI
        extends JtsRoundedButtonUI
{
    private static final Border emptyBorder =
        BorderFactory.createEmptyBorder(1, 1, 1, 1);

    /**
     * One delegate is shared by every button, so it must not hold any state for a single button.
     */
    private static final JtsRoundedButtonUI instance =
        new BladeButtonUI();

    /**
     * Return the class capable of acting as UI delegate for an AbstractButton.
     */
    public static ButtonUI createUI(JComponent c) {
        return instance;
    }

    /**
     * Override of BasicButtonUI.installUI
     */
    @Override
    public void installUI(JComponent c) {
        super.installUI(c);
        // The 1 pixel empty border replaces whatever border the super class installed, so it has
        // to come after super.installUI.
        c.setBorder(emptyBorder);
    }

    /**
     *  Called to paint the border or rounded rectangle of the JtsButton UI.  No border
     *  is painted here.
     */
    protected void paintOverlay(Graphics g, JComponent c) {
    }

    /**
     *  Called to paint the fill shape of the JtsButton.
     */
    @Override
    protected void paintSingleGradient(AbstractButton b, Graphics2D g2d, Color lineColor) {
        Rectangle frameRect =
            new Rectangle(0, 0, b.getWidth(), b.getHeight());
        // The fill covers the whole button area from 0,0 and ignores lineColor.
        LauncherPaintUtils.paintFrame(frameRect, g2d, false);
    }

    /**
     *  Returns true if the button is rolled over.
     */
    protected boolean isHovered(JComponent jc) {
        // Hover follows only the model's rollover flag, so a pressed button that the mouse has
        // left is not shown as hovered.
        return (((AbstractButton) jc).getModel().isRollover());
    }

    /**
     * Called to paint the pressed indicator (none).
     */
    @Override
    protected void paintPressedState(Graphics2D g2d, AbstractButton b) {
    }

    /**
     * No focus ring is painted.
     */
    protected void paintFocusRing(Graphics2D g2d, AbstractButton b) { }

    /**
     *  Certain buttons have an icon and a selected icon.  If the two
     *  icons have different heights, then the icon rect of a selected,
     *  vertically centered button is shifted by half the difference.
     */
    @Override
    protected void paintIcon(Graphics g,
                             JComponent c,
                             Rectangle iconRect)
    {
        // look for the case where we have two icons
        AbstractButton b = (AbstractButton) c;
        ButtonModel model = b.getModel();
        // The shift is applied only to selected buttons that are vertically centered, because only
        // there are the two icon heights placed relative to each other.
        if (model.isSelected() && b.getVerticalAlignment() == SwingConstants.CENTER) {
            Icon icon = b.getIcon();
            Icon selectedIcon = b.getSelectedIcon();

            // if we have an icon and a selected icon adjust the rect
            if (icon != null && selectedIcon != null) {
                int iconHeight =
                    icon.getIconHeight();
                int selectedHeight =
                    selectedIcon.getIconHeight();

                // if they are not the same, then adjust the rect
                if (iconHeight != selectedHeight) {
                    // Integer division rounds toward zero; for example, a selected icon of 20 and
                    // an icon of 15 move the rect up by 2, and 15 against 20 move it down by 2.
                    iconRect.y -= ((selectedHeight - iconHeight) / 2);
                }
            }
        }

        // The rect is changed in place before the super class paints, so the caller's rect keeps
        // the shifted y.
        super.paintIcon(g, c, iconRect);
    }

}
