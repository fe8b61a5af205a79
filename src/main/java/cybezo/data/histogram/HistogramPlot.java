/*
 * Chart plot that hosts the price histogram, with both crosshairs hidden.
 */
package cybezo.data.histogram;

import com.ib.chart.charting.ChartContext2;
import com.ib.chart.charting.plot.HMDSPlot;
import com.ib.chart.charting.plot.ChartPlot3;
import com.ib.chart.charting.rendering.ChartRenderer;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.jfree.chart.axis.AxisSpace;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.chart.plot.PlotState;
import org.jfree.data.xy.XYDataset;

class HistogramPlot extends ChartPlot3 {
	HistogramPlot(ChartContext2 ctx, XYDataset dataset, ValueAxis domainAxis, ValueAxis rangeAxis, 
			ChartRenderer renderer, String name, HMDSPlot.Type type) {
		super(ctx, dataset, domainAxis, rangeAxis, renderer, name, type);
	}

	@Override public boolean isRangeCrosshairVisible() { return false; }
	@Override public boolean isDomainCrosshairVisible() { return false; }
	/**
	 * Both axis space calculations ignore the graphics, area and offered space and return the
	 * plot's stored axisSpace unchanged.
	 */
	@Override public AxisSpace calculateDomainAxisSpace(final Graphics2D g2, final Rectangle2D area, final AxisSpace space) { return axisSpace; }
	@Override public AxisSpace calculateRangeAxisSpace(final Graphics2D g2, final Rectangle2D area, final AxisSpace space) { return axisSpace; }

	@Override
	public void draw(Graphics2D g2, Rectangle2D area, Point2D anchor, PlotState parentState, PlotRenderingInfo info){
		drawPlot(g2, area, anchor, parentState, info);
		if (info == null) 
			return;
		
		Rectangle2D dataArea = info.getDataArea();
		drawOverlays(g2, dataArea, info);
	}
}
