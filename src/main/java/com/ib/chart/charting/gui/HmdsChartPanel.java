/*
 * Displays a chart in a Swing panel built on the library's ChartPanel, and routes mouse input,
 * tooltips, cursor changes and printing between the panel, its MouseHandler, a TooltipManager and
 * the ChartContext2 controller. Mouse handlers act only once the controller reports ready; each
 * hands the event and the data area under the pointer to the MouseHandler, then marks the
 * controller dirty so it redraws. getToolTipText hit-tests the rendered entities and leaves hover
 * flags that getToolTipLocation, shouldShowTooltip and mouseExited read afterwards, so those
 * depend on the most recent text query. drawChart paints the chart into a fixed area, scaling it
 * when the panel falls outside the draw size bounds.
 */
package com.ib.chart.charting.gui;

import com.ib.chart.ChartWindow;
import com.ib.chart.charting.ChartContext2;
import com.ib.chart.charting.legend.LegendEntry;
import com.ib.chart.charting.plot.AxisEntity;
import com.ib.chart.charting.plot.ChartPlot3;
import com.ib.chart.charting.plot.MainPlot;
import com.ib.chart.charting.plot.PlotOverlay;
import com.ib.chart.charting.rendering.ItemEntity;
import com.ib.chart.charting.tooltip.TooltipManager;
import com.ib.chart.settings.gui.SpreadTraderHeaderKind;

import torlerel.TorleRelManager;

import solleza.HmdsDataMgr;
import solleza.data.HighLowDataSeries;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;
import java.util.logging.Level;

import javax.swing.FocusManager;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;

import jclient.AppContext;
import jclient.Contract2;

import jfix.AccessRights;

import cybezo.HmdsSession;
import cybezo.hotkey.HotkeyProvider;
import cybezo.settings.ChartWindowConfig;

import pelbetec.HotkeyTarget;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionSource;

import ji18n.Language;

import veldaren.html.ViewModeAware;
import veldaren.wintab.grid.WintabViewMode;

import jutils.AnalystActionsKind;
import jutils.AppLogger;
import jutils.ChartLogWriter;
import jutils.StringUtils;

import feature.lineup.LineupColors;

import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.ActionTags;

import obtator.jutils.Version;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.ChartRenderingInfo;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.entity.ChartEntity;
import org.jfree.chart.entity.EntityCollection;
import org.jfree.chart.entity.LegendItemEntity;
import org.jfree.chart.event.ChartChangeEvent;
import org.jfree.chart.plot.Plot;

/**
 * Most public methods below forward straight to chartController, which every mouse handler also
 * dereferences, so it must be non-null from construction on.
 */
public class HmdsChartPanel extends ChartPanel implements com.ib.chart.charting.ChartPanel, HotkeyTarget, SelectionSource, ViewModeAware {

	/**
	 * Resolved once when the class loads; mouseExited shows it in the custom tooltip in place of
	 * values that no longer apply.
	 */
	public static final String naText = Language.get("O_NA");
	private static final boolean enabled = true;
	private TooltipManager tooltipManager;
	private MouseHandler mouseHandler;
	private ChartWindowConfig config;
	private HotkeyProvider hotkeys;
	private ChartContext2 chartController;
	/**
	 * These three flags are cleared and set again on every getToolTipText call and describe the
	 * entity under the mouse at that call; other methods read them without refreshing them.
	 */
	private boolean itemHovered;
	private boolean seriesHovered;
	private boolean tooltipShown;
	/**
	 * Null unless the last drawChart shrank or stretched the chart, in which case it holds the x
	 * and y factors that were applied.
	 */
	private AffineTransform scaleTransform;

	public AffineTransform getScaleTransform() {
		return this.scaleTransform;
	}

	public ChartContext2 getChartController() {
		return this.chartController;
	}

	/** Marks the chart as outdated: level 2 and above (a changed template) rebuild it, lower levels refresh it. */
	public class Invalidator {
		/**
		 * Any level below 2, including 0 or a negative one, only refreshes; 2 or anything higher
		 * rebuilds.
		 */
		public void invalidate(int level) {
			if (level >= 2) {
				chartController.rebuild();
			} else {
				chartController.refresh();
			}
		}
	}

