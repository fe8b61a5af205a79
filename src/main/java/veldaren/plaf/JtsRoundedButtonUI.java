/*
 * Paints Swing buttons as rounded shapes with gradient fills, a shaded look for pressed, latched
 * or selected buttons, a disabled-colour fill and a thick outline around the default button. One
 * shared instance serves every button, so all per-button options come from client properties.
 * TALL_BUTTON and TALLEST_BUTTON add height and shrink the corner arc, TRIMMED_BUTTON narrows the
 * preferred width, MULTI_GRADIENT supplies a colour array, and CUSTOM_COLOR_KEY stops automatic
 * foreground correction. Components implementing TrimmedComponent report a trim mode, 2 or 4, that
 * shifts or widens every fill and border so one side runs past the edge and is squared off. update
 * picks one background painter by state, overlays the selected and default-button decorations,
 * then calls paint so the text and icon are drawn on top.
 */
package veldaren.plaf;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalButtonUI;

import jclient.TradingWindow;

import jtoolbar.ToolBarButtonPanel;

import veldaren.SelectableButton2;
import veldaren.ToggleButtonLike;

import mivalia.DontObfuscate;

import obtator.veldaren.effect.FocusEffects;
import obtator.veldaren.plaf.LauncherPaintUtils;
import obtator.jutils.ColorUtils;

/**
 * Button UI with rounded corners, gradient fills, pressed shading and a default-button outline.
 * Size, colours and trimming are controlled through client properties on the button.
 */
public class JtsRoundedButtonUI extends MetalButtonUI implements DontObfuscate {
    /**
     * Client property keys read by this UI. CUSTOM_COLOR_KEY expects a Boolean, the two height
     * keys count whenever any non-null value is set, MULTI_GRADIENT expects a Color array and
     * TRIMMED_BUTTON an Integer width.
     */
    public static final String CUSTOM_COLOR_KEY = "CUSTOM_COLOR_KEY";
    public static final String TALL_BUTTON = "TALL_BUTTON";
    public static final String MULTI_GRADIENT = "MULTI_GRADIENT";
    public static final String TRIMMED_BUTTON = "TRIMMED_BUTTON";
    public static final String TALLEST_BUTTON = "TALLEST_BUTTON";

    /**
     * Returned by createUI for every button, so this object must hold no per-button state;
     * everything that varies is read from the component itself.
     */
    private static final JtsRoundedButtonUI INSTANCE = new JtsRoundedButtonUI();

    /**
     * Corner arc for ordinary buttons; tall and tallest buttons use TALL_ARC instead, see
     * getArcSize.
     */
    public static final int DEFAULT_ARC = 12;

    /**
     * Added to the height of buttons with TALL_BUTTON set, unless TALLEST_BUTTON is also set, in
     * which case only TALLEST_EXTRA_HEIGHT is added.
     */
    private static final int TALL_EXTRA_HEIGHT = 4;

    private static final int SMALL_OFFSET = 2;

    private static final int TALLEST_EXTRA_HEIGHT = 6;

    private static final int LARGE_OFFSET = 3;

    private static final int TALL_ARC = 6;

    /**
     * Shared by every installed button. The first empty border pads 1 above, 9 left, 2 below and 9
     * right; the other three add no space.
     */
    private static final Border DEFAULT_BORDER = new StateBorder(
                    BorderFactory.createEmptyBorder(1, 9, 2, 9),
                    BorderFactory.createEmptyBorder(),
                    BorderFactory.createEmptyBorder(),
                    BorderFactory.createEmptyBorder());

    /**
     * Ignores the component and returns the shared instance, which Swing then installs on each
     * button.
     */
    public static ComponentUI createUI(JComponent c) {
        return INSTANCE;
    }

