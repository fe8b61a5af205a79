/*
 * Paints a caption and separator lines around a Swing component. A horizontal rule follows the
 * caption, and a vertical rule runs down the right edge when another showing component lines up
 * with this one. Static sets shared by all instances track which components are showing, which
 * already carry the listeners, and which have cached insets or alignment results. computeInsets
 * registers a component the first time it sees it, runs both neighbour checks and stores the
 * result in frozenInsets, which paintBorder then reads. For 50 milliseconds after any cache clear
 * every call recomputes; after that, cached results are reused until the next showing change or
 * caption change.
 */
package obtator.veldaren.plaf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.HierarchyBoundsListener;
import java.awt.event.HierarchyListener;

import javax.swing.JComponent;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.plaf.basic.BasicHTML;
import javax.swing.text.View;

import obtator.veldaren.plaf.LauncherSmartLineType.SmartLineConstant;
import obtator.jutils.ComponentSet;
import obtator.jutils.Log;
import obtator.trader.common.LinePainter;
import obtator.trader.common.WindowUtils;
import obtator.trader.common.traverse.TitledElement;

/**
 * Border which renders a text caption and draws separator lines along the top and/or the right
 * side, depending on how the component lines up with other visible components of the same window.
 */
public class SmartLineBorder implements Border, TitledElement
{
    public static final double SCALE = 0.6;
    /**
     * Pixel tolerance for the neighbour tests (differences must be under 3, so at most 2) and the
     * space between the caption end and the horizontal line.
     */
    private static final int GAP = 3;
    private static final int PADDING = 3;
    /**
     * Stands in for the parent's insets when there is no parent, so every side counts as zero and
     * defaultInset gives the line gap.
     */
    private static final Insets empty = new Insets(0, 0, 0, 0);

    /**
     * Time of the last clearCaches call; isThrottled measures DELAY_MILLIS from it.
     */
    private static long lastChangeTime = 0;
    private static final int DELAY_MILLIS = 50;

    /**
     * Components that already carry this class's two listeners, so each component is registered
     * once across all instances.
     */
    private static final ComponentSet ignore = new ComponentSet();
    /**
     * Components reported as showing by onHierarchyChange; both neighbour checks and isLineVisible
     * scan only this set.
     */
    private static final ComponentSet visibleComponents = new ComponentSet();
    /**
     * Components whose insets were computed while throttled; later throttled calls return
     * frozenInsets for them without recomputing.
     */
    private static final ComponentSet shownOnScreen = new ComponentSet();

    /**
     * Components whose neighbour result is cached; while throttled, the checks return the stored
     * flag for these. clearCaches empties all three sets together.
     */
    private static final ComponentSet verticalCheckResults = new ComponentSet();
    private static final ComponentSet horizCheckResults = new ComponentSet();

    private static final HierarchyListener hierarchyListener = new SmartLineHierarchyListener();

    private static final HierarchyBoundsListener boundsListener = new BoundsListener();

    private String text;
    /**
     * Latest computed insets; paintBorder reads them, so computeInsets must have run before the
     * first paint.
     */
    private Insets frozenInsets;
    /**
     * Insets returned by the previous getBorderInsets call, compared against a fresh computation
     * to decide on a repaint; null before the first call.
     */
    private Insets cachedInsets;
    /**
     * Results of the latest neighbour checks; isLineVisible also reads verticallyAligned from the
     * borders of other components.
     */
    private boolean verticallyAligned;
    private boolean horizontallyAligned;
    private final LineStyleSource lineStyleSource;
    private HtmlViewCache htmlViewCache;

    /**
     * Multiplier for the line inset added below a caption when a horizontal line is drawn.
     */
    private double spacingFactor = 1.2D;
    private Font font = DefaultTheme.getDefaults().getSecondaryFont();
    private Insets customInsets = null;

    @Override
    public boolean isBorderOpaque()
    {
        return false;
    }

    public String getText()
    {
        return text;
    }

    public void setText(String text)
    {
        this.text = text;
        // A new caption changes the top inset and the horizontal check, so the shared caches are
        // dropped for every component and the next 50 ms recompute.
        clearCaches();
    }

