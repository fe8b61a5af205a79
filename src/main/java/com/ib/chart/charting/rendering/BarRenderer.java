/*
 * Subclasses AbstractHighLowRenderer to draw OHLC bars. initialise stores the frame's Graphics2D
 * and forgets the previous bar. Each drawOhlc call maps time and prices to Java2D coordinates,
 * builds the bar path, paints it and keeps it with its paint, and paintExtras can redraw that kept
 * bar later. drawOhlc therefore has to follow initialise within a frame for its bars to reach the
 * right graphics.
 */
package com.ib.chart.charting.rendering;

import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;

import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRendererState;
import org.jfree.data.xy.XYDataset;

import com.ib.chart.charting.ChartContext;

/**
 * Draws each bar as a high-low line with the open marked to the left and the close to the right.
 */
public class BarRenderer extends AbstractHighLowRenderer {

	/**
	 * The current frame's graphics, set by initialise. While it is null, drawOhlc still builds and
	 * remembers a bar but paints nothing.
	 */
	private Graphics2D g2;
	private GeneralPath lastBar;
	private Paint lastBarPaint;

	public BarRenderer(ChartDataset settings, PaintSet colorSource, ChartContext context) {
		super(settings, colorSource, context);
	}

	/** The price range of the bars: their lows and highs, not only their closes. */
	@Override
	public org.jfree.data.Range findRangeBounds(XYDataset dataset) {
		return findRangeBounds(dataset, true);
	}

	/** The time range of the bars: from the first bar's start to the last bar's end. */
	@Override
	public org.jfree.data.Range findDomainBounds(XYDataset dataset) {
		return dataset == null ? null : org.jfree.data.general.DatasetUtilities.findDomainBounds(dataset, true);
	}

	@Override
	public XYItemRendererState initialise(Graphics2D g2, Rectangle2D dataArea, XYPlot plot,
			XYDataset dataset, PlotRenderingInfo info) {
		this.g2 = g2;
		// Reset here so paintExtras never redraws a bar left from an earlier frame.
		lastBar = null;
		return super.initialise(g2, dataArea, plot, dataset, info);
	}

	@Override
	public void drawOhlc(double x, double high, double low, double open, double close, double volume,
			XYPlot plot, Rectangle2D dataArea, ValueAxis domainAxis, ValueAxis rangeAxis) {
		// Values go through the axes using the plot's own edges. startAt and lineAt then swap the
		// coordinates in horizontal orientation, so the same code serves both orientations.
		double px = domainAxis.valueToJava2D(x, dataArea, plot.getDomainAxisEdge());
		double yHigh = rangeAxis.valueToJava2D(high, dataArea, plot.getRangeAxisEdge());
		double yLow = rangeAxis.valueToJava2D(low, dataArea, plot.getRangeAxisEdge());
		double yOpen = rangeAxis.valueToJava2D(open, dataArea, plot.getRangeAxisEdge());
		double yClose = rangeAxis.valueToJava2D(close, dataArea, plot.getRangeAxisEdge());

		GeneralPath bar = new GeneralPath();
		// One path holds three separate strokes: the high-low line at px, an open tick from px -
		// halfBarWidth to px, and a close tick from px to px + halfBarWidth. With px 100 and
		// halfBarWidth 3, the open tick spans 97 to 100 and the close tick 100 to 103.
		startAt(bar, px, yHigh);
		lineAt(bar, px, yLow);
		startAt(bar, px - halfBarWidth, yOpen);
		lineAt(bar, px, yOpen);
		startAt(bar, px, yClose);
		lineAt(bar, px + halfBarWidth, yClose);
		lastBar = bar;
		// Decided on the raw prices, not pixels. When no up paint is set, every bar takes barPaint
		// whatever its direction.
		lastBarPaint = close >= open && upPaint != null ? upPaint : barPaint;

		if (g2 != null) {
			// bars that close at or above their open take the up paint, the others the outline paint
			g2.setPaint(lastBarPaint);
			g2.draw(bar);
		}
	}

	/** Draws the bar that is still being updated again, with the item stroke set by the caller. */
	@Override
	public void paintExtras(Graphics2D g2) {
		if (lastBar != null) {
			g2.setPaint(lastBarPaint);
			g2.draw(lastBar);
		}
	}

	private void startAt(GeneralPath path, double x, double y) {
		if (horizontal) {
			// In horizontal orientation time runs along y and price along x, so the pair is
			// swapped before being stored as floats.
			path.moveTo((float) y, (float) x);
		} else {
			path.moveTo((float) x, (float) y);
		}
	}

	private void lineAt(GeneralPath path, double x, double y) {
		if (horizontal) {
			path.lineTo((float) y, (float) x);
		} else {
			path.lineTo((float) x, (float) y);
		}
	}
}
