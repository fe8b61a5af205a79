package com.ib.nia.omed.view.seriesnav;

import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.xy.XYDataset;

/**
 * An extra dataset of a series chart with the renderer that draws it.
 */
public class SeriesEntry {
	private final XYDataset dataset;
	private final XYItemRenderer renderer;

	/**
	 * The dataset and the renderer are paired for good; neither is checked for null.
	 */
	public SeriesEntry(XYDataset dataset, XYItemRenderer renderer) {
		this.dataset = dataset;
		this.renderer = renderer;
	}

	public XYDataset getDataset() {
		return dataset;
	}

	public XYItemRenderer getRenderer() {
		return renderer;
	}
}
