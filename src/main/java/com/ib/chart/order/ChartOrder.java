/*
 * Wraps a trading order so it can be drawn, hit-tested and dragged on a price chart. The
 * constructor fixes the order, panel and price format. register() adds the clickable glyphs and
 * starts observing the order. initialize() must run before any price is read, because it sets the
 * price rule along with the flagged, scale and extended flags and the time span. For an ordinary
 * order, draw() adds one interval marker with a label and glyph annotation. For a scale order it
 * draws the top, bottom and starting levels plus submit and first-trade time annotations.
 * setPrice() reverses the display conversion and rounds to tick, then writes the price through the
 * rule, fires a change and moves linked child orders by the same distance. detach() or dispose()
 * stops the observing.
 */
package com.ib.chart.order;

import static jutils.ChartLogWriter.DebugArea.TRADER;

import com.ib.chart.ChartItem;
import com.ib.chart.ChartMarkers;
import com.ib.chart.charting.ChartContext;
import com.ib.chart.charting.ChartMarkerState;
import com.ib.chart.charting.annotations.ArrowPointerAnnotation;
import com.ib.chart.charting.annotations.TimeMarkerAnnotation;
import com.ib.chart.charting.axis.AxisLabel;
import com.ib.chart.charting.axis.QuoteAxis;
import com.ib.chart.charting.gui.PriceNumberFormat;
import com.ib.chart.charting.plot.ChartPlot;
import com.ib.chart.charting.plot.ChartPlot2;
import com.ib.chart.charting.plot.IntervalMarker2;

import solleza.TraderContext;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.util.Calendar;
import java.util.Observer;
import java.util.logging.Level;

import jclient.FixOrder;
import jclient.Order;

import jfix.OrderUtil;

import cybezo.settings.AdjustableChartColor;
import cybezo.settings.ChartColorMgr;

import ji18n.Language;

import jmarketrules.MarketRuleContext;

import belvalio.chart.TwsMarkerDirection;

import jutils.AppLogger;
import jutils.ContractDetails;
import jutils.StringUtils;

import obtator.jutils.ColorUtils;

import org.jfree.chart.plot.Marker;
import org.jfree.chart.plot.ValueMarker;
import org.jfree.ui.RectangleAnchor;
import org.jfree.ui.RectangleEdge;
import org.jfree.ui.RectangleInsets;
import org.jfree.ui.TextAnchor;

import trader.order.WindowType;
import trader.order.entry.scale.OrderPanel;

/**
 * Ordering through Comparable is by current chart price, so sorted chart orders run from lowest to
 * highest level.
 */
public class ChartOrder implements ChartItem, Comparable, com.ib.chart.order.Order {

	// STATIC -> constant variables
    private static final TwsMarkerDirection DIRECTION = TwsMarkerDirection.DEFAULT;
	/**
	 * Constants shared with the glyph and annotation code; the red and green colours are also
	 * exposed as the bottom and top scale-handle colours.
	 */
	private static final int HEIGHT = 26;
	private static final int OFFSET = 6;
    private static final Color RED_COLOR = new Color(180, 0, 0);
    private static final Color GREEN_COLOR = new Color(0, 180, 0);
	/**
	 * Shifts an order's label 50 pixels in from the left edge of its marker.
	 */
	private static final RectangleInsets LABEL_OFFSET = new RectangleInsets(0, 50, 0, 0);
	private static final Font LABEL_FONT = new Font(Font.SANS_SERIF, Font.BOLD, 10);
    static final boolean VERBOSE = false;

	
    // instance variables
	private final Order order;
	private final ChartOrderPanel panel;
	private final PriceNumberFormat priceFormat;
	private final ActiveGlyphList glyphs = new ActiveGlyphList();
	/**
	 * Time at construction, used as the start time when the order carries neither an entered time
	 * nor a receipt time.
	 */
	private final long defaultTime;
    /**
     * The scale level last found within threshold by distanceTo; scalePriceAt falls back to it
     * when no handle glyph is under the pointer.
     */
    private FixOrder.ScalePriceType nearestType;
	// reads and writes the order's price
	private PriceRule priceRule;
	
