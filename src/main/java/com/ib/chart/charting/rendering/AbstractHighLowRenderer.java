package com.ib.chart.charting.rendering;

import com.ib.chart.bridge.BridgeDataset;
import com.ib.chart.charting.ChartContext;
import com.ib.chart.charting.axis.MarkerPrice;
import com.ib.chart.charting.plot.ChartPlot3;
import com.ib.chart.charting.tooltip.TooltipConfig;

import solleza.data.HighLowDataItem;
import solleza.data.HighLowDataSeries;

import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import jclient.AppContext;
import jclient.Contract2;

import belvalio.chart.TwsGraphSettings;

import org.jfree.chart.LegendItem;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.entity.EntityCollection;
import org.jfree.chart.plot.CrosshairState;
import org.jfree.chart.plot.Marker;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.AbstractXYItemRenderer;
import org.jfree.chart.renderer.xy.XYItemRendererState;
import org.jfree.data.xy.OHLCDataset;
import org.jfree.data.xy.XYDataset;
import org.jfree.ui.LengthAdjustmentType;
import org.jfree.ui.RectangleAnchor;
import org.jfree.ui.RectangleEdge;
import org.jfree.ui.RectangleInsets;

/**
 * Must be used only together with HighLowOHLCDataset.
 * 
 */
public abstract class AbstractHighLowRenderer extends AbstractXYItemRenderer implements ChartRenderer,PaintProvider{
	protected final ChartDataset settings;
	protected final PaintSet colorSource;
	protected final PaintResolver paintProvider;

	protected int barWidth;
	protected int halfBarWidth;
	protected boolean horizontal;
	
	/** The plot's bounds the last time <code>barWidth</code> was updated. */
	protected Rectangle2D lastArea;

	/** The fill paint. */
	protected Paint fillPaint;

	/** The bar paint. */
	protected Paint barPaint;

	/** The up paint. */
	protected Paint upPaint;

	/** The down paint. */
	protected Paint downPaint;

    /** Flag the series reports for the item being drawn. */
    protected boolean lastItemFlag;

    protected PlotRenderingInfo renderingInfo;

    /**
	 * @return the settings
	 */
	public ChartDataset getSettings() {
		return settings;
	}

	public ChartPlot3 getChartPlot(){
		return (ChartPlot3) super.getPlot();
	}

	/**
	 * Must be used only together with HighLowOHLCDataset.
	 * @param settings the chart settings
	 * @param colorSource the paints used by the renderer
	 * @param context passed to the paint resolver
	 */
	public AbstractHighLowRenderer(ChartDataset settings, PaintSet colorSource, ChartContext context) {
		super();
		this.settings = settings;
		this.colorSource = colorSource;
		paintProvider = new PaintResolver(colorSource, context);
	}

	/**
	 * Detaches the renderer from its plot.
	 */
	public void detachPlot(){
		setPlot(null);
	}
	
	/**
	 * Returns the last or mid price of the settings' contract, depending on the settings,
	 * or Double.MAX_VALUE if neither is used.
	 */
	private static double computeReferencePrice(TwsGraphSettings tws){
		// Last-price mode is checked before mid-price mode, so last wins when both are set.
		if (tws == null || (!tws.isLastPriceMode() && !tws.isMidPriceMode()))
			return Double.MAX_VALUE;

		Contract2 contract = tws.getContract(AppContext.current());
		if (tws.isLastPriceMode())
			return MarkerPrice.LAST.getPrice(contract);
		if (tws.isMidPriceMode())
			return MarkerPrice.MID.getPrice(contract);
		return Double.MAX_VALUE;
	}
    