    public void setSpacingFactor(double spacingFactor)
    {
        this.spacingFactor = spacingFactor;
    }

    public SmartLineBorder(String text, LineStyleSource lineStyleSource)
    {
        this.text = text;
        this.lineStyleSource = lineStyleSource;
    }

    /**
     * Recomputes the insets; if they differ from the ones returned before, a repaint is scheduled.
     */
    @Override
    public Insets getBorderInsets(Component c)
    {
        Insets insets = computeInsets(c);
        Insets oldInsets = cachedInsets;

        // The first call has nothing to compare against; later calls compare a fresh computation
        // with the previous result and queue a repaint if they differ.
        if (oldInsets != null)
        {
            repaintIfInsetsChanged(c);
        }
        cachedInsets = insets;

        return insets;
    }

    public void setCustomInsets(Insets insets)
    {
        customInsets = insets;
    }

    public void setFontSize(int fontSize)
    {
        if (font.getSize() == fontSize)
            return;
        // A size of -1 restores the theme's secondary font size; the current style is kept either
        // way.
        font = font.deriveFont(font.getStyle(), fontSize == -1 ? DefaultTheme.getDefaults().getSecondaryFont().getSize() : fontSize);
    }

    private Insets computeInsets(Component c)
    {
        boolean isThrottled = isThrottled();
        boolean isRegistered;

        if (isThrottled)
        {
            // While throttled, a component already marked as shown gets frozenInsets back at once,
            // with no neighbour checks.
            boolean isAlreadyShown = shownOnScreen.contains(c);
            if (isAlreadyShown)
            {
                if (frozenInsets != null)
                {
                    // Also updating cachedInsets here makes the comparison in getBorderInsets come
                    // out equal, so no repaint is queued.
                    cachedInsets = frozenInsets;
                    return frozenInsets;
                }
            }

            isRegistered = ignore.contains(c);

        } else
        {
            isRegistered = ignore.contains(c);
        }
        // On first sight, the listeners make later showing changes reach onHierarchyChange, and
        // calling it now records the current state. That call also clears the caches and restarts
        // the delay.
        if (!isRegistered)
        {
            ignore.add(c);
            c.addHierarchyListener(hierarchyListener);
            c.addHierarchyBoundsListener(boundsListener);
            onHierarchyChange(c);
        }
        int topInset;
        // A caption reserves its font size as top space; with no caption the top falls back to
        // defaultInset below.
        if (!Log.isEmpty(text))
        {
            topInset = font.getSize();
        } else
        {
            topInset = 0;
        }

        boolean hasVerticalNeighbor = hasVerticalNeighbor((JComponent)c);

        boolean hasHorizontalNeighbor = hasHorizontalNeighbor((JComponent)c);

        if (topInset > 0)
        {
            // The line inset is added below the caption, scaled by spacingFactor when a horizontal
            // line is drawn. With size 12, inset 10 and factor 1.2, the sum is 12 + 12.0 = 24;
            // without the line it is 22. The compound assignment truncates the double to int.
            topInset += hasHorizontalNeighbor ? (spacingFactor * lineStyleSource.getLineInset()) : lineStyleSource.getLineInset();
        }

        Container parent = c.getParent();
        Insets parentInsets = (parent == null) ? empty : parent.getInsets();

        // With a neighbour, customInsets (if set) supplies the left, bottom and right sides. The
        // top never comes from it, and a horizontal line forces the right side to the line inset.
        if (hasHorizontalNeighbor || hasVerticalNeighbor)
        {
            topInset = (topInset != 0) ? topInset : defaultInset(parentInsets.top);

            Insets customInsets = this.customInsets;
            boolean defaultInsets = customInsets == null;

            frozenInsets = new Insets(topInset,
                                      defaultInsets ? defaultInset(parentInsets.left) : customInsets.left,
                                      defaultInsets ? defaultInset(parentInsets.bottom) : customInsets.bottom,
                                      hasHorizontalNeighbor ? lineStyleSource.getLineInset()
                                                           : (defaultInsets ? defaultInset(parentInsets.right)
                                                                           : customInsets.right));

        } else
        {
            // Without any neighbour, customInsets is ignored and every side except a captioned top
            // uses defaultInset.
            topInset = (topInset != 0) ? topInset : defaultInset(parentInsets.top);

            frozenInsets = new Insets(topInset,
                                      defaultInset(parentInsets.left),
                                      defaultInset(parentInsets.bottom),
                                      defaultInset(parentInsets.right));
        }
        if (isThrottled)
        {
            // Marks the component so throttled calls return frozenInsets until the caches are
            // cleared.
            shownOnScreen.add(c);
        }
        return frozenInsets;
    }

