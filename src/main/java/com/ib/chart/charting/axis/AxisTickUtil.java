package com.ib.chart.charting.axis;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.font.LineMetrics;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

import jutils.AppLogger;
import jutils.ChartLogWriter.DebugArea;

import com.ib.chart.data.RangeSet;

import org.jfree.chart.axis.AxisState;
import org.jfree.chart.axis.TickType;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.axis.ValueTick;
import org.jfree.data.Range;
import org.jfree.text.TextUtilities;
import org.jfree.ui.RectangleEdge;
import org.jfree.ui.RectangleInsets;
import org.jfree.ui.TextAnchor;

/**
 * Utility methods connected to axis ticks.
 */
public class AxisTickUtil {
    /**
     * Extra space, in pixels, added after a label's far end before it is recorded as occupied, so
     * that neighbouring labels never touch.
     */
    public static final int LABEL_PADDING = 4;

    /**
     * Static utility class; construction is refused even through reflection.
     */
    private AxisTickUtil() {
        throw new AssertionError();
    }

    /**
     * Vertical labels are anchored at bottom centre on either edge; horizontal labels hug the
     * axis, right-aligned on the left edge and left-aligned elsewhere.
     */
    public static TextAnchor getTickLabelAnchor(final ValueAxis axis, final RectangleEdge edge) {
        TextAnchor result = null;
        if (axis.isVerticalTickLabels()) {
            if (edge == RectangleEdge.LEFT) {
                result = TextAnchor.BOTTOM_CENTER;
            } else {
                result = TextAnchor.BOTTOM_CENTER;
            }
        } else {
            if (edge == RectangleEdge.LEFT) {
                result = TextAnchor.CENTER_RIGHT;
            } else {
                result = TextAnchor.CENTER_LEFT;
            }
        }
        return result;
    }

    /**
     * Returns the same anchors as getTickLabelAnchor for every axis and edge combination.
     */
    public static TextAnchor getAlternateTickLabelAnchor(final ValueAxis axis, final RectangleEdge edge) {
        TextAnchor result = null;
        if (axis.isVerticalTickLabels()) {
            if (edge == RectangleEdge.LEFT) {
                result = TextAnchor.BOTTOM_CENTER;
            } else {
                result = TextAnchor.BOTTOM_CENTER;
            }
        } else {
            if (edge == RectangleEdge.LEFT) {
                result = TextAnchor.CENTER_RIGHT;
            } else {
                result = TextAnchor.CENTER_LEFT;
            }
        }
        return result;
    }

    /**
     * Vertical labels are turned a quarter turn: counter-clockwise on the left edge, clockwise
     * elsewhere. Horizontal labels keep rotation 0.
     */
    public static double getLabelRotation(final ValueAxis axis, final RectangleEdge edge) {
        double result = 0;
        if (axis.isVerticalTickLabels()) {
            if (edge == RectangleEdge.LEFT) {
                result = -Math.PI / 2;
            } else {
                result = Math.PI / 2;
            }
        }
        return result;
    }

    /**
     * Symmetric log that is defined at zero and keeps the sign. Magnitudes below 10 are pulled
     * towards 10, so 0 maps to log10(1) = 0 and 10 maps to 1. Example: 5 becomes 5.5, giving about
     * 0.74.
     */
    public static double signedLog10(final double inValue) {
        final boolean negative = inValue < 0;
        double value = (negative ? -inValue : inValue);
        // values below 10 are corrected so that the result stays non-negative
        if (value < 10) {
            // Linear blend from 1 at zero up to 10 at ten, so the curve meets plain log10 at 10
            // without a jump.
            value += (10 - value) / 10;
        }
        value = Math.log10(value);
        return negative ? -value : value;
    }

