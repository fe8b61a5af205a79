package com.ib.chart.charting;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Stroke;

import belvalio.chart.TwsChartMarker;
import cybezo.settings.AdjustableChartColor;
import cybezo.settings.ChartColorMgr;

/**
 * The state a drawn marker is in: its color and stroke follow from it. A selected marker shows
 * in the highlight color and a thicker line, a temporary (preview) one faded and dashed.
 */
public enum ChartMarkerState {
    NORMAL,
    SELECTED,
    TEMPORARY;

    private static final float[] DASH = { 4.0F, 4.0F };

    /** The color of the marker's own lines and text in this state. */
    public Color color(TwsChartMarker marker, ChartColorMgr colorMgr, ChartContext context) {
        // Only SELECTED uses the highlight. Without a manager, a highlight setting or a color for
        // it, the marker's own color is drawn.
        if (this == SELECTED && colorMgr != null && colorMgr.getHighlightColor() != null) {
            Color highlight = context.toColor(colorMgr.getHighlightColor());
            if (highlight != null) {
                return highlight;
            }
        }
        return color(marker.getColor(), colorMgr, context);
    }

    /** The color drawn for one of the marker's color settings in this state. */
    public Color color(AdjustableChartColor setting, ChartColorMgr colorMgr, ChartContext context) {
        // A null setting takes the manager's normal color. With no manager it stays null and ends
        // as black below.
        AdjustableChartColor chosen = setting != null || colorMgr == null ? setting : colorMgr.getNormalColor();
        Color c = context.toColor(chosen);
        if (c == null) {
            c = Color.BLACK;
        }
        if (this == TEMPORARY) {
            // Halving with integer division fades an opaque 255 alpha to 127.
            c = new Color(c.getRed(), c.getGreen(), c.getBlue(), c.getAlpha() / 2);
        }
        return c;
    }

    /** The stroke of the marker's lines in this state. */
    public Stroke stroke(TwsChartMarker marker) {
        // Widths under 1 draw as 1, so a selected line is at least 2 wide.
        float width = Math.max(1.0F, marker.getLineWidth());
        switch (this) {
            case SELECTED:
                return new BasicStroke(width + 1.0F, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
            case TEMPORARY:
                // Four on, four off. Butt caps keep each dash at its length, where round caps
                // would stretch it.
                return new BasicStroke(width, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0F, DASH, 0.0F);
            default:
                return new BasicStroke(width, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
        }
    }
}
