/*
 * Routes mouse events on a chart to whichever handler is active, and picks the next handler from
 * what lies under the cursor. A click first checks for an armed drawing tool and a collapsed order
 * line. When the default handler is active, the click runs a hit test and installs a drag tool
 * (order, annotation, arrow, range selection, marker or idle) inside the state context. A left
 * press on empty plot space starts a range zoom instead. Clicks, drags and isDragging refresh the
 * shared hit-state fields, which feed tooltips, the dirty flag and the context menu.
 */
package com.ib.chart.charting.gui;

import com.ib.chart.charting.ChartContext2;
import com.ib.chart.charting.plot.AnnotationOverlay;
import com.ib.chart.charting.plot.ChartPlot2;
import com.ib.chart.charting.plot.PlotOverlay;
import com.ib.chart.charting.plot.ChartPlot3;
import com.ib.chart.charting.plot.RangeSelection;
import com.ib.chart.charting.quote.QuoteZone;
import com.ib.chart.order.ChartOrder;
import com.ib.chart.order.OrderGlyph;
import com.ib.chart.order.ChartOrderPainter;
import com.ib.chart.order.ChartOrderPanel;
import com.ib.chart.settings.gui.TooltipInfo;

import solleza.data.HighLowDataItem;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;

import jclient.Contract2;
import jclient.FixOrder;

import cybezo.data.series.ChartSeries;
import cybezo.data.series.SeriesDefinition;
import cybezo.settings.AdjustableChartColor;
import cybezo.settings.ChartColorMgr;
import cybezo.settings.ConstantChartColor;

import ji18n.Language;

import belvalio.chart.TwsAxisMarker;
import belvalio.chart.TwsChartAnnotation;
import belvalio.chart.TwsChartMarker;
import belvalio.chart.TwsTextAnnotation;

import jutils.UiUtils;
import jutils.StringUtils;

import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;

import obtator.jutils.thread.DelayedTask;

/**
 * State-machine controller for mouse interactions with a chart: default behaviour, custom plot-item dragging and order dragging.
 */
public class ChartMouseController extends ChartTool2 implements ChartToolContext, ZoomStateListener {
	
	/**
	 * Used by isClickStationary: a move counts as stationary only when it is under 2 pixels on
	 * both axes, so (10,10) to (11,9) is stationary but (10,10) to (12,10) is not.
	 */
	private static final int					DRAG_THRESHOLD			= 2;
	
	
	/**
	 * Delegate used when a click hits nothing draggable; mousePressed also compares against it to
	 * tell whether the state context is idle.
	 */
	private final ToolHandler					idleState				= new IdleToolHandler(getPlot());
	/**
	 * Holds the tool chosen by dispatchPlotDrag and becomes the active handler once one is chosen.
	 */
	private final DelegatingChartTool			stateContext			= new StateContextTool(this);
	/**
	 * Wraps another tool for a drag; mousePressed, beginDefaultDrag and dragMarker start it and
	 * make it active.
	 */
	private final DragToolHandler				dragTool				= new DragToolHandler(this);
	/**
	 * Delegate installed when the price axis range selection is active.
	 */
	private final ToolHandler					annotationState			= new RangeDragTool(getChartPanel(), getPlot());
	private ChartContextMenu					popupMenu;
	/**
	 * Receives every event that is not handled here directly; it is assigned only through
	 * setHandler and starts as the default handler.
	 */
	private MouseHandler						activeHandler;
	/**
	 * This field and the selection fields below it are rewritten by updateHitState on every click,
	 * drag and isDragging call, and read by the tooltip, the dirty check and the context menu.
	 */
	private HighLowDataItem						hoveredItem;
	private TwsChartMarker						selectedMarker;
	private ChartSeries							selectedSeries;
	private ChartOrder							selectedOrder;
	private OrderGlyph							selectedOrderLine;
	private TooltipInfo							tooltipInfo;
	/**
	 * Set by updateHitState when the hit state changed; isDirty reports it before asking the
	 * handler.
	 */
	private boolean								dragged;

	
	
	private PlotOverlay							hoverPlotItem;
	private boolean								nearLastPrice;
	private QuoteZone							quoteZone;
	private boolean								nearAxis;
	private boolean								hasHitTarget;
	
	/**
	 * Recorded on each click so that handleTooltip can tell whether a later event happened at the
	 * same spot.
	 */
	private Point								lastMousePoint;
	
