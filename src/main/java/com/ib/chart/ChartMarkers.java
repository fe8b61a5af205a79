/*
 * Draws chart annotations, axis markers, text labels and order glyphs onto a ChartPlot as
 * JFreeChart annotations and markers. drawMarker checks the marker's type and hands it to the
 * matching draw method. That method takes colour and stroke from the ChartMarkerState, builds the
 * JFreeChart object and adds it to the sub-plot named by the marker's axis id. When no sub-plot is
 * found for that id, the mark is quietly dropped. A fixed anchor list built in the static block
 * maps small integer codes to rectangle anchors and back.
 */
package com.ib.chart;

import com.ib.chart.charting.ChartColorScheme;
import com.ib.chart.charting.ChartMarkerState;
import com.ib.chart.charting.annotations.ArrowAnnotation;
import com.ib.chart.charting.annotations.LabelAnnotation;
import com.ib.chart.charting.annotations.OrderAnnotation;
import com.ib.chart.charting.plot.BoundedValueMarker;
import com.ib.chart.charting.plot.ChartPlot;
import com.ib.chart.charting.plot.PanePlot;
import com.ib.chart.charting.plot.PlotStyles;
import com.ib.chart.order.ChartOrder;
import com.ib.chart.order.OrderGlyph;

import java.awt.Color;
import java.awt.Font;
import java.awt.Stroke;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import cybezo.settings.ChartColorMgr;

import belvalio.chart.TwsAxisMarker;
import belvalio.chart.TwsChartAnnotation;
import belvalio.chart.TwsChartMarker;
import belvalio.chart.TwsMarkerDirection;
import belvalio.chart.TwsTextAnnotation;

import jutils.TextHelper;

import org.jfree.chart.annotations.XYAnnotation;
import org.jfree.chart.annotations.XYLineAnnotation;
import org.jfree.chart.plot.Marker;
import org.jfree.chart.plot.ValueMarker;
import org.jfree.ui.Layer;
import org.jfree.ui.RectangleAnchor;
import org.jfree.ui.RectangleInsets;
import org.jfree.ui.TextAnchor;

import obtator.jutils.ColorTools;

public class ChartMarkers {

	/**
	 * The position of each anchor in this list is its integer code for anchorAt and indexOfAnchor,
	 * so reordering the static block changes what every code means.
	 */
	private final static List anchors;

	public static RectangleAnchor anchorAt(int order) {
		// Codes outside 0..8 give null rather than throwing; for example, 3 gives CENTER, while -1
		// or 9 give null.
		if (order < 0) {
			return null;
		} 
		if (order < anchors.size()) {
			return (RectangleAnchor) anchors.get(order);
		}
		return null;
	}

	public static int indexOfAnchor(RectangleAnchor ra) {
		// An anchor not in the list gives -1, which anchorAt turns back into null.
		return anchors.indexOf(ra);
	}

	private ChartMarkers() {
		super();
	}

	private static void addAnnotationTo(String where, ChartPlot plot, XYAnnotation annotation) {
		PanePlot axis = plot.getSubPlot(where);
		addToPlot(axis, annotation);
	}

	public static void addAnnotation(ChartPlot plot, XYAnnotation annotation) {
		addToPlot(plot.getMainPlot(), annotation);
	}

	/**
	 * A null pane, such as when getSubPlot found nothing for an axis id, means the annotation is
	 * dropped.
	 */
	private static void addToPlot(PanePlot plot, XYAnnotation annotation) {
		if (plot == null) {
			return;
		}
		plot.addAnnotation(annotation);
	}