    /**
     * Draws the item (takes the orientation of the plot into account).
     *
     * @param g2  the graphics device.
     * @param state  the renderer state.
     * @param dataArea  the data area.
     * @param info  the plot rendering info.
     * @param plot  the plot.
     * @param domainAxis  the domain axis.
     * @param rangeAxis  the range axis.
     * @param dataset  the dataset.
     * @param series  the series index.
     * @param item  the item index.
     * @param crosshairState  information about crosshairs.
     * @param pass  the pass.
     */
    public final void drawItem(Graphics2D g2,
            XYItemRendererState state,
            Rectangle2D dataArea,
            PlotRenderingInfo info,
            XYPlot plot,
            ValueAxis domainAxis,
            ValueAxis rangeAxis,
            XYDataset dataset,
            int series,
            int item,
            CrosshairState crosshairState,
            int pass) {

        PlotOrientation orientation = plot.getOrientation();
        // Both orientations set the shared horizontal field. This is instance state, so drawOhlc
        // and paintExtras read the orientation of the current item.
        if (orientation == PlotOrientation.HORIZONTAL) {
            horizontal = true;
        }
        else if (orientation == PlotOrientation.VERTICAL) {
            horizontal = false;
        }
        else {
            // we can't use the renderer for this orientation
            return;
        }

        // Only BridgeDataset is accepted; any other dataset fails on the first drawn item rather
        // than being skipped.
        if(!(dataset instanceof BridgeDataset)){
        	throw new ClassCastException("This Renderer applicable only for HighLowOHLCDataset");
        }
        
        BridgeDataset ds = (BridgeDataset) dataset;
		// skip items beyond the dataset's current item count
		if (item >= ds.getItemCount(series)){
			return;
		}

        HighLowDataSeries dataSeries = ds.getDataSeries(series);
        HighLowDataItem item2 = dataSeries.getDataItem(item);
        // Hidden periods are skipped before any values are read.
        if (getSettings().isHidden(item2.getPeriod())) {
        	return;
        }
        boolean isPartial = settings.isPartial();
        
        
        lastItemFlag = dataSeries.isLastItem(item2);
        boolean isLast = item == dataSeries.itemCount()-1 ;
        
		// While a partial bar is still updating, it is drawn only when the series marks it as its
		// last item or it is the final index; an updating bar in the middle of the series is
		// skipped.
		if (isPartial && item2.isUpdating() && !lastItemFlag && item < dataSeries.itemCount()-1){
			return;
		}
		
        double x = ds.getXValue(series, item);
        double high = ds.getHighValue(series, item);
        double low = ds.getLowValue(series, item);
        double open = ds.getOpenValue(series, item);
        double close = ds.getCloseValue(series, item);
        double volume = ds.getBarValue(series, item).doubleValue();

        boolean amsAdjusted = item2.isAdjusted();
        // An adjusted item is drawn only when it is also the series' last item; adjusted items
        // elsewhere are skipped entirely.
        if (amsAdjusted && !lastItemFlag){
        	return;
        }
		// For an adjusted last item, the item's adjusted OHLC values replace the dataset values.
		// The last-bar price adjustment below is then not applied.
		if (amsAdjusted){
			high = item2.getAdjustedHigh();
			low = item2.getAdjustedLow();
			open = item2.getAdjustedOpen();
			close = item2.getAdjustedClose();
		}else if (isLast && isPartial && !item2.isUpdating()){

			if (getChartPlot().getOptions().adjustLastBar()){
				// move the close of the last bar to the current reference price
				double referencePrice = computeReferencePrice(dataSeries.getGraphSettings());

				// Double.MAX_VALUE means no reference price is in use, so the bar is left as it
				// is.
				if (referencePrice != Double.MAX_VALUE){
					// The bar is rewritten only if the close differs from the reference price or
					// the price lies outside the high-low range. For example, with high 10, low 8,
					// close 9 and a reference price of 11, the values become close 11, high 11,
					// low 8.
					if (close != referencePrice || high < referencePrice || low > referencePrice){
						close = referencePrice;
						high = Math.max(high, referencePrice);
						low = Math.min(low, referencePrice);
						// The values are set on a copy, so the paints chosen below see the moved
						// close while the series' own item keeps its original values.
						item2 = item2.copy();
						item2.getValues().set(open, close, high, low);
					}
				}
			}
		}

        // True when any single value equals Double.MAX_VALUE, the missing-value marker. Such
        // items draw nothing.
        if (anyMissing(high, low, open, close)){
        	return;
        }
                
		// Need to determine BarWidth here to draw each item
		updateBarWidth(dataArea, domainAxis);

        // fill paint
        fillPaint = getItemFillPaint(item2, lastItemFlag && isPartial);
        // outline paint
        barPaint = getItemOutlinePaint(item2, lastItemFlag && isPartial);
        // The resolver may return no outline paint, so the series paint is used instead.
        if (barPaint == null) {
            barPaint = getSeriesPaint(series);
        }
        upPaint = getItemFillPaint(item2,false);
        downPaint = getItemOutlinePaint(item2, false);
        if (downPaint==null) downPaint = getSeriesPaint(series);

        drawOhlc(x, high, low, open, close, volume, plot, dataArea, domainAxis, rangeAxis);

        Object savedAntializing;

        // Only partial settings, updating items, or useItemStroke get the stroke, the extras, the
        // tooltip entity and the time labels; every other item stops after drawOhlc.
        if (isPartial || item2.isUpdating() || settings.useItemStroke()) {
        	g2.setStroke(this.getItemStroke(series, item));
        	savedAntializing = g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
        }else{
        	return;
        }
        // Extras are painted without antialiasing, and the previous hint is restored afterwards.
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);