	/**
	 * Pending delayed-tooltip task, or null when none is scheduled.
	 */
	private DelayedTask							delayTimer;
	

	
	/**
	 * The handler that isInCustomMode compares against; field initializers run before the
	 * constructor body, so resetHandler can install it there.
	 */
	private final ChartTool2 defaultHandler = new MarkerInteractionTool(this, this);
	
	/**
	 * Created on the first zoom press and reused afterwards.
	 */
	private ChartTool							zoomTool;
	
	/**
	 * First point of a two-click arrow; null until that click, and cleared once the arrow is
	 * placed.
	 */
	private Point								arrowStart;
	private com.ib.chart.charting.alert.ChartAlertSource alertSource;
	
	
	
	public ChartMouseController(ChartPlot2 maPlot, ChartContext2 maChartPanel) {
		super(maPlot, maChartPanel);
		
		// Makes the default handler active so activeHandler is set before any event arrives.
		resetHandler();
	}
	
	
	@Override
	public void mouseClicked(MouseEvent e, Rectangle2D dataArea) {
		// Stores a copy of the point for the stationary-click test.
		lastMousePoint = e.getPoint().getLocation();
		
		// Right clicks never reach the handlers; they only open the context menu when the event is
		// a popup trigger.
		if(SwingUtilities.isRightMouseButton(e) ) {
			if(e.isPopupTrigger() )
				showContextMenu(e, dataArea);
			return;
		}
		
		// A text, alert or arrow armed from the chart's menu is placed where the user clicks; an
		// arrow runs from the first click to the second.
		ChartContext2.DrawTool tool = getChartPanel().getPendingTool();
		ChartPlot3 target = findTarget(e);
		if ( (tool == ChartContext2.DrawTool.TEXT || tool == ChartContext2.DrawTool.ALERT || tool == ChartContext2.DrawTool.ARROW) && target != null ) {
			// The first click of an arrow only records its start and keeps the tool armed.
			if ( tool == ChartContext2.DrawTool.ARROW && arrowStart == null ) {
				arrowStart = e.getPoint();
				return;
			}
			// The tool is disarmed before placing, so each armed tool places one item.
			getChartPanel().clearPendingTool();
			placeTool(tool, e, dataArea, target);
			return;
		}
		
		// a collapsed order line takes the click and is reset
		OrderGlyph lineEntry = getOrderLine();
		if(lineEntry != null && !lineEntry.isExpanded() ) {
			lineEntry.reset();
			return;
		}

		// Only the default handler is replaced here. dispatchPlotDrag calls setHandler, so the
		// forwarding below hands the click to the newly chosen handler.
		if ( !isInCustomMode() ) {
			ChartPlot3 entry = findTarget(e);
			dispatchPlotDrag(e, dataArea, entry);
		}

		activeHandler.mouseClicked(e, dataArea);
	}

	
	@Override
	public void mousePressed(MouseEvent e, Rectangle2D dataArea) {
		// A left press on a plot where nothing is hit and no drawing tool waits begins the range zoom.
		boolean idle = !isInCustomMode() || ( activeHandler == stateContext && stateContext.getCurrentTool() == idleState );
		// isDragging also refreshes the hit state. If anything is under the cursor, or a drawing
		// tool is armed, the press goes to the active handler instead of zooming.
		if ( SwingUtilities.isLeftMouseButton(e) && e.getClickCount() == 1 && idle && findTarget(e) != null
				&& getChartPanel().getPendingTool() == ChartContext2.DrawTool.NONE && !isDragging(e, dataArea) ) {
			if ( zoomTool == null )
				zoomTool = new ChartTool(getPlot(), getChartPanel(), this);
			dragTool.start(zoomTool, e, dataArea);
			setHandler(dragTool);
			return;
		}
		activeHandler.mousePressed(e, dataArea);
	}

	
	@Override
	public void mouseWheel(MouseEvent e, Rectangle2D dataArea) {
		if(SwingUtilities.isRightMouseButton(e) ) {
			if(e.isPopupTrigger() )
				showContextMenu(e, dataArea);
		} else {
			activeHandler.mouseWheel(e, dataArea);
			// Runs after the handler so a wheel event at the last clicked spot toggles the
			// tooltip.
			handleTooltip(e);
		}
	}

	
	@Override
	public void mouseDragged(MouseEvent e, Rectangle2D dataArea) {
		ChartPlot3 entry = findTarget(e);
		// The hit state is refreshed first so the handler sees what is currently under the cursor.
		updateHitState(e, dataArea, entry);
		activeHandler.mouseDragged(e, dataArea);
	}

	
	@Override
	public void refresh() {
		// Destroys any open popup, clears the crosshair, then lets the active handler refresh.
		if(popupMenu != null)
			popupMenu.destroy();
	
		getPlot().getCrosshair().clear();
		activeHandler.refresh();
	}
	
	
	@Override
	public Cursor getCursor() {
		return activeHandler.getCursor();
	}

	
	@Override
	public boolean isConsuming() {
		return activeHandler.isConsuming();
	}