    /**
     * Makes the button non-opaque, so update normally skips its rectangular background fill and
     * the area outside the rounded corners shows the parent. The focus listener is added only when
     * SUPPRESS_FOCUS_EFFECT has no value on the component.
     */
    @Override
    public void installUI(JComponent c) {
        super.installUI(c);
        c.setOpaque(false);
        c.setBorder(DEFAULT_BORDER);
        if (c.getClientProperty("SUPPRESS_FOCUS_EFFECT") == null)
            c.addFocusListener(FocusEffects.getListener());
    }

    /**
     * Restores opacity and the look-and-feel Button.border. The listener is removed even if
     * installUI skipped adding it; AWT ignores removal of a listener that was never added.
     */
    @Override
    public void uninstallUI(JComponent c) {
        super.uninstallUI(c);
        c.setOpaque(true);
        c.setBorder(UIManager.getBorder("Button.border"));
        c.removeFocusListener(FocusEffects.getListener());
    }

    /**
     * Minimum and maximum sizes get the same height increase as the preferred size, but no width
     * trimming.
     */
    @Override
    public Dimension getMinimumSize(JComponent c) {
        Dimension size = super.getMinimumSize(c);
        size = adjustSize(c, size);
        return size;
    }

    @Override
    public Dimension getMaximumSize(JComponent c) {
        Dimension size = super.getMaximumSize(c);
        size = adjustSize(c, size);
        return size;
    }

    /**
     * Starts from Metal's size and adds height. When TRIMMED_BUTTON holds a positive width, it
     * then cuts the padding on one side of the centred text and adds the trim instead.
     * TRIMMED_BUTTON may only be set on JButtons, because of the cast below.
     */
    @Override
    public Dimension getPreferredSize(JComponent c) {
        Dimension size = super.getPreferredSize(c);
        size = adjustSize(c, size);
        int trim = getTrimmedWidth(c);
        if (trim > 0) {
            JButton button = (JButton) c;
            FontMetrics fm = button.getFontMetrics(button.getFont());
            int textWidth = fm.stringWidth(button.getText());
            // Example: width 100 and text width 40 give center 30, so the new width is 100 - 30 +
            // trim, which is 78 for a trim of 8. The clamp keeps negative padding from adding to
            // the width.
            int center = (size.width - textWidth) / 2;
            center = Math.max(0, center);
            size.width = (size.width - center) + trim;
        }
        return size;
    }

    /**
     * TALLEST_BUTTON is checked first and returns at once, so a button with both keys grows by 6,
     * not 10. Changes and returns the same Dimension it was given.
     */
    private Dimension adjustSize(JComponent component, Dimension size) {
        Object value = component.getClientProperty(TALLEST_BUTTON);
        if (value != null) {
            size.height += TALLEST_EXTRA_HEIGHT;
            return size;
        }
        value = component.getClientProperty(TALL_BUTTON);
        if (value != null)
            size.height += TALL_EXTRA_HEIGHT;
        return size;
    }

    /**
     * Returns null when no array is set. The array is indexed up to 3 in paintDualGradient and up
     * to 5 in paintButtonPressed, so it needs six entries once pressed painting happens.
     */
    private Color[] getMultiGradient(JComponent component) {
        return (Color[]) component.getClientProperty(MULTI_GRADIENT);
    }

    /**
     * No value, or any non-Integer value, counts as 0. Callers test trim > 0, so zero and negative
     * values both leave trimming off in getPreferredSize and paintText.
     */
    private int getTrimmedWidth(JComponent component) {
        boolean result = component.getClientProperty(TRIMMED_BUTTON) instanceof Integer;
        return result ? (Integer) component.getClientProperty(TRIMMED_BUTTON) : 0;
    }

    /**
     * Trim mode 2 starts every fill and border 4 pixels left of the button, so the left rounded
     * corners fall outside the clip. Any other mode, or a component that is not a
     * TrimmedComponent, gives 0.
     */
    private int getLeftInset(Component c) {
        boolean trimmed = c instanceof TrimmedComponent;
        return trimmed ? ((TrimmedComponent) c).getTrimMode() == 2 ? -4 : 0 : 0;
    }