        paintExtras(g2);
        
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, savedAntializing);
        
        final TooltipConfig config = settings.getTooltipConfig();
		
        if (config != null && config.isEnabled()){
        	addEntity(dataArea, info, plot, domainAxis, rangeAxis, ds, series, item);
        }

        long candleCount = ds.getCandleCount(series);
		// Time labels are drawn only once per pass, at the dataset's final item, and only when the
		// series reports at least one candle.
		if(candleCount <= 0 || item != ds.getItemCount(series)-1){
			return;
		}

		// draw the time labels at the last item
		double midPoint = (high != Double.MAX_VALUE ? high : 0.0);
		midPoint += (low != Double.MAX_VALUE ? low : 0.0);
		midPoint /= 2;
		ChartLabelRenderer.drawTimeLabels(g2, ds, plot, dataArea , series, domainAxis, rangeAxis, x, midPoint, dataSeries.getLabelInfo(), colorSource.getLabelPaint());
    }

    /**
	 * Stores the rendering info for drawing range markers.
	 *
	 * @param g2
	 * @param dataArea
	 * @param plot
	 * @param dataset
	 * @param info
	 * @return
	 */
	@Override
	public XYItemRendererState initialise(Graphics2D g2, Rectangle2D dataArea, XYPlot plot,
			XYDataset dataset, PlotRenderingInfo info) {
		// The info is kept so that drawRangeMarker, which receives no rendering info, can pass it
		// on to MarkerPainter.
		this.renderingInfo = info;
		return super.initialise(g2, dataArea, plot, dataset, info);
	}

    /**
     * Draws the bar of one item. Do not call this method directly.
     *
     * @param x Position
     * @param high
     * @param low
     * @param open
     * @param close
     */
    public abstract void drawOhlc(double x, double high, double low, double open,
    		double close, double volume,
            XYPlot plot,
            Rectangle2D dataArea,
            ValueAxis domainAxis,
            ValueAxis rangeAxis);
    
    public abstract void paintExtras(Graphics2D g2);
	
	/**
	 * Draws a range marker.
	 *
	 * @param g2  the graphics device.
	 * @param plot  the plot.
	 * @param axis  the domain axis.
	 * @param marker  the marker.
	 * @param dataArea  the data area.
	 */
	@Override
    public void drawRangeMarker(Graphics2D g2,
            XYPlot plot,
            ValueAxis axis,
            Marker marker,
            Rectangle2D dataArea) {
    	
    	MarkerPainter.drawIntervalMarker(this, renderingInfo, g2, plot, axis, marker, dataArea);
    }

	/**
	 * Draws a domain marker.
	 *
	 * @param g2  the graphics device.
	 * @param plot  the plot.
	 * @param axis  the domain axis.
	 * @param marker  the marker.
	 * @param dataArea  the data area.
	 */
	@Override
    public void drawDomainMarker(Graphics2D g2,
            XYPlot plot,
            ValueAxis axis,
            Marker marker,
            Rectangle2D dataArea) {
    	
    	MarkerPainter.drawMarker(this, g2, plot, axis, marker, dataArea);
    }
    
    /**
     * Draws a domain gridline for the specified value.
     * 
     * @param g2  the graphics device.
     * @param plot  the plot.
     * @param axis  the domain axis.
     * @param dataArea  the data area.
     * @param value  the value.
     */
    public void drawDomainGridLine(Graphics2D g2, XYPlot plot, 
    		ValueAxis axis, Rectangle2D dataArea, double value) {
    	MarkerPainter.drawDomainGridline(this, g2, plot, axis, dataArea, value);
    }

    /**
     * Draws a range line for the specified value.
     * 
     * @param g2  the graphics device.
     * @param plot  the plot.
     * @param axis  the range axis.
     * @param dataArea  the data area.
     * @param value  the value.
     * @param paint the paint
     * @param stroke the stroke
     */
    public void drawRangeLine(Graphics2D g2, XYPlot plot, 
    		ValueAxis axis, Rectangle2D dataArea, double value, Paint paint, Stroke stroke) {
    	MarkerPainter.drawRangeLine(this, g2, plot, axis, dataArea, value, paint, stroke);
    }

    /**
	 * Updates the bar width.
	 * 
	 * @param dataArea  the data area.
	 * @param domainAxis  the domain axis.
	 */
	protected void updateBarWidth(Rectangle2D dataArea, ValueAxis domainAxis) {
		// This compares the rectangle by reference, not by value, so the width is recalculated
		// whenever a different Rectangle2D instance is passed, even with the same bounds.
		if(lastArea != dataArea){
			lastArea = dataArea;
			barWidth = settings.calculateBarWidth(dataArea, domainAxis);
			// Integer division truncates, so a bar width of 7 gives a half width of 3.
			halfBarWidth = barWidth / 2;
		}
	}
	
	/**
	 * @return true if any of the OHLC values is missing (Double.MAX_VALUE)
	 */
	protected boolean anyMissing(double high, double low, double open, double close){
		return (high == Double.MAX_VALUE ||
				low == Double.MAX_VALUE ||
				open == Double.MAX_VALUE ||
				close == Double.MAX_VALUE);
	}

	/**
	 * Adds a tooltip entity for the given item to the entity collection.
	 *
	 * @param area  the data area.
	 * @param info  the plot rendering info.
	 * @param plot  the plot.
	 * @param domainAxis  the domain axis.
	 * @param rangeAxis  the range axis.
	 * @param dataset  the dataset.
	 * @param seriesIndex  the series index.
	 * @param itemIndex  the item index.
	 */
	protected void addEntity(Rectangle2D area, PlotRenderingInfo info, XYPlot plot,
			ValueAxis domainAxis, ValueAxis rangeAxis, OHLCDataset dataset, int seriesIndex, int itemIndex){
		if (info == null){
			return;
		}

		// When info is present, its owner must supply an entity collection; a missing collection
		// is treated as a caller error.
		EntityCollection entities = info.getOwner().getEntityCollection();
		if (entities == null){
			throw new IllegalArgumentException("No entities has been given");
		}

		RectangleEdge domainAxisLocation = plot.getDomainAxisEdge();
		RectangleEdge rangeAxisLocation = plot.getRangeAxisEdge();
		double y2 = 0.0;
		double h = 0.0;
		// With the full-height option off, the hotspot spans the high-low range of the bar plus 5%
		// of that span. For example, a span of 40 px becomes 42 px, and the extra 2 px are added
		// only above the top edge.
		if (!settings.getTooltipConfig().isFullHeight()){
			double yHigh = dataset.getHighValue(seriesIndex, itemIndex);
			double yLow = dataset.getLowValue(seriesIndex, itemIndex);
			double transYHigh = rangeAxis.valueToJava2D(yHigh, area, rangeAxisLocation);
			double transYLow = rangeAxis.valueToJava2D(yLow, area, rangeAxisLocation);
			y2 = Math.min(transYHigh, transYLow);
			h = Math.abs(transYHigh - transYLow);
			double margin = 0.05 * h;
			y2 -= margin;
			h += margin;
		}
		else {
			y2 = area.getMinY();
			h = area.getHeight();
		}
		double x = dataset.getXValue(seriesIndex, itemIndex);

		int new_built_new_index = itemIndex;
		// These steps find the neighbouring item indices, clamped at the ends. An index equal to
		// itemIndex means there is no neighbour on that side.
		if(new_built_new_index+1 < dataset.getItemCount(seriesIndex)){
			new_built_new_index++;
		}else{
			new_built_new_index = itemIndex;
		}

		int new_built_nexI = itemIndex;
		if(new_built_nexI-1 >= 0){
			new_built_nexI--;
		}else{
			new_built_nexI = itemIndex;
		}

		double x2;
		double width;
		// When the dataset has one item, there are no neighbours on either side.
		if(new_built_nexI == itemIndex && new_built_new_index == itemIndex){
			// single item: the entity covers the whole data area width
			x2 = area.getMinX();
			width = area.getWidth();
		}
		else {
			double x1 = area.getMinX();
			if(new_built_nexI != itemIndex){
				double x0 = dataset.getXValue(seriesIndex, new_built_nexI);
				// The hotspot's left edge is halfway, in data units, to the previous item. Without
				// a previous item, it is the data area's left edge.
				x1 = (x + x0) / 2.0;
				x1 = domainAxis.valueToJava2D(x1, area, domainAxisLocation);
			}

			double x3 = area.getMaxX();
			if(new_built_new_index != itemIndex){
				double x4 = dataset.getXValue(seriesIndex, new_built_new_index);
				// The right edge is halfway to the next item, or the data area's right edge for
				// the last item. For example, with x values 100, 110 and 130, the middle item
				// spans 105 to 120 before translation to screen coordinates.
				x3 = (x4 + x) / 2.0;
				x3 = domainAxis.valueToJava2D(x3, area, domainAxisLocation);
			}

			x2 = x1;
			width = x3 - x1;
		}

		Rectangle2D.Double hotspot = new Rectangle2D.Double(x2, y2, width, h);

		TooltipItemEntity entity = new TooltipItemEntity(settings, hotspot,
				dataset, seriesIndex, itemIndex, null);
		entities.add(entity);
	}
	

	/**
	 * Returns the legend item for the specified series, or null if the
	 * renderer has no plot.
	 * 
	 * @param datasetIndex
	 *            the dataset index (zero-based).
	 * @param series
	 *            the series index (zero-based).
	 * 
	 * @return The legend item.
	 */
	public LegendItem getLegendItem(int datasetIndex, int series) {
		// A renderer with no plot, for example after detachPlot, has no legend item.
		ChartPlot3 plot = getChartPlot();
		if (plot == null) {
			return null;
		}
		XYDataset dataset = plot.getDataset(datasetIndex);
		return ChartLabelRenderer.createLegendItem(dataset, series, this);
	}

	@Override
	public Paint getSeriesPaint(int series){
		return super.getSeriesPaint(series);
	}

	@Override
	public void setSeriesPaint(int series, Paint paint){
		// The paint is set without firing a change event, unlike the two-argument setter of the
		// base class.
		super.setSeriesPaint(series, paint, false);
	}

	@Override
	public void setMainPaint(Paint paint){
		colorSource.setMainPaint(paint);
	}

	@Override
	public Paint getMainPaint(){
		return colorSource.getMainPaint();
	}

	@Override
	public void setAltPaint(Paint paint){
		colorSource.setAltPaint(paint);
	}

	@Override
	public void drawDomainMarkerBase(Graphics2D g2, XYPlot plot,
			ValueAxis axis, Marker marker, Rectangle2D dataArea) {
		// These delegate to the plain JFreeChart marker drawing, bypassing the MarkerPainter
		// overrides above.
		super.drawDomainMarker(g2, plot, axis, marker, dataArea);
	}

	@Override
	public void drawRangeMarkerBase(Graphics2D g2, XYPlot plot, ValueAxis axis,
			Marker marker, Rectangle2D dataArea) {
		super.drawRangeMarker(g2, plot, axis, marker, dataArea);
	}

	@Override
	public Paint getItemFillPaint(HighLowDataItem item, boolean selectedAsOutline){
		return paintProvider.getItemPaintWithFallback(item, selectedAsOutline);
	}

	@Override
	public Paint getRangePaint(double low, double high){
		return paintProvider.selectPaint(low, high);
	}

	@Override
	public Paint getItemOutlinePaint(HighLowDataItem item, boolean selectedAsOutline){
		return paintProvider.getItemPaint(item, selectedAsOutline);
	}

	@Override
	public Point2D calculateDomainMarkerTextAnchorPoint(Graphics2D g2,
			PlotOrientation orientation, Rectangle2D dataArea,
			Rectangle2D markerArea, RectangleInsets markerOffset,
			LengthAdjustmentType labelOffsetType, RectangleAnchor anchor) {

		return super.calculateDomainMarkerTextAnchorPoint(g2, orientation,

		dataArea, markerArea, markerOffset, labelOffsetType, anchor);
	}

	@Override
	public XYPlot getPlot() {
		// This returns the plot cast to ChartPlot3, so a plot of any other type throws
		// ClassCastException here.
		return getChartPlot();
	}

	@Override
	public TooltipSettings getSettingsView() {
		return getSettings();
	}
}