    /**
     * Inverse-style partner of signedLog10. Below 1 the curve maps 0 to 0 and 1 to 10, for example
     * 0.5 gives (31.62 - 10) / 9, about 2.40. Values of 1 and above use plain 10^x.
     */
    public static double signedPow10(final double inValue) {
        final boolean negative = inValue < 0;

        double value = (negative ? -inValue : inValue);

        if (value < 1) {
            // correction is set to desired value of pow10(1) - pow(0) = 9
            // if pow(0) = 1 then correction must be 10 - 1
            value = (Math.pow(10, value + 1) - 10) / 9;
        } else {
            value = Math.pow(10, value);
        }

        return negative ? -value : value;
    }

    /**
     * Draws the tick labels for the axis, at an appropriate level of detail.
     * 
     * @param style the axis style.
     * @param g2 the graphics device.
     * @param cursor the cursor location.
     * @param dataArea the area inside the axes.
     * @param edge the edge along which the axis lies.
     * @param ticks the ticks.
     */
    public static void drawTickLabels(final AxisStyle style, final Graphics2D g2, final double cursor, final Rectangle2D dataArea,
            final RectangleEdge edge, final List ticks) {

        // Whether minor ticks exist decides two things: whether the major font override applies
        // and whether a minor pass runs at all.
        boolean anyMinorTicks = false;
        if (style.isTickLabelsVisible()) {
            
            g2.setPaint(style.getTickLabelPaint());

            // Records the spans along the axis already taken by major labels. The minor pass
            // places its labels only in the gaps these spans leave.
            final RangeSet occupiedSpaces = new RangeSet();
            
            for (Iterator it = ticks.iterator(); it.hasNext();) {
                final ValueTick tick = (ValueTick) it.next();
                if (tick.getTickType() == TickType.MINOR) {
                    anyMinorTicks = true;
                    break;
                }
            }
            
            // first draw all the major ticks.
            for (Iterator it = ticks.iterator(); it.hasNext();) {
                final ValueTick tick = (ValueTick) it.next();
                if (tick.getTickType() == TickType.MAJOR) {
                    // Majors are drawn before minors so they claim space first; minor labels can
                    // only fill what remains.
                    drawTickLabel(style, g2, cursor, dataArea, edge, tick, occupiedSpaces, TickType.MAJOR, anyMinorTicks);
                }
            }

            // don't do minor ticks if there are no minor ticks.
            if (!anyMinorTicks)
                return;

            // calculate available area for minor labels.
            final double minArea = RectangleEdge.isLeftOrRight(edge) ? dataArea.getMinY() :dataArea.getMinX();
            final double maxArea = RectangleEdge.isLeftOrRight(edge) ? dataArea.getMaxY() : dataArea.getMaxX();

            final Range lineFootprint = new Range(minArea, maxArea);
            // The free gaps between placed major labels inside the data area become the only space
            // open to minor labels.
            final RangeSet top = occupiedSpaces.freeRangesWithin(lineFootprint);

            // draw the minor ticks.
            for (Iterator it = ticks.iterator(); it.hasNext();) {
                final ValueTick tick = (ValueTick) it.next();
                drawTickLabel(style, g2, cursor, dataArea, edge, tick, top, TickType.MINOR, false);
            }
        }
    }