	public boolean isDirty() {
		// A hit-state change from the last update makes the chart dirty regardless of the handler.
		if(dragged)
			return true;
		if(activeHandler == null)
			return false;
		
		return activeHandler.isDirty();
	}
	
	
	@Override
	public void mouseReleased(MouseEvent e, Rectangle2D dataArea) {
		activeHandler.mouseReleased(e, dataArea);
	}


	/**
	 * Check what element the mouse is hitting
	 */
	@Override
	public boolean isDragging(MouseEvent e, Rectangle2D dataArea) {
		// Without a data area no hit test runs; otherwise any hover selection, or an order under
		// the cursor, counts as a hit.
		if(dataArea == null)
			return false;
		
		ChartPlot3 entry = findTarget(e);
		updateHitState(e, dataArea, entry);
		boolean hasHit = hasActiveSelection();
		if ( !hasHit)
			hasHit = selectedOrder != null;
	
		return hasHit;
	}
	
	
	@Override
	public ActionTag getTag() {
		return ActionTags.CHART_MOUSE;
	}
	
	
	@Override
	public ChartPlot2 getPlot() {
		return super.getPlot();
	}
	
	
	@Override
	public ChartContext2 getChartPanel() {
		return super.getChartPanel();
	}
	
	
	public void reset() {
		resetHandler();
	}
	
	
	@Override
	public void update() {
		getChartPanel().repaintChart();
	}
	
	
	@Override
	public void editTextAnnotation(belvalio.chart.TwsTextAnnotation annotation) {
		com.ib.chart.ChartWindow2 window = getChartPanel().getOwnerFrame();
		if (window == null)
			return;
		// Does nothing when the panel has no owner frame; the plot is repainted after the dialog
		// call returns.
		new TextAnnotationDialog(window, getChartPanel().getColorMgr(), annotation).setVisible(true);
		getPlot().repaint();
	}
	
	
	/** The chart's Reset_Zoom item is offered once a zoom was applied. */
	@Override
	public void setResetEnabled(boolean enabled) {
		com.ib.chart.ChartWindow2 window = getChartPanel().getOwnerFrame();
		if (window != null)
			window.getActions().resetZoomAction().setEnabled(enabled);
	}
	
	
	@Override
	public void setZoomed(boolean zoomed) {
		// Only enables the reset action; a false value leaves it as it is.
		if (zoomed)
			setResetEnabled(true);
	}
	
	
	@Override
	public AxisMarkerEditor getAxisMarkerEditor() {
		return new AxisMarkerEditor(getChartPanel());
	}
	
	
	@Override
	public void setActivePlot(ChartPlot3 plot) {
		// Reuses the panel's current hover coordinates and passes the new plot as the active one.
		getChartPanel().updateHover(getChartPanel().getHoverX(), getChartPanel().getHoverY(), null, plot);
	}
	
	
	void showDelayedTooltip(MouseEvent e) {
		// The timer has fired, so clearing it lets the next hover change schedule a fresh one.
		delayTimer = null;
		showTooltip(e);
	}
	
