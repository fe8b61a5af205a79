/*
 * JXLayer UI that paints an HmdsChartPanel's chart on top of the layer. Painting is skipped
 * entirely while the chart context's render state is suspended. Otherwise the layer paints as
 * usual and the host then draws the chart into the same graphics.
 */
package com.ib.chart.charting.gui;

import com.ib.chart.charting.ChartContext2;

import java.awt.Graphics2D;

import org.jdesktop.jxlayer.JXLayer;
import org.jdesktop.jxlayer.plaf.AbstractLayerUI;

public class ChartLayerUI extends AbstractLayerUI {
	
	private final HmdsChartPanel chartHost;
	
	public ChartLayerUI(HmdsChartPanel chartHost) {
		this.chartHost = chartHost;
	}
	
	public void markDirty() {
		setDirty(true);
	}

	@Override
	protected void paintLayer(Graphics2D g2, JXLayer l) {
		final ChartContext2 context = chartHost.getChartController();
		if (context.getRenderState().isSuspended()) {
			return;
		}
		super.paintLayer(g2, l);
		
		// Keep the chart options locked while the chart is drawn.
		chartHost.getChartController().getChartOptions().setLocked(true);
		chartHost.drawChart(g2);
		chartHost.getChartController().getChartOptions().setLocked(false);
	}

}