    /**
     * Trim mode 4 widens every fill and border by 4 pixels past the right edge, which hides the
     * right corners in the same way.
     */
    private int getRightInset(Component c) {
        boolean trimmed = c instanceof TrimmedComponent;
        return trimmed ? ((TrimmedComponent) c).getTrimMode() == 4 ? 4 : 0 : 0;
    }

    /**
     * Returns the raw trim mode, which paintFill uses to pick the side to square off; other
     * components give 0.
     */
    private int trimAmount(Component c) {
        boolean result = c instanceof TrimmedComponent;
        return result ? ((TrimmedComponent) c).getTrimMode() : 0;
    }

    /**
     * Tall and tallest buttons get the smaller 6-pixel arc, and everything else, including
     * non-JComponents, gets 12. This arc is used for every fill and border of the button.
     */
    protected int getArcSize(Component c) {
        if (c instanceof JComponent) {
            Object value = ((JComponent) c).getClientProperty(TALLEST_BUTTON);
            if (value != null)
                return TALL_ARC;
            value = ((JComponent) c).getClientProperty(TALL_BUTTON);
            if (value != null)
                return TALL_ARC;
        }
        return DEFAULT_ARC;
    }

    /**
     * Paints in a fixed order: correct the foreground, fill the rectangle only if opaque, paint
     * exactly one of the disabled, pressed or normal backgrounds, overlay the selected shading,
     * and draw the default-button outline. It calls paint last, so text and icon land on top.
     */
    @Override
    public void update(Graphics g, JComponent component) {
        AbstractButton button = (AbstractButton) component;
        ButtonModel model = button.getModel();
        Graphics2D g2d = (Graphics2D) g;

        Color oldColor = g2d.getColor();

        // Runs before any painting because it may change the foreground that paint later uses for
        // the text.
        applyCustomColor(component);

        if (component.isOpaque()) {
            g.setColor(getDefaultBackground(component));
            g.fillRect(0, 0, component.getWidth(), component.getHeight());
        }

        // Disabled takes precedence over pressed. The gradient painters run only for enabled,
        // non-latched, non-selected buttons whose content area is filled.
        if (!component.isEnabled()) {
            paintDisabledBackground(g, component);
        } else if (isPressedState(button)) {
            paintShadow(g2d, button);
        } else {
            // The rollover tint is used only by the single gradient; the multi-gradient picks its
            // rollover colours by array index instead.
            Color background = model.isRollover() ? getTintedBackground(component) : component.getBackground();
            if (button.isContentAreaFilled() && isGradientEnabled(component)) {
                Color[] multiGradient = getMultiGradient(component);
                if (multiGradient == null)
                    paintSingleGradient(button, g2d, background);
                else
                    paintDualGradient(button, g2d, multiGradient);
            }
        }
        // A selected model gets the pressed fill and border on top of whatever background was just
        // painted.
        if (model.isSelected())
            paintPressedState(g2d, button);
        // Drawn with a 3-pixel stroke inset by one pixel so the wide line stays inside the bounds,
        // and shifted by the trim insets like the fill. Disabled default buttons get no outline
        // here.
        if (button instanceof JButton && ((JButton) button).isDefaultButton() && button.isEnabled()) {
            g.setColor(DefaultColorsFactory.getInstance().getDefaultButtonColor());
            g2d.setStroke(new BasicStroke(3));
            LauncherPaintUtils.paintRoundedBorder(g, getLeftInset(component) + 1, 1, component.getWidth() - 2 + getRightInset(component), component.getHeight() - 2, getArcSize(button));
        }

        paint(g, component);

        g2d.setColor(oldColor);
    }

