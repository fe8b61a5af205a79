/*
 * Provides the tick used by the financial date axis. It keeps the tick's time as a long for
 * ordering, a second and longer label apart from the text drawn on the axis, and the screen bounds
 * where that text ended up. create chooses text anchors from the axis edge, updateLabel builds the
 * long label from ActionTags formats, and compareTo orders ticks by time for sorting.
 */
package com.ib.chart.finsum;

import java.awt.geom.Rectangle2D;
import java.util.Date;

import org.jfree.chart.axis.TickType;
import org.jfree.chart.axis.ValueTick;
import org.jfree.ui.RectangleEdge;
import org.jfree.ui.TextAnchor;

import trader.common.tag.ActionTags;

public class FinsumTick extends ValueTick implements Comparable {
    /**
     * This label is separate from ValueTick's drawn text; FinsumDateAxis uses it as the tooltip
     * text of the tick's entity.
     */
    private String tickLabel;
    private final long timestamp;
    /**
     * The bounds stay null until the axis draws this tick's label, and remain null for ticks whose
     * label was skipped.
     */
    private Rectangle2D labelBounds;

    public long getTimestamp() {
        return this.timestamp;
    }

    public String getTickLabel() {
        return tickLabel;
    }

    public Rectangle2D getLabelBounds() {
        return labelBounds;
    }

    public void setTickLabel(String tickLabel) {
        this.tickLabel = tickLabel;
    }

    public void setLabelBounds(Rectangle2D labelBounds) {
        this.labelBounds = labelBounds;
    }

    public static FinsumTick create(TickType tickType, long value, String label, RectangleEdge edge) {
		boolean skip = FinancialsChart.controlFlag;
        TextAnchor textAnchor;
        TextAnchor rotationAnchor;

        // The loop body runs once. A TOP axis anchors text at its bottom centre so the label sits
        // above the axis, and every other edge uses TOP_CENTER. When FinancialsChart.controlFlag
        // is set, TOP also falls through to TOP_CENTER.
        do {
            if (edge == RectangleEdge.TOP) {
                textAnchor = TextAnchor.BOTTOM_CENTER;
                rotationAnchor = TextAnchor.BOTTOM_CENTER;
                if (!skip) {
                    break;
                }
            }
            textAnchor = TextAnchor.TOP_CENTER;
            rotationAnchor = TextAnchor.TOP_CENTER;

            break;
        } while (skip);

        // An angle of 0.0 keeps every label horizontal.
        return new FinsumTick(tickType, value, label, textAnchor, rotationAnchor, 0.0);
    }

    private FinsumTick(TickType type, long value, String label, TextAnchor textAnchor, TextAnchor rotationAnchor, double angle) {
        super(type, value, label, textAnchor, rotationAnchor, angle);
        // The time is also kept as a long, so comparisons need no conversion from the double
        // value.
        this.timestamp = value;
    }

    public void updateLabel(int year, int quarter, Date start, Date end) {
		boolean skip = FinancialsChart.controlFlag;

        FinsumTick target = this;
        if (!skip) {
            // A MAJOR tick formats three entries: the year, then the start date and the end date
            // in yyyy-MM-dd.
            if (target.getTickType() == TickType.MAJOR) {
                String[] labelEntries = new String[]{String.valueOf(year),
                        FinsumDateAxis.getDateFormat().format(start),
                        FinsumDateAxis.getDateFormat().format(end)
                };
                setTickLabel(ActionTags.majorLabelFormat.format(labelEntries));
                return;
            }
            target = this;
        }

        // A minor tick adds a leading entry made of the label prefix and the quarter, so quarter 2
        // gives the prefix text followed by 2 before the year and the dates.
        String[] entries = new String[]{ActionTags.labelPrefix.text() + quarter, String.valueOf(year),
                FinsumDateAxis.getDateFormat().format(start),
                FinsumDateAxis.getDateFormat().format(end)
        };

        target.setTickLabel(ActionTags.minorLabelFormat.format(entries));

    }


    public int compareByTime(FinsumTick o) {
		boolean skip = FinancialsChart.controlFlag;

        // The explicit three-way test keeps the result at -1, 0 or 1. Casting a long difference to
        // int could overflow and flip the sign. For example, timestamps 5 and 9 give -1.
        int result = this.timestamp < o.getTimestamp() ? -1 : this.timestamp == o.getTimestamp() ? 0 : 1;

        if (!skip) {
            if (result < 0) {
                return -1;
            }
            result = result == 0 ? 0 : 1;
        }

        return result;
    }

    /**
     * Comparing with anything other than a FinsumTick throws ClassCastException; the
     * Collections.sort in FinsumDateAxis only ever passes FinsumTick objects.
     */
    public int compareTo(Object another) {
        return compareByTime((FinsumTick) another);
    }
}