    private int defaultInset(int d)
    {
        // Gives this border the line gap only on sides where the parent adds nothing. A parent
        // left inset of 0 gives the line gap; a parent left inset of 5 gives 0.
        return (d == 0) ? lineStyleSource.getLineGap() : 0;
    }

    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
    {
        if (c instanceof JComponent)
        {
            final JComponent component = (JComponent)c;

            // Before painting, insets computed earlier are checked again, and a repaint is queued
            // if they changed.
            if (cachedInsets != null)
            {
                repaintIfInsetsChanged(component);
            }

        }

        Graphics2D g2d = (Graphics2D)g;

        ColorScheme colorScheme = DefaultTheme.getCurrent();
        g2d.setColor(colorScheme.getForeground());

        // Y of the horizontal line: one pixel above the line gap with no caption; with a caption,
        // two thirds of the font size, so size 12 gives 12 - 4 = 8.
        int textBottomY = lineStyleSource.getLineGap() - 1;
        int leftLineX = frozenInsets.left;

        if (Log.isNotEmpty(text))
        {
            Font origFont = g2d.getFont();
            g2d.setFont(font);
            int fontSize = font.getSize();
            textBottomY = fontSize - (fontSize / 3);

            String text = this.text;
            int length = this.text.length();
            int requiredTextWidth = g2d.getFontMetrics().stringWidth(text);
            boolean isHtml = BasicHTML.isHTMLString(this.text);

            // HTML captions are laid out by the cached Swing view, and the line starts one line
            // gap after the view's preferred width.
            if (isHtml)
            {
                // The current color is saved and set back after the view paints.
                Color textColor = g.getColor();
                View htmlView = getHtmlView((JComponent)c);
                htmlView.paint(g, new Rectangle(frozenInsets.left, y + 2, width, height));
                leftLineX = frozenInsets.left + lineStyleSource.getLineGap()
                    + (int)htmlView.getPreferredSpan(View.X_AXIS);
                g.setColor(textColor);
            } else
            {
                // A plain caption too wide for the component is cut five characters at a time and
                // ends in "...". This stops once the line start fits inside width minus the left
                // inset, or when fewer than five characters remain. A 12-character caption that
                // stays too wide becomes 7 characters plus "...", then 2 plus "...", then stops.
                while (true)
                {
                    leftLineX = frozenInsets.left + lineStyleSource.getLineGap() + requiredTextWidth;
                    if (leftLineX < width - frozenInsets.left)
                        break;

                    // too short to be cut further: paint it as it is
                    if (length < 5)
                        break;

                    length -= 5;
                    text = this.text.substring(0, length) + "...";
                    requiredTextWidth = g2d.getFontMetrics().stringWidth(text);
                }
                LauncherPaintUtils.drawString(g2d, text, frozenInsets.left, fontSize);
                g2d.setFont(origFont);
            }
        }

        // The horizontal line starts GAP pixels after the caption end. The solid variant ends 1.5
        // line insets short of the right edge, so an inset of 10 ends it at width - 15.
        boolean drawAsHorizontal = hasHorizontalNeighbor((JComponent)c);

        if (drawAsHorizontal)
        {
            {
                if (isLineVisible(c))
                {
                    // The ratio of preferred width to actual width is passed on as the horizontal
                    // scale, so a component stretched beyond its preferred width gives a value
                    // below 1.
                    double scaleX = c.getPreferredSize().getWidth() / c.getSize().getWidth();
                    LinePainter.drawFadedLine(g2d, g.getColor(), 0, leftLineX + GAP, textBottomY,
                                               (int)(width - leftLineX - lineStyleSource.getLineInset() * 1.5), 0,
                                               scaleX, 1.0D);
                } else
                {
                    g2d.drawLine(leftLineX + GAP, textBottomY, (int)(width - lineStyleSource.getLineInset() * 1.5), textBottomY);
                }
            }
        }

        boolean drawAsVertical = hasVerticalNeighbor((JComponent)c);

        if (drawAsVertical)
        {
            // The vertical line sits in the middle of the right inset. Each end is inset by the
            // smaller of top plus line gap and the line inset; top 24, gap 4 and inset 10 give a
            // line from y 10 to height - 10.
            x = width - (frozenInsets.right / 2);
            y = frozenInsets.top + lineStyleSource.getLineGap();
            int lineY = Math.min(y, lineStyleSource.getLineInset());
            g2d.drawLine(x, lineY, x, height - lineY);
        }
    }

