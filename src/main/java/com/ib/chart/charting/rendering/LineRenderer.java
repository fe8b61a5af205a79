package com.ib.chart.charting.rendering;

import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRendererState;
import org.jfree.data.xy.XYDataset;

import com.ib.chart.charting.ChartContext;

/**
 * Draws the bars as a line through their closes.
 */
public class LineRenderer extends AbstractHighLowRenderer {

	/**
	 * Kept from initialise, because drawOhlc is given no Graphics2D; until the first pass it is
	 * null, and drawOhlc then only records points.
	 */
	private Graphics2D g2;
	private double lastX = Double.NaN;
	private double lastY = Double.NaN;

	public LineRenderer(ChartDataset settings, PaintSet colorSource, ChartContext context) {
		super(settings, colorSource, context);
	}

	@Override
	public XYItemRendererState initialise(Graphics2D g2, Rectangle2D dataArea, XYPlot plot,
			XYDataset dataset, PlotRenderingInfo info) {
		// each pass starts a new line
		this.g2 = g2;
		// NaN means there is no previous point yet; without the reset a new pass would join its
		// first bar to the last point of the pass before.
		lastX = Double.NaN;
		lastY = Double.NaN;
		return super.initialise(g2, dataArea, plot, dataset, info);
	}

	@Override
	public void drawOhlc(double x, double high, double low, double open, double close, double volume,
			XYPlot plot, Rectangle2D dataArea, ValueAxis domainAxis, ValueAxis rangeAxis) {
		double px = domainAxis.valueToJava2D(x, dataArea, plot.getDomainAxisEdge());
		double py = rangeAxis.valueToJava2D(close, dataArea, plot.getRangeAxisEdge());
		// The first bar of a pass only records its point; each later bar draws a segment from the
		// previous close to its own.
		if (g2 != null && !Double.isNaN(lastX)) {
			g2.setPaint(barPaint);
			// When horizontal, the domain runs down the screen, so each point's two coordinates
			// are swapped.
			g2.draw(horizontal ? new Line2D.Double(lastY, lastX, py, px) : new Line2D.Double(lastX, lastY, px, py));
		}
		lastX = px;
		lastY = py;
	}

	/** Marks the point of the bar that is still being updated. */
	@Override
	public void paintExtras(Graphics2D g2) {
		// No bar was drawn yet in this pass, so there is no point to mark.
		if (Double.isNaN(lastX)) {
			return;
		}
		// The radius never drops below 2 pixels, so the marker stays visible when bars are narrow.
		double r = Math.max(2, halfBarWidth);
		g2.setPaint(fillPaint != null ? fillPaint : barPaint);
		g2.fill(horizontal ? new Ellipse2D.Double(lastY - r, lastX - r, 2 * r, 2 * r)
				: new Ellipse2D.Double(lastX - r, lastY - r, 2 * r, 2 * r));
	}
}