	/**
	 * Package-private accessors that let helper tools read and write the shared hit state.
	 */
	HighLowDataItem getHoveredItem() { return hoveredItem; }
	void setHoveredItem(HighLowDataItem item) { hoveredItem = item; }
	TwsChartMarker getSelectedMarker() { return selectedMarker; }
	void setSelectedMarker(TwsChartMarker marker) { selectedMarker = marker; }
	void setSelectedSeries(ChartSeries series) { selectedSeries = series; }
	ChartOrder getSelectedOrder() { return selectedOrder; }
	void setOrder(ChartOrder order) { selectedOrder = order; }
	void setSelectedOrderLine(OrderGlyph line) { selectedOrderLine = line; }
	void setSettingsItem(TooltipInfo info) { tooltipInfo = info; }
	PlotOverlay getHoverPlotItem() { return hoverPlotItem; }
	void setPlotOverlay(PlotOverlay overlay) { hoverPlotItem = overlay; }
	void setNearLastPrice(boolean near) { nearLastPrice = near; }
	void setQuoteZone(QuoteZone zone) { quoteZone = zone; }
	void setNearAxis(boolean near) { nearAxis = near; }
	void setHasHitTarget(boolean hit) { hasHitTarget = hit; }
	RangeSelection getPlotPanelOf() { return getPlotPanel(); }
	ToolHandler getAnnotationState() { return annotationState; }
	
	
	
	/** private method **/
	
	/** Puts an arrow or a text (once the user typed it) at the clicked point, or asks for an alert at the clicked price. */
	private void placeTool(ChartContext2.DrawTool tool, MouseEvent e, Rectangle2D dataArea, ChartPlot3 target) {
		// The price at the clicked y is computed for every tool, but only alerts and texts use it.
		double price = getValueAt(e.getY(), dataArea, target);
		com.ib.chart.ChartWindow2 window = getChartPanel().getOwnerFrame();
		if ( tool == ChartContext2.DrawTool.ARROW ) {
			// The arrow runs from the stored first click to this click; mouseClicked reaches here
			// for an arrow only after arrowStart was set.
			TwsChartAnnotation arrow = getPlot().createAnnotation(target, arrowStart.getX(), arrowStart.getY(), e.getX(), e.getY(), dataArea);
			arrowStart = null;
			arrow.setAxisId(target.getPlotId());
			TwsChartAnnotation.ArrowEnd.P2.modify(arrow, new belvalio.chart.ChartArrow(TwsChartAnnotation.ArrowType.SOLID));
			getPlot().addAnnotation(arrow, true);
			getPlot().repaint();
			return;
		}
		if ( tool == ChartContext2.DrawTool.ALERT ) {
			// The alert is asked for at the clicked price; the frame passed is null when the panel
			// has no owner window.
			getAlertSource().addAlert(window == null ? null : window.getFrame(), price);
			return;
		}
		// A text starts as a copy of the window's default text annotation, or as a new annotation
		// when there is none.
		TwsTextAnnotation defaults = window == null ? null : window.getSettings().getDefaultTextAnnotation();
		TwsTextAnnotation text = defaults == null ? new TwsTextAnnotation() : defaults.copy();
		text.setPlotId(target.getPlotId());
		text.setAxisId(target.getPlotId());
		text.setPosition(getTimeAt(e.getX(), dataArea, target), price);
		editTextAnnotation(text);
		// The text is added only if the edit dialog left it with non-empty text.
		if ( !StringUtils.isEmpty(text.getText()) ) {
			getPlot().addMarker(text, true);
			getPlot().repaint();
		}
	}
	
	/** The price alerts of the chart's contract, shown as markers from the first alert asked for on this chart on. */
	private com.ib.chart.charting.alert.ChartAlertSource getAlertSource() {
		// Created and started on the first alert request, then reused.
		if ( alertSource == null ) {
			alertSource = new com.ib.chart.charting.alert.ChartAlertSource(getChartPanel().getDataManager(), getPlot());
			alertSource.start();
		}
		return alertSource;
	}
	
	private boolean hasSelection() {
		// A tooltip needs a hovered data item or a hovered series.
		boolean has = (hoveredItem != null || selectedSeries != null);
		
		return has;
	}
	
	private void showTooltip(MouseEvent e) {
		boolean hasSelection = hasSelection();
		if ( !hasSelection)
			return;
	
		getChartPanel().getChartWindow().getFocusComponent().requestFocus();
	
		getChartPanel().setTooltipActive(true);
		
		// The shared initial delay is saved, then set to zero so the tooltip appears at once.
		int initialDelay = ToolTipManager.sharedInstance().getInitialDelay();
	
		getChartPanel().refreshTooltip();
		
		ToolTipManager ttm = ToolTipManager.sharedInstance();
		ttm.setInitialDelay(0);

		// The tooltip manager is told the mouse entered unless UiUtils suppresses that call.
		if ( !UiUtils.suppressTooltipEnter() )
			ttm.mouseEntered(e);
		
		// restores the initial delay later
		SwingUtilities.invokeLater(
			new TooltipRunnable(this, e, initialDelay));
	}
	
