/*
 * Specialises the tooltip bar renderer using an HmdsDataMgr source. If the source has a high/low
 * series, it decides which items are drawn: hidden items are dropped, and filtered items are
 * dropped unless they are selected or last. For intraday charts the bar offset is computed over
 * only the horizontal span the data covers. Item colours come from an optional PaintProvider. On
 * day charts, series 0 is coloured from high/low items, and every other series from the change
 * between consecutive closes in the bridge dataset. Without a provider, or when no colour is
 * found, the superclass paint applies.
 */
package com.ib.chart.charting.rendering;

import solleza.HmdsDataMgr;
import solleza.data.HighLowDataItem;
import solleza.data.HighLowDataSeries;
import solleza.freechartbridge.FreeChartBridge;
import solleza.misc.TimedSeries;

import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.geom.Rectangle2D;
import java.util.logging.Level;

import jutils.ChartLogWriter;
import jutils.DebugLog;

import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.CrosshairState;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRendererState;
import org.jfree.data.xy.XYDataset;

import com.ib.chart.charting.tooltip.TooltipConfig;

public class HighLowRenderer extends BarTooltipRenderer {

	/**
	 * Optional; while it is null, getItemPaint always returns the superclass paint.
	 */
	private PaintProvider paintProvider;
	private final HmdsDataMgr dataSource;

	public HighLowRenderer(HmdsDataMgr dataSource, TooltipConfig manager, ChartDataset renderinSettings) {
		super(manager, renderinSettings);
		this.dataSource = dataSource;
	}

	public void setPaintProvider(PaintProvider paintProvider) {
		this.paintProvider = paintProvider;
	}

	/**
	 * Actualiza area de datos.
	 */
	@Override
	protected void updateDataArea(Rectangle2D dataArea, XYPlot plot, ValueAxis domainAxis, XYDataset dataset, int series) {

		if (this.dataArea != dataArea) {

			Rectangle2D dataAreaForOffset = dataArea;

			double startAxisValue = 0, endAxisValue = 0;
			// Index of the last item. Narrowing is attempted only with at least two items, and
			// zero or one item uses the full area.
			int count = dataset.getItemCount(series) - 1;
			if (count > 0) {
				// Day charts always compute the offset over the full area.
				if (dataSource.isDayChart()) {
					this.domainOffset = getSettings().computeOffset(dataAreaForOffset,domainAxis);
				} else {
					startAxisValue = domainAxis.valueToJava2D(dataset.getXValue(series,0),dataArea,plot.getDomainAxisEdge());
					endAxisValue = domainAxis.valueToJava2D(dataset.getXValue(series,count),dataArea,plot.getDomainAxisEdge());

					// Limita el área a la parte cubierta por los datos
					if (startAxisValue > dataArea.getMinX() ||
						endAxisValue < dataArea.getMaxX()) {

						// Example: an area spanning x 50 to 450 with data from 120 to 500 clamps
						// the end to 450. The offset area then becomes x 120 with width 330.
						startAxisValue = Math.max(startAxisValue,dataArea.getMinX());
						endAxisValue = Math.min(endAxisValue,dataArea.getMaxX());

						// If clamping leaves no positive span, for instance when all data lies
						// outside the area, the full area is kept.
						if (startAxisValue < endAxisValue && (endAxisValue - startAxisValue) < dataArea.getWidth()) {
							dataAreaForOffset = new Rectangle2D.Double(startAxisValue,dataArea.getMinY(),
									(endAxisValue - startAxisValue),dataArea.getHeight());
						}
					}

					this.domainOffset = getSettings().computeOffset(dataAreaForOffset,domainAxis);
				}
			} else {
				this.domainOffset = getSettings().computeOffset(dataAreaForOffset,domainAxis);
			}

			this.dataArea = dataArea;
		}
	}