	/** The time axis of the chart. */
	public class TimeAxis {
		/** The period the axis spans: the chart's end period, else its period. */
		public solleza.settings.TimePeriod getEndPeriod() {
			// Null while the controller has no settings; the end period takes precedence whenever
			// one is set.
			belvalio.chart.TwsChartSettings settings = chartController.getSettings();
			if (settings == null) {
				return null;
			}
			return settings.getEndPeriod() != null ? settings.getEndPeriod() : settings.getPeriod();
		}
	}

	/** The size of the chart's bars. */
	public class BarMetrics {
		/** The time one bar covers, in milliseconds; 0 while the chart has no bar size. */
		public long getBarWidth() {
			// Each link of the settings chain is checked, so missing settings, graph settings or
			// bar size all give 0 rather than an exception.
			belvalio.chart.TwsChartSettings settings = chartController.getSettings();
			if (settings == null || settings.getPrimaryGraphSettings() == null
					|| settings.getPrimaryGraphSettings().getBarSize() == null) {
				return 0L;
			}
			return settings.getPrimaryGraphSettings().getBarSize().getMillis();
		}
	}

	/**
	 * Each call makes a new inner object with no state of its own; it reads chartController
	 * whenever it is used, so it always sees the current settings.
	 */
	public Invalidator getInvalidator() {
		return new Invalidator();
	}

	public TimeAxis getTimeAxis() {
		return new TimeAxis();
	}

	public BarMetrics getBarMetrics() {
		return new BarMetrics();
	}

	public boolean isActive() {
		return chartController.isActive();
	}

	/** The time range the chart shows. */
	public org.jfree.data.Range getDomainRange() {
		// The library's Range rejects a lower bound above the upper one, so the controller's
		// bounds must be in order when this is called.
		return new org.jfree.data.Range(chartController.getLowerBound(), chartController.getUpperBound());
	}

	public void repaintChart() {
		chartController.repaintChart();
	}

	public void addAlert() {
		chartController.addAlert();
	}

	public void clearAllAnnotations() {
		chartController.clearAllAnnotation();
	}

	public void addArrow() {
		chartController.addArrow();
	}

	public void addTextAnnotation() {
		chartController.addTextAnnotation();
	}

	public void addFibonacciLine() {
		chartController.addFibonacciLine();
	}

	public javax.swing.undo.UndoManager getUndoManager() {
		return chartController.getHistory();
	}

	public com.ib.chart.charting.tooltip.TooltipConfig getTooltipHandler() {
		return chartController.getTooltip();
	}

	/**
	 * These helpers look up the application context on every call instead of keeping it, so they
	 * follow whatever AppContext.getInstance returns at that moment.
	 */
	private static AppContext getClientApp() {
		return AppContext.getInstance();
	}

	private static TorleRelManager getTickData() {
		return getClientApp().getManagers().getTorleRelManager();
	}

	private static AccessRights getServices() {
		return getClientApp().getAccessRights();
	}

	/**
	 * Besides the size bounds, the library's property, save, print and zoom menu entries are
	 * switched off and its tooltips are on. With a minimum of 1 by 1 and no upper bound, drawChart
	 * scales only when the area drops below one pixel on a side, unless the bounds are changed
	 * later.
	 */
	public HmdsChartPanel(JFreeChart chart, TooltipManager tooltipManager, ChartPopupMenuBase popupMenu,
			ChartWindowConfig config, MouseHandler mouseHandler, HotkeyProvider hotkeys, ChartContext2 chartController) {
		// The size bounds are 680 by 420 by default, at least 1 by 1, and unbounded above.
		// Buffering is turned off when the config asks for unbuffered painting.
		super(chart, 680, 420, 1, 1, Integer.MAX_VALUE, Integer.MAX_VALUE, !config.isUnbuffered(), false, false, false,
				false, true);

		Version version = Version.current();
		// On runtimes older than 1.6 the tooltip mode and an extra mouse adapter are installed.
		if (!version.isAtLeast(new Version(1, 6, 0, 0))) {
			// The key goes into the global look-and-feel defaults, so it affects every tooltip in
			// the application, not only this panel.
			UIManager.getLookAndFeelDefaults().put("ToolTipManager.enableToolTipMode", "activeApplication");
			addMouseListener(new ChartMouseAdapter(this));
		}

		this.chartController = chartController;
		this.tooltipManager = tooltipManager;
		this.config = config;
		this.mouseHandler = mouseHandler;
		this.hotkeys = hotkeys;

		// A null menu is allowed; it still reaches setPopupMenu below, leaving the panel without a
		// popup.
		if (popupMenu != null) {
			popupMenu.setThemeKey("Classic");
		}
		// The panel has no window ancestor yet, so the setCursor override sets only the panel's
		// own cursor here.
		setCursor(MouseHandler.DEFAULT_CURSOR);

		// Without a configured background the chart keeps the paint it was created with.
		if (this.config.getColorSettings().getBackground() != null) {
			getChart().setBackgroundPaint(config.getColorSettings().getBackground().getPaint());
		}

		// The entity collection is replaced so overlays take part in hit testing.
		getChartRenderingInfo().setEntityCollection(new OverlayEntityCollection(chartController));
		setPopupMenu(popupMenu);
		// The panel takes the focus when it is clicked (mousePressed requests it), so the chart's
		// hotkeys (Tab, the arrows, ...) reach it.
		setFocusable(true);
	}

