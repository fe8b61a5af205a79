/*
 * Price axis that follows the last, bid and ask quotes of the contract while the primary pane is
 * live. Its range covers the series and, when quote markers are on, the visible quotes, with room
 * for their labels. Tick units come from the contract's price rule. The quote array is replaced
 * from outside through setQuotes. The two rectangles are stored on each draw, so clamping and
 * anchoring only use them after the first draw.
 */
package com.ib.chart.charting.axis;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;

import jclient.ChangeListener2;
import jclient.Contract2;
import jclient.TopView;

import cybezo.data.series.DataSeries;

import jmarketrules.PriceRule;

import belvalio.chart.TwsGraphSettings;

import jutils.VolatilityKind;

import org.jfree.chart.axis.AxisState;
import org.jfree.chart.axis.NumberTick;
import org.jfree.chart.axis.TickUnits;
import org.jfree.chart.axis.ValueTick;
import org.jfree.data.Range;
import org.jfree.text.TextUtilities;
import org.jfree.ui.RectangleEdge;

import trader.common.tag.ActionTags;
import obtator.jutils.thread.DelayedTask;

import com.ib.chart.charting.ChartContext2;
import com.ib.chart.charting.plot.ChartPlot2;

/**
 * Axis that supports a live view by using the default Bid, Ask, Last quotes.
 *
 */
public class QuoteAxis extends ChartAxis {
	/**
	 * Static, so every instance shares it; it only receives colors from styleLabel so they can be
	 * read back.
	 */
	private static final JLabel labelProbe = new JLabel();

	/**
	 * PADDING is passed to includeInRange for the series range and NO_OFFSET for the quotes.
	 */
	private static final double PADDING = 20d;
	private static final double NO_OFFSET = 0d;

	/**
	 * Reused on every drawMarkers call and cleared first; holds QuoteTick instances.
	 */
	private final List ticks = new ArrayList();

	/**
	 * Both stay null until the first draw; clampRange returns the requested range unchanged while
	 * plotArea is null.
	 */
	private Rectangle2D plotArea;
	private Rectangle2D dataArea;
	/**
	 * Starts at 0, so the first nonzero increment always builds a new set of tick units.
	 */
	private double lastTickSize;

	/**
	 * Indexed by MarkerPrice ordinal; Double.MAX_VALUE marks a quote with no value.
	 */
	private double[] quotes = new double[] { Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE };
	/**
	 * A single instance so the same listener can be removed on dispose and on a contract switch.
	 */
	private final ChangeListener2 quoteListener = new QuoteListener(this);

	public QuoteAxis(boolean realtimeMode, int paneIndex, Contract2 contract, ChartContext2 context, DataSeries ds, TwsGraphSettings tgs) {
		super(realtimeMode, paneIndex, contract, ActionTags.PRICE.getText(), context, ds, tgs);

		registerListener();
	}

	@Override
	public void dispose() {
		this.getContract().getMarketData().removeListener(this.quoteListener);
		super.dispose();
	}

	@Override
	public void setContract(Contract2 contract) {
		this.getContract().getMarketData().removeListener(this.quoteListener); // has to be called before super call
		// After super.setContract, getContract returns the new contract, so the listener on the
		// old market data could no longer be removed.
		super.setContract(contract);
		registerListener();

		DelayedTask.schedule(100, new ContractSwitchTask(this));
	}

	private void registerListener() {
		// Secondary or non-live panes get no quote listener and keep the initial MAX_VALUE quotes.
		if (getChartContext().isSecondary() || !getChartContext().isLive()) {
			return;
		}
		// Snapshot taken before listening, so later changes are compared against the prices the
		// renderer holds now.
		this.quotes = getQuotes();
		this.getContract().getMarketData().addListener(this.quoteListener, 6);

	}

	@Override
	protected Range calculateRange(Range in) {
		// Starts from the range calculator's result for the series in the current view, padded by
		// PADDING.
		Range ret = super.includeInRange(in, PADDING, this.getChartContext().getRangeCalculator().calculate(getSeries(), this.getChartContext().getView()));

		if (!hasQuoteRange()) {
			return ret;
		}

		return expandRange(ret);
	}

	private Range expandRange(Range range) {
		Range quoteRange = includeInRange(range, NO_OFFSET, getActiveQuotes());

		return clampRange(range, quoteRange);
	}