	/**
	 * Add border around the element defined by rectangle
	 */
	public static void addBorder(Rectangle2D rect, PanePlot plot) {
		// The border is four separate dark grey lines in data coordinates, one per edge, all added
		// to the same pane.
		XYLineAnnotation left = new XYLineAnnotation(
				rect.getMinX(),
				rect.getMinY(),
				rect.getMinX(),
				rect.getMaxY(),
				PlotStyles.BASIC_STROKE,
				Color.DARK_GRAY);
		addToPlot(plot, left);
		XYLineAnnotation bot = new XYLineAnnotation(
				rect.getMinX(),
				rect.getMinY(),
				rect.getMaxX(),
				rect.getMinY(),
				PlotStyles.BASIC_STROKE,
				Color.DARK_GRAY);
		addToPlot(plot, bot);
		XYLineAnnotation top = new XYLineAnnotation(
				rect.getMinX(),
				rect.getMaxY(),
				rect.getMaxX(),
				rect.getMaxY(),
				PlotStyles.BASIC_STROKE,
				Color.DARK_GRAY);
		addToPlot(plot, top);

		XYLineAnnotation right = new XYLineAnnotation(
				rect.getMaxX(),
				rect.getMinY(),
				rect.getMaxX(),
				rect.getMaxY(),
				PlotStyles.BASIC_STROKE,
				Color.DARK_GRAY);
		addToPlot(plot, right);
	}

	public static void drawAnnotation(TwsChartAnnotation mark, ChartMarkerState state, ChartPlot plot, ChartColorMgr cm, ChartColorScheme cs) {
		Color color = state.color(mark, cm, cs);

		// The line goes on the pane named by the mark's axis id, and the optional arrow goes on
		// that same pane.
		XYLineAnnotation lineAnnotation = lineFor(mark, color, state.stroke(mark));
		addAnnotationTo(mark.getAxisId(), plot, lineAnnotation);
		if (mark.hasArrow()) {
			addAnnotationTo(mark.getAxisId(), plot, new ArrowAnnotation(mark, cm, cs, plot, state));
		}

		// End-point marks are added only in the selected state, so unselected annotations show
		// just the line and arrow.
		if (state == ChartMarkerState.SELECTED) {
			addSelectionMarks(mark, plot, color);
		}
	}

	private static XYLineAnnotation lineFor(TwsChartAnnotation mark, Color color, Stroke stk) {
		return new XYLineAnnotation(mark.getX1(), mark.getY1(), mark.getX2(), mark.getY2(), stk, color);
	}

	private static XYLineAnnotation pointLine(double xx, double yy, Color color, Stroke stk) {
		// This is a zero-length line at one point; the stroke passed in decides how it looks.
		return new XYLineAnnotation(xx, yy, xx, yy, stk, color);
	}

	private static void addSelectionMarks(TwsChartAnnotation mark, ChartPlot plot, Color color) {
		addPointMarker(mark.getAxisId(), mark.getStartPoint(), plot, color);
		addPointMarker(mark.getAxisId(), mark.getEndPoint(), plot, color);
	}

	private static void addPointMarker(String axisId, Point2D pt, ChartPlot plot, Color color) {
		PanePlot axis = plot.getSubPlot(axisId);
		if (axis == null) {
			return;
		}
		XYLineAnnotation ct = pointLine(pt.getX(), pt.getY(), color, PlotStyles.POINT_STROKE);
		axis.addAnnotation(ct);
		// When the point is already drawn in the selection colour, the overlay is skipped.
		// Otherwise a second dot in the selection colour, with the basic stroke, is added over the
		// coloured one.
		if (color == PlotStyles.SELECTION_COLOR) {
			return;
		}
		ct = pointLine(pt.getX(), pt.getY(), PlotStyles.SELECTION_COLOR, PlotStyles.BASIC_STROKE);
		axis.addAnnotation(ct);
	}

	/**
	 * Add "selected" point mark
	 */
	public static void addPoint(String axisId, Point2D pt, ChartPlot plot) {
		addPointMarker(axisId, pt, plot, PlotStyles.SELECTION_COLOR);
	}