	private void hideTooltip(MouseEvent e) {
		// Nothing to do when no tooltip is showing.
		if (!getChartPanel().getTooltipState().isShowing() )
			return;
	
		getChartPanel().setTooltipActive(false);
		getChartPanel().refreshTooltip();
		
		ToolTipManager ttm = ToolTipManager.sharedInstance();
		ttm.mouseExited(e);
	}
	
	/**
	 * Check if the mouse doesn't move before and after the click (moved less than 2 pixels after the press).
	 */
	private boolean isClickStationary(MouseEvent e) {
		// A null last point or a null event always counts as moved.
		if ( lastMousePoint != null && e != null && ( Math.abs(e.getX()-lastMousePoint.getX()) < DRAG_THRESHOLD && 
										Math.abs(e.getY()-lastMousePoint.getY()) < DRAG_THRESHOLD ))
			return true;
		
		return false;
	}
	
	
	// toggle the tool tip on a stationary click
	private void handleTooltip(MouseEvent e) {
		// While a plot overlay is hovered, clicks do not toggle the tooltip.
		if(hoverPlotItem != null)
			return;
	
		boolean stationaryClick = isClickStationary(e);
		if(stationaryClick) {
			if(!getChartPanel().getTooltipState().isShowing() )
				showTooltip(e);
			else
				hideTooltip(e);
		}
	}
	
	
	public void beginDefaultDrag(MouseEvent e, Rectangle2D dataArea) {
		// The idle delegate is wrapped by the drag tool, so the drag runs without picking a plot
		// item.
		dragTool.start(idleState, e, dataArea);
		setHandler(dragTool);
	}
	
	
	public void dragMarker(MouseEvent e, Rectangle2D dataArea, TwsChartMarker marker) {
		// Unlike dispatchPlotDrag, this builds the marker drag tool with its flag set to true.
		ToolHandler markerDragTool = new MarkerDragTool(getChartPanel(), getPlot(), marker, true);
		dragTool.start(markerDragTool, e, dataArea);
		setHandler(dragTool);
	}
	
	
	/**
	 * Determine what object it is by looking at the mouse clicked position
	 */
	private void dispatchPlotDrag(MouseEvent e, Rectangle2D dataArea, ChartPlot3 hit) {
		// On a disabled plot the handler stays unchanged, so the click still goes to the default
		// handler.
		if ( hit != null && hit.isDisabled() )
			return;
		
		int x = e.getX();
		int y = e.getY();
	
		// need to keep and update the hit state here
		updateHitState(e, dataArea, hit);
	
		// check which dragging to engage
		if ( getChartPanel().getPriceAxis().contains(findTarget(x, y)) ) {
			if ( hasOrderAt(x, y, dataArea) ) {
				stateContext.setDelegate(new OrderDragTool(getPlot(), getOrderTarget(), this));
				setHandler(stateContext);
				return;
			}
		}
	
		AnnotationOverlay ap = getOverlayPlot();	// annotation plot
	
		// annotation overlay
		if ( ap.getDragPoint() != null ) {
			// The pivot is looked up on the selected marker as an annotation; a null pivot falls
			// back to the idle delegate.
			Point2D dragPivot = ( (TwsChartAnnotation) selectedMarker).getDragPivot(getOverlayPlot().getDragPoint() );
	
			if (dragPivot == null ) 
				stateContext.setDelegate(idleState);
			else {

				ToolHandler annotationDrag = new AnnotationTool(
						getPlot(),
						(TwsChartAnnotation) selectedMarker,
						dragPivot,
						x,
						y,
						hit,
						dataArea);

				stateContext.setDelegate(annotationDrag);
			}

			setHandler(stateContext);
			
			return;
		}
	
		// arrow overlay
		if ( ap.getArrowAnnotation() != null &&
			 ap.getArrowPoint() != null ) {
	
			// Only an end that carries an arrow starts an arrow drag; otherwise the checks below
			// continue.
			if ( getOverlayPlot().getArrowEnd().hasArrow(getOverlayPlot().getArrowAnnotation()) ) {

				ToolHandler arrowTool = new ArrowAnnotationTool(
						getPlot(),
						getOverlayPlot().getArrowAnnotation(),
						getOverlayPlot().getArrowEnd());

				stateContext.setDelegate(arrowTool);
				setHandler(stateContext);
				return;
			}
		}
	
		// range selection
		if (getPlotPanel().isActive() ) {
			stateContext.setDelegate(annotationState);
			setHandler(stateContext);
			return;
		}
	
		// With nothing else hit, a marker under the cursor is dragged, and otherwise the idle
		// delegate takes over.
		if ( selectedMarker != null ) {
	
			ToolHandler markerDrag = new MarkerDragTool(getChartPanel(), getPlot(), selectedMarker, false);
			stateContext.setDelegate(markerDrag);
		} else {
			stateContext.setDelegate(idleState);
		}
	
		setHandler(stateContext);
	}
	
	
	private MouseHandler getDefaultHandler() {
		return defaultHandler;
	}
	
	
	private boolean isInCustomMode() {
		boolean isInCustom = activeHandler != getDefaultHandler();
		
		return isInCustom;
	}
	
	
	/**
	 * Update selected tooltip data for the mouse hit, should be done before mouse interaction
	 */
	private void updateHitState(MouseEvent e, Rectangle2D dataArea, ChartPlot3 hit) {
		int x = e.getX();
		int y = e.getY();
	
		ChartContext2 panel = getChartPanel();
		
		// Previous values are captured so that changes can be detected after the new hit test.
		final OrderGlyph oldOrderLine = selectedOrderLine;
		final ChartOrder oldOrderTarget = selectedOrder;
		final TwsChartMarker oldMarker = selectedMarker;
		ChartSeries oldSeries = selectedSeries;
		final HighLowDataItem oldItem = hoveredItem;
		ChartPlot2 oldPlot = getPlot();
		final TwsChartAnnotation.ArrowEnd oldArrowEnd = oldPlot.getAnnotationOverlay().getArrowEnd();
		final Point2D oldArrowPivot = oldPlot.getAnnotationOverlay().getDragPoint();
		final boolean oldHasBracket = getPlotPanel().isActive();
	
		// Flags are cleared before testing so that stale hits do not survive a miss.
		dragged = false;
	
		nearLastPrice = false;
		nearAxis = false;
		hasHitTarget = false;
	
		// Hit testing only when hovering over plot
		if (hit != null && hit.isMainPlot() ) {
			selectedOrderLine = getOrderTool().findItemAt(x, y);
	
			// An expanded order line yields the order under the cursor, a collapsed line yields
			// its own order, and with no line the order under the cursor is used.
			selectedOrder = ( selectedOrderLine != null && selectedOrderLine.isExpanded() ? getOrderTool().findOrder(x, y, dataArea) : (selectedOrderLine != null ? selectedOrderLine.getOrder() : getOrderTool().findOrder(x, y, dataArea)) );
	
			// For example, with a last price of 100.00, a cursor value of 100.03 and a tolerance
			// of 0.05, the difference 0.03 marks the cursor as near the last price.
			if ( panel.isShowLastPrice() ) {
				double py = panel.getPriceAxis().yToValue(y, dataArea, hit);
				Contract2 contract = panel.getContractSource().getContract();
				if ( Contract2.isEmpty(contract) || !contract.getMarketData().hasLastPrice() )
					nearLastPrice = false;
				
				else {
					double lastPrice = contract.getMarketData().getLastPrice();
					double threshold = panel.getPriceAxis().getHitTolerance();
					nearLastPrice = Math.abs(lastPrice - py) < threshold;
				}
			}
	
			nearAxis = hit.isNearAxis(e);
	
			boolean selectable = panel.getSettings().getDisplaySettings().isHitTestEnabled();
			hasHitTarget = selectable && hit.hitsTarget(x, y);
		} else {
			selectedOrderLine = null;
			selectedOrder = null;
		}
	
		// Quote zones are searched only when the plot has any.
		QuoteZone entry = ( hit == null ? null : hit.hasQuoteZones() ? hit.findQuoteZone(x, y) : null  );
		this.quoteZone = entry;
	
		// update new hits
		selectedMarker = getPlot().findMarker(x, y, dataArea, hit);
		hoveredItem = getChartPanel().findDataItem(x, y, dataArea, hit);
		getPlot().getCrosshair().update(x, y, dataArea);
	
		ChartSeries series = getChartPanel().findSeries(x, y, dataArea, hit);
		// The root of the hovered series is stored, so parts of a series select the whole series.
		selectedSeries = ( series == null ? null : series.getRoot() );
		hoverPlotItem = ( hit == null ? null : hit.findOverlayAt(x, y) );
	
		updateTooltip(x, y);
		updateAxisHighlight(x, y, hit);
	
		// mark dirty when the hit state changed
		boolean changedSelection = !StringUtils.equals(oldSeries, selectedSeries);
	
		// A series change always marks the chart dirty; the other changes do so only while panel
		// updates are not suspended.
		if (changedSelection ||
			( !getChartPanel().isUpdateSuspended() && (
			selectedOrderLine != oldOrderLine || selectedOrder != oldOrderTarget || 
			oldMarker != selectedMarker || 
			hoveredItem != oldItem || 
			!StringUtils.equals(getPlot().getAnnotationOverlay().getDragPoint(), oldArrowPivot) || 
			getPlot().getAnnotationOverlay().getArrowEnd() != oldArrowEnd ||
			oldHasBracket != getPlotPanel().isActive() ) ) ) {
			dragged = true;
		}
		
		// Hovering a plot overlay skips the tooltip timer entirely.
		if (hoverPlotItem != null)
			return;
	
		boolean seriesChanged = isSeriesChanged(oldSeries, selectedSeries);
		
		boolean changedItem = (seriesChanged || hoveredItem != oldItem);
		if ( !changedItem)
			return;
	
		// The timer runs when the series changed to an active one, or when a different non-null
		// data item is hovered.
		if (seriesChanged && selectedSeries != null && !selectedSeries.isInactive() )
			changedItem = true;
		else
			changedItem = (hoveredItem != oldItem && hoveredItem != null);
	
		// Start a timer to show tooltips when a plot item is hovered
		if ( changedItem ) {
			// A tooltip already on screen is left alone.
			if ( getChartPanel().getTooltipState().isShowing() )
				return;
			
			// The first hover schedules a tooltip for 500 ms later; further hovers restart that
			// countdown.
			if ( delayTimer == null )
				delayTimer = DelayedTask.schedule(500, new DelayedTooltip(this, e));
			
			else
				delayTimer.restart();
		} else {
			// When nothing new is hovered, any pending tooltip is cancelled and a shown one is
			// hidden.
			if ( delayTimer != null ) {
				this.delayTimer.cancel();
				delayTimer = null;
			}
			
			hideTooltip(e);
		}
	}
	
	
	// Determine if plot elements have changed.
	private boolean isSeriesChanged(ChartSeries old, ChartSeries current) {
		// Besides a different series, a change of the inactive flag on the same series also counts
		// as changed.
		if ( !StringUtils.equals(old, current) )
			return true;
			
		return old != null && old.isInactive() != current.isInactive();
	}
	
	
	private void updateAxisHighlight(int x, int y, ChartPlot3 hit) {
		// A locked selection, or one with no label drawn, keeps its hover state.
		if ( getPlotPanel().isLocked() )
			return;
		if ( getPlotPanel().getLabelBounds() == null )
			return;
	
		// The label box grows by 5 px on each side horizontally and 1 px vertically; bounds at
		// (100,50) sized 40×12 become (95,49) sized 50×14.
		double padding1 = 5.0;
		double padding2 = 1.0;
		Rectangle2D txtRect = new Rectangle2D.Double(
				getPlotPanel().getLabelBounds().getMinX() - padding1, 
				getPlotPanel().getLabelBounds().getMinY() - padding2, 
				getPlotPanel().getLabelBounds().getWidth() + 2.0 * padding1, 
				getPlotPanel().getLabelBounds().getHeight() + 2.0 * padding2);
	
		// The label counts as hovered only on plots that belong to the price axis.
		boolean pointInside = getChartPanel().getPriceAxis().contains(hit) ? txtRect.contains(x, y) : false;
	
		getPlotPanel().setLabelHovered(pointInside);
	}
	
	
	private void updateTooltip(int x, int y) {
		ChartColorMgr scheme = getChartPanel().getColorMgr();
		AdjustableChartColor color = null;
		String tipText = null;
	
		// Priority is an order first, then an alert line, then a series. On an order, a scale
		// price under the cursor replaces the order-type label.
		if (selectedOrder != null ) {
			FixOrder.ScalePriceType priceType = selectedOrder.scalePriceAt(x, y);
	
			if (priceType == null ) {
				color = selectedOrder.getColor(scheme);
				tipText = scheme.getOrderColor(selectedOrder.getSide(), selectedOrder.getOrder().getType() ).getLabel();
			} else {
				switch ( priceType ) {
				case BOTTOM:
					color = scheme.getScaleBottomColor();
					tipText = Language.get("Scale_bottom_price");
					break;
				case TOP:
					color = scheme.getScaleTopColor();
					tipText = Language.get("Scale_top_price");
					break;
				case STARTING:
					color = scheme.getScaleStartColor();
					tipText = Language.get("Scale_start_price");
					break;
				default:
					color = null;
					tipText = null;
					break;
				}
			}
		} else if ( selectedMarker instanceof TwsAxisMarker && ((TwsAxisMarker) selectedMarker).isAlert() ) {
				color = scheme.getAlertLineColor();
				tipText = Language.get("Alert_line");
		} else if ( selectedSeries != null ) {
			color = selectedSeries.getDefinition().getColor();
			tipText = (ConstantChartColor.getName(color));
		}
	
		// A tooltip is kept only when both a color and a text were found.
		if (color == null || tipText == null )
			tooltipInfo = null;
		
		else
			tooltipInfo = new ColoredTooltipInfo(this, color, tipText);
	}
	
	
	private boolean hasOrderAt(int x, int y, Rectangle2D dataArea) {
		ChartOrder target = getOrderTool().findOrder(x, y, dataArea);
		// Only orders that allow dragging start an order drag.
		return target != null && target.isDraggable();
	}
	