	/** Draws the chart again from its current data. */
	public void refresh() {
		// fireChartChanged ends in chartChanged below, which tells the data manager's listener
		// before the panel repaints.
		if (getChart() != null) {
			getChart().fireChartChanged();
		}
	}

	public void applyViewMode(WintabViewMode mode) {
		// Other modes leave the background as it is, so a paint set for compact mode stays after
		// switching away.
		if (mode == WintabViewMode.COMPACT) {
			getChart().setBackgroundPaint(LineupColors.COMPACT_BACKGROUND);
		}
	}

	public HotkeyHandler getHotkeyHandler() {
		return this.hotkeys.getHotkeyHandler();
	}

	public SelectionProvider getSelectionProvider() {
		return this.hotkeys.getSelectionProvider();
	}

	@Override
	public String getToolTipText(MouseEvent e) {
		// All hover flags start false, so an empty spot, missing rendering info or missing
		// entities leave them false.
		String tooltip = null;
		this.itemHovered = false;
		this.tooltipShown = false;
		this.seriesHovered = false;
		boolean isAxis = false;
		boolean shouldReset = true;
		boolean isLegend = false;

		if (getChartRenderingInfo() != null) {
			HmdsSession hmds = getClientApp().getManagers().getHmdsSession();
			EntityCollection entities = getChartRenderingInfo().getEntityCollection();

			if (entities != null) {
				Insets i = getInsets();
				// Mouse coordinates are mapped back into the unscaled chart space that the
				// entities were recorded in, after removing the border insets.
				ChartEntity entity = entities.getEntity((e.getX() - i.left) / getScaleX(),
						(e.getY() - i.top) / getScaleY());

				if (entity != null) {
					// Text tagged with one of the two marker prefixes is handled below and
					// replaced; any other text, including null, passes through unchanged.
					tooltip = entity.getToolTipText();

					// Tagged tooltips carry a contract id after the separator
					if (getServices().isAllowed() && StringUtils.isNotEmpty(tooltip)
							&& tooltip.startsWith("__calculated_index_price__")
							&& tooltip.indexOf(LegendEntry.ID_SEPARATOR) > 0) {
						Contract2 c = findItemFromTooltip(tooltip);

						if (!Contract2.isInvalid(c)) {
							// The mouse event is forwarded to the tick data manager only for a
							// valid contract.
							getTickData().handleMouse(c, e);
						}

						// The tagged text itself is never displayed; clearing it means nothing is
						// shown for this entity.
						tooltip = null;
					} else if (hmds.isEnabled() && StringUtils.isNotEmpty(tooltip)
							&& tooltip.startsWith("__indicative_data__")
							&& tooltip.indexOf(LegendEntry.ID_SEPARATOR) > 0) {
						// As above, the id is read from the tooltip; a valid contract turns the
						// tag into readable text with its symbol and its underlying's symbol.
						Contract2 c = findItemFromTooltip(tooltip);

						if (!Contract2.isInvalid(c)) {
							// The underlying symbol is replaced with an empty string when the
							// contract has no valid underlying.
							tooltip = ActionTags.INDICATIVE_DATA_TOOLTIP.format(new String[] { c.getSymbol().toString(),
									Contract2.isInvalid(c.getUnderlying()) ? ""
											: c.getUnderlying().getSymbol().toString() });
						} else {
							tooltip = null;
						}
					}

					// The flags come from the entity's type alone, so they are set even when the
					// tag handling above cleared the text.
					this.itemHovered = entity instanceof ItemEntity;
					this.seriesHovered = entity instanceof DataPublisher;
					isAxis = entity instanceof AxisEntity;
					isLegend = entity instanceof LegendItemEntity;
					if (isLegend) {
						// Legend entries keep the manager's current state instead of resetting it.
						shouldReset = false;
					}
				}
			}
		}

		// For a null or empty tooltip, the flags set above still describe what lies under the
		// mouse, and nothing is shown.
		if (!StringUtils.isNotEmpty(tooltip)) {
			return tooltip;
		} else {
			// Series tooltips always go through the standard Swing tooltip and never through the
			// custom manager.
			if (this.seriesHovered) {
				return tooltip;
			} else if (this.shouldShowTooltip()) {
				// When the custom manager shows the text, null is returned so Swing does not show
				// a second tooltip. Axis text always stays with Swing.
				if ((isTooltipEnabled() || this.itemHovered) && !isAxis) {
					// Worked case: an item is hovered, the model shows item tooltips and the
					// config has tooltips off. shouldShowTooltip is true through itemHovered, the
					// condition above holds through itemHovered as well, so the manager shows the
					// text with the chart title and null goes back to Swing.
					this.tooltipManager.show(tooltip, this.chartController.getTitle(), shouldReset);
					this.tooltipShown = true;
					tooltip = null;
				}

				return tooltip;
			} else {
				// With data tooltips off, only axis text survives.
				if (!isAxis) {
					tooltip = null;
				}

				return tooltip;
			}
		}
	}

