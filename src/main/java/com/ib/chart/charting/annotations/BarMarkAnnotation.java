package com.ib.chart.charting.annotations;

import com.ib.chart.charting.ChartContext;
import com.ib.chart.charting.plot.ChartPlot;
import com.ib.chart.execution.Execution;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import cybezo.settings.ChartColorMgr;

import org.jfree.chart.annotations.AbstractXYAnnotation;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.chart.plot.XYPlot;

import obtator.jutils.AppFlags;

/** Shows the time and price of some trade event on an execution bar. Useful for showing where a particular order was executed. */
public class BarMarkAnnotation extends AbstractXYAnnotation {

	/**
	 * Also read by the arrow and marker code in this package to centre marks on execution bars.
	 */
	public static final int WIDTH = 6; // width in pixels
	private static final int HEIGHT = 2; // height in pixels
	private final ChartContext colorSource;
	private final ChartColorMgr colorMgr;
	private final ChartPlot plotHelper;
	private final Execution execution;

	public BarMarkAnnotation(final ChartPlot plotHelper, final ChartColorMgr colorMgr, final ChartContext colorSource, final Execution execution) {

		this.colorSource = colorSource;
		this.colorMgr = colorMgr;
		this.plotHelper = plotHelper;
		this.execution = execution;

		// setup the tooltip
		setToolTipText(this.execution.getToolTip());
	}

	/**
	 * Draws a WIDTH by HEIGHT block on the execution's time and price and registers it as a hover
	 * entity with this annotation's tooltip.
	 */
	@Override // implementing method in XYAnnotation
	public void draw(Graphics2D g2d, XYPlot plot, Rectangle2D dataArea, ValueAxis domainAxis, ValueAxis rangeAxis, int rendererIndex, PlotRenderingInfo info) {
		final boolean mirror = ArrowPointerAnnotation.mirrored;
		// get x/y screen coordinates on the execution bar
		double x = plotHelper.valueToJava2D2(execution.getTime().getTimeInMillis(), dataArea, plot);
		double y = plotHelper.toJava2DDomain(execution.getPrice(), dataArea, plot);

		// create the bar mark rectangle centered on the execution point
		Rectangle2D.Double barMark = new Rectangle2D.Double(x - (WIDTH / 2.0), y - (HEIGHT / 2.0), WIDTH, HEIGHT);

		// fill the rectangle
		g2d.setPaint(execution.getPaint(colorMgr, colorSource));
		g2d.fill(barMark);

		// add the tool tip text for hover support.
		addEntity(info, barMark, rendererIndex, getToolTipText(), getURL());

		// Flips the static flag shared by every ArrowPointerAnnotation, so later label placement,
		// tooltips and formatting in this package change with it.
		if (AppFlags.flag) {
			ArrowPointerAnnotation.mirrored = !mirror;
		}
	}
}