    /**
     * Answers whether the horizontal line is painted faded rather than solid.
     */
    private boolean isLineVisible(Component c)
    {
        if (lineStyleSource.getHorizontalLineType() == SmartLineConstant.SOLID)
        {
            return false;
        }

        if (lineStyleSource.getHorizontalLineType() == SmartLineConstant.FADED)
        {
            return true;
        }

        // For other line types, any showing component in the same window whose SmartLineBorder
        // last found a vertical neighbour makes the line solid; this component counts too.
        for (Component visible : visibleComponents)
        {
            if (SwingUtilities.getWindowAncestor(visible) == SwingUtilities.getWindowAncestor(c) &&
                visible instanceof JComponent)
            {
                Border border = ((JComponent)visible).getBorder();
                if (border instanceof SmartLineBorder)
                {
                    SmartLineBorder otherBorder = (SmartLineBorder)border;
                    if (otherBorder.verticallyAligned)
                        return false;

                }
            }
        }
        return true;
    }

    /**
     * Schedules a repaint when the insets computed now differ from the cached ones.
     */
    private void repaintIfInsetsChanged(Component c)
    {
        Insets recomputedInsets = computeInsets(c);
        // Callers check that cachedInsets is non-null first. The task is queued on the event
        // thread with invokeLater, not run inside the current paint or layout call.
        if (!cachedInsets.equals(recomputedInsets))
        {
            SwingUtilities.invokeLater(new RepaintTask(this, c));
        }
    }