	/**
	 * Returns the first valid model contract whose id equals the number after the first '#', or
	 * null. For example "...#42" looks up id 42; with no '#' the whole text is parsed, which
	 * fails, so the result is null; an id no contract has also gives null.
	 */
	private Contract2 findItemFromTooltip(String tooltip) {
		Contract2 result = null;

		try {
			// The id is parsed from after the first '#'. Any parse failure is logged and gives
			// null instead of being thrown.
			int id = Integer.parseInt(tooltip.substring(tooltip.indexOf("#") + 1));

			Contract2 match = null;
			// Only the first valid contract with a matching id is used. Invalid entries are
			// skipped.
			for (Contract2 c : this.getChartController().getModel().getContracts()) {
				if (Contract2.isInvalid(c)) {
					continue;
				}

				if (c.getId() == id) {
					match = c;
					break;
				}
			}

			// result is never assigned, so this return and the one after the catch both give null.
			if (Contract2.isInvalid(match)) {
				return result;
			}

			return match;
		} catch (Exception ex) {
			StringUtils.logException(ex);
		}

		return result;
	}

	@Override
	public Point getToolTipLocation(MouseEvent event) {
		// The default location is kept unless tooltips are wanted, the config has them off, no
		// series is hovered, the point is not interactive and the window is active; only then is
		// the subplot checked. For example, over a legend entry in the active window with config
		// tooltips off, the tip may be moved.
		Point p = super.getToolTipLocation(event);
		if (!this.shouldShowTooltip()) {
			return p;
		} else if (this.isTooltipEnabled()) {
			return p;
		} else if (this.seriesHovered) {
			return p;
		} else if (this.isInteractiveArea(event.getX(), event.getY())) {
			return p;
		} else if (!this.isWindowActive()) {
			return p;
		} else {
			// When the manager handles tooltips, the Swing tooltip is pinned to the top-left of
			// the hovered subplot if the mouse lies outside that subplot's screen area.
			ChartPlot3 plot = this.getPlotAtPoint(event.getX(), event.getY());
			if (plot == null) {
				return p;
			} else {
				Rectangle2D bounds = plot.getScreenArea();
				if (bounds == null) {
					return p;
				} else {
					if (!bounds.contains(event.getPoint())) {
						// The corner is truncated toward zero, so a subplot at (12.7, 40.2) pins
						// the tip at (12, 40).
						p = new Point((int) bounds.getX(), (int) bounds.getY());
					}

					return p;
				}
			}
		}
	}

	private boolean isWindowActive() {
		// A panel not yet in any window has no ancestor and counts as inactive, as does any panel
		// while no window is active.
		Window foreground = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
		return foreground != null && SwingUtilities.getWindowAncestor(this) == foreground;
	}

	public boolean isInteractiveArea(int x, int y) {
		// Without rendering info or entities the answer is false, even though an empty spot with
		// entities present counts as interactive.
		if (this.getChartRenderingInfo() == null) {
			return false;
		}

		EntityCollection entities = this.getChartRenderingInfo().getEntityCollection();
		if (entities == null) {
			return false;
		}

		ChartEntity entity = entities.getEntity(x, y);
		// An empty spot counts as interactive, as do items and axes. Only other entities, such as
		// legend entries, do not.
		return entity == null ? true : entity instanceof ItemEntity || entity instanceof AxisEntity;
	}

