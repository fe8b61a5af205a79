/*
 * Renders the price histogram sideways: each visible item becomes a filled rectangle starting at
 * the left edge of the data area, placed vertically by its price on the domain axis and stretched
 * horizontally by its volume on the range axis. Items are skipped when hidden, when their price is
 * NaN or off the visible price range, or when the histogram holds no levels.
 */
package cybezo.data.histogram;

import com.ib.chart.charting.plot.ChartPlot3;

import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.geom.Rectangle2D;

import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.CrosshairState;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYBarRenderer;
import org.jfree.chart.renderer.xy.XYItemRendererState;
import org.jfree.data.xy.IntervalXYDataset;
import org.jfree.data.xy.XYDataset;

/**
 * Draws each price level of a PriceHistogramDataset as a horizontal bar 
 * whose length follows the volume at that price.
 */
@SuppressWarnings("serial")
class HistogramBarRenderer extends XYBarRenderer {

	private final PriceHistogramDataset histogram;
	HistogramBarRenderer(ChartPlot3 plot, PriceHistogramDataset histogram) 
	{
		super();
		setPlot(plot);
		this.histogram = histogram;
	}

	@Override
	public void drawItem(Graphics2D g2, XYItemRendererState state, 
			Rectangle2D dataArea, PlotRenderingInfo info, 
			XYPlot plot, ValueAxis domainAxis, ValueAxis rangeAxis, XYDataset dataSet, int series, int item,
			CrosshairState crosshairState, int pass) 
	{
		
		if (!getItemVisible(series, item)) return;
		IntervalXYDataset intervalDataSet = (IntervalXYDataset) dataSet;
		double xPos = intervalDataSet.getXValue(series, item);
		boolean xNaN = Double.isNaN(xPos);
		if (xNaN) return;
		double priceRangeUpper = domainAxis.getRange().getUpperBound();
		if (!domainAxis.getRange().contains(xPos)) return;
		// The bar count comes from the held histogram, not the dataSet argument, and the available
		// height is split across all of its price levels.
		int numBars = histogram.getItemCount(0);
		if (numBars == 0) return;
		
		double bottom = dataArea.getX();
		double top = dataArea.getY();
		
		double priceRange = domainAxis.getRange().getUpperBound() - domainAxis.getRange().getLowerBound();
		double width = rangeAxis.getRange().getUpperBound() - rangeAxis.getRange().getLowerBound();		
		double pixelsPerValue = dataArea.getHeight() / priceRange;
		
		// A 400-pixel-tall area with 50 levels gives 400/50/2.1, about 3.8 px; 500 levels would
		// give 0.38 px, so the thickness is raised to 1.
		double barWidth = dataArea.getHeight() / numBars / 2.1;
		if (barWidth < 1.0)
			barWidth = 1.0;
		
		double pixelsPerVolumeUnit = dataArea.getWidth() / width; 
		double x = bottom;
		// The offset is measured down from the top edge, so higher prices sit higher, and half the
		// thickness is subtracted to centre the bar on its price; a range of 100 to 110 over 400
		// px gives 40 px per unit, so price 108 lands 80 px below the top.
		double y = top + ((priceRangeUpper - xPos) * pixelsPerValue) - barWidth / 2;
		double w = intervalDataSet.getEndY(series, item).doubleValue() * pixelsPerVolumeUnit;
		double h = barWidth;
		Rectangle2D.Double rect = new Rectangle2D.Double(x,y,w,h);
		
		Paint thePaint = getItemPaint(series, item);
		
		g2.setPaint(thePaint);
		g2.fill(rect);
		
	}
}