	// transient state
	private transient boolean flagged, scale, extended, visible;
	/**
	 * Epoch milliseconds; Long.MAX_VALUE as end means the order is still open, so its marker runs
	 * to the right edge.
	 */
	private transient long startTime, endTime;
	private final Observer observer;	// observes changes to the underlying order object
	
	
	// Getters and setters
	public long getEndTime() {
		return endTime;
	}

	public long getStartTime() {
		return startTime;
	}

	public boolean isVisible() {
		return visible;
	}

	public boolean isExtended() {
		return extended;
	}
	
	public boolean isScale() {
		return scale;
	}

	public boolean isFlagged() {
		return flagged;
	}
	
	public Order getOrder() {
		return order;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}


	// constructors
	ChartOrder() {
		order = null;
		panel = null;
		this.priceFormat = null;
		defaultTime = ContractDetails.currentTime();
		scale = false;
		this.observer = new OrderObserver(this);
	}

	public ChartOrder(Order order, ChartOrderPanel panel, boolean scale) {
		defaultTime = ContractDetails.currentTime();
		this.observer = new OrderObserver(this);
		this.order = order;
		this.panel = panel;
		// An order counts as a scale order when the caller asks for it, when the order says so, or
		// when it was entered from the scale window. initialize() repeats this test, so the flag
		// can turn on but not off.
		this.scale = scale || order.isScale() || WindowType.SCALE == order.getWindowType();
		priceFormat = new PriceNumberFormat(this.order.getContract());
	}

	/**
	 * Scale orders get a single handle glyph for dragging their levels; other orders get transmit
	 * and cancel buttons. The observer is attached last, so later order changes reach this chart
	 * order.
	 */
	public void register() {
		if (scale) {
			glyphs.add(new ScaleHandleGlyph(this));
		} else {
			glyphs.add(new TransmitGlyph(this));
			glyphs.add(new CancelGlyph(this));
		}
		order.addObserver(observer);
	}

	/**
	 * The handle glyph under the pointer wins over the level remembered by distanceTo. Without a
	 * panel, or for a non-scale order, the remembered level is returned, which may be null.
	 */
	public FixOrder.ScalePriceType scalePriceAt(int x, int y) {
		if (panel == null || !isScale()) {
			return nearestType;
		}
		OrderGlyph glyph = glyphAt(x, y);
		return glyph != null && glyph.isScaleHandle() ? glyph.getScalePriceType() : nearestType;
	}

	public boolean isHidden() {
		if (order == null)
			return false;
		return order.isSelectable() && priceRule.isApplicable(order) && !order.getStatus().isTransmitted();
	}

	public double getPrice() {
		return panel.getPrice(this);
	}

	/**
	 * Tests the scale levels in the order starting, bottom, top, and returns at the first one
	 * within threshold. Example: threshold 0.5, starting level 100, bottom 99.8, price 100.3 gives
	 * 0.3 with type STARTING, even though another level may be nearer. If no level matches, or the
	 * order is not a scale order, the panel price is tested. Double.MAX_VALUE means not near.
	 */
	public double distanceTo(double price, double theshold) {
		nearestType = null;
		double dist;
		boolean scaleOrder = isScale();
		
        if (scaleOrder) {
			dist = Math.abs(order.getScalePrices().getPrice(FixOrder.ScalePriceType.STARTING) - price);
			if (dist < theshold) {
				nearestType = FixOrder.ScalePriceType.STARTING;
				return dist;
			}
			dist = Math.abs(order.getScalePrices().getPrice(FixOrder.ScalePriceType.BOTTOM) - price);
			if (dist < theshold) {
				nearestType = FixOrder.ScalePriceType.BOTTOM;
				return dist;
			}
			dist = Math.abs(order.getScalePrices().getPrice(FixOrder.ScalePriceType.TOP) - price);
			if (dist < theshold) {
				nearestType = FixOrder.ScalePriceType.TOP;
				return dist;
			}
		}	
		dist = Math.abs(getPrice() - price);
		return dist < theshold ? dist : Double.MAX_VALUE;
	}

	/**
	 * Only reports an error; markers for a chart order are added by draw().
	 */
	public void add(ChartPlot primary, ChartMarkerState markerState, ChartColorMgr colors, ChartContext context) {
		StringUtils.reportError("ChartOrder.add() is not expected to be called");
	}
	