	public void clearTooltip() {
		// tooltipManager comes from the constructor and may be null, in which case hiding is
		// skipped.
		if (this.tooltipManager != null) {
			this.tooltipManager.hide();
		}

	}

	public void createChartPrintJob() {
		try {
			PrinterJob printJob = PrinterJob.getPrinterJob();
			PageFormat page = printJob.defaultPage();
			// Landscape is the orientation offered first.
			page.setOrientation(PageFormat.LANDSCAPE);
			PageFormat selectedPage = printJob.pageDialog(page);
			// pageDialog returns the same object when the user cancels, so identity means the user
			// cancelled.
			if (selectedPage == page) {
				return;
			}

			// The job then calls print below with increasing page indexes, possibly repeating one,
			// until it gets NO_SUCH_PAGE.
			printJob.setPrintable(this, selectedPage);
			// printDialog returns false when the user cancels the print dialog, which ends the job
			// without printing.
			if (!printJob.printDialog()) {
				return;
			}

			printJob.print();
		} catch (Exception e) {
			// Any failure, including a printer error during print, is logged and swallowed, so the
			// caller gets no sign that printing failed.
			AppLogger.log(ChartLogWriter.DebugArea.CHARTS, Level.WARNING, this,
					new Object[] { "Print job could not be created" });
			StringUtils.logException(e);
		}

	}

