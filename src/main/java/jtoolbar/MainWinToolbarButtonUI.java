/*
 * Rounded-button UI for toolbar buttons that treats the opaque and content-area-filled properties
 * separately. A Color stored under the customBackgroundKey client property is painted as a rounded
 * fill; without one, nothing is painted there. A press draws a translucent vertical gradient
 * derived from the button background, plus a thick border on default JButtons. No press look is
 * drawn for flat and link buttons, for unfilled buttons, or for toolbar buttons in a TradingWindow
 * whose appearance is not the default style.
 */
package jtoolbar;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

import jclient.TradingWindow;

import veldaren.FlatButton;
import veldaren.LinkButton;
import veldaren.plaf.DefaultColorsFactory;
import veldaren.plaf.JtsRoundedButtonUI;
import obtator.veldaren.plaf.LauncherPaintUtils;
import obtator.jutils.ColorUtils;

/** This class implements the look of the toolbar buttons in the main window.
    They use the opaque and "contentAreaFilled" properties separately. */
public class MainWinToolbarButtonUI extends JtsRoundedButtonUI {
    /**
     * The client-property value under this key is cast straight to Color, so it must be a Color or
     * null.
     */
    public static final String customBackgroundKey = "CUSTOM_BACKGROUND_KEY";

    /**
     * The three empty borders differ only in top and bottom padding (4, 3 and 0 pixels); each has
     * 10 pixels left and right.
     */
    public static final Border thickBorder = BorderFactory.createEmptyBorder(4, 10, 4, 10);
    public static final Border mediumBorder = BorderFactory.createEmptyBorder(3, 10, 3, 10);
    public static final Border thinBorder = BorderFactory.createEmptyBorder(0, 10, 0, 10);

    @Override
    protected void paintCustomBackground(AbstractButton b, Graphics2D g, Color color) {
        Color background = (Color) b.getClientProperty(customBackgroundKey);

        if (background != null) {
            g.setColor(background);
            LauncherPaintUtils.fillRoundRect(g, 0, 0, b.getWidth(), b.getHeight());
        } else {
            return;
        }
    }

    @Override
    public void installUI(JComponent c) {
        super.installUI(c);

        AbstractButton btn = (AbstractButton) c;

        // The content area counts as filled while the component is non-opaque, so the parent shows
        // through around the rounded shapes painted on it.
        btn.setContentAreaFilled(true);
        c.setOpaque(false);
        c.setFocusable(false);
    }

    @Override
    protected void paintButtonPressed(Graphics g, AbstractButton btn) {
        Window win = SwingUtilities.getWindowAncestor(btn);
        boolean isContentFilled;

        // For toolbar buttons inside a TradingWindow, a non-default appearance suppresses the
        // pressed look outright; in every other case the button's own content-area flag decides.
        if (isMainWindowButton(btn)) {
            if (win instanceof TradingWindow) {
                isContentFilled = ((TradingWindow) win).getWindowSettings().getAppearance().isDefaultStyle();

                if (!isContentFilled) {
                    return;
                }

                isContentFilled = btn.isContentAreaFilled();
            } else {
                isContentFilled = btn.isContentAreaFilled();
            }
        } else {
            isContentFilled = btn.isContentAreaFilled();
        }

        if (!isContentFilled) return;

        if (btn instanceof FlatButton) return;
        if (btn instanceof LinkButton) return;

        Color bgColor = btn.getBackground();

        Color bgShade1;
        Color bgShade2;

        // a default button background gets its gradient from the base UI's shading
        if (isDefaultBackground(bgColor)) {
            // The second shade is derived from the first, so the factors compound: 0.9 then 0.7
            // for default backgrounds, 0.9 then 0.5 otherwise.
            bgShade1 = shade(bgColor, 0.9f);
            bgShade2 = shade(bgShade1, 0.7f);
        } else {
            bgShade1 = ColorUtils.scale(bgColor, 0.9f);
            bgShade2 = ColorUtils.scale(bgShade1, 0.5f);
        }

        int width = btn.getWidth();
        int height = btn.getHeight();

        // Both ends are given alpha 135, and the gradient runs vertically from the top row to the
        // last row at height - 1.
        GradientPaint paint = new GradientPaint(0, 0, ColorUtils.withAlpha(bgShade1, 135), 0, height - 1, ColorUtils.withAlpha(bgShade2, 135));

        ((Graphics2D) g).setPaint(paint);

        // Inset by one pixel on every side, so a 40x20 button fills a 38x18 rounded rectangle at
        // (1,1).
        LauncherPaintUtils.fillRoundRect(g, 1, 1, width - 2, height - 2);

        if (!(btn instanceof JButton)) return;

        JButton b = (JButton) btn;

        // Only JButtons can be default buttons; their border uses a 3-pixel stroke over the same
        // inset rectangle as the fill.
        if (b.isDefaultButton()) {
            g.setColor(DefaultColorsFactory.getInstance().getDefaultButtonBorderColor());

            ((Graphics2D) g).setStroke(new BasicStroke(3.0f));
            LauncherPaintUtils.drawRoundRect(g, 1, 1, width - 2, height - 2);
        }
    }

    /** A button of a toolbar button panel. */
    protected boolean isMainWindowButton(AbstractButton btn) {
        return isInToolBar(btn);
    }

    /** Whether the colour is the look and feel's default button background. */
    protected boolean isDefaultBackground(Color color) {
        // Null never matches, and Color.equals needs the RGB and alpha values to be identical.
        return color != null && color.equals(DefaultColorsFactory.getInstance().getButtonBackground());
    }

    /** The base UI's pressed shading: dark colours are lightened, light ones darkened. */
    protected Color shade(Color color, float factor) {
        return isDark(color) ? adjustBrightness(color, factor) : ColorUtils.scale(color, factor);
    }
}