    /**
     * Sets the button's foreground permanently when it has too little contrast with the
     * background. The inverted colour is used if it reads well, otherwise whichever of the two
     * colours is further from the background. CUSTOM_COLOR_KEY set to Boolean.TRUE leaves the
     * foreground untouched.
     */
    private void applyCustomColor(JComponent button) {
        Boolean customColor = (Boolean) button.getClientProperty(CUSTOM_COLOR_KEY);
        if (customColor != null && customColor)
            return;

        Color foreground = button.getForeground();
        Color background = button.getBackground();

        if (!ColorUtils.isLowContrast(foreground, background))
            return;

        Color newFG = ColorUtils.invert(foreground);
        if (!ColorUtils.isLowContrast(newFG, background)) {
            button.setForeground(newFG);
            return;
        }

        // Both candidates are low contrast at this point, so the inverse replaces the original
        // only on a strictly greater distance; a tie keeps the original.
        int original_dist = ColorUtils.colorDistance(foreground, background);
        int new_dist = ColorUtils.colorDistance(newFG, background);

        if (new_dist > original_dist)
            button.setForeground(newFG);
    }

    /**
     * Used only when the button is opaque, which installUI turns off; subclasses may override it.
     */
    protected Color getDefaultBackground(JComponent component) {
        return DefaultColorsFactory.getInstance().getButtonBackground();
    }

    /**
     * Rollover tint: dark backgrounds go through adjustBrightness with 0.7, and others through
     * ColorUtils.scale with 0.6.
     */
    protected Color getTintedBackground(JComponent component) {
        Color background = component.getBackground();
        if (isDark(background))
            return adjustBrightness(background, 0.7f);
        return ColorUtils.scale(background, 0.6f);
    }

    /**
     * Moves the text to match the trimmed width from getPreferredSize. It then shifts the text by
     * half the trim insets: -2 for trim mode 2 and +2 for mode 4.
     */
    @Override
    protected void paintText(Graphics g, AbstractButton button, Rectangle textRect, String display) {
        int trim = getTrimmedWidth((JComponent) button);
        if (trim > 0) {
            int width = textRect.width;
            // Example: a button 78 wide with text 40 wide gives center 19. Text at x 19 moves to
            // 0, which is then raised to trim - 1, that is 7 for a trim of 8, so the text never
            // starts left of the trim.
            int center = (button.getWidth() - width) / 2;
            center = Math.max(0, center);
            textRect.x = Math.max(trim - 1, textRect.x - center);
        }
        int leftInset = getLeftInset(button);
        int rightInset = getRightInset(button);
        textRect.x += (leftInset + rightInset) / 2;

        super.paintText(g, button, textRect, display);
    }

    /**
     * Clips to the button bounds before filling, because the trim insets push the rounded shape up
     * to 4 pixels past one edge.
     */
    protected void paintDisabledBackground(Graphics g, JComponent component) {
        // Save the current clip
        Rectangle clip = g.getClipBounds();

        g.setColor(DefaultColorsFactory.getInstance().getDisabledColor());

        g.setClip(clip.intersection(new Rectangle(0, 0, component.getWidth(), component.getHeight())));
        // Paint the background
        paintFill(g, getLeftInset(component), 0, component.getWidth() + getRightInset(component), component.getHeight(), getArcSize(component), trimAmount(component));

        // Restore the clip
        g.setClip(clip);
    }

    /**
     * Fills the rounded shape, then, for trim modes 2 and 4, copies one-pixel columns across the
     * corner area. Flat layouts, arcs of zero or less, and mode 0 keep the plain rounded fill.
     */
    private void paintFill(Graphics g, int x, int y, int width, int height, int arc, int trimMode) {
        LauncherPaintUtils.paintRoundedFill(g, x, y, width, height, arc);
        if (isFlatLayout() || arc <= 0 || trimMode == 0)
            return;
        // squares off the rounded corners on the trimmed side
        for (int offset = (arc + 1) / 2; offset >= 0; offset--) {
            // With arc 12 the offset runs from 6 down to 0, which is seven copies. Mode 4 copies
            // the column at width - offset - 1 one pixel right, and mode 2 copies the column at
            // offset + 1 one pixel left, so filled interior columns overwrite the corner curve.
            // Other nonzero modes loop without copying.
            if (trimMode == 4)
                g.copyArea(width - offset - 1, y, 1, height, 1, 0);
            else if (trimMode == 2)
                g.copyArea(offset + 1, y, 1, height, -1, 0);
        }
    }

