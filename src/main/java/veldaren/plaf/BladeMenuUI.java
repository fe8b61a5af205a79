package veldaren.plaf;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.UIManager;
import javax.swing.event.MouseInputListener;

import veldaren.FontUtil;

/**
 * Menu UI delegate for the blade.
 */
public class BladeMenuUI extends JtsMenuUI
{
    /**
     * Base value for the corner radius.
     */
    public static final float CORNER_RADIUS = 10;

    /**
     *  Sets "rollover" state (selected is already used by JMenuItem).
     */
    public void setRollover(boolean on) {
        // m_rollover is only stored here; painting reads the button model's rollover and selected
        // flags instead.
        m_rollover = on;
    }

    /**
     * Tracks the rollover state (selected is already used by JMenuItem).
     */
    private boolean m_rollover = true;

    /**
     * Return an instance of this component UI delegate.
     */
    public static BladeMenuUI createUI(JComponent x) {
        // Each menu gets its own delegate, since paintText changes selectionForeground for a
        // while.
        return new BladeMenuUI();
    }

    /**
     * Override of BasicMenuItemUI.installDefaults
     */
    @Override
    protected void installDefaults() {

        // update all default settings of BasicMenuItemUI
        super.installDefaults();

        // and then override with the settings required
        // for the bladeMenu
        menuItem.setBorder(BorderFactory.createEmptyBorder());
        menuItem.setBackground(UIManager.getColor("RootPane.bladeBackground"));
        menuItem.setForeground(UIManager.getColor("RootPane.bladeMenuForeground"));
        // The font is adjusted after super.installDefaults, so the adjustment applies to the
        // installed default font.
        updateFont();
    }

    /**
     * Override of BasicMenuItemUI.createMouseInputListener
     */
    @Override
    protected MouseInputListener createMouseInputListener(JComponent c) {
        // A blade-specific mouse listener replaces the one the basic UI would create.
        return new BladeMenuMouseListener();
    }

    /**
     * Overrides getPreferredSize to use the blade button height.
     */
    @Override
    public Dimension getPreferredSize(JComponent c) {
        Dimension preferredSize = super.getPreferredSize(c);
        // Every menu gets the blade button height, whatever the font or text size.
        preferredSize.height = BladeTitlePane.buttonSize;
        return preferredSize;
    }

    /**
     * Paints the background, using the hover color when the menu
     * is rolled over or selected.
     */
    @Override
    protected void paintBackground(Graphics g, JMenuItem menuItem, Color bgColor) {

        // The fields of this.menuItem are read instead of the parameters, so the installed menu
        // decides the colors and size.
        ButtonModel model = this.menuItem.getModel();
        Color oldColor = g.getColor();
        int width = this.menuItem.getWidth();
        int height = this.menuItem.getHeight();
        Color responseColor = this.menuItem.getBackground();
        boolean rollover = model.isRollover();

        // If the mouse is on the button, then
        // put up one background.
        if (rollover) {
            // Rollover is checked first and returns early, so a hovered menu paints the hover
            // color whether or not it is selected.
            responseColor =
                UIManager.getColor("RootPane.bladeMenuBackgroundHover");
            g.setColor(responseColor);
            g.fillRect(0, 0,
                width,
                height);
            g.setColor(oldColor);
            return;
        }

        // If this is the selected button, then
        // put up one background.
        rollover = model.isSelected();

        // A selected menu that is not hovered also gets the hover background; otherwise the menu's
        // own background is used.
        if (rollover) {
            responseColor =
                UIManager.getColor("RootPane.bladeMenuBackgroundHover");
        }
        g.setColor(responseColor);
        g.fillRect(0, 0,
            width,
            height);

        // The graphics color is restored so that later painting is not affected.
        g.setColor(oldColor);
    }

    /**
     * Set the foreground color for the text.
     */
    @Override
    protected void paintText(Graphics g,
                             JMenuItem menuItem,
                             Rectangle textRect,
                             String text)
    {
        Color oldForegroundColor =
            this.selectionForeground;

        Color fgColor =
            UIManager.getColor("RootPane.bladeMenuForeground");

        ButtonModel model =
            this.menuItem.getModel();

        boolean rollover =
            model.isRollover();

        // If the mouse is on the button, then
        // use the hover color.
        if (rollover) {
            // Hover and selection both pick the hover text color; all other menus use the plain
            // blade menu foreground.
            fgColor =
                UIManager.getColor("RootPane.bladeMenuForegroundHover");
        }
        else {
            // If this is the selected button, then
            // use the hover color.
            rollover = model.isSelected();
            if (rollover) {
                fgColor =
                    UIManager.getColor("RootPane.bladeMenuForegroundHover");
            }
        }

        g.setColor(fgColor);
        // The super class can paint text with selectionForeground, so it is set to the chosen
        // color for this one call.
        this.selectionForeground = fgColor;

        super.paintText(g, this.menuItem, textRect, text);

        // The field is restored after painting; an exception in super.paintText would leave it
        // set.
        this.selectionForeground = oldForegroundColor;
    }

    /**
     * Update the font of the menu.
     */
    public void updateFont() {
        menuItem.setFont(FontUtil.adjust(menuItem.getFont()));
    }
}