	public AxisLabel createAxisLabel(QuoteAxis axis, RectangleEdge edge, ChartColorMgr colors, ChartContext context) {
		return null;
	}

	public int compareByPrice(ChartOrder order) {
		return Double.compare(getPrice(), order.getPrice());
	}

	@Override // Object
	public String toString() {
		StringBuilder sb = new StringBuilder();
		if (getOrder() == null) {
			sb.append("ChartOrder").append('@').append(hashCode());
		} else {
			sb.append("ChartOrder[");
			sb.append("id=").append(getOrder().getId()).append(' ');
			sb.append("selectable=").append(isSelectable()).append(' ');
			sb.append("show=").append(visible).append(' ');
			sb.append("start=").append(startTime).append(' ');
			sb.append("end=").append(endTime).append(' ');
			sb.append("scale=").append(scale).append(' ');
			sb.append("extend=").append(extended).append(']');
		}
		return sb.toString();
	}
	
	public void transmit(TraderContext context) {
		AppLogger.log(TRADER, Level.FINE, this, new Object[]{"Transmitting order", order});
		context.getOrderManager().transmit(order);
	}
	
	public void cancel(TraderContext context) {
		AppLogger.log(TRADER, Level.FINE, this, new Object[]{"Cancelling order", order});
        context.getOrderManager().cancel(order, WindowType.CHART);
	}
	
	/**
	 * Needs a non-null order.
	 */
	public boolean isSelectable() {
		return order.isSelectable();
	}
	
	/**
	 * Scale orders are never treated as inactive, so their levels stay in play after the order
	 * itself goes inactive.
	 */
	public boolean isInactive() {
		return order.isInactive() && !isScale();
	}

	/**
	 * Takes the order price from the price rule. With display set, it multiplies by the panel's
	 * rate for the order currency, then applies the contract's display conversion when that is
	 * enabled. Example: price 100 and rate 1.25 give 125 before any display conversion.
	 */
	public double getDisplayPrice(boolean display) {	// get the display price
		double price = priceRule.getPrice(order);
		if (display) {
			price *= panel.getConversionRate(order.getCurrency());
		}
		if (order.getContract().getPriceSettings().getDisplayConversion().isEnabled()) {
			price = OrderPanel.toDisplayPrice(price, order.getContract());
		}
		return price;
	}

	public String formatPrice() {
		double price = getDisplayPrice(false);
		// An invalid price, such as one not yet set, gives an empty string rather than a formatted
		// number.
		return StringUtils.isValid(price) ? priceFormat.format(price) : "";
	}
	
	/**
	 * Returns the first glyph in list order whose bounds contain the point, or null when the point
	 * is on no glyph.
	 */
	public OrderGlyph glyphAt(double x, double y) {
		for (OrderGlyph glyph : glyphs) {
			if (glyph.getBounds().contains(x, y))
				return glyph;
		}
		return null;
	}