    /**
     * Hook: returning true turns off the corner squaring in paintFill for every button painted by
     * a subclass.
     */
    protected boolean isFlatLayout() {
        return false;
    }

    /** Paints a background the button asks for through a client property; none by default. */
    protected void paintCustomBackground(AbstractButton button, Graphics2D g, Color color) {
    }

    /**
     * Fills the button with the background colour, then overlays a gradient from the edge colour
     * to a shade. Wide buttons get it top-down over the upper 5/8 of the height. Buttons as tall
     * as or taller than they are wide get it left-to-right over 5/8 of the width. Example: a
     * button 24 high and 80 wide fades over rows 0 to 14 and keeps the plain fill below.
     */
    protected void paintSingleGradient(AbstractButton button, Graphics2D g2d, Color background) {
        g2d.setColor(background);

        // Calculate left and right insets
        int leftInset = getLeftInset(button);
        int rightInset = getRightInset(button);
        int width = button.getWidth() + rightInset;

        // Save the current clip
        Rectangle clip = g2d.getClipBounds();

        g2d.setClip(clip.intersection(new Rectangle(0, 0, button.getWidth(), button.getHeight())));
        // Paint the default background
        paintFill(g2d, leftInset, 0, width, button.getHeight(), getArcSize(button), trimAmount(button));

        g2d.setClip(clip);

        Color edge_color = getEdgeColor(button);
        // Rollover changes only the shade the gradient fades into.
        Color center_color = button.getModel().isRollover() ? LauncherPaintUtils.ROLLOVER_SHADE : LauncherPaintUtils.SHADE;
        // Saved so the clipRect calls below, which only narrow the clip, can be undone.
        Shape shape1 = g2d.getClip();
        if (button.getWidth() > button.getHeight()) {
            g2d.setPaint(new GradientPaint(leftInset, 0, edge_color, leftInset, button.getHeight() * 5 / 8, center_color));
            g2d.clipRect(0, 0, button.getWidth(), button.getHeight() * 5 / 8);
            paintFill(g2d, leftInset, 0, width, button.getHeight(), getArcSize(button), trimAmount(button));
        } else {
            g2d.setPaint(new GradientPaint(leftInset, 0, edge_color, button.getWidth() * 5 / 8, 0, center_color));
            g2d.clipRect(0, 0, button.getWidth() * 5 / 8, button.getHeight());

            // paint the same gradient, but just in the side to create the gradient shadow edges...
            paintFill(g2d, leftInset, 0, width, button.getHeight(), getArcSize(button), trimAmount(button));
        }
        g2d.setClip(shape1);

        // The outline uses the full size including trim insets, clipped to the button bounds.
        if (shouldRenderOutline(button)) {
            g2d.setColor(getOutlineColor());
            g2d.clipRect(0, 0, button.getWidth(), button.getHeight());
            LauncherPaintUtils.paintRoundedBorder(g2d, leftInset, 0, width, button.getHeight(), getArcSize(button));
        }
        g2d.setClip(shape1);
    }

