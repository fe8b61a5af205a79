/*
 * Panel UI for toolbar button panels that paints a glossy rounded background and, on press or
 * rollover, a vertical gradient fill, a gradient edge border and a separator line beside the
 * label. Colours are read from UIManager as a style prefix plus .lightest, .lighter, .darker or
 * .darkest; with ToolFrame.mode at 0 the prefix is AnchorToolbarButton inside an anchor
 * TradingWindow, else the panel's CUSTOM_UI_KEY client property, else ToolBarButton. paint merges
 * the label's and button's models so hovering or pressing either part highlights the whole panel,
 * then hands the merged model to the pressed, armed or normal painter. Borders are built lazily
 * and cached on the UI instance.
 */
package veldaren.plaf;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonModel;
import javax.swing.DefaultButtonModel;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicPanelUI;

import jclient.MainWindow;
import jclient.TradingWindow;

import jtoolbar.ToolBarButtonPanel;

import veldaren.ToolBarButton;

import obtator.veldaren.plaf.LauncherPaintUtils;

public class ToolBarPanelUI extends BasicPanelUI
{
    private static final int ARC_WIDTH = 12;
    private static final int ARC_HEIGHT = 19;
    /**
     * Client property holding a style prefix; a panel with the value Foo reads Foo.lighter,
     * Foo.darker and so on.
     */
    public static final String CUSTOM_UI_KEY = "CUSTOM_UI_KEY";
    private static final String ANCHOR_LABEL_BG_KEY = "AnchorToolbarButtonLabel.background";
    private static final String TOOLBAR_LABEL_BG_KEY = "ToolBarButtonLabel.background";
    private Border defaultBorder;
    private Border topBorderCache;
    private Border bottomBorderCache;

    /**
     * A new instance per component, so the cached borders below belong to a single panel.
     */
    public static ComponentUI createUI(JComponent c)
    {
        return new ToolBarPanelUI();
    }

    @Override
    protected void installDefaults(JPanel p)
    {
        super.installDefaults(p);

        p.setBorder(getDefaultBorder());

        int optionWndIconSetting = ToolFrame.mode;
        if (optionWndIconSetting == 0) {
            if (!(p instanceof ToolBarButtonPanel)) {
                return;
            }
        }
        ToolBarButtonPanel panel = (ToolBarButtonPanel)p;
        // Colours are resolved once here; a panel not yet inside a window has no window ancestor
        // and so gets the non-anchor prefix.
        panel.setLighterColor( getLighterColor( panel));
        panel.setDarkerColor( getDarkerColor( panel));
    }

    protected Color getLightestColor(ToolBarButtonPanel p)
    {
        // UIManager.getColor yields null when the key is not defined.
        return UIManager.getColor( getStyleKeyPrefix( p) + ".lightest");
    }

    protected Color getLighterColor(ToolBarButtonPanel p)
    {
        return UIManager.getColor( getStyleKeyPrefix( p) + ".lighter");
    }

    protected Color getDarkerColor(ToolBarButtonPanel p)
    {
        return UIManager.getColor( getStyleKeyPrefix( p) + ".darker");
    }

    protected Color getDarkestColor(ToolBarButtonPanel p)
    {
        return UIManager.getColor( getStyleKeyPrefix( p) + ".darkest");
    }

    /**
     * Lazily creates a 2-pixel empty border; wrapping it in BorderUIResource marks it as installed
     * by the look and feel, so a later UI change may replace it.
     */
    protected Border getDefaultBorder()
    {
        Border b = this.defaultBorder;
        if (ToolFrame.mode == 0) {
            if (b == null) {
                this.defaultBorder = new BorderUIResource(BorderFactory.createEmptyBorder(2, 2, 2, 2));
            }
            b = this.defaultBorder;
        }
        return b;
    }

    protected Border getTopBorder(ToolBarButtonPanel p)
    {
        // Built from the colours of the first panel passed in and reused afterwards, lightest then
        // darkest; getBottomBorder uses the reverse order for the pressed look.
        Border b = this.topBorderCache;
        if (ToolFrame.mode == 0) {
            if (b == null) {
                this.topBorderCache = new GradientBorder( getLightestColor( p), getDarkestColor( p));
            }
            b = this.topBorderCache;
        }
        return b;
    }

    protected Border getBottomBorder(ToolBarButtonPanel p)
    {
        Border b = this.bottomBorderCache;
        if (ToolFrame.mode == 0) {
            if (b == null) {
                this.bottomBorderCache = new GradientBorder( getDarkestColor( p), getLightestColor( p));
            }
            b = this.bottomBorderCache;
        }
        return b;
    }

    /**
     * With mode 0, true only when the panel sits in a TradingWindow whose isAnchor() is true; a
     * panel with no window ancestor counts as non-anchor.
     */
    private boolean isAnchorWindow(ToolBarButtonPanel p) {
        int optionWndIconSetting = ToolFrame.mode;

        Window w = SwingUtilities.getWindowAncestor(p);
        boolean isAnchor = w instanceof TradingWindow;
        if (optionWndIconSetting == 0) {
            if (!isAnchor) {
                return false;
            }

            isAnchor = ((TradingWindow)w).isAnchor();
        }
        if (optionWndIconSetting == 0) {
            if (isAnchor) {
                return true;
            }

            return false;
        }
        return isAnchor;
    }