	public static void drawTextAnnotation(TwsTextAnnotation mark, ChartMarkerState selected, ChartPlot plot, ChartColorMgr cm, ChartColorScheme cs) {
		LabelAnnotation lineAnnotation = new LabelAnnotation(mark, cm, cs, plot, selected);
		addAnnotationTo(mark.getAxisId(), plot, lineAnnotation);
	}

	private static void styleLabel(Marker mark, int vpos) {
		// Position codes: 0, 1 and 2 put the label above the marker at the left, centre or right.
		// 3 clears the label and then falls through. Any other value only zeroes the offset and
		// keeps the marker's existing anchors.
		switch (vpos) {
		case 0:
			mark.setLabelAnchor(RectangleAnchor.TOP_LEFT);
			mark.setLabelTextAnchor(TextAnchor.BOTTOM_LEFT);
			mark.setLabelOffset(RectangleInsets.ZERO_INSETS);
			break;
		case 1:
			mark.setLabelAnchor(RectangleAnchor.TOP);
			mark.setLabelTextAnchor(TextAnchor.BOTTOM_CENTER);
			mark.setLabelOffset(RectangleInsets.ZERO_INSETS);
			break;
		case 2:
			mark.setLabelAnchor(RectangleAnchor.TOP_RIGHT);
			mark.setLabelTextAnchor(TextAnchor.BOTTOM_RIGHT);
			mark.setLabelOffset(RectangleInsets.ZERO_INSETS);
			break;
		case 3:
			// Code 3 hides the label by setting empty text, then shares the default branch's
			// offset reset.
			mark.setLabel("");
			// fall through
		default:
			mark.setLabelOffset(RectangleInsets.ZERO_INSETS);
		}
	}

	public static void drawAxisMarker(TwsAxisMarker axmark, ChartMarkerState state, ChartPlot plot, ChartColorMgr cm, ChartColorScheme cs) {
		// A price alert's line takes the alert line colour.
		Color color = axmark.isAlert() && cm != null ? state.color(cm.getAlertLineColor(), cm, cs) : state.color(axmark, cm, cs);
		Marker mark = axmark.isBand() ? createRangeMarker(axmark, color, state.stroke(axmark)) : createValueMarker(axmark, color, state.stroke(axmark));
		// Label styling runs only when the label has text. For an unlabelled band this also means
		// addMarkerBand is never called, so no band rectangle is recorded.
		if (TextHelper.hasText(axmark.getLabel())) {
			mark.setLabel(axmark.getLabel());
			
			// Pinned is checked before band, so a pinned band uses the pinned label position and
			// registers no band rectangle.
			if (axmark.isPinned()) {
				styleLabel(mark, plot.getStyle().pinnedLabelPosition());
			} else if (!axmark.isBand()) {
				styleLabel(mark, plot.getStyle().labelPosition());
			} else {
				styleLabel(mark, plot.getStyle().bandLabelPosition());
				addMarkerBand(axmark, plot);
			}
			// The label paint is the inverse of the adjusted label-background colour, so the text
			// contrasts with its background.
			mark.setLabelPaint(ColorTools.invert(cs.adjust(plot.getStyle().getLabelBackground().getColor())));
		}
		addMarker(axmark.getAxisId(), plot, mark, axmark.getDirection());
	}

	/**
	 * Tag marked as the band
	 */
	private static void addMarkerBand(TwsAxisMarker axmark, ChartPlot plot) {
		// When bands are turned off for the chart, nothing is recorded for this marker.
		if (plot.getChart().getBands().isDisabled()) {
			return;
		}
		// The rectangle is one unit high at the marker value and very wide in x. It starts
		// at -Long.MAX_VALUE with a width of twice Long.MAX_VALUE, so its right edge sits at
		// +Long.MAX_VALUE.
		Rectangle2D.Double rd = new Rectangle2D.Double(
				-Long.MAX_VALUE,
				axmark.getValue(),
				2.0 * Long.MAX_VALUE, 1);
		plot.getChart().getBands().forAxis(axmark.getAxisId()).add(rd);
	}
	