	/**
	 * Scale orders are drawn through drawLevels whatever their visible flag. Other orders are
	 * drawn only when visible and with a valid converted price; otherwise visible is cleared and
	 * nothing is added.
	 */
	public void draw(ChartPlot plot, ChartColorMgr colors, ChartContext context, boolean isGlyphActive, OrderGlyph selected) {
		// draw the order marker glyph
		double price;
		if (scale) {	// scale orders draw their price levels instead
			drawLevels(plot, colors, context, isGlyphActive, selected);
			return;
		} else {
			if (!visible) return;
			price = getDisplayPrice(true);
		}
		
		if (StringUtils.isValid(price)) {
			
			Color color = colorFor(colors, context);
			// Active glyphs brighten the order colour, completed orders keep it unchanged, and
			// pending orders darken it.
			Color color2 = isGlyphActive ? color.brighter() : (getOrder().isCompleted() ? color : color.darker());
			
			BasicStroke stroke = ChartPlot2.THIN_STROKE;
			Marker marker;
			// extended orders span the whole time axis, others their start/end times
			if (extended) {
				marker = new IntervalMarker2(price, Long.MIN_VALUE, Long.MAX_VALUE, color2, stroke, Color.RED, stroke, 0.8F);
			} else if (startTime <= endTime) {
				marker = new IntervalMarker2(price, startTime, endTime, color2, stroke, Color.RED, stroke, 0.8F);
			} else {
				AppLogger.log(TRADER, getOrder().isCompleted() ? Level.FINER : Level.WARNING, this, new Object[]{"Problem with chart order times", startTime, endTime, order});
				visible = false;
				return;
			}
			
			// labeled with color, font, offset, anchor text and price
			if (panel.getSettings().showOrderLabels()) {
				marker.setLabelPaint(context.toColor(colors.getOrderLabelColor()));
				marker.setLabel(buildLabel());
				boolean labelAbove = false;
				// The label is anchored at the marker's bottom-left and its text hangs downward
				// from there.
				marker.setLabelAnchor(labelAbove ? RectangleAnchor.TOP_LEFT : RectangleAnchor.BOTTOM_LEFT);
				marker.setLabelTextAnchor(labelAbove ? TextAnchor.BOTTOM_LEFT : TextAnchor.TOP_LEFT);
				marker.setLabelOffset(LABEL_OFFSET);
				marker.setLabelFont(LABEL_FONT);
			}
			// Turns the order currency into a series mode so the marker lands on the matching
			// price series when the plot shows two.
			int modeIndex = plot.isDualSeriesIndex(getOrder().getCurrency());
			modeIndex = plot.toSeriesMode(modeIndex);	// order currency converted to series mode
			
			ChartMarkers.addMarkerAt(plot.getPrimaryPlot().getMarkers(), plot, marker, DIRECTION, modeIndex);
			// The transmit and cancel annotation is added only when at least one glyph can act,
			// after the marker it attaches to.
			if (glyphs.anyActionable()) {
				ChartMarkers.addOrderAnnotation(this, glyphs, selected, plot, colors, context, marker.getLabelFont());
			}
			return;
		}
		AppLogger.log(TRADER, Level.FINER, this, new Object[]{"Price is invalid, not rendered", price});
		visible = false;
	}
	
	public void updateEndTime() {

		// Should be called again when the order completes or executes, so the marker stops at that
		// time rather than running on.
		endTime = computeEndTime(getOrder());
	}

	private static long computeEndTime(Order order) {
		long endTime = Long.MAX_VALUE;

		// determine completion time depending on type of order

		if (order.isCompleted()) {
			// A completed order ends at its completion time. If that time is missing, a warning is
			// logged and the order stays open-ended at Long.MAX_VALUE.
			ContractDetails completed = order.getStatus().getCompletedTime();
			if (completed == null) {
				AppLogger.log(TRADER, Level.WARNING, "Completed time is not set on order", new Object[]{order});
			} else {
				endTime = completed.getTimeInMillis();
			}
		} else if (order.getStatusCode() == 54) {
			endTime = order.getExecution().getTime();
		}
		return endTime;
	}

	private void updateStartTime() {
		long start = computeStartTime(getOrder());
		// Long.MIN_VALUE is the marker for an unknown start, replaced by the construction time.
		startTime = start == Long.MIN_VALUE ? defaultTime : start;
	}

	private static long computeStartTime(Order order) {
		long start = Long.MIN_VALUE;

		//
		// determine start time depending on order type
		//

		// start time is the order's entered on date, if it is set
		
		if (order.getStatus().getEnteredTime() != null) {
			start = order.getStatus().getEnteredTime().getTimeInMillis();

			// start time is receipt time, if applicable

		} else if (order.isReceived()) {
			ContractDetails receipt = order.getStatus().getReceiptTime();
			if (receipt == null) {
				AppLogger.log(TRADER, Level.WARNING, "Receipt time is not set on order", new Object[]{order});
			} else {
				start = receipt.getTimeInMillis();
			}
		} // else start time is unknown
		return start;
	}