	/**
	 * Quotes that push a bound outward would have their labels clipped at the edge, so that bound
	 * is widened further by label height in pixels. With font size 12 and a bottom inset of 2, h
	 * is 6 and labelOffSet is 9 pixels below the bottom of the stored area, turned into a value by
	 * pixelToValue.
	 */
	private Range clampRange(Range in, Range req) {
		if (this.plotArea == null) {
			return req;
		}

		// Half the font size rounded up, e.g. size 11 gives 6.
		int h = (this.getTickLabelFont().getSize() + 1) / 2;
		Range ret = req;

		// keep room for the tick labels at the lower end
		if (req.getLowerBound() < in.getLowerBound()) {
			int labelOffSet = h + (int) this.getTickLabelInsets().getBottom() + 1;
			ret = Range.expandToInclude(ret, pixelToValue(ret, this.plotArea.getMaxY() + labelOffSet));
		}

		// keep room for the tick labels at the upper end
		if (in.getUpperBound() < req.getUpperBound()) {
			int labelOffSet = h + (int) this.getTickLabelInsets().getTop() + 1;
			ret = Range.expandToInclude(ret, pixelToValue(ret, this.plotArea.getMinY() - labelOffSet));
		}

		return ret;
	}

	private boolean hasQuoteRange() {
		// True only when live, markers are enabled and either last or bid/ask is shown.
		if (!getChartContext().isLive()) {
			return false;
		}

		if (!getChartContext().getMarkerSettings().isEnabled()) {
			return false;
		}

		if (getChartContext().getQuoteOptions().showLast()) {
			return true;
		}

		if (getChartContext().getQuoteOptions().showBidAsk()) {
			return true;
		}

		return false;
	}

	private boolean quotesChanged(double[] newQuotes) {
		return !Arrays.equals(this.quotes, newQuotes);
	}

	private double[] getActiveQuotes() {
		// Works on a copy so the stored quotes stay intact; quotes that are not shown become
		// MAX_VALUE.
		double[] quotes = new double[this.quotes.length];

		quotes[MarkerPrice.LAST.ordinal()] = !getChartContext().getQuoteOptions().showLast() ? Double.MAX_VALUE : this.quotes[MarkerPrice.LAST.ordinal()];
		quotes[MarkerPrice.BID.ordinal()] = !getChartContext().getQuoteOptions().showBidAsk() ? Double.MAX_VALUE : this.quotes[MarkerPrice.BID.ordinal()];
		quotes[MarkerPrice.ASK.ordinal()] = !getChartContext().getQuoteOptions().showBidAsk() ? Double.MAX_VALUE : this.quotes[MarkerPrice.ASK.ordinal()];

		return quotes;
	}

	private double[] getQuotes() {
		double[] quotes = new double[this.quotes.length];

		quotes[MarkerPrice.LAST.ordinal()] = getQuoteRenderer().getPrice(MarkerPrice.LAST);
		quotes[MarkerPrice.BID.ordinal()] = getQuoteRenderer().getPrice(MarkerPrice.BID);
		quotes[MarkerPrice.ASK.ordinal()] = getQuoteRenderer().getPrice(MarkerPrice.ASK);

		return quotes;
	}

	@Override
	protected AxisState drawTickMarksAndLabels(Graphics2D g2, double cursor, Rectangle2D plotArea, Rectangle2D dataArea, RectangleEdge edge) {
		// Tick units are refreshed from the dataset's lower bound before the inherited drawing, so
		// the ticks match the visible price level.
		updateTickUnits(getDataset().getRangeLowerBound(true));
		AxisState ret = super.drawTickMarksAndLabels(g2, cursor, plotArea, dataArea, edge);
		// clampRange and pixelToValue read plotArea and calculateAnchor reads dataArea.
		this.dataArea = plotArea;
		this.plotArea = dataArea;

		return ret;
	}

	@Override
	public void drawMarkers(Graphics2D g2, double cursor, Rectangle2D dataArea, RectangleEdge edge) {
		super.drawMarkers(g2, cursor, dataArea, edge);

		// draw the price label at the right side of the axis if configured
		if (!Contract2.isInvalid(getContract()) && isLastShown() && isBidAskShown() && edge == RectangleEdge.RIGHT && this.dataArea != null) {
			String priceString = getQuoteRenderer().getPriceLabel();
			double price = VolatilityKind.parsePrice(priceString);
			// parsePrice returns Double.MAX_VALUE for a label it cannot read, which skips the
			// label.
			if (price != Double.MAX_VALUE) {
				NumberTick tick = new NumberTick(new Double(priceString), priceString, getTickTextAnchor(edge), getTickRotationAnchor(edge), getTickAngle(edge));
				// The probe gets the market data styling; its background fills the box and its
				// foreground colors the text.
				getContract().getMarketData().styleLabel(labelProbe, TopView.REGULAR);

				drawLabel(g2, cursor, dataArea, edge, tick, labelProbe.getBackground(), labelProbe.getForeground());
			}
		}

		// Ticks are collected from both marker layers over the visible index range even when tick
		// labels are hidden.
		this.ticks.clear();
		this.getChartContext().getMarkerLayers().getPrimary().collectTicks(this.ticks, this, edge, this.getChartContext().getFirstIndex(), this.getChartContext().getLastIndex());
		this.getChartContext().getMarkerLayers().getSecondary().collectTicks(this.ticks, this, edge, this.getChartContext().getFirstIndex(), this.getChartContext().getLastIndex());

		if (!(isTickLabelsVisible())) {
			return;
		}

		Iterator it = this.ticks.iterator();
		while (it.hasNext()) {
			QuoteTick tick = (QuoteTick) it.next();
			// Each marker tick is drawn in its own color with white text.
			getQuoteRenderer().drawTick(g2, cursor, dataArea, edge, tick, tick.getColor(), Color.WHITE);
		}
	}

