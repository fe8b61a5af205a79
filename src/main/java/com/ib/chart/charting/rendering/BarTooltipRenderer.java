/*
 * Draws flagged bars with antialiasing off and, when tooltips are enabled, records a tooltip
 * entity per drawn bar. JFreeChart calls initialise first, then drawItem for each item. drawItem
 * refreshes the cached domain offset through updateDataArea, loads the per-item geometry into the
 * shared state object, draws the bar, then registers that bar's bounds as the hit area. Marker and
 * gridline drawing is delegated to MarkerPainter. The public *Base methods and the widened anchor
 * method give MarkerPainter a way back to the stock XYBarRenderer behaviour.
 */
package com.ib.chart.charting.rendering;

import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.entity.EntityCollection;
import org.jfree.chart.plot.CrosshairState;
import org.jfree.chart.plot.Marker;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYBarRenderer;
import org.jfree.chart.renderer.xy.XYItemRendererState;
import org.jfree.data.xy.XYDataset;
import org.jfree.ui.LengthAdjustmentType;
import org.jfree.ui.RectangleAnchor;
import org.jfree.ui.RectangleInsets;

import com.ib.chart.charting.tooltip.TooltipConfig;

/**
 * Extensión de XYBarRenderer que pinta barras con tooltip.
 */
public class BarTooltipRenderer extends XYBarRenderer implements ChartRenderer {

	private final TooltipConfig tooltipManager;
	private final ChartDataset settings;

	/**
	 * Result of settings.computeOffset for the cached dataArea. It is visible to subclasses, and
	 * HighLowRenderer computes it over a narrowed rectangle.
	 */
	protected int domainOffset;
	protected Rectangle2D dataArea;
	protected PlotRenderingInfo renderingInfo;

	/**
	 * One geometry object reused for every item. drawItem overwrites its item, orientation, area,
	 * axes and edges, and addEntity then reads its bounds, so drawing and entity creation must
	 * happen within the same drawItem call.
	 */
	private final BarItemGeometry state = new BarItemGeometry(this);

	protected BarItemGeometry getState() {
		return state;
	}

	public ChartDataset getSettings() {
		return settings;
	}

	/**
	 * @param manager gestor de tooltips
	 * @param renderinSettings configuración bar
	 */
	public BarTooltipRenderer(TooltipConfig manager, ChartDataset renderinSettings) {
		this.tooltipManager = manager;
		this.settings = renderinSettings;
	}

