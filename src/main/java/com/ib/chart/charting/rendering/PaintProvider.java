package com.ib.chart.charting.rendering;

import java.awt.Paint;

import solleza.data.HighLowDataItem;

/**
 * Gives the paints of bars; a price renderer is one, and the volume renderer takes its bar paints
 * from it so both plots colour a bar alike.
 */
public interface PaintProvider {

	/** The fill paint of the item: the paint its state asks for, else the paint of its direction. */
	Paint getItemFillPaint(HighLowDataItem item, boolean selectedAsOutline);

	/** The up, down or neutral paint as high (the later value) is above, below or equal to low. */
	Paint getRangePaint(double low, double high);

	/** The outline paint the state of the item asks for, or null when its state asks for none. */
	Paint getItemOutlinePaint(HighLowDataItem item, boolean selectedAsOutline);
}
