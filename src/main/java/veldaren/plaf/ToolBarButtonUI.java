/*
 * Swing look-and-feel delegate for toolbar buttons, built on Metal and shared by every button. It
 * paints an opaque background and then text whose colour depends on the button state. Colours come
 * from the "ToolBarButton" colour scheme, and each one can be overridden per button through the
 * public client-property keys. An empty paintButtonPressed suppresses Metal's pressed fill, so the
 * rounded highlight drawn in paintText is the rollover and press feedback.
 */
package veldaren.plaf;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicButtonUI;
import javax.swing.plaf.metal.MetalButtonUI;

import obtator.veldaren.plaf.ColorScheme;
import obtator.veldaren.plaf.LauncherPaintUtils;

public class ToolBarButtonUI extends MetalButtonUI {

    /**
     * One instance serves all buttons, so no per-button state may be kept in fields.
     */
    private final static BasicButtonUI sharedInstance = new ToolBarButtonUI();
    /**
     * BasicButtonUI joins this prefix with key suffixes when it installs UIManager defaults.
     */
    private final static String toolBarPrefix = "ToolBarButton.";

    public final static String FOREGROUND_KEY = "CUSTOM_FOREGROUND_KEY";
    public final static String EDITABLE_FOREGROUND_KEY =
        "CUSTOM_EDITABLE_FOREGROUND_KEY";
    public final static String DISABLED_FOREGROUND_KEY =
        "CUSTOM_DISABLED_FOREGROUND_KEY";
    public final static String BACKGROUND_KEY = "CUSTOM_BACKGROUND_KEY";
    // client property for a custom highlight colour used on rollover or press
    public final static String FOCUS_KEY = "CUSTOM_FOCUS_KEY";

    /** Creates a new instance of ToolBarButtonUI */
    public ToolBarButtonUI() {
    }

    public static ComponentUI createUI(final JComponent b) {
        return sharedInstance;
    }

    @Override
    protected String getPropertyPrefix() {
            return toolBarPrefix;
    }

    @Override
    public void update(final Graphics g, final JComponent c) {
        final AbstractButton b = (AbstractButton) c;
        final ColorScheme s = ThemeManager.getColorScheme("ToolBarButton");

        // Only opaque buttons get a fill: first the whole area in the client or scheme background,
        // then a rectangle inset by 1 in the component's own background. A 40x20 button gets an
        // inner rectangle at (1,1) of size 38x18.
        if (c.isOpaque()) {
            Color bgColor =
                (Color) c.getClientProperty(BACKGROUND_KEY);
            bgColor = (bgColor == null) ? s.getBackground() : bgColor;
            g.setColor(bgColor);
            g.fillRect(0, 0, c.getWidth(), c.getHeight());

            g.setColor(c.getBackground());
            LauncherPaintUtils.paintRect(g, 1, 1, c.getWidth() - 2, c.getHeight() - 2);
        }
        // This override replaces ComponentUI.update's default fill, so it must call paint itself
        // after the background.
        paint(g, c);
    }

    @Override
    protected void paintText(final Graphics g,
                             final JComponent c,
                             final Rectangle textRect,
                             final String text) {
        final Graphics2D g2d = (Graphics2D) g;
        final AbstractButton b = (AbstractButton) c;
        final ButtonModel model = b.getModel();
        final ColorScheme s = ThemeManager.getColorScheme("ToolBarButton");

        // The incoming colour is restored at the end of every branch so that painting after the
        // text sees the original colour.
        final Color foreground = g.getColor();
        // Priority: disabled first, then rollover or pressed, then the normal foreground.
        if (!model.isEnabled()) {
            final Color disabledText =
                (Color) c.getClientProperty(DISABLED_FOREGROUND_KEY);
            final Color disableColour =
                (disabledText == null) ? s.getDisabledForeground() : disabledText;
            paintLabel(g, c, textRect, text, disableColour);
            g.setColor(foreground);
            return;
        }

        // rollover or pressed: highlight behind the text
        if (model.isRollover() || model.isPressed()) {
            final Color focus = (Color) c.getClientProperty(FOCUS_KEY);
            final Color c1 = (focus == null) ? s.getFocusColor() : focus;
            g.setColor(c1);
            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                                 RenderingHints.VALUE_ANTIALIAS_ON);
            // The highlight reaches 1 pixel past the text on the left and right and is 1 pixel
            // shorter at the top and bottom, with corner arcs of 10. A text rectangle of
            // (5,3,30,14) gives (4,4,32,12).
            g.fillRoundRect(textRect.x - 1,
                            textRect.y + 1,
                            textRect.width + 2,
                            textRect.height - 2,
                            10,
                            10);
            // Sets antialiasing back to the default so the text and later drawing are not
            // affected.
            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                                 RenderingHints.VALUE_ANTIALIAS_DEFAULT);

            final Color editable =
                (Color) c.getClientProperty(EDITABLE_FOREGROUND_KEY);
            final Color editableColour =
                (editable == null) ? s.getEditableForeground() : editable;
            paintLabel(g, c, textRect, text, editableColour);
            g.setColor(foreground);
            return;
        }

        final Color custom =
            (Color) c.getClientProperty(FOREGROUND_KEY);
        final Color foregroundColour =
            (custom == null) ? s.getForeground() : custom;
        paintLabel(g, c, textRect, text, foregroundColour);
        g.setColor(foreground);
    }

    /**
     * Method used to paint the label for the button.
     *
     * @param g the <code>Graphics</code> context passed to the look and feel
     * @param c the current component
     * @param textRect the bounds within which the text should be drawn
     * @param text the text that should be drawn
     * @param foregroundColor the colour to paint the text with
     */
    protected void paintLabel(final Graphics g,
                              final JComponent c,
                              final Rectangle textRect,
                              final String text,
                              final Color foregroundColor) {
        // Paint the text
        final AbstractButton b = (AbstractButton) c;
        // Uses the button's font, so the metrics below match the text being drawn.
        g.setFont(b.getFont());
        final FontMetrics fm = g.getFontMetrics();
        final int mnemIndex = b.getDisplayedMnemonicIndex();

        g.setColor(foregroundColor);
        // The y value is the top of the text rectangle plus the ascent, which gives the baseline.
        // The mnemonic index is -1 when there is no mnemonic to underline.
        LauncherPaintUtils.drawStringUnderlineCharAt(g,
                             text,
                             mnemIndex,
                             textRect.x,
                             textRect.y
                                 + fm.getAscent());
    }

    /**
     * Left empty so that pressing paints nothing beyond the highlight from paintText.
     */
    @Override
    protected void paintButtonPressed(final Graphics graphics,
                                      final AbstractButton button) {

    }
}