	private RangeSelection getPlotPanel() {
		return getChartPanel().getPriceAxis().getRangeSelection();
	}
	
	
	private OrderGlyph getOrderLine() {
		return getOrderManager().getActiveGroup();
	}
	
	
	private ChartOrder getOrderTarget() {
		return getOrderManager().getActiveOrder();
	}
	
	
	private AnnotationOverlay getOverlayPlot() {
		return getPlot().getAnnotationOverlay();
	}
	
	
	private ChartOrderPanel getOrderManager() {
		return getChartPanel().getOrderPanel();
	}
	
	
	private ChartOrderPainter getOrderTool() {
		return getPlot().getOrderDisplay();
	}
	
	
	private void showContextMenu(MouseEvent e, Rectangle2D dataArea) {
		ChartOrder target = getOrderTool().findOrder(e.getX(), e.getY(), dataArea);
		// An editable order gets the order menu, which is built once and reused; otherwise a menu
		// appears only when something is selected.
		if ( target != null && !target.isReadOnly() ) {
			if ( popupMenu == null ) {
				popupMenu = new ChartContextMenu(this, getChartPanel().getOwnerFrame());
				popupMenu.init();
			}
	
			popupMenu.showForOrder(e, target);
			return;
		}
		
		if ( !hasActiveSelection() )
			return;
	
		ChartPlot3 entry = findTarget(e);
	
		// The series definition is passed only when its settings allow editing.
		SeriesDefinition definition = selectedSeries == null ? null : ( selectedSeries.getDefinition().getSettings().isEditable() ? selectedSeries.getDefinition() : null );
		new ScannerLayoutNewKind( 
				getChartPanel(),
				this,
				e,
				dataArea,
				entry,
				selectedMarker,
				getOverlayPlot().getArrowEnd(),
				hoveredItem,
				definition,
				selectedSeries,
				tooltipInfo,
				getPlotPanel().isActive(),
				nearLastPrice,
				quoteZone,
				nearAxis,
				hasHitTarget).show( e.getComponent(), e.getX(), e.getY() );
	}
	
	
	private boolean hasActiveSelection() {
		// An active range selection counts only when it has at least one selection.
		if (selectedMarker != null ||
			hoveredItem != null ||
			selectedSeries != null ||
			tooltipInfo != null ||
			( getPlotPanel().isActive() &&
			  getChartPanel().getPriceAxis().getSelectionCount() > 0 ) ||
			nearLastPrice ||
			quoteZone != null ||
			nearAxis ||
			hasHitTarget ) {
	
			return true;
		}
	
		return false;
	}
	
	
	private void resetHandler() {
		setHandler(getDefaultHandler());
	}
	
	
	private void setHandler(MouseHandler ha) {
		// The only place where activeHandler is assigned.
		activeHandler = ha;
	}
	
}