    /**
     * Draw one tick label.
     * 
     * @param style The axis style.
     * @param g2 The graphics context.
     * @param cursor The ruling edge of the tick.
     * @param dataArea The area inside the axes.
     * @param edge The edge the axis is drawn along.
     * @param tick The tick to draw.
     * @param occupiedSpaces The list of occupied spaces.
     * @param tickType The type of the tick.
     * @param drawLabel True if there are minor ticks, so that a major tick
     *            label uses the major tick label font.
     */
    private static void drawTickLabel(final AxisStyle style, final Graphics2D g2, final double cursor, final Rectangle2D dataArea,
            final RectangleEdge edge, final ValueTick tick, final RangeSet occupiedSpaces, final TickType tickType,
            final boolean drawLabel) {

        // if this is a major tick, and the major tick label font is set, use that
        Font savedFont = g2.getFont();
        // The original font is put back only when the major font was actually swapped in, so other
        // callers' fonts stay unchanged.
        final boolean shouldRestore = drawLabel && (tickType == TickType.MAJOR) && style.getMajorTickLabelFont() != null;
        if (shouldRestore) {
            g2.setFont(style.getMajorTickLabelFont());
        }

        boolean isLeftOrRight = RectangleEdge.isLeftOrRight(edge);
        final float[] labelPos = calculateLabelPosition(style, tick, cursor, dataArea, edge);
        Shape boundsLabel = null;

        // update bounds to include label height/width:
        boundsLabel = TextUtilities.calculateRotatedStringBounds(tick.getText(), g2, labelPos[0], labelPos[1], tick.getTextAnchor(), tick
                .getAngle(), tick.getRotationAnchor());

        if (boundsLabel != null) {
            final Rectangle2D labelBounds = boundsLabel.getBounds2D();
            // assuming labels are oriented so that they have the
            // same relative minimum and maximums as their bounding rectangle ...
            // verify that with respect to the orientation of the tick labels.
            final double labelMin = isLeftOrRight ? labelBounds.getMinY() : labelBounds.getMinX();
            final double labelMax = isLeftOrRight ? labelBounds.getMaxY() : labelBounds.getMaxX();

            // if it overlaps the major tick limits it shouldn't be drawn.
            final Range lineFootprint = new Range(labelMin, labelMax + LABEL_PADDING);

            // if it's a major tick and it doesn't fit, skip it.
            if (tickType == TickType.MAJOR) {
                // On left and right edges a major label must lie between the data area top and the
                // lowest occupied bound. On other edges it must lie between the highest occupied
                // bound and the data area right edge.
                final double tickLabelLimitMin = isLeftOrRight ? dataArea.getMinY() : occupiedSpaces.getUpperBound();
                final double tickLabelLimitMax = isLeftOrRight ? occupiedSpaces.getLowerBound() : dataArea.getMaxX();
                if (tickLabelLimitMin <= labelMin && labelMax <= tickLabelLimitMax) {
                    TextUtilities.drawRotatedString(tick.getText(), g2, labelPos[0], labelPos[1], tick.getTextAnchor(), tick.getAngle(), tick
                            .getRotationAnchor());
                    AppLogger.log(DebugArea.AXIS, Level.FINER, style, new Object[] { "Add (major)", tick.getText(), labelMin,
                            labelMax });
                    occupiedSpaces.add(lineFootprint);
                } else {
                    AppLogger.log(DebugArea.AXIS, Level.FINER, style, new Object[] { "Skip (major)", tick.getText(), tickLabelLimitMin,
                            labelMin, labelMax, tickLabelLimitMax });
                }
            } else {
                // if it doesn't fit with the big ticks, don't draw it
                if (occupiedSpaces.fits(lineFootprint)) {
                    TextUtilities.drawRotatedString(tick.getText(), g2, labelPos[0], labelPos[1], tick.getTextAnchor(), tick.getAngle(), tick
                            .getRotationAnchor());
                    // Reserving the span shrinks the free gaps, so later minor labels cannot
                    // overlap this one.
                    occupiedSpaces.reserve(lineFootprint);
                } else {
                    AppLogger.log(DebugArea.AXIS, Level.FINER, style, new Object[] { "Skip (minor)", tick.getText(), labelMin, labelMax });
                }
            }
        }

        if (shouldRestore)
            g2.setFont(savedFont);
    }