	public static Marker createValueMarker(TwsAxisMarker ma, Color color, Stroke stk) {
		// Outline in red with the basic stroke at 0.8 alpha; the same outline settings are used
		// for range markers.
		return new ValueMarker(ma.getValue(), color, stk, Color.RED, PlotStyles.BASIC_STROKE, 0.8f);
	}

	public static Marker createRangeMarker(TwsAxisMarker ma, Color color, Stroke stk) {
		// The full long range is passed as the two bounds around the marker value.
		return new BoundedValueMarker(ma.getValue(), Long.MIN_VALUE, Long.MAX_VALUE, color, stk, Color.RED, PlotStyles.BASIC_STROKE, 0.8f);
	}

	public static void addOrderAnnotation(ChartOrder order,	List otks, OrderGlyph glyph, ChartPlot plot, ChartColorMgr cm, ChartColorScheme rm, Font fnt) {
		OrderAnnotation oa = new OrderAnnotation(order, otks, glyph, plot, cm, rm, fnt);
		addAnnotation(plot, oa);
	}
	
	/** The same, for colours given as a plain colour context. */
	public static void addOrderAnnotation(ChartOrder order, List otks, OrderGlyph glyph, ChartPlot plot, ChartColorMgr cm, com.ib.chart.charting.ChartContext rm, Font fnt) {
		addAnnotation(plot, new OrderAnnotation(order, otks, glyph, plot, cm, rm, fnt));
	}

	public static void drawMarker(TwsChartMarker mark, ChartMarkerState selected, ChartPlot plot, ChartColorMgr cm, ChartColorScheme cs) {
		// Only the first matching branch draws, so the order of these checks matters. A marker of
		// none of these types draws nothing.
		if (mark instanceof TickBase) {
			((TickBase) mark).draw(plot, selected, cm, cs);
		} else if (mark instanceof TwsChartAnnotation) {
			drawAnnotation((TwsChartAnnotation) mark, selected, plot, cm, cs);
		} else if (mark instanceof TwsAxisMarker) {
			drawAxisMarker((TwsAxisMarker) mark, selected, plot, cm, cs);
		}else if (mark instanceof TwsTextAnnotation) {
			drawTextAnnotation((TwsTextAnnotation) mark, selected, plot, cm, cs);
		}
	}
	
	public static void addMarker(String axisId, ChartPlot plot, Marker mark, TwsMarkerDirection dir) {
		addMarkerAt(axisId, plot, mark, dir, 0);
	}
	public static void addMarkerAt(String axisId, ChartPlot plot, Marker mark, TwsMarkerDirection dir, int at) {
		PanePlot axis = plot.getSubPlot(axisId);
		if (axis != null) {
			// Directions are compared by name, not by identity. Any name other than RANGE's is
			// treated as a domain marker. Either way the marker goes in the foreground layer at
			// index at, which is 0 when called through addMarker.
			if (TwsMarkerDirection.RANGE.getName().equals(dir.getName())) {
				axis.addRangeMarker(at, mark, Layer.FOREGROUND);
			} else {
				axis.addDomainMarker(at, mark, Layer.FOREGROUND);
			}
		}
	}
	
	static {
		anchors = new ArrayList();
		anchors.add(RectangleAnchor.BOTTOM);
		anchors.add(RectangleAnchor.BOTTOM_LEFT);
		anchors.add(RectangleAnchor.BOTTOM_RIGHT);
		anchors.add(RectangleAnchor.CENTER);
		anchors.add(RectangleAnchor.LEFT);
		anchors.add(RectangleAnchor.RIGHT);
		anchors.add(RectangleAnchor.TOP);
		anchors.add(RectangleAnchor.TOP_LEFT);
		anchors.add(RectangleAnchor.TOP_RIGHT);
	}
}