	// draws the top, bottom and starting levels of a scale order
	private void drawLevels(ChartPlot plot, ChartColorMgr colors, ChartContext context, boolean brighten, OrderGlyph glyph) {
		BasicStroke stroke = ChartPlot2.THIN_STROKE;
		// Labels use the inverse of the chart background colour so they stay readable on light or
		// dark themes.
		Color invertedColor = ColorUtils.invert(context.toColor(plot.getChartSettings().getBackground().getColor()));
		double top = order.getScalePrices().getPrice(FixOrder.ScalePriceType.TOP);
		boolean ok = StringUtils.isValid(top);
		if (ok) {
			Marker upper = new ValueMarker(top, context.toColor(colors.getScaleTopColor()), stroke, null, stroke, 0.8F);
			upper.setLabelAnchor(RectangleAnchor.TOP_RIGHT);
			upper.setLabelTextAnchor(TextAnchor.BOTTOM_RIGHT);
			upper.setLabelOffset(RectangleInsets.ZERO_INSETS);
			upper.setOutlinePaint(Color.YELLOW);
			upper.setLabel("Top");
			upper.setLabelPaint(invertedColor);
			ChartMarkers.addMarker(plot.getPrimaryPlot().getMarkers(), plot, upper, DIRECTION);
		}
		double bottom;
		bottom = order.getScalePrices().getPrice(FixOrder.ScalePriceType.BOTTOM);	
		if (StringUtils.isValid(bottom)) {
			Marker lower = new ValueMarker(bottom, context.toColor(colors.getScaleBottomColor()), stroke, null, stroke, 0.8F);
			lower.setLabel("Bottom");
			lower.setLabelAnchor(RectangleAnchor.TOP_RIGHT);
			lower.setLabelTextAnchor(TextAnchor.TOP_RIGHT);
			lower.setLabelOffset(RectangleInsets.ZERO_INSETS);
			lower.setLabelPaint(invertedColor);
			// The order annotation is added next to the bottom level before its marker; a second
			// annotation follows below when the top level is valid.
			ChartMarkers.addOrderAnnotation(this, glyphs, glyph, plot, colors, context, lower.getLabelFont());
			ChartMarkers.addMarker(plot.getPrimaryPlot().getMarkers(), plot, lower, DIRECTION);
		}
		Color color = colorFor(colors, context);
		Color color2 = brighten ? color.brighter() : color.darker();
		double startingAmount = order.getScalePrices().getPrice(FixOrder.ScalePriceType.STARTING);
		boolean hasStart = StringUtils.isValid(startingAmount);
		if (hasStart) {
			// Only the starting level uses the order's buy, sell or scale colour and is placed by
			// series mode; top and bottom use fixed scale colours.
			Marker medium = new ValueMarker(startingAmount, color2, stroke, Color.RED, stroke, 0.8F);
			medium.setLabel("Starting");
			medium.setLabelAnchor(RectangleAnchor.TOP_LEFT);
			medium.setLabelTextAnchor(TextAnchor.BOTTOM_LEFT);
			medium.setLabelOffset(RectangleInsets.ZERO_INSETS);
			medium.setLabelPaint(invertedColor);
			int modeIndex = plot.isDualSeriesIndex(getOrder().getCurrency());
			modeIndex = plot.toSeriesMode(modeIndex);
			ChartMarkers.addMarkerAt(plot.getPrimaryPlot().getMarkers(), plot, medium, DIRECTION, modeIndex);
		}
		if (ok) {	// only when the top level is valid
			ChartMarkers.addOrderAnnotation(this, glyphs, glyph, plot, colors, context, null);
		}
		String submitLabel;	// The original submission time
		String tradeLabel;	// The time of the first trade
		String submitDay;
		String tradeDay;

		ContractDetails submissionDay = order.getStatus().getOriginalSubmitTime();
		ContractDetails firstTrade = order.getStatus().getFirstTradeTime();
		submitDay = submissionDay == null ? "" : ContractDetails.formatDate((Calendar) submissionDay);
		submitLabel = submissionDay != null ? (Language.get("Original_submit") + ": " + submissionDay.toDisplayString()) : "";
		tradeDay = firstTrade == null ? "" : ContractDetails.formatDate((Calendar) firstTrade);
		tradeLabel = firstTrade != null ? (Language.get("First_trade") + ": " + firstTrade.toDisplayString()) : "";
		// When the first trade falls on the submission date, one marker labelled "S/F" carries
		// both texts, joined by an HTML paragraph break. Otherwise "S" and "F" markers are drawn
		// separately.
		boolean sameDay = StringUtils.isNotEmpty(tradeDay) && tradeDay.equals(submitDay);
		if (submissionDay != null) {
			String label = submitLabel;
			if (sameDay) {
				label += "<p>" + tradeLabel;
			}
			TimeMarkerAnnotation annotation = new TimeMarkerAnnotation(plot.getPrimaryPlot(), sameDay ? "S/F" : "S", ArrowPointerAnnotation.wrapInHtml(label),
					submissionDay.getTimeInMillis(), false, invertedColor);
			plot.getPrimaryPlot().addAnnotation(annotation);
		}
		if (firstTrade != null && submissionDay != null && !sameDay) {
			long millis = firstTrade.getTimeInMillis() - submissionDay.getTimeInMillis();
			// The first-trade marker uses a tooltip when the trade came less than an hour after
			// submission, where the two markers would sit close together. Example: 45 minutes is
			// 2,700,000 ms, below 3,600,000, so tooltip is true.
			boolean tooltip = millis < 60 /* minutes */ * 60 * 1000 /* milliseconds */;
			TimeMarkerAnnotation annotation = new TimeMarkerAnnotation(plot.getPrimaryPlot(), "F", tradeLabel, firstTrade.getTimeInMillis(), tooltip, invertedColor);
			plot.getPrimaryPlot().addAnnotation(annotation);
		}
	}