    /**
     * Returns the position at which to draw the label for the given tick,
     * relative to the tick itself.
     * 
     * @param style the axis style.
     * @param tick the tick.
     * @param cursor the cursor.
     * @param dataArea the data area.
     * @param edge the edge.
     * 
     * @return The position as an (x, y) coordinate pair.
     */
    public static float[] calculateLabelPosition(final AxisStyle style, final ValueTick tick, final double cursor, final Rectangle2D dataArea,
            final RectangleEdge edge) {
        // The 2.0 below is an extra fixed gap between the tick line and its label, added on top of
        // the insets.
        final RectangleInsets insets = style.getTickLabelInsets();
        float tickX;
        float tickY;
        float[] anchorPoint = new float[2];

        // For an edge that is none of the four, both coordinates stay 0.
        if (edge == RectangleEdge.TOP) {
            tickX = (float) style.valueToJava2D(tick.getValue(), dataArea, edge);
            tickY = (float) (cursor - insets.getBottom() - 2.0);
            anchorPoint[0] = tickX;
            anchorPoint[1] = tickY;
        } else if (edge == RectangleEdge.BOTTOM) {
            tickX = (float) style.valueToJava2D(tick.getValue(), dataArea, edge);
            tickY = (float) (cursor + insets.getTop() + 2.0);
            anchorPoint[0] = tickX;
            anchorPoint[1] = tickY;
        } else if (edge == RectangleEdge.LEFT) {
            tickX = (float) (cursor - insets.getLeft() - 2.0);
            tickY = (float) style.valueToJava2D(tick.getValue(), dataArea, edge);
            anchorPoint[0] = tickX;
            anchorPoint[1] = tickY;
        } else if (edge == RectangleEdge.RIGHT) {
            tickX = (float) (cursor + insets.getRight() + 2.0);
            tickY = (float) style.valueToJava2D(tick.getValue(), dataArea, edge);
            anchorPoint[0] = tickX;
            anchorPoint[1] = tickY;
        }
        return anchorPoint;
    }

    /**
     * Reserves space for the axis.
     * 
     * @param style the axis style.
     * @param g2 the graphics device.
     * @param edge the edge along which the axis is drawn.
     * @param state the axis state.
     * @param ticks the ticks.
     */
    public static void reserveLabelSpace(final AxisStyle style, final Graphics2D g2, final RectangleEdge edge, final AxisState state, final List ticks) {
        // Moves the state cursor outward by the label thickness, so the axis line is then drawn
        // beyond the labels.
        double tickLabelOffset;
        // reserve some space for the tick labels
        state.setTicks(ticks);
        tickLabelOffset = 0.0;

        if (style.isTickLabelsVisible()) {
            if (edge == RectangleEdge.LEFT) {
                tickLabelOffset += measureLabelWidth(style, ticks, g2);
                state.cursorLeft(tickLabelOffset);
            } else if (edge == RectangleEdge.RIGHT) {
                tickLabelOffset += measureLabelWidth(style, ticks, g2);
                state.cursorRight(tickLabelOffset);
            } else if (edge == RectangleEdge.TOP) {
                tickLabelOffset += measureLabelHeight(style, ticks, g2);
                state.cursorUp(tickLabelOffset);
            } else if (edge == RectangleEdge.BOTTOM) {
                tickLabelOffset += measureLabelHeight(style, ticks, g2);
                state.cursorDown(tickLabelOffset);
            }
        }
    }

    /**
     * Returns the maximum label width for the axis.
     * 
     * @param style the axis style.
     * @param ticks the ticks.
     * @param g2 the graphics device.
     * 
     * @return The maximum label width.
     */
    private static double measureLabelWidth(final AxisStyle style, final List ticks, final Graphics2D g2) {

        double result = 0.0;
        final RectangleInsets insets = style.getTickLabelInsets();
        final Font font = style.getTickLabelFont();

        // Vertical labels lie sideways, so their width across the axis is the font's line height,
        // the same for every label.
        if (style.isVerticalTickLabels()) {
            // all tick labels have the same width (equal to the height of the
            // font)...
            final LineMetrics lm = font.getLineMetrics("ABCxyz", g2.getFontRenderContext());
            result = lm.getHeight() + insets.getTop() + insets.getBottom();
        } else {
            final FontMetrics fm = g2.getFontMetrics(font);
            for (Iterator it = ticks.iterator(); it.hasNext();) {
                final ValueTick tick = (ValueTick) it.next();
                final Rectangle2D labelBounds = TextUtilities.getTextBounds(tick.getText(), g2, fm);
                final double width = labelBounds.getWidth() + insets.getLeft() + insets.getRight();
                if (width > result) {
                    result = labelBounds.getWidth() + insets.getLeft() + insets.getRight();
                }
            }
        }
        return result;
    }

