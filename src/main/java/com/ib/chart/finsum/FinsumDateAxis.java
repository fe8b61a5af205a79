/*
 * Draws a date axis whose ticks come from the period groups of the current PeriodSchedule rather
 * than from a computed date range. refreshTicks makes one tick per period: a major tick labelled
 * with the year for an annual period, or a minor tick labelled with a prefix and the quarter. It
 * also gives each tick a longer label with the period's dates and sorts the ticks by time.
 * drawTickMarksAndLabels draws those ticks, drops any label that would leave the plot area and
 * records where each drawn label went. draw then turns every recorded label area into a
 * TickLabelEntity. Auto range is off, so the visible range has to be set from outside.
 */
package com.ib.chart.finsum;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import org.jfree.chart.axis.AxisState;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.TickType;
import org.jfree.chart.entity.TickLabelEntity;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.text.TextUtilities;
import org.jfree.ui.RectangleEdge;

import cybezo.financials.FinancialPeriod;
import cybezo.financials.PeriodSchedule;

import trader.common.SwingUiUtils;

import trader.common.tag.ActionTags;

public class FinsumDateAxis extends DateAxis {
    /**
     * This format is shared with FinsumTick through getDateFormat to write period start and end
     * dates into the long tick labels.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * This schedule decides which periods become ticks; it starts as DEFAULT and resetEntryType
     * restores that.
     */
    private PeriodSchedule entryType = PeriodSchedule.DEFAULT;

    public FinsumDateAxis() {
        super("", TimeZone.getDefault());
        // With auto range off and autoAdjustRange empty, the axis never picks its own range.
        setAutoRange(false);
        resetEntryType();
        setTickLabelPaint(Color.WHITE);
    }

    public void resetEntryType() {
        this.entryType = PeriodSchedule.DEFAULT;
    }

    public void setEntryType(PeriodSchedule entryType) {
        this.entryType = entryType;
    }

    @SuppressWarnings("unchecked")
    public List refreshTicks(Graphics2D g2, AxisState state, Rectangle2D p, RectangleEdge edge) {
		boolean skip = FinancialsChart.controlFlag;

        List ticks = new ArrayList();

        if (g2 != null) {
            // The tick label font is set on the graphics, so later text measurement in
            // drawTickMarksAndLabels uses it.
            g2.setFont(getTickLabelFont());
        }
        
        List<FinancialPeriod> periodGroups = entryType.getPeriodGroups();

        for (FinancialPeriod periodGroup : periodGroups) {
            if (skip) {
                return ticks;
            }
            // For example, an annual period of year 2021 gives the text 2021, and a period in
            // quarter 3 gives the labelPrefix text followed by 3.
            String label = periodGroup.isAnnual()
                    ? "" + periodGroup.getYear()
                    : ActionTags.labelPrefix.text() + periodGroup.getQuarter();

            // The tick's value is the period date in milliseconds. Annual periods become MAJOR
            // ticks and all others MINOR.
            FinsumTick tick = FinsumTick.create(periodGroup.isAnnual() ? TickType.MAJOR : TickType.MINOR,
                    periodGroup.getDate().getTime(), label, edge);

            ticks.add(tick);

            // updateLabel sets the separate long tickLabel; the short text built above is still
            // what gets drawn on the axis.
            tick.updateLabel(periodGroup.getYear(), periodGroup.getQuarter(), periodGroup.getStartDate(),
                    periodGroup.getEndDate());
        }

        // Collections.sort uses FinsumTick.compareTo, so ticks end up in timestamp order whatever
        // order getPeriodGroups returns.
        Collections.sort(ticks);

        return ticks;
    }

    @Override
    protected void autoAdjustRange() {
        // Do nothing
    }

    public void configure() {
        // Do nothing
    }