    /**
     * Example: a panel in a non-anchor window with no client property yields ToolBarButton, so
     * getLighterColor reads ToolBarButton.lighter.
     */
    private String getStyleKeyPrefix(ToolBarButtonPanel p) {
        int optionWndIconSetting = ToolFrame.mode;

        if (optionWndIconSetting == 0) {
            if (isAnchorWindow(p)) {
                return "AnchorToolbarButton";
            }
        }

        String style = (String)p.getClientProperty(CUSTOM_UI_KEY);
        if (optionWndIconSetting == 0) {
            if (style == null)
                style = "ToolBarButton";
        }
        return style;
    }

    @Override
    public void paint(Graphics g, JComponent c)
    {
        int optionWndIconSetting = ToolFrame.mode;
        // The base class paints the background first; the toolbar painting below goes on top of
        // it.
        super.paint(g, c);
        if (optionWndIconSetting == 0)
        {
            if (!(c instanceof ToolBarButtonPanel)) {
                return;
            }
        }
        ToolBarButtonPanel panel = (ToolBarButtonPanel)c;
        ToolBarButton label = panel.getLabel();
        // A missing label or button is replaced by a fresh model whose flags are all false, so it
        // never adds state to the merge.
        ButtonModel model1 = optionWndIconSetting == 0 ? label == null ? new DefaultButtonModel() : label.getModel() : label.getModel();

        AbstractButton button = panel.getButton();
        ButtonModel model2 = optionWndIconSetting == 0 ? button == null ? new DefaultButtonModel() : button.getModel() : button.getModel();

        // merged state of the label and the button
        DefaultButtonModel model = new DefaultButtonModel();
        // Each flag is true if either model has it; with the mouse over only the button, rollover
        // is still set and the whole panel is highlighted.
        model.setArmed(model1.isArmed() ? true : (optionWndIconSetting == 0) && model2.isArmed());

        model.setPressed(model1.isPressed() ? true : (optionWndIconSetting == 0) && model2.isPressed());

        model.setRollover(model1.isRollover() ? true : (optionWndIconSetting == 0) && model2.isRollover());

        boolean paintState = model.isPressed();
        // Pressed wins over rollover; a panel that is neither gets only the gloss from
        // paintNormal.
        if (optionWndIconSetting == 0) {
            if (paintState) {
                paintPressed(g, panel, model);
                return;
            }
            paintState = model.isRollover();
        }
        if (paintState) {
            paintArmed(g, panel, model);
            if (optionWndIconSetting == 0) {
                return;
            }
        }
        paintNormal(g, panel, model);
    }

    /**
     * Darker at the top to lighter at the bottom is the reverse of paintArmed, giving a sunken
     * look; the fill is inset one pixel so the border painted next sits on the outer edge, and
     * gloss and separator are drawn over both.
     */
    protected void paintPressed(Graphics g, ToolBarButtonPanel p, ButtonModel model)
    {
        Graphics2D g2 = (Graphics2D)g;
        g2.setPaint(new GradientPaint(0.0F, 1.0F, getDarkerColor( p), 0.0F, p.getHeight() - 2, getLighterColor( p)));

        LauncherPaintUtils.fillRect( g, 1, 1, p.getWidth() - 2, p.getHeight() - 2);

        getBottomBorder( p).paintBorder( p, g, 0, 0, p.getWidth(), p.getHeight());

        paintGlossBackground( g, p);
        paintSeparator( g, p, model);
    }

    /**
     * Same steps as paintPressed with the fill gradient and the border colours in the opposite
     * order.
     */
    protected void paintArmed(Graphics g, ToolBarButtonPanel p, ButtonModel model) {
        Graphics2D g2 = (Graphics2D)g;
        g2.setPaint(new GradientPaint(0.0F, 1.0F, getLighterColor( p), 0.0F, p.getHeight() - 2, getDarkerColor( p)));

        LauncherPaintUtils.fillRect( g, 1, 1, p.getWidth() - 2, p.getHeight() - 2);

        getTopBorder( p).paintBorder( p, g, 0, 0, p.getWidth(), p.getHeight());

        paintGlossBackground( g, p);
        paintSeparator( g, p, model);
    }