    /**
     * Paints a vertically mirrored gradient from the Color array: index k at the top and bottom
     * and k + 1 at the middle. k is 0 normally and 2 on rollover, so the array needs at least four
     * colours. For a button 24 pixels high the turn is at row 12.
     */
    protected void paintDualGradient(AbstractButton button, Graphics2D g2d, Color[] background) {
        // Calculate left and right insets
        int leftInset = getLeftInset(button);
        int rightInset = getRightInset(button);
        int width = button.getWidth() + rightInset;
        Shape shape = g2d.getClip();
        int height = button.getHeight();
        int k = button.getModel().isRollover() ? 2 : 0;

        g2d.setColor(background[k]);
        g2d.setPaint(new GradientPaint(leftInset, 0, background[k], leftInset, height * 1 / 2, background[k + 1]));
        g2d.clipRect(0, 0, button.getWidth(), height * 1 / 2);

        // paint the top gradient, then the mirrored gradient over the bottom half

        g2d.setClip(shape);
        // Covers the whole button with the top gradient. Past the midpoint the paint holds at
        // background[k + 1], and the next fill repaints the lower half.
        paintFill(g2d, leftInset, 0, width, height, getArcSize(button), trimAmount(button));

        g2d.setColor(background[k + 1]);
        g2d.setPaint(new GradientPaint(leftInset, height * 1 / 2, background[k + 1], leftInset, height, background[k]));
        // Narrows the clip to the lower half so the mirrored gradient replaces only that part.
        g2d.clipRect(0, height * 1 / 2, button.getWidth(), height);
        paintFill(g2d, leftInset, 0, width, height, getArcSize(button), trimAmount(button));

        // The clip is restored before the outline, so the outline is not cut off at the middle.
        g2d.setClip(shape);
        if (!shouldRenderOutline(button))
            return;
        g2d.setColor(getOutlineColor());
        LauncherPaintUtils.paintRoundedBorder(g2d, leftInset, 0, width, button.getHeight(), getArcSize(button));

    }

    /**
     * Used for selected buttons: the pressed fill from paintButtonPressed, then a 2-pixel border
     * shaded from dark grey at the top to grey at the bottom.
     */
    protected void paintPressedState(Graphics2D g2d, AbstractButton button) {
        paintButtonPressed(g2d, button);
        paintPressedBorder(g2d, button);
    }


    protected void paintPressedBorder(Graphics2D g2d, AbstractButton button) {
        int width = button.getWidth() + getRightInset(button);
        int height = button.getHeight();
        int leftInset = getLeftInset(button);
        g2d.setPaint(new GradientPaint(leftInset, 0, Color.DARK_GRAY, leftInset, height, Color.GRAY));
        g2d.setStroke(new BasicStroke(2));
        LauncherPaintUtils.paintRoundedBorder(g2d, leftInset, 0, width, height, getArcSize(button));
    }

    /**
     * Hook that lets subclasses skip the gradient backgrounds; a false result leaves enabled
     * buttons with no background fill from update.
     */
    protected boolean isGradientEnabled(JComponent component) {
        return true;
    }

    protected Color getOutlineColor() {
        return DefaultColorsFactory.getInstance().getOutlineColor();
    }


    /**
     * When the Button.renderButtonOutline default is false or absent, only backgrounds brighter
     * than 230 by ColorUtils.brightness get an outline. In every case,
     * Button.suppressButtonOutline set to Boolean.TRUE on the button turns the outline off.
     */
    protected boolean shouldRenderOutline(JComponent component) {
        boolean renderOutline = UIManager.getBoolean("Button.renderButtonOutline");
        if (!renderOutline) {
            int brightness = ColorUtils.brightness(component.getBackground());
            if (brightness <= 230) {
                return false;
            }
        }
        boolean suppressSet = Boolean.TRUE.equals(component.getClientProperty("Button.suppressButtonOutline"));
        return !suppressSet;
    }

    /**
     * Latched ToggleButtonLike buttons and selected SelectableButton2 buttons count as pressed, so
     * update paints them with paintShadow instead of a gradient. Other buttons never count,
     * whatever their model says.
     */
    public static boolean isPressedState(AbstractButton button) {
        if (button instanceof ToggleButtonLike && ((ToggleButtonLike) button).isLatched())
            return true;
        return button instanceof SelectableButton2 && ((SelectableButton2) button).isSelected();
    }


    /**
     * Dark means all three channels are below 128, so (100, 100, 100) is dark and (200, 50, 50) is
     * not. Alpha is ignored.
     */
    public static boolean isDark(Color background) {
        return background.getRed() < 128 && background.getGreen() < 128 && background.getBlue() < 128;
    }

    /**
     * Draws nothing, so Metal's focus rectangle never appears.
     */
    @Override
    protected void paintFocus(Graphics g, AbstractButton b, Rectangle viewRect, Rectangle textRect, Rectangle iconRect) {

    }