    @Override
    protected AxisState drawTickMarksAndLabels(Graphics2D g2, double cursor,
                                               Rectangle2D plotArea, Rectangle2D dataArea, RectangleEdge edge) {
        boolean skip = FinancialsChart.controlFlag;

        // The state starts at the given cursor, and the label space reserved below moves it
        // outward.
        AxisState info = new AxisState(cursor);
        if (!skip && isAxisLineVisible()) {
            drawAxisLine(g2, cursor, dataArea, edge);
        }
        double ol = getTickMarkOutsideLength();
        double il = getTickMarkInsideLength();

        // Every element refreshTicks returns is a FinsumTick, which this loop and draw rely on.
        List<FinsumTick> ticks = refreshTicks(g2, info, dataArea, edge);
        info.setTicks(ticks);

        // draw the tick labels and marks
        Font smallerFont = SwingUiUtils.smallerFont(getTickLabelFont());
        Font boldFont = SwingUiUtils.boldFont(getTickLabelFont());

        for (FinsumTick tick : ticks) {

            boolean isMajor = tick.getTickType().equals(TickType.MAJOR);

            if (!skip && isTickLabelsVisible()) {
                g2.setPaint(getTickLabelPaint());
                g2.setFont(isMajor ? smallerFont : boldFont);

                float[] anchorPoint = calculateAnchorPoint(tick, cursor, dataArea, edge);

                Rectangle2D textBounds = TextUtilities.getTextBounds(tick.getText(), g2, g2.getFontMetrics());

                // a tick whose label does not fit inside the plot area gets neither label nor mark
                if (plotArea.getX() > anchorPoint[0]) {
                    continue;
                }
                // The right-hand test adds the whole text width to the anchor. For example, with a
                // plot area from x 0 to 500, an anchor at 460 and a width of 50, 510 > 500 and the
                // tick is skipped.
                if (plotArea.getX() + plotArea.getWidth() < anchorPoint[0] + textBounds.getWidth()) {
                    continue;
                }

                // The bounds are centred horizontally on the anchor, with their top at the
                // anchor's y. Skipped ticks keep null bounds, so draw makes no entity for them.
                tick.setLabelBounds(new Rectangle2D.Double(
                        anchorPoint[0] - textBounds.getWidth() / 2,
                        anchorPoint[1],
                        textBounds.getWidth(),
                        textBounds.getHeight()));

                TextUtilities.drawRotatedString(tick.getText(), g2,
                        anchorPoint[0], anchorPoint[1], tick.getTextAnchor(), tick.getAngle(),
                        tick.getRotationAnchor());
            }

            if (isTickMarksVisible()) {
                // The tick's time value is mapped to a screen coordinate along the data area.
                float position = (float) valueToJava2D(tick.getValue(), dataArea, edge);
                Line2D mark = null;
                g2.setStroke(getTickMarkStroke());
                g2.setPaint(getTickMarkPaint());

                // On each edge, ol extends the mark away from the plot and il extends it into the
                // plot. For BOTTOM, for example, the mark runs from cursor + ol down to cursor -
                // il up.
                if (edge == RectangleEdge.LEFT) {
                    mark = new Line2D.Double(cursor - ol, position, cursor + il, position);
                } else if (edge == RectangleEdge.RIGHT) {
                    mark = new Line2D.Double(cursor + ol, position, cursor - il, position);
                } else if (edge == RectangleEdge.TOP) {
                    mark = new Line2D.Double(position, cursor - ol, position, cursor + il);
                } else if (edge == RectangleEdge.BOTTOM) {
                    mark = new Line2D.Double(position, cursor + ol, position, cursor - il);
                }

                g2.draw(mark);
            }

            // While FinancialsChart.controlFlag is set, only the first tick is drawn.
            if (skip) {
                break;
            }
        }

        // now skip the outside tick label space...
        double tickLabelOffset = 0.0;

        // The widest label is reserved for left and right axes, and the tallest for top and bottom
        // axes. The cursor is moved past that space so whatever is drawn next clears the labels.
        if (isTickLabelsVisible()) {
            if (edge == RectangleEdge.LEFT) {
                tickLabelOffset += findMaximumTickLabelWidth(ticks, g2, plotArea, isVerticalTickLabels());
                info.cursorLeft(tickLabelOffset);
            } else if (edge == RectangleEdge.RIGHT) {
                tickLabelOffset = findMaximumTickLabelWidth(ticks, g2, plotArea, isVerticalTickLabels());
                info.cursorRight(tickLabelOffset);
            } else if (edge == RectangleEdge.TOP) {
                tickLabelOffset = findMaximumTickLabelHeight(ticks, g2, plotArea, isVerticalTickLabels());
                info.cursorUp(tickLabelOffset);
            } else if (edge == RectangleEdge.BOTTOM) {
                tickLabelOffset = findMaximumTickLabelHeight(ticks, g2, plotArea, isVerticalTickLabels());
                info.cursorDown(tickLabelOffset);
            }
        }

        return info;
    }

    @Override
    public AxisState draw(Graphics2D g2, double cursor, Rectangle2D plotArea, Rectangle2D dataArea, RectangleEdge edge, PlotRenderingInfo plotState) {
        boolean skip = FinancialsChart.controlFlag;

        // super.draw runs drawTickMarksAndLabels above, so label bounds are already set on every
        // tick whose label was drawn.
        AxisState state = super.draw(g2, cursor, plotArea, dataArea, edge, plotState);
        AxisState first = state;
        if (!skip) {
            // Entities are added only when rendering info is being collected. Each entity carries
            // the tick's long tickLabel as its tooltip text, with no URL.
            if (first != null && plotState != null) {
                List<FinsumTick> ticks = state.getTicks();
                for (FinsumTick tick : ticks) {
                    if (tick.getLabelBounds() != null) {
                        TickLabelEntity tickLabel = new TickLabelEntity(
                                tick.getLabelBounds(), tick.getTickLabel(), null);
                        plotState.getOwner().getEntityCollection().add(tickLabel);
                    }
                }
            }
            first = state;
        }
        return first;
    }

    /**
     * This static accessor is how FinsumTick reaches the shared yyyy-MM-dd format.
     */
    static SimpleDateFormat getDateFormat() {
        return FinsumDateAxis.dateFormat;
    }
}