    protected void paintGlossBackground(Graphics g, ToolBarButtonPanel p) {
        int optionWndIconSetting = ToolFrame.mode;

        // Gloss is skipped when the panel is not in a MainWindow or when that window's toolbar
        // settings disable it; isAnchor here ends up holding the disabled flag.
        Window w = SwingUtilities.getWindowAncestor(p);
        boolean isAnchor = w instanceof MainWindow;
        if (optionWndIconSetting == 0) {
            if (!isAnchor) {
                return;
            }

            isAnchor = ((MainWindow)w).getWindowSettings().getToolbarSettings().isGlossDisabled();
        }

        if (isAnchor) {
            return;
        }
        Graphics2D g2 = (Graphics2D)g;
        Shape oldClip = g2.getClip();
        Paint oldPaint = g2.getPaint();
        int width = p.getWidth() - 2;
        // Example: a 40-pixel-high panel gives height 37 and borderbary 18, so the upper band
        // spans y 1 to 19 and the lower band y 19 to 38.
        int height = p.getHeight() - 3;
        int borderbary = height / 2;
        int borderbarx = 1;
        int borderbary2 = 1;

        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        // This first rounded fill uses whatever paint the Graphics already holds, such as the
        // gradient set by paintArmed or paintPressed.
        g2.fillRoundRect(1, 1, width, height, 12, 19);
        g2.clipRect(1, 1, width, height);
        Shape clip1 = g2.getClip();

        // upper half fades from the lighter tone, lower half fades back to it
        Color bg = UIManager.getColor( getLabelBackgroundKey( p));
        // The label background key must name a colour, since brighter() is called on the result.
        Color topColor = bg.brighter();
        g2.setPaint(new GradientPaint(borderbarx, borderbary2, topColor, borderbarx, borderbary + borderbary2, bg));

        // Each gradient is clipped to its own band inside clip1, and clip1 is restored before the
        // next band is painted.
        g2.clipRect(borderbarx, borderbary2, width, borderbary);
        g2.fillRoundRect(1, 1, width, height, 12, 19);
        g2.setClip(clip1);
        g2.setPaint(new GradientPaint(borderbarx, borderbary + borderbary2, bg, borderbarx, height + borderbary2, topColor));

        g2.clipRect(borderbarx, borderbary + borderbary2, width, height - borderbary);

        g2.fillRoundRect(1, 1, width, height, 12, 19);
        g2.setClip(clip1);
        // The caller's clip, and below it the stroke and paint, are restored so painting after
        // this method is unaffected.
        g2.setClip(oldClip);
        g2.setPaint(bg);
        Stroke oldStroke = g2.getStroke();
        // A 1.7-pixel antialiased outline in the background colour edges the rounded shape.
        g2.setStroke(new BasicStroke(1.7F));
        g2.drawRoundRect(borderbarx, borderbary2, width, height, 12, 19);

        g2.setStroke(oldStroke);
        g2.setPaint(oldPaint);
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
    }

    protected void paintNormal(Graphics g, ToolBarButtonPanel p, ButtonModel model)
    {
        paintGlossBackground( g, p);
    }

    /**
     * Draws a vertical line at the separator x over the label's height, in a gradient between the
     * panel's lightest and darkest colours.
     */
    protected void paintSeparator(Graphics g, ToolBarButtonPanel p, ButtonModel model) {
        AbstractButton label = p.getLabel();
        AbstractButton button = p.getButton();

        // both the label and the button have to be present
        AbstractButton checked = label;
        if (ToolFrame.mode == 0) {
            if (checked == null) {
                return;
            }

            checked = button;
        }
        if (checked != null)
        {
            // Pressed reverses the separator gradient, darkest on top, matching the sunken fill.
            Color c1 = model.isPressed() ? getDarkestColor( p) : getLightestColor( p);

            Color c2 = model.isPressed() ? getLightestColor( p) : getDarkestColor( p);

            ((Graphics2D)g).setPaint(new GradientPaint(0.0F, 0.0F, c1, 0.0F, p.getHeight(), c2));

            int separatorX = getSeparatorX( p);
            g.drawLine(separatorX, label.getLocation().y, separatorX, label.getLocation().y + label.getSize().height - 1);
        }
    }

    protected int getSeparatorX(ToolBarButtonPanel p)
    {
        AbstractButton l = p.getLabel();

        int x = p.getSeparatorX();

        // computed once from the label bounds, then cached on the panel
        if (ToolFrame.mode == 0) {
            // A stored value below 1 means not yet computed; a label at x 4 with width 30 gives
            // 34. The label must exist, which paintSeparator checks before calling.
            if (x < 1) {
                x = l.getLocation().x + l.getSize().width;
                p.setSeparatorX( x);
            }

            return x;
        }
        return x;
    }

    /**
     * With mode 0, returns the anchor label background key only for a panel inside an anchor
     * TradingWindow, otherwise the regular key.
     */
    protected String getLabelBackgroundKey(ToolBarButtonPanel p)
    {
        int optionWndIconSetting = ToolFrame.mode;

        Window w = SwingUtilities.getWindowAncestor(p);
        boolean isAnchor = w instanceof TradingWindow;
        if (optionWndIconSetting == 0) {
            if (!isAnchor) {
                return "ToolBarButtonLabel.background";
            }

            isAnchor = ((TradingWindow)w).isAnchor();
        }

        if (isAnchor) {
            return "AnchorToolbarButtonLabel.background";
        }
        return "ToolBarButtonLabel.background";
    }
}