	/**
	 * Must follow construction and precede drawing or price access. It reads the panel's flagged
	 * and extended state for this order, picks the price rule from the order type, and computes
	 * the time span. Scale orders are always extended.
	 */
	void initialize() {
		flagged = panel.isFlagged(order);
		scale = scale
        || order.isScale()
        || WindowType.SCALE == order.getWindowType(); 
		priceRule = OrderPriceRules.ruleFor(order.getOrderType());
		extended = scale || panel.isExtended(this);
		updateStartTime();
		updateEndTime();
	}

	/**
	 * Stops listening to order changes and hides the marker; the glyphs stay in place until
	 * dispose().
	 */
	void detach() {
		order.removeObserver(observer);
		visible = false;
	}

	/**
	 * Reverses getDisplayPrice: removes the display conversion, divides out the currency rate,
	 * then rounds to tick when a market rule exists. A scale order with no level type changes
	 * nothing, yet still fires a change.
	 */
	public void setPrice(double priceY, boolean display, FixOrder.ScalePriceType scalePriceType, boolean wrap) {
		// requested and current are both display-unit prices taken before the order changes, so
		// their difference is the distance dragged.
		double requested = priceY;
		double current = getDisplayPrice(display);
		if (order.getContract().getPriceSettings().getDisplayConversion().isEnabled()) {
			priceY = OrderPanel.fromDisplayPrice(priceY, order.getContract());
		}
		if (display) {
			priceY /= panel.getConversionRate(order.getCurrency());
		}
		MarketRuleContext context = order.getMarketRule();
		if (context != null) {
			priceY = context.roundToTick(priceY);
		}

		// For a scale order only the named level moves, and wrap is handed to the rule. A
		// non-scale order has its single price set.
		if (isScale()) {
			if (scalePriceType != null) {
				priceRule.setScalePrice(order, priceY, scalePriceType, wrap);
			}
		} else {
			priceRule.setPrice(order, priceY);
		}
		order.fireChanged();
		// Children are moved only when a plain order is dragged. Each child's own setPrice repeats
		// this, so a whole chain of linked orders moves together.
		if (!isScale()) {	// child orders move by the same amount
			shiftLinkedOrders(requested - current);
		}
	}

	/**
	 * Each child gets its current panel price plus delta, applied as a display price with no scale
	 * level and no wrap. Example: dragging the parent from 125 to 127 adds 2 to each child.
	 * Children with no chart order on the panel are skipped.
	 */
	private void shiftLinkedOrders(double delta) {
		ChartOrder parent;
		Order child;

		for (int i = 0; i < order.getChildCount(); i++) {
			child = order.getChild(i);
			parent = panel.getChartOrder(child);
			if (parent != null) {
				parent.setPrice(parent.getPrice() + delta, true, null, false);
			}
		}
	}