    /**
     * Called by the inherited paint for an armed and pressed model, and by paintPressedState for
     * selected ones. Skips four cases: toolbar buttons in a TradingWindow whose settings are not
     * flat style, unfilled buttons, and ToggleButtonLike and SelectableButton2 buttons, which get
     * paintShadow instead. Otherwise it overlays a translucent diagonal gradient on the current
     * background.
     */
    @Override
    protected void paintButtonPressed(Graphics g, AbstractButton button) {
        Window parent = SwingUtilities.getWindowAncestor(button);
        if (isInToolBar(button) && parent instanceof TradingWindow
                && !((TradingWindow) parent).getController().getSettings().isFlatStyle())
            return;
        if (!button.isContentAreaFilled())
            return;
        if (button instanceof ToggleButtonLike)
            return;
        if (button instanceof SelectableButton2)
            return;

        int width = button.getWidth() + getRightInset(button);
        int height = button.getHeight();
        int leftInset = getLeftInset(button);
        Color[] multiGradient = getMultiGradient((JComponent) button);
        Rectangle clip = g.getClipBounds();

        // With a multi-gradient, entries 4 and 5 shade the upper half from top colour to bottom
        // colour along the diagonal. The clip then moves to the lower half, and the shared fill
        // below paints it with the colours swapped.
        if (multiGradient != null) {
            Color topColor = ColorUtils.withAlpha(multiGradient[4], 90);
            Color bottomColor = ColorUtils.withAlpha(multiGradient[5], 90);

            GradientPaint topToBottom = new GradientPaint(leftInset, 0, topColor, width, height, bottomColor);
            ((Graphics2D) g).setPaint(topToBottom);

            g.setClip(clip.intersection(new Rectangle(0, 0, button.getWidth(), button.getHeight() / 2)));
            paintFill(g, leftInset + 1, 0, width - 1, height - 1, getArcSize(button), trimAmount(button));
            g.setClip(clip);

            bottomColor = ColorUtils.withAlpha(multiGradient[5], 90);
            topColor = ColorUtils.withAlpha(multiGradient[4], 90);

            topToBottom = new GradientPaint(leftInset, 0, bottomColor, width, height, topColor);

            ((Graphics2D) g).setPaint(topToBottom);
            g.setClip(clip.intersection(new Rectangle(0, button.getHeight() / 2, button.getWidth(), button.getHeight())));

        } else {
            Color bg = button.getBackground();
            Color highlight;
            // Dark backgrounds pass through adjustBrightness and fade to brighter(); light ones
            // are scaled by 0.9 and fade to half of that.
            if (isDark(bg)) {  // if the colour is dark, we need a lighter pop
                bg = adjustBrightness(bg, .7f);
                highlight = bg.brighter();
            } else {  // darker to fade to
                bg = ColorUtils.scale(bg, 0.9f);
                highlight = ColorUtils.scale(bg, 0.5f);
            }
            GradientPaint topToBottom = new GradientPaint(leftInset, 0, ColorUtils.withAlpha(bg, 90), width, height, ColorUtils.withAlpha(highlight, 90));

            ((Graphics2D) g).setPaint(topToBottom);
            g.setClip(clip.intersection(new Rectangle(0, 0, button.getWidth(), button.getHeight())));
        }


        // Inset one pixel on the left and one pixel short on the right and bottom, with the clip
        // set by either branch still in force.
        paintFill(g, leftInset + 1, 0, width - 1, height - 1, getArcSize(button), trimAmount(button));

        g.setClip(clip);

        // The pressed fill covers the outline that update drew, so the default button gets it
        // again.
        if (button instanceof JButton && ((JButton) button).isDefaultButton()) {
            g.setColor(DefaultColorsFactory.getInstance().getDefaultButtonColor());
            ((Graphics2D) g).setStroke(new BasicStroke(3));
            LauncherPaintUtils.paintRoundedBorder(g, leftInset + 1, 1, width - 2, height - 2, getArcSize(button));
        }
    }