	/**
	 * Reinicia.
	 */
	@Override
	public void reset() {
		// Clears the plot and both axes held by the shared state so that no stale axis survives
		// into the next use.
		setPlot(null);
		state.setDomainAxis((ValueAxis)null);
		state.setRangeAxis((ValueAxis)null);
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

		// Items past the end of the series, and any series that isFlagged rejects, are skipped
		// entirely.
		if (item < dataset.getItemCount(series) && isFlagged(dataset,series)) {

			// Runs before the state is filled so that subclasses can recompute the offset for a
			// new area before this item is laid out.
			updateDataArea(dataArea,plot,domainAxis,dataset,series);

			state.updateItem(dataset,series,item);
			state.setOrientation(plot.getOrientation());
			state.setDataArea(dataArea);
			state.setDomainAxis(domainAxis);
			state.setDomainEdge(plot.getDomainAxisEdge());
			state.setRangeAxis(rangeAxis);
			state.setRangeEdge(plot.getRangeAxisEdge());

			// Bars are drawn only when the state reports a Y value and the settings do not skip
			// this item's X value, taken as a long.
			if (state.hasYValue() && !getSettings().shouldSkip(state.getXValueAsLong())) {
				// The caller's antialiasing hint is saved and restored around drawBar, so later
				// drawing on the same Graphics2D keeps its original setting.
				final Object saveHints = g.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
				
				g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
				state.drawBar(g,getItemPaint(series,item));
				g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, saveHints);

				// A null manager, or one that is disabled, means bars are drawn but no tooltip
				// entity is added.
				if (tooltipManager != null && tooltipManager.isEnabled()) {
					addEntity(info,dataset,series,item);
				}
			}
		}
	}

	/**
	 * Actualiza area de datos.
	 */
	protected void updateDataArea(Rectangle2D dataArea
		,XYPlot plot
		,ValueAxis domainAxis
		,XYDataset dataset
		,int series) {

		// This is a reference comparison, so the offset is recomputed only when a different
		// rectangle instance arrives. For example, repeated drawItem calls in one pass that share
		// the same dataArea compute it once.
		if (this.dataArea != dataArea) {
			this.domainOffset = settings.computeOffset(dataArea,domainAxis);
			this.dataArea = dataArea;
		}
	}

	@Override
	public XYItemRendererState initialise(Graphics2D g
		,Rectangle2D dataArea
		,XYPlot plot
		,XYDataset data
		,PlotRenderingInfo info) {
		// Keeps the rendering info from the most recent initialise, because drawRangeMarker
		// receives none and passes this one to MarkerPainter.
		this.renderingInfo = info;
		return super.initialise(g,dataArea,plot,data,info);
	}

	/**
	 * Pinta marca para un rango en los ejes.
	 */
	@Override
	public void drawRangeMarker(Graphics2D g
		,XYPlot plot
		,ValueAxis rangeAxis
		,Marker marker
		,Rectangle2D dataArea) {
		// Uses the info stored by the last initialise call, which may be null if no pass has
		// started yet.
		MarkerPainter.drawIntervalMarker(this,renderingInfo,g,plot,rangeAxis,marker,dataArea);
	}

	/**
	 * Pinta marca de dominio.
	 */
	@Override
	public void drawDomainMarker(Graphics2D g
		,XYPlot plot
		,ValueAxis domainAxis
		,Marker marker
		,Rectangle2D dataArea) {
		MarkerPainter.drawMarker(this,g,plot,domainAxis,marker,dataArea);
	}

	/**
	 * Pinta linea de dominio.
	 */
	@Override
	public void drawDomainGridLine(Graphics2D g
		,XYPlot plot
		,ValueAxis domainAxis
		,Rectangle2D dataArea
		,double value) {
		MarkerPainter.drawDomainGridline(this,g,plot,domainAxis,dataArea,value);
	}

	/**
	 * Pinta linea de rango.
	 */
	@Override
	public void drawRangeLine(Graphics2D g
		,XYPlot plot
		,ValueAxis axis
		,Rectangle2D dataArea
		,double value
		,Paint paint
		,Stroke stroke) {
		MarkerPainter.drawRangeLine(this,g,plot,axis,dataArea,value,paint,stroke);
	}

	//=================================================================================================================

	private boolean isFlagged(XYDataset dataset, int series) {
		// Only SeriesCollection datasets can be flagged. Any other dataset yields false, so
		// drawItem draws nothing for it.
		boolean retVal = false;

		if (dataset instanceof cybezo.data.series.SeriesCollection) {
			cybezo.data.series.SeriesCollection fds = (cybezo.data.series.SeriesCollection)dataset;
			cybezo.data.series.DataSeries flagSeries = fds.getSeries(series);
			retVal = flagSeries.isFlagged();
		}

		return retVal;
	}

	//=================================================================================================================
	// Helper methods
	//=================================================================================================================

	private void addEntity(PlotRenderingInfo info, XYDataset dataset, int series, int item) {
		// Without rendering info no entities are being collected, so nothing is added.
		if (info == null) {
			return;
		}
		// An owner without an entity collection is treated as an error rather than silently
		// skipped.
		EntityCollection entities = info.getOwner().getEntityCollection();
		if (entities == null) {
			throw new IllegalArgumentException("No Entity is present in the PlotRenderingInfo");
		}
		
		// The hit area is the bounds of the bar just drawn, read from the shared state that
		// drawItem set for this item.
		Shape hotArea = state.getBounds();

		TooltipItemEntity entity = new TooltipItemEntity(settings,hotArea,dataset,series,item,tooltipManager);
		entities.add(entity);
	} 

	public void setSeriesPaint(int series, Paint paint) {
		// Passes false so that changing the paint sends no change event to listeners.
		super.setSeriesPaint(series,paint,false);
	}

	@Override
	public Paint getSeriesPaint(int series) {
		return super.getSeriesPaint(series);
	}

	@Override
	public Paint getDefaultPaint() {
		// Both default and fallback paint report null, and their setters ignore the value given.
		return null;
	}

	@Override
	public Paint getFallbackPaint() {
		return null;
	}

	@Override
	public void setFallbackPaint(Paint paint) {
		
	}

	@Override
	public void setDefaultPaint(Paint paint) {
	}

	/**
	 * These two give outside callers the stock XYBarRenderer marker drawing, bypassing the
	 * overrides above that route to MarkerPainter.
	 */
	public void drawDomainMarkerBase(Graphics2D g2, XYPlot plot, ValueAxis axis, Marker marker, Rectangle2D dataArea) {
		super.drawDomainMarker(g2,plot,axis,marker,dataArea);
	}

	public void drawRangeMarkerBase(Graphics2D g2, XYPlot plot, ValueAxis axis, Marker marker, Rectangle2D dataArea) {
		super.drawRangeMarker(g2,plot,axis,marker,dataArea);
	}

	@Override
	public Point2D calculateDomainMarkerTextAnchorPoint(Graphics2D g2, PlotOrientation orientation, 
		Rectangle2D dataArea, Rectangle2D markerArea, RectangleInsets markerOffset, 
		LengthAdjustmentType labelOffsetType, RectangleAnchor anchor) {

		// Overridden only to widen access to public. The superclass result is returned unchanged.
		return super.calculateDomainMarkerTextAnchorPoint(g2, orientation, dataArea, markerArea, markerOffset,
			labelOffsetType, anchor);
	}

	@Override
	public TooltipSettings getRenderingSettings() {
		// The ChartDataset settings are returned as the TooltipSettings view that ChartRenderer
		// asks for.
		return this.getSettings();
	}

}
