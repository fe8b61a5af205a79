/*
 * Adapts a SeriesTooltip to JFreeChart's XYToolTipGenerator. Each call replaces the series
 * argument with the fixed itemIndex, so the same dataset series is reported whichever series was
 * hovered.
 */
package com.ib.chart.charting.tooltip;

import org.jfree.chart.labels.XYToolTipGenerator;
import org.jfree.data.xy.XYDataset;

public class IndexedTooltipGenerator implements TooltipConfig, XYToolTipGenerator {

	protected SeriesTooltip generator;
	protected int itemIndex;

	public IndexedTooltipGenerator(SeriesTooltip generator, int itemIndex) {
		super();
		this.generator = generator;
		this.itemIndex = itemIndex;
	}
	
	
	/**
	 * A missing generator reports no content and no placement.
	 */
	@Override
	public boolean hasContent() {
		return (generator == null) ? false : generator.hasContent();
	}
	
	@Override
	public boolean hasPlacement() {
		return (generator == null) ? false : generator.hasPlacement();
	}
	
	@Override
	public String generateToolTip(XYDataset dataset, int series, int item) {
		return generator.generateToolTip(dataset, itemIndex, item);
	}
	
	@Override
	public String buildTooltip(XYDataset dataset, int series, int item, boolean htmlOutput)  {
		return generator.buildTooltip(dataset, itemIndex, item, htmlOutput);
	}

}