    /**
     * Returns the maximum height of the tick labels.
     * 
     * @param style the axis style.
     * @param ticks the ticks.
     * @param g2 the graphics device.
     * 
     * @return The maximum label height.
     */
    private static double measureLabelHeight(final AxisStyle style, final List ticks, final Graphics2D g2) {

        double result = 0.0;
        final RectangleInsets insets = style.getTickLabelInsets();
        final Font tickLabelFont = style.getTickLabelFont();

        // Vertical labels are rotated, so the text width is what extends across a top or bottom
        // axis.
        if (style.isVerticalTickLabels()) {

            final FontMetrics fm = g2.getFontMetrics(tickLabelFont);

            for (Iterator it = ticks.iterator(); it.hasNext();) {
                final ValueTick tick = (ValueTick) it.next();
                final Rectangle2D labelBounds = TextUtilities.getTextBounds(tick.getText(), g2, fm);
                final double height = labelBounds.getWidth() + insets.getTop() + insets.getBottom();
                if (height > result) {
                    result = labelBounds.getWidth() + insets.getTop() + insets.getBottom();
                }
            }
        } else {
            final LineMetrics lm = tickLabelFont.getLineMetrics("ABCxyz", g2.getFontRenderContext());
            result = lm.getHeight() + insets.getTop() + insets.getBottom();
        }
        return result;
    }

    /**
     * Draws the axis tick marks.
     * 
     * @param style the axis style.
     * @param g2 the graphics device.
     * @param cursor the cursor.
     * @param dataArea the data area.
     * @param edge the edge.
     * @param ticks the ticks.
     */
    public static void drawTickMarks(final AxisStyle style, final Graphics2D g2, final double cursor, final Rectangle2D dataArea,
            final RectangleEdge edge, final List ticks) {

        for (Iterator it = ticks.iterator(); it.hasNext();) {
            final ValueTick tick = (ValueTick) it.next();
            drawTickMark(style, g2, cursor, dataArea, edge, tick);
        }
    }

    /**
     * Draws a tick mark for the specified value.
     * 
     * @param style the axis style.
     * @param g2 the graphics target.
     * @param cursor the cursor.
     * @param dataArea the data area.
     * @param edge the edge.
     * @param tick the tick.
     */
    private static void drawTickMark(final AxisStyle style, final Graphics2D g2, final double cursor, final Rectangle2D dataArea,
            final RectangleEdge edge, final ValueTick tick) {
        boolean show;
        // A major tick is shown when either flag is set. A minor tick needs the general tick-mark
        // flag.
        if (style.isMajorTickMarkShown() && TickType.MAJOR.equals(tick.getTickType())) {
            show = true;
        } else {
            show = style.isTickMarkShown();
        }
        if (!show) {
            return;
        }

        final double insideLen = style.getTickMarkInsideLength();
        final double outsideLen = style.getTickMarkOutsideLength();

        final float anchor = (float) style.valueToJava2D(tick.getValue(), dataArea, edge);
        Line2D mark = null;
        g2.setStroke(style.getTickMarkStroke());
        g2.setPaint(style.getTickMarkPaint());
        if (edge == RectangleEdge.LEFT) {
            // outsideLen reaches away from the data area and insideLen reaches into it, on all
            // four edges.
            mark = new Line2D.Double(cursor - outsideLen, anchor, cursor + insideLen, anchor);
        } else if (edge == RectangleEdge.RIGHT) {
            mark = new Line2D.Double(cursor + outsideLen, anchor, cursor - insideLen, anchor);
        } else if (edge == RectangleEdge.TOP) {
            mark = new Line2D.Double(anchor, cursor - outsideLen, anchor, cursor + insideLen);
        } else if (edge == RectangleEdge.BOTTOM) {
            mark = new Line2D.Double(anchor, cursor + outsideLen, anchor, cursor - insideLen);
        }
        // For an edge that is none of the four, mark stays null at this point.
        g2.draw(mark);
    }
}