    /**
     * True only when the nearest ToolBarButtonPanel ancestor reports this very button through
     * getButton; other buttons inside that panel do not count.
     */
    protected boolean isInToolBar(AbstractButton button) {
        ToolBarButtonPanel jp = (ToolBarButtonPanel) SwingUtilities.getAncestorOfClass(ToolBarButtonPanel.class, button);
        if (jp == null) {
            return false;
        }
        return jp.getButton() == button;
    }

    /**
     * Pressed look for latched or selected buttons. Works on a copy of the Graphics that is
     * disposed at the end, so its paint, stroke and clip never carry over into update.
     */
    protected void paintShadow(Graphics2D g2d, AbstractButton button) {
        if (!button.isContentAreaFilled())
            return;
        g2d = (Graphics2D) g2d.create();

        // Calculate left and right insets
        int rightInset = getRightInset(button);
        int width = button.getWidth() + rightInset;
        int height = button.getHeight();
        int leftInset = getLeftInset(button);
        boolean isFlat = button instanceof ToggleButtonLike && ((ToggleButtonLike) button).isFlat();

        // Flat toggles fade to the background colour. On rollover they start from bg.brighter()
        // over the full height; otherwise they start from a blend with white over the top half.
        if (isFlat) {

            Color bg = button.getBackground();

            if (button.getModel().isRollover()) {
                g2d.setPaint(
                        new GradientPaint(
                                leftInset, 0, bg.brighter(),
                                leftInset, height, bg
                        )
                );
            } else {
                g2d.setPaint(
                        new GradientPaint(
                                leftInset, 0, ColorUtils.blend(bg, Color.WHITE),
                                leftInset, height / 2, bg
                        )
                );
            }
        } else if (button.getModel().isRollover()) {
            // Non-flat buttons use the factory's highlight colour, solid on rollover, otherwise as
            // the end of a gradient from the gradient start colour.
            g2d.setColor(DefaultColorsFactory.getInstance().getHighlightColor());
        } else {
            g2d.setPaint(new GradientPaint(leftInset, 0, DefaultColorsFactory.getInstance().getGradientStart(), leftInset, height, DefaultColorsFactory.getInstance().getHighlightColor()));
        }

        // Fill the button's background with rounded corners
        Rectangle clip = g2d.getClipBounds();
        g2d.setClip(clip.intersection(new Rectangle(0, 0, button.getWidth(), button.getHeight())));
        // Flat buttons fill the full height and skip the black outline; non-flat ones stop a pixel
        // short of the bottom so the outline frames them.
        paintFill(g2d, leftInset, 0, width - 1, isFlat ? height : height - 1, getArcSize(button), trimAmount(button));

        // Outline non-flat buttons
        g2d.setColor(Color.BLACK);
        g2d.setStroke(new BasicStroke(1));
        if (!isFlat) {
            LauncherPaintUtils.paintRoundedBorder(g2d, leftInset, 0, width, height, getArcSize(button));
        }
        g2d.setClip(clip);

        g2d.dispose();
    }

    /**
     * Inverts the colour, scales it by factor, then inverts the result back.
     */
    public static Color adjustBrightness(Color color, float factor) {
        color = ColorUtils.invert(color);
        return ColorUtils.invert(ColorUtils.scale(color, factor));
    }


    /**
     * Returns the colour of the edge of the button, for the gradient fill paint.
     */
    protected Color getEdgeColor(AbstractButton button) {
        // Flat toggles use the background on rollover and its darker() form otherwise; all other
        // buttons use the LauncherPaintUtils highlight constants.
        boolean isFlat = button instanceof ToggleButtonLike && ((ToggleButtonLike) button).isFlat();
        if (isFlat) {
            Color bg = button.getBackground();

            return button.getModel().isRollover() ? bg : bg.darker();
        }
        return button.getModel().isRollover() ? LauncherPaintUtils.ROLLOVER_HIGHLIGHT : LauncherPaintUtils.HIGHLIGHT;
    }

}