	/**
	 * Scale orders share one colour; other orders choose buy or sell colour, with a flagged
	 * variant while the order is flagged on the panel.
	 */
	public AdjustableChartColor getColor(ChartColorMgr colors) {
		boolean flag = isScale();
		if (flag) {
			return colors.getScaleOrderColor();
		} else {
			flag = order.isBuy();
			return flag ? colors.getBuyOrderColor(isFlagged()) : colors.getSellOrderColor(isFlagged());	
		}
	}

	private Color colorFor(ChartColorMgr colors, ChartContext context) {
		return context.toColor(getColor(colors));
	}

	/**
	 * A completed order is labelled with its status text only. Otherwise the label is action,
	 * quantity and formatted price, for example "BUY 100 12.50".
	 */
	private String buildLabel() {
		StringBuilder sb = new StringBuilder();
		if (order.isCompleted()) {
			sb.append(order.getStatusText());
			return sb.toString();
		} else {
			sb.append(OrderUtil.actionText(order.getAction())).append(" ");
			sb.append(order.getQuantity()).append(" ");
		}
		sb.append(formatPrice());
		return sb.toString();
	}

	/**
	 * Throws ClassCastException for an argument that is not a ChartOrder.
	 */
	public int compareTo(Object o) {
		return compareByPrice((ChartOrder) o);
	}

	// static accessors
	
	static ChartOrderPanel panelOf(ChartOrder order) {
		return order.panel;
	}

	static Order orderOf(ChartOrder order) {
		return order.order;
	}

	static Color colorFor(ChartOrder order, ChartColorMgr colors, ChartContext context) {
		return order.colorFor(colors, context);
	}

	static Color getRedColor() {
		return RED_COLOR;
	}

	static Color getGreenColor() {
		return GREEN_COLOR;
	}

	// chart order state and answers used by the panel, the glyphs and the mouse tools

	private transient boolean active;
	private transient ChartContext context;

	public boolean isActive() {
		return active;
	}

	void setActive(boolean active) {
		this.active = active;
	}

	/** Shown on the chart. */
	boolean isDisplayed() {
		return visible;
	}

	/** Spans the whole time axis rather than its start and end times. */
	boolean hasNoTimeRange() {
		return extended;
	}

	/** Stops observing the order; the chart order is not used again. */
	void dispose() {
		if (order != null)
			detach();
		glyphs.clear();
	}

	public double getPrice(boolean display) {
		return getDisplayPrice(display);
	}

	public OrderGlyph findGlyphAt(int x, int y) {
		return glyphAt(x, y);
	}

	public long getTime() {
		return startTime;
	}

	public jclient.Contract2 getContract() {
		return order.getContract();
	}

	public String getSymbol() {
		return order.getSymbol();
	}

	public char getSide() {
		return order.getSide();
	}

	public boolean isScaleOrder() {
		return isScale();
	}

	/** Completed orders and orders waiting for the server's answer cannot be changed. */
	public boolean isReadOnly() {
		// A null order is read-only, and so are completed orders and orders the panel has flagged.
		return order == null || order.isCompleted() || panel.isFlagged(order);
	}

	/**
	 * Dragging needs both an active chart order and a changeable order.
	 */
	public boolean isDraggable() {
		return isActive() && !isReadOnly();
	}

	public FixOrder.ScalePriceType getScalePriceType(int x, int y) {
		return scalePriceAt(x, y);
	}

	public FixOrder.ScalePriceType findScalePriceType(int x, int y) {
		return scalePriceAt(x, y);
	}

	public void setContext(ChartContext context) {
		this.context = context;
	}

	static ChartOrderPanel getController(ChartOrder order) {
		return order.panel;
	}

	static Color orderColor(ChartOrder order, ChartColorMgr colors, ChartContext context) {
		return order.colorFor(colors, context);
	}

	/** The colour of a selected top handle of a scale order. */
	static Color topHandleColor() {
		return GREEN_COLOR;
	}

	/** The colour of a selected bottom handle of a scale order. */
	static Color bottomHandleColor() {
		return RED_COLOR;
	}
}