	private boolean isLastShown() {
		return getChartContext().getWindow().getConfig().isLastShown();
	}

	private boolean isBidAskShown() {
		return getChartContext().getWindow().getConfig().isBidAskShown();
	}

	@Override
	public void updateTickUnits(double marketClose) {
		if (!Contract2.isInvalid(getContract()) && getContract().getQuote() != null) {
			// update the standard tick sizes automatically
			PriceRule rule = getContract().getMarketRules().getPriceRule();
			// With no close (MAX_VALUE) the rule's default increment is used. Units are rebuilt
			// only when the increment changes, with multipliers 1, 5 and 25. An invalid contract
			// or a missing quote keeps the current units.
			double base = marketClose == Double.MAX_VALUE ? rule.getDefaultIncrement().getSize() : rule.getIncrement(marketClose);
			if (this.lastTickSize != base) {
				this.lastTickSize = base;

				// generate new standard ticks for this min tick
				TickUnits newTickUnits = new TickUnits();
				addTickUnit(newTickUnits, base, 1);
				addTickUnit(newTickUnits, base, 5);
				addTickUnit(newTickUnits, base, 25);

				this.setStandardTickUnits(newTickUnits);
			}
		}

		// never force zero into the range
		setAutoRangeIncludesZero(false);
	}

	@Override
	public double roundValue(double raw) {

		// Falls back to the chart context's rounding when there is no valid contract or no market
		// rules.
		if (Contract2.isInvalid(getContract()) || getContract().getMarketRules() == null) {
			return getChartContext().roundValue(raw);
		} else {
			return getContract().getMarketRules().round(raw);
		}
	}

	private void drawLabel(Graphics2D g, double cursor, Rectangle2D dataArea, RectangleEdge edge, NumberTick tick, Color xTickMarkPaint, Paint xTickLabelPaint) {
		float[] anchorPoint = calculateAnchor(g, tick, cursor, dataArea, edge, true);
		g.setStroke(ChartPlot2.THIN_STROKE);

		Shape bounds = TextUtilities.calculateRotatedStringBounds(tick.getText(), g, anchorPoint[0], anchorPoint[1], tick.getTextAnchor(), tick.getAngle(),
		        tick.getTextAnchor());

		// draw the label
		g.setPaint(xTickMarkPaint);
		// The box is filled before the text is drawn, so the text stays on top.
		g.fill(bounds);

		g.setPaint(xTickLabelPaint);
		TextUtilities.drawRotatedString(tick.getText(), g, anchorPoint[0], anchorPoint[1], tick.getTextAnchor(), tick.getAngle(), tick.getTextAnchor());
	}

	private float[] calculateAnchor(Graphics2D g, ValueTick tick, double cursor, Rectangle2D dataArea, RectangleEdge edge, boolean force) {
		// Only a forced call with last shown uses the custom corner placement; any other call
		// takes the inherited anchor point.
		if (!force || !isLastShown()) {
			return super.calculateAnchorPoint(tick, cursor, dataArea, edge);
		}

		FontMetrics fm = g.getFontMetrics(g.getFont());
		Rectangle2D temp = TextUtilities.getTextBounds(tick.getText(), g, fm);

		// Text width and height shift the anchor by one pixel against the right and bottom edges
		// of the stored dataArea.
		return new float[] { (float) (this.dataArea.getMaxX() - temp.getWidth() + 1), (float) (this.dataArea.getMaxY() + temp.getHeight() - 1) };
	}

	private double pixelToValue(Range range, double dest) {
		double min = range.getLowerBound();
		double max = range.getUpperBound();

		double from = this.plotArea.getMaxY();
		double to = this.plotArea.getMinY();

		// Linear map where the bottom edge gives the lower bound and the top edge gives the upper
		// bound. With range 100 to 110 and y from 250 down to 50, a pixel at 260 gives 100 + (10 /
		// -200) * 10 = 99.5.
		return min + ((dest - from) / (to - from)) * (max - min);
	}

	// accessors for the quote listener classes of this package
	static double[] getQuotesOf(QuoteAxis axis) {
		// Static accessors let QuoteRangeTask and the listener classes reach private state of this
		// axis.
		return axis.getQuotes();
	}

	static boolean quotesChangedOf(QuoteAxis axis, double[] quotes) {
		return axis.quotesChanged(quotes);
	}

	static boolean hasQuoteRangeFor(QuoteAxis axis) {
		return axis.hasQuoteRange();
	}

	static double[] setQuotes(QuoteAxis axis, double[] quotes) {
		// Replaces the array reference; callers must not change the array afterwards.
		axis.quotes = quotes;
		return quotes;
	}

}