    /**
     * Answers whether a horizontal line is drawn: always for captioned components or line types
     * other than DEFAULT/NONE, otherwise when another visible component of the same window lies
     * above at about the same x position and with about the same width.
     */
    private boolean hasHorizontalNeighbor(JComponent c)
    {
        boolean isThrottled = isThrottled();
        if (isThrottled)
        {
            // While throttled, a cached component returns the flag from its last check.
            if (horizCheckResults.contains(c))
            {
                return horizontallyAligned;
            }
        }
        //temporarily set result to update to false; if we early-return, this stays
        if (isThrottled)
            horizCheckResults.add(c);

        // Cleared before any test, so every false return below, early ones included, leaves the
        // flag false.
        horizontallyAligned = false;

        // Any explicit line type other than DEFAULT or NONE decides first; NONE then rules out the
        // line, and a caption forces it under DEFAULT.
        if (lineStyleSource.getHorizontalLineType() != SmartLineConstant.DEFAULT
            && lineStyleSource.getHorizontalLineType() != SmartLineConstant.NONE)
        {
            horizontallyAligned = true;
            return true;
        }

        if (lineStyleSource.getHorizontalLineType() == SmartLineConstant.NONE)
        {
            horizontallyAligned = false;
            return false;
        }

        if (Log.isNotEmpty(text))
        {
            horizontallyAligned = true;
            return true;
        }

        // Children of a split pane and components outside any window never get a geometry-based
        // line.
        if (c.getParent() instanceof JSplitPane)
        {
            return false;
        }

        Window window = SwingUtilities.getWindowAncestor(c);
        if (window == null)
        {
            return false;
        }

        Point thisPoint = getPointInWindow(c, window);

        //scan visibleComponents (not getall components)
        //if some other component is same within serving radius, return true, else return false
        for (Component visible : visibleComponents)
        {
            if (visible != c)
            {

                Point thatPoint = getPointInWindow(visible, window);

                // Match rule: left edges within 2 pixels, the other component strictly higher,
                // widths within 2 pixels. With this at (10, 50) and width 200, another at (11, 0)
                // with width 199 matches; one at (13, 0) does not.
                if ((Math.abs(thatPoint.x - thisPoint.x) < GAP) &&
                    (thatPoint.y < thisPoint.y))
                {
                    int otherWidth = visible.getWidth();
                    int thisWidth = c.getWidth();
                    if (Math.abs(otherWidth - thisWidth) < GAP)
                    {
                        horizontallyAligned = true;
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Answers whether another visible component of the same window lies to the right at about the
     * same y position and with about the same height.
     * 
     * @param c
     *            -- the component in question
     * @return whether such a component exists
     */
    private boolean hasVerticalNeighbor(JComponent c)
    {
        boolean isThrottled = isThrottled();
        if (isThrottled)
        {
            if (verticalCheckResults.contains(c))
            {
                return verticallyAligned;
            }
        }
        //temporarily set result to update to false; if we early-return, this stays
        if (isThrottled)
            verticalCheckResults.add(c);

        verticallyAligned = false;

        // Unlike the horizontal check, a caption does not force a vertical line; only NONE turns
        // the check off up front.
        boolean disableAdjacents = lineStyleSource.getVerticalLineType() == SmartLineConstant.NONE;

        if (disableAdjacents)
        {
            return false;
        }

        if (c.getParent() instanceof JSplitPane)
        {
            return false;
        }

        Window window = SwingUtilities.getWindowAncestor(c);
        if (window == null)
        {
            return false;
        }

        Point thisPoint = getPointInWindow(c, window);

        //scan visibleComponents (not getall components)
        //if some other component is same within serving radius, return true, else return false
        for (Component visible : visibleComponents)
        {
            if (visible != c)
            {

                Point thatPoint = getPointInWindow(visible, window);

                // Mirror of the horizontal test: top edges within 2 pixels, the other component
                // strictly further right, heights within 2 pixels.
                if ((Math.abs(thatPoint.y - thisPoint.y) < GAP) &&
                    (thatPoint.x > thisPoint.x))
                {
                    int otherHeight = visible.getHeight();
                    int thisHeight = c.getHeight();
                    if (Math.abs(otherHeight - thisHeight) < GAP)
                    {
                        verticallyAligned = true;
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Answers the specified component's relative position for the specified window.
     * <p>
     * 
     * @param c
     *            -- the component
     * @param window
     *            -- the window
     * @return the point
     */
    private Point getPointInWindow(Component c, Window window)
    {
        Point point = new Point(0, 0);
        // A component of another window is treated as if it sat at (0, 0).
        if (SwingUtilities.getWindowAncestor(c) != window)
        {
            return point;
        }
        // getLocation is relative to the parent, so the conversion starts from the parent's
        // coordinate space.
        point = SwingUtilities.convertPoint(c.getParent(), c.getLocation(), window);
        return point;
    }

    private void hide(Component c)
    {
        WindowUtils.refresh(SwingUtilities.getWindowAncestor(c));
    }

    private static boolean isThrottled()
    {
        //cached results are used only when no hierarchy change happened within the delay
        return (System.currentTimeMillis() - lastChangeTime) > DELAY_MILLIS;
    }

    public static void onHierarchyChange(Component c)
    {
        if (c.isShowing())
        {
            visibleComponents.add(c);
        } else
        {
            visibleComponents.remove(c);
        }
        // Any change in showing state can change alignments anywhere, so the caches of every
        // component are dropped.
        clearCaches();
    }

    private static void clearCaches()
    {
        shownOnScreen.clear();
        horizCheckResults.clear();
        verticalCheckResults.clear();
        // Resetting the time here makes the next DELAY_MILLIS unthrottled, so every call in that
        // window recomputes.
        lastChangeTime = System.currentTimeMillis();
    }

    private View getHtmlView(JComponent c)
    {
        // Built lazily; the cache rebuilds its view whenever the caption text differs from the one
        // it last used.
        if (htmlViewCache == null)
            htmlViewCache = new HtmlViewCache(text);

        return htmlViewCache.getView(text, c);
    }

}