	/**
	 * @see org.jfree.chart.renderer.xy.XYItemRenderer, AbstractXYItemRenderer, XYBarRenderer
	 */
	@Override
	public void drawItem(Graphics2D g
		,XYItemRendererState rendererState
		,Rectangle2D dataArea
		,PlotRenderingInfo info
		,XYPlot plot
		,ValueAxis domainAxis
		,ValueAxis rangeAxis
		,XYDataset dataset
		,int series
		,int item
		,CrosshairState crosshairState
		,int pass) {

		// When a high/low series exists it decides visibility by item index, and the dataset's own
		// series flags are not consulted.
		HighLowDataSeries highLowSeries = dataSource.getHighLowSeries();
		
		if (highLowSeries != null) {
			if (item < highLowSeries.getItemCount()) {
				HighLowDataItem highLowItem = highLowSeries.getItem(item);
				if (!highLowItem.isHidden()) {
					// With filtering on, a filtered item is still drawn when it is selected or is
					// the last high/low item.
					if (!dataSource.isFilteringEnabled() || !highLowItem.isFiltered() || highLowSeries.isSelected(highLowItem) || item >= (highLowSeries.getItemCount() - 1)) {
						super.drawItem(g,rendererState,dataArea,info,plot,domainAxis,rangeAxis,dataset,series,item
							,crosshairState,pass);
					}
				}
					
			} else {
				// Items beyond the high/low series length are passed through, and the superclass
				// still applies its own checks.
				super.drawItem(g,rendererState,dataArea,info,plot,domainAxis,rangeAxis,dataset,series,item
					,crosshairState,pass);
			}
		} else {
			
			if (dataset instanceof cybezo.data.series.SeriesCollection) {

				cybezo.data.series.SeriesCollection fds = (cybezo.data.series.SeriesCollection)dataset;
				cybezo.data.series.DataSeries flagSeries = fds.findSeries(series);
				// A series that findSeries cannot locate is drawn; otherwise the series decides
				// from the item and the filtering setting.
				if (flagSeries == null || flagSeries.shouldDraw(item, dataSource.isFilteringEnabled())) {
					super.drawItem(g,rendererState,dataArea,info,plot,domainAxis,rangeAxis,dataset,series,item
						,crosshairState,pass);
				}
			} else {
				super.drawItem(g,rendererState,dataArea,info,plot,domainAxis,rangeAxis,dataset,series,item
					,crosshairState,pass);
			}
		}
	}

	@Override
	public Paint getItemPaint(int series, int item) {
		Paint retVal = null;

		// Day-chart series 0 is coloured from high/low items, and all other series from bridge
		// closes.
		if (paintProvider != null) {
			boolean isDayChart = dataSource.isDayChart();
			if (isDayChart && series == 0) {
				HighLowDataSeries highLowSeries = dataSource.getHighLowSeries();
				TimedSeries sourceSeries = dataSource.getSourceData().getSeries(series);
				int highLowIdx = item;
				int highLowCount = highLowSeries.getItemCount();
				int sourceCount = sourceSeries.getItemCount();
				// Si los índices no coinciden se busca el item por tiempo
				if (highLowCount > sourceCount) {
					// When the high/low series is longer than the source series, the index is
					// resolved through the source item's time instead of being used directly.
					long time = sourceSeries.getTime(item);
					highLowIdx = highLowSeries.indexOf(time);
					DebugLog.log(ChartLogWriter.DebugArea.RENDERING, Level.FINEST, this,
						new Object[] {"index mismatch", Integer.valueOf(series), Integer.valueOf(item),
						Integer.valueOf(highLowCount), Integer.valueOf(sourceCount), Long.valueOf(time),
						Integer.valueOf(highLowIdx)});
				}
				HighLowDataItem highLowItem = highLowSeries.getItem(highLowIdx);
				// Items that are missing or blank, or whose high or low equals Double.MAX_VALUE,
				// get no provider paint and fall back to the superclass.
				if (highLowItem != null && !highLowItem.isBlank()
					&& highLowItem.getHigh() != Double.MAX_VALUE && highLowItem.getLow() != Double.MAX_VALUE) {
					retVal = paintProvider.getItemFillPaint(highLowItem, highLowSeries.isSelected(highLowItem));
				}
			} else {
				int hmdsSeriesIdx;
				if (isDayChart) {
					// On day charts series 0 is handled above, so series n maps to bridge series
					// n-1; for example, series 2 reads bridge series 1.
					hmdsSeriesIdx = series - 1;
				} else {
					hmdsSeriesIdx = series;
				}

				// Out-of-range bridge indices, and items past the bridge series length, leave the
				// paint null.
				if (hmdsSeriesIdx >= 0 && hmdsSeriesIdx < dataSource.getBridgeDataset().getSeriesCount()) {
					FreeChartBridge cachedSeries = dataSource.getBridgeDataset().getBridgeSeries(hmdsSeriesIdx);
					if (cachedSeries != null && item < cachedSeries.getItemCount()) {
						
						double currentClose = cachedSeries.getClose(item);
						// The first item has no predecessor, so it is compared with its own close.
						double lastClose = (item > 0) ? cachedSeries.getClose(item - 1) : currentClose;
						retVal = paintProvider.getRangePaint(lastClose,currentClose);
					}
				}
			}
		}

		// Any case that produced no provider paint uses the superclass item paint.
		if (retVal == null) {
			retVal = super.getItemPaint(series,item);
		}
		
		return retVal;
	}

}