	public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) {
		// Only one page is printed.
		if (pageIndex != 0) {
			return NO_SUCH_PAGE;
		} else {
			Graphics2D g = (Graphics2D) graphics;
			double x = pageFormat.getImageableX();
			double y = pageFormat.getImageableY();
			double w = pageFormat.getImageableWidth();
			double h = pageFormat.getImageableHeight();
			ChartRenderingInfo info = new ChartRenderingInfo();
			// A fresh rendering info is used so printing does not overwrite the on-screen entity
			// collection used for hit tests.
			info.setEntityCollection(new OverlayEntityCollection(this.getChartController()));
			// The chart is drawn directly at the imageable size, without the bounds scaling
			// drawChart applies; a 648 by 468 point area gives a 648 by 468 chart.
			this.getChart().draw(g, new Rectangle2D.Double(x, y, w, h), this.getAnchor(), info);
			return PAGE_EXISTS;
		}
	}

	@Override
	public void chartChanged(ChartChangeEvent event) {
		// The data manager's listener is told before the panel repaints.
		if (this.chartController.getDataManager().getChartListener() != null) {
			this.chartController.getDataManager().getChartListener().chartChanged();
		}

		super.chartChanged(event);
	}

	public void drawChart(Graphics2D g2) {
		// This is reset on every paint, so a stale scale from an earlier size is never kept. It
		// stays null when no scaling is needed.
		this.scaleTransform = null;
		boolean scaling = false;
		Dimension dimension = this.getSize();
		Insets insets = this.getInsets();
		// The usable area is the panel size minus its insets; for example an 800 by 600 panel with
		// 5-pixel insets on each side gives 790 by 590, placed at (5, 5).
		Rectangle2D available = new Rectangle2D.Double(insets.left, insets.top,
				dimension.getWidth() - insets.left - insets.right,
				dimension.getHeight() - insets.top - insets.bottom);
		double drawWidth = available.getWidth();
		double drawHeight = available.getHeight();
		double scaleX = 1.0D;
		double scaleY = 1.0D;

		if (drawWidth < this.getMinimumDrawWidth()) {
			// Below the minimum the chart is drawn at the minimum size and shrunk. For example,
			// 340 px available against a 680 px minimum gives a scale of 0.5.
			scaleX = drawWidth / this.getMinimumDrawWidth();
			drawWidth = this.getMinimumDrawWidth();
			scaling = true;
		} else if (drawWidth > this.getMaximumDrawWidth()) {
			// Above the maximum the scale is greater than 1, so the chart is drawn at the maximum
			// size and stretched. For example, 3000 px available against a 2000 px maximum gives a
			// scale of 1.5.
			scaleX = drawWidth / this.getMaximumDrawWidth();
			drawWidth = this.getMaximumDrawWidth();
			scaling = true;
		}

		// Height is bounded on its own, so the x and y factors can differ and the chart's
		// proportions change; for example, when only the height is below its minimum, scaleX stays
		// 1.
		if (drawHeight < this.getMinimumDrawHeight()) {
			scaleY = drawHeight / this.getMinimumDrawHeight();
			drawHeight = this.getMinimumDrawHeight();
			scaling = true;
		} else if (drawHeight > this.getMaximumDrawHeight()) {
			scaleY = drawHeight / this.getMaximumDrawHeight();
			drawHeight = this.getMaximumDrawHeight();
			scaling = true;
		}

		Rectangle2D area = new Rectangle2D.Double(0.0D, 0.0D, drawWidth, drawHeight);
		AffineTransform originalTransform = g2.getTransform();
		g2.translate((double) insets.left, (double) insets.top);

		if (scaling) {
			this.scaleTransform = AffineTransform.getScaleInstance(scaleX, scaleY);
			g2.transform(this.scaleTransform);
		}

		// The chart draws into a fixed area at its origin. The translate and the optional scale
		// map that area onto the panel, so entity hit tests must divide by the same scale, as
		// getToolTipText does.
		this.getChart().draw(g2, area, this.getAnchor(), this.getChartRenderingInfo());
		// The transform is restored before dispose so this graphics context is left as it was
		// received.
		g2.setTransform(originalTransform);
		// The graphics passed in is disposed here, so callers must hand in one they do not use
		// afterwards, such as a copy from Graphics.create.
		g2.dispose();
		// The anchor is cleared after use so a later repaint does not draw the crosshair anchor
		// again.
		this.setAnchor(null);
	}

	@Override
	public void processMouseMotionEvent(MouseEvent e) {
		// Mouse motion is ignored until the controller is ready and while the spread trader
		// settings header is open.
		if (this.chartController.isReady() && !this.isSettingsActive()) {
			this.chartController.onMouseActivity();
			// The library panel registers itself as a motion listener, so this dispatch runs this
			// panel's mouseMoved or mouseDragged first; on a drag the handler's mouseDragged
			// therefore runs before onMouseMoved below.
			super.processMouseMotionEvent(e);
			if (this.mouseHandler == null) {
				return;
			}

			this.mouseHandler.onMouseMoved(e, this.getDataAreaFor(e));
			// The handler checks what lies under the mouse (it marks itself dirty when that changed).
			this.mouseHandler.isDragging(e, this.getDataAreaFor(e));
			this.updateCursor();
			// A repaint is requested only while tracking or when the handler changed state.
			if (this.chartController.isTracking() || this.mouseHandler.isDirty()) {
				this.chartController.setDirty(true);
			}
		}

	}

	@Override
	public void mouseExited(MouseEvent e) {
		if (this.chartController.isReady() && !this.isSettingsActive()) {
			this.chartController.onMouseActivity();
			if (this.mouseHandler != null) {
				// The exit event is given to the handler as a move, so it sees the pointer leave,
				// with the data area at the exit point, which may be null.
				this.mouseHandler.onMouseMoved(e, this.getDataAreaFor(e));
				this.chartController.setDirty(true);
			}

			// The high/low snapshot is reset on exit so hover values do not linger.
			super.mouseExited(e);
			HmdsDataMgr data = this.chartController.getDataManager();
			if (data != null) {
				HighLowDataSeries hiLowSnapshot = data.getHighLowSeries();
				if (hiLowSnapshot != null) {
					hiLowSnapshot.reset();
				}

				// Dirty is set whenever a data manager exists, even when there is no snapshot to
				// reset.
				this.chartController.setDirty(true);
			}

			// The custom tooltip is left showing the not-available text instead of stale values.
			if (this.tooltipShown && !this.itemHovered) {
				this.tooltipManager.show(naText, "", false);
			}

		}
	}

	private static boolean isSettingsActive() {
		return SpreadTraderHeaderKind.isOpen();
	}

	public void mouseClicked(MouseEvent e) {
		if (this.chartController.isReady() && !this.isSettingsActive()) {
			// A left click on an overlay is consumed by the overlay before reaching the mouse
			// handler.
			if (!SwingUtilities.isRightMouseButton(e)) {
				PlotOverlay overlay = this.findPlotAt(e.getX(), e.getY());
				if (overlay != null) {
					// The overlay consumes the click, so neither the data area lookup nor the
					// mouse handler runs.
					overlay.paintOverlay();
					return;
				}
			}

			Rectangle2D dataArea = this.getDataAreaFor(e);
			if (!this.canHandleMouse(e, dataArea)) {
				return;
			}

			// canHandleMouse returned true, so mouseHandler is non-null here.
			this.mouseHandler.mouseClicked(e, dataArea);
		}

	}

	private PlotOverlay findPlotAt(int x, int y) {
		PlotOverlay result = null;
		ChartPlot3 plot = this.getPlotAtPoint(x, y);
		// The subplot lookup uses screen coordinates, while overlays are searched in chart
		// coordinates truncated to whole pixels.
		Point2D point = this.translateScreenToJava2D(new Point(x, y));
		int jx = (int) point.getX();
		int jy = (int) point.getY();
		if (plot == null) {
			// Outside any subplot, overlays of the default plot are searched.
			result = this.chartController.getPlotManager().getDefaultPlot().findOverlayAt(jx, jy);
		} else {
			result = plot.findOverlayAt(jx, jy);
		}

		return result;
	}

	@Override
	public void mouseMoved(MouseEvent e) {
		// Swing tooltips are re-armed on every move unless analyst actions are active.
		if (!AnalystActionsKind.isActive()) {
			// This runs whether or not the controller is ready, and the library's own handling
			// below always follows.
			ToolTipManager.sharedInstance().mouseEntered(e);
		}

		super.mouseMoved(e);
	}

	@Override
	public void mousePressed(MouseEvent e) {
		// Unlike motion, exits and clicks, presses, releases and drags are handled even while the
		// spread trader settings header is open.
		if (this.chartController.isReady()) {
			// Focus is moved from any other component to this panel so hotkeys reach the chart.
			FocusManager.getCurrentManager().clearGlobalFocusOwner();
			this.requestFocusInWindow();
			Rectangle2D dataArea = this.getDataAreaFor(e);
			if (this.canHandleMouse(e, dataArea)) {
				this.mouseHandler.mousePressed(e, dataArea);
				this.updateCursor();
			} else {
				// Events the handler does not take fall back to the library panel's own press
				// handling, such as its popup trigger.
				super.mousePressed(e);
			}

		}
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		if (this.chartController.isReady()) {
			Rectangle2D dataArea = this.getDataAreaFor(e);
			if (this.canHandleMouse(e, dataArea)) {
				this.mouseHandler.mouseReleased(e, dataArea);
				this.updateCursor();
				// Marking dirty after a release lets the finished action be redrawn even when no
				// later motion arrives.
				this.chartController.setDirty(true);
			} else {
				super.mouseReleased(e);
			}

		}
	}

	public void mouseDragged(MouseEvent e) {
		if (this.chartController.isReady()) {
			Rectangle2D dataArea = this.getDataAreaFor(e);
			if (this.canHandleMouse(e, dataArea)) {
				// No cursor update or dirty flag here; processMouseMotionEvent does the cursor
				// update and the dirty check right after dispatching to this method.
				this.mouseHandler.mouseDragged(e, dataArea);
			}

		}
	}

	private Rectangle2D getDataAreaFor(MouseEvent e) {
		int x = e.getX();
		int y = e.getY();
		// When the library finds no data area at the point, the subplot's area is taken and mapped
		// into screen scale.
		Rectangle2D dataArea = super.getScreenDataArea(x, y);
		if (dataArea == null) {
			int subplotIndex = this.getSubplotIndexAt(x, y);
			if (subplotIndex >= 0) {
				// The library's scale maps the stored chart-space rectangle into screen terms
				// using the panel's scale and insets.
				dataArea = this.scale(
						this.getChartRenderingInfo().getPlotInfo().getSubplotInfo(subplotIndex).getDataArea());
			}
		}

		// Null when the point lies in no subplot; the mouse handler then receives a null data
		// area.
		return dataArea;
	}

	@Override
	public String toString() {
		return "HmdsChartPanel [" + this.chartController.getDataManager() + "]";
	}

	public void updateCursor() {
		if (this.mouseHandler == null) {
			return;
		}

		Cursor cursor = this.mouseHandler.getCursor();
		Cursor current = this.getCursor();
		// The cursors are compared by identity; a null from the handler resets to the default, so
		// a handler only needs to return a cursor while it wants one.
		if (cursor != current) {
			if (cursor != null) {
				this.setCursor(cursor);
			} else {
				this.setCursor(MouseHandler.DEFAULT_CURSOR);
			}
		}

	}

	@Override
	public void setCursor(Cursor cursor) {
		// Before the panel is placed in a window there is no ancestor, so only the panel's own
		// cursor changes.
		Window topLevelAncestor = SwingUtilities.getWindowAncestor(this);
		// The cursor is mirrored onto a ChartWindow frame so it also applies over the frame.
		if (topLevelAncestor != null && topLevelAncestor instanceof ChartWindow) {
			(topLevelAncestor).setCursor(cursor);
		}

		super.setCursor(cursor);
	}

	private boolean canHandleMouse(MouseEvent e, Rectangle2D dataArea) {
		if (this.mouseHandler != null) {
			// The left button is always handed to the mouse handler. Other buttons go to it only
			// if it claims them.
			if (SwingUtilities.isLeftMouseButton(e)) {
				return true;
			}

			if (this.mouseHandler.handles(e, dataArea)) {
				return true;
			}
		}

		// Without a mouse handler every event is refused, so the callers skip the handler
		// entirely.
		return false;
	}

	public boolean isTooltipEnabled() {
		return this.config.isTooltipEnabled();
	}

	/**
	 * && binds tighter than ||, so the data tooltip clause needs both the config and one of the
	 * model's price or study options; for example, with nothing hovered, data tooltips on and both
	 * options off, the result is false.
	 */
	public boolean shouldShowTooltip() {
		// A tooltip is wanted over a series, when data tooltips show price or study values, or
		// over an item that has item tooltips.
		return this.seriesHovered
				|| this.config.showsDataTooltips() && (this.chartController.getModel().showsPriceTooltip()
						|| this.chartController.getModel().showsStudyTooltip())
				|| this.itemHovered && this.chartController.getModel().showsItemTooltip();
	}

	public String getPlotTitle(MouseEvent event) {
		ChartPlot3 plot = this.getPlotAtEvent(event);
		return plot == null ? null : plot.getTitle();
	}

	public ChartPlot3 getPlotAtEvent(MouseEvent event) {
		return this.getPlotAtPoint(event.getX(), event.getY());
	}

	/**
	 * Null when the chart's plot is not a MainPlot or no subplot lies at the point.
	 */
	public ChartPlot3 getPlotAtPoint(int x, int y) {
		Plot plot = this.getChart().getPlot();
		boolean main = plot instanceof MainPlot;
		if (!main) {
			return null;
		} else {
			int plotIndex = this.getSubplotIndexAt(x, y);
			return plotIndex < 0 ? null : ((MainPlot) plot).getSubplot(plotIndex);
		}
	}

	public int getSubplotIndexAt(int x, int y) {
		int result = -1;
		Plot plot = this.getChart().getPlot();
		boolean main = plot instanceof MainPlot;
		if (!main) {
			result = -1;
		} else {
			MainPlot mainPlot = (MainPlot) plot;
			// The screen point is mapped into chart space first, removing insets and scale, since
			// both lookups below work in that space.
			Point2D point = this.translateScreenToJava2D(new Point(x, y));
			// Rendering info is tried first. Plot geometry is the fallback when no subplot was
			// recorded there. -1 means none.
			result = this.getChartRenderingInfo().getPlotInfo().getSubplotIndex(point);
			if (result < 0) {
				result = mainPlot.findSubplotAt(point);
			}
		}

		return result;
	}

	public void paintIfVisible(Graphics g) {
		if (this.chartController.isReady()) {
			// Painting is skipped for zero-sized or not-ready panels.
			if (this.getWidth() > 0) {
				if (this.getHeight() > 0) {
					// These are the three steps of Swing's paint, in the same order, run directly
					// so the panel is drawn into the given graphics.
					this.paintComponent(g);
					this.paintBorder(g);
					this.paintChildren(g);
				}
			}
		}
	}

	@Override
	public boolean isChartEnabled() {
		// Requires both that the component is enabled and that a chart is set.
		return isEnabled() && getChart() != null;
	}

	@Override
	public ChartWindowConfig getChartConfig() {
		return config;
	}

	/** The panel has no arrow button of its own; the toolbar's opens the popup. */
	@Override
	public java.awt.Component getArrowButton() {
		return null;
	}

	/** The title is drawn in the chart itself. */
	@Override
	public java.awt.Component getTitleComponent() {
		return this;
	}

	/** The chart takes the keys again once the popup is gone. */
	@Override
	public void onPopupHidden() {
		requestFocusInWindow();
	}
}
