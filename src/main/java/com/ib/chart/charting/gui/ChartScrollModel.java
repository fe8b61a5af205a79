/*
 * Maps a chart's visible time window onto a Swing bounded range model so that a scrollbar can
 * drive it. Model units are milliseconds divided by scale, measured from the plot's base time,
 * with timeline gaps removed through the time axis. Chart changes call updateRange, which
 * recomputes scale and extent from the plot bounds while this model is detached as its own
 * listener. Scrollbar changes reach stateChanged, which turns value and extent back into times and
 * hands them to RangeChangeHandler. autoFit records whether the view sits at the end; if so, the
 * window is shifted up to the latest time.
 */
package com.ib.chart.charting.gui;

import com.ib.chart.charting.ChartContext2;
import com.ib.chart.charting.rendering.ChartRenderContext;

import solleza.settings.TimePeriodRegistry;

import javax.swing.DefaultBoundedRangeModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jfree.chart.event.ChartChangeEvent;
import org.jfree.chart.event.ChartChangeListener;

public class ChartScrollModel extends DefaultBoundedRangeModel implements ChartChangeListener, ChangeListener {
	/**
	 * The model range is fixed at 0 to MAX_RANGE (715827882), and scale stretches the real time
	 * span onto it.
	 */
	public static final int MAX_RANGE = Integer.MAX_VALUE / 3;
	// value + extent at or above which the view counts as scrolled to the end
	private static final double AUTO_FIT_THRESHOLD = 7.15112054118E08;
	/**
	 * BASE_PERIOD in milliseconds times 5/7, rounded. isWithinLimit compares scaled ranges against
	 * it.
	 */
	private static final long pixelSpan = Math
			.round(TimePeriodRegistry.BASE_PERIOD.getMillis() * 5L / 7.0);
	private final ChartRenderContext renderer;
	private final ChartContext2 plot;
	/**
	 * Milliseconds per model unit. It starts at 1 and updateRange sets it to the gap-free span
	 * divided by MAX_RANGE.
	 */
	private double scale = 1;
	/**
	 * Set by reset and cleared at the end of every stateChanged, so it affects only the next
	 * window computation.
	 */
	private boolean adjusting;
	/**
	 * True only during the stateChanged call that applyRange makes itself.
	 */
	private boolean updating;
	private boolean autoFit = true;
	private final RangeListener listener = new RangeChangeHandler(this);

	public ChartScrollModel(ChartRenderContext renderer, ChartContext2 plot) {
		// Value 0 with extent MAX_RANGE, so at first the whole range is visible.
		super(0, MAX_RANGE, 0, MAX_RANGE);
		this.renderer = renderer;
		this.plot = plot;
	}

	public void chartChanged(ChartChangeEvent event) {
		renderer.refresh();
		if (ChartCustomizePanel.fallbackMode == 0 && renderer.getDataset() == null)
			return;
		// When ChartCustomizePanel.fallbackMode is 0, the range is recomputed only for unfrozen
		// time settings and a ready dataset. In the other mode, only frozen settings trigger it.
		boolean frozen = plot.getChartModel().getTimeSettings().isFrozen();
		if (ChartCustomizePanel.fallbackMode == 0) {
			if (frozen) {
				return;
			}
			if (renderer.getDataset().isReady()) {
				updateRange();
			}
			return;
		}
		if (frozen) {
			updateRange();
		}
	}

	@Override
	public void stateChanged(ChangeEvent ev) {
		long span = getRangeSpan();
		int extent = getExtent();
		if (ChartCustomizePanel.fallbackMode == 0) {
			if (getBaseTime() == 0 || extent == 0)
				return;
			renderer.refresh();
		}

		int value = getValue();
		long start, end;
		// Right after reset, on a range the user did not choose, the window comes from the plot
		// instead of the model. It is either the fixed span counted back from the end time, or the
		// current span counted from the base time.
		if (ChartCustomizePanel.fallbackMode == 0 && adjusting && !plot.isManualRange()) {
			if (plot.getFixedSpan() != 0) {
				end = getEndTime();
				start = end - plot.getFixedSpan();
			} else {
				start = getBaseTime();
				end = start + span;
			}
		} else {
			// For example, with scale 2, value 100 and extent 50, the window runs from
			// toMillisecond(200) to toMillisecond(300).
			start = toMillisecond(Math.round(value * scale));
			end = toMillisecond(Math.round((value + extent) * scale));

			long maxDate = getMaxTime();
			updateAutoFit();
			// diff is how far the window's end lies behind the latest time. With autoFit, both
			// ends move forward by it, so the width is kept.
			double diff = maxDate - end;
			if (autoFit && diff > 0) {
				// leave out the timeline gaps between the end and the max time
				diff -= getOffset(maxDate) - getOffset(end);
			}
			if (autoFit && diff > 0) {
				end = (long) (end + diff);
				start = (long) (start + diff);
			}
		}
		// Empty or reversed windows are not passed on.
		if (start < end) {
			listener.rangeChanged(start, end, autoFit);
		}
		adjusting = false;
	}

	public int getScaledPosition() {
		// The plot's scroll position converted into model units.
		return (int) (plot.getScrollPosition() / scale);
	}

	public void reset() {
		// Goes back to following the end, over the full range. When
		// ChartCustomizePanel.fallbackMode is 0, applyRange is skipped if the extent already
		// covers everything.
		adjusting = autoFit = true;
		setMinimum(0);
		setMaximum(MAX_RANGE);
		if (ChartCustomizePanel.fallbackMode == 0 && getExtent() == MAX_RANGE)
			return;
		applyRange(MAX_RANGE);
	}

	public boolean isWithinLimit(int range) {
		// The range in model units is converted back to milliseconds before the comparison.
		long scaled = Math.round(range * scale);
		return ChartCustomizePanel.fallbackMode == 0 ? scaled <= pixelSpan : scaled != pixelSpan;
	}

	public boolean isAutoFit() {
		return autoFit;
	}

	/** Stops the chart from following new data; the view stays where it is. */
	public void pause() {
		plot.setPaused(true);
	}

	public void resume() {
		plot.setPaused(false);
	}

	public boolean isPaused() {
		return plot.isPaused();
	}

	public void fireChange() {
		fireStateChanged();
	}

	private void updateRange() {
		// When ChartCustomizePanel.fallbackMode is 0, this refuses to run while applyRange's
		// nested stateChanged is running.
		if (ChartCustomizePanel.fallbackMode == 0 ? updating : !updating) {
			return;
		}
		if (ChartCustomizePanel.fallbackMode == 0 && !plot.isLive()) {
			return;
		}
		long submittedCriteria = getBaseTime();
		long maxTime = getEndTime();
		long newStart = getStart();
		long newEnd = getEnd();
		long endTime = maxTime;
		long beginTime = submittedCriteria;
		if (ChartCustomizePanel.fallbackMode == 0 && ChartContext2.isSameTime(beginTime, endTime)) {
			return;
		}

		// submittedSpan is the gap-free span from the base time to the end time, and realSpan is
		// the visible span. For example, if realSpan is a quarter of submittedSpan, the new range
		// is about MAX_RANGE/4.
		double submittedSpan = Math.abs(maxTime - submittedCriteria);
		long realSpan = newEnd - newStart;

		// Detached so that setRangeProperties does not call back into stateChanged. Each return
		// path below adds the listener back.
		removeChangeListener(this);

		double previousScale = scale;
		double newScale = submittedSpan / MAX_RANGE;
		if (ChartCustomizePanel.fallbackMode == 0 && newScale != previousScale) {
			scale = newScale;
		}
		// When ChartCustomizePanel.fallbackMode is 0, the extent is changed only while the whole
		// span is wider than the visible one.
		if (ChartCustomizePanel.fallbackMode == 0 ? (submittedSpan > realSpan) : true) {
			final int range = (int) Math.round(realSpan / scale);

			// When not scrolled to the end, or on a range the user chose (a zoom), the current
			// position is kept and only the extent is updated.
			if (ChartCustomizePanel.fallbackMode == 0 && (!autoFit || plot.isManualRange())) // if not fully scrolled right
			{
				setRangeProperties((int) Math.round((newStart - submittedCriteria) / scale), range, getMinimum(),
						getMaximum(), getValueIsAdjusting());
				plot.setRangeChanged(false);
				addChangeListener(this);
				return;
			}
			// Pins the window to the right end, at value maximum minus range, then pushes that
			// window to the plot.
			applyRange(range);
			if (ChartCustomizePanel.fallbackMode != 0) {
				setRangeProperties((int) Math.round((newStart - submittedCriteria) / scale), range, getMinimum(),
						getMaximum(), getValueIsAdjusting());
				plot.setRangeChanged(false);
			}
		}
		addChangeListener(this);
	}

	private void updateAutoFit() {
		// When ChartCustomizePanel.fallbackMode is 0, autoFit holds when the window's right edge
		// is at or past the threshold.
		double valToCheck = getValue() + getExtent();
		autoFit = (ChartCustomizePanel.fallbackMode == 0 ? (valToCheck >= AUTO_FIT_THRESHOLD)
				: (valToCheck != AUTO_FIT_THRESHOLD));
	}

	public boolean isLive() {
		return plot.isLive();
	}

	private long getRangeSpan() {
		return getEnd() - getStart();
	}

	private long getStart() {
		long startTime = Math.round(plot.getLowerBound());
		if (ChartCustomizePanel.fallbackMode == 0) {
			// Starts before the base time are clamped to it. Later starts lose their gap offset.
			return startTime > getBaseTime() ? startTime - getOffset(startTime) : getBaseTime();
		}
		return startTime;
	}

	private long getEnd() {
		long initialEnd = Math.round(plot.getUpperBound());

		// using the offset fix the parts of timeline that does not represent
		// actual time span.
		return initialEnd - getOffset(initialEnd);
	}

	private long getOffset(long currentTime) {
		TimelineAxis axis = getTimeAxis();
		if (ChartCustomizePanel.fallbackMode == 0 && axis == null) {
			return 0;
		}
		// Gap milliseconds between the base time and the given time. When
		// ChartCustomizePanel.fallbackMode is 0 and there is no axis, it is zero.
		return axis.getGap(getBaseTime(), currentTime);
	}

	private long getOffsetFrom(long currentTime) {
		TimelineAxis axis = getTimeAxis();
		if (ChartCustomizePanel.fallbackMode == 0 && axis == null) {
			return 0;
		}
		// Same as getOffset, but the gap is measured from the axis start rather than the base
		// time.
		return axis.getGap(axis.getStart(), currentTime);
	}

	public long toMillisecond(long value) {
		// When ChartCustomizePanel.fallbackMode is 0 and no gap lies before the position, the
		// result is simply base time plus value. When there is a gap, the axis maps the value
		// shifted by the base offset minus the axis start.
		long position = getBaseTime() + value;

		long offset = getOffset(position);
		if (ChartCustomizePanel.fallbackMode == 0) {
			if (offset != 0) {
				// map the value across the gaps of the timeline
				TimelineAxis axis = getTimeAxis();
				long tst = value + (getBaseOffset() - axis.getStart());
				position = axis.toMillisecond(tst);
			}
			offset = position;
		}

		return offset;
	}

	private TimelineAxis getTimeAxis() {
		return plot.getTimeAxis();
	}

	public long toRangeValue(long value) {
		// Inverse of toMillisecond, still in milliseconds. Callers divide by scale to get model
		// units.
		return value - getOffset(value) - getBaseTime();
	}

	public long getBaseTime() {
		return plot.getBaseTime();
	}

	public long getMaxTime() {
		// A streaming, realtime, unpaused chart model supplies its latest time. Every other case
		// uses the plot's last time.
		if (ChartCustomizePanel.fallbackMode == 0 && plot.isStreaming()) {
			if (plot.getChartModel().isRealtime())
				if (!plot.getChartModel().isPaused()) {
					return plot.getChartModel().getLatestTime(false);
				}
			return plot.getLastTime();
		}
		return plot.getLastTime();
	}

	private long getBaseOffset() {
		long baseTime = plot.getBaseTime();
		// The base time with the gaps before it, counted from the axis start, removed.
		return baseTime - getOffsetFrom(baseTime);
	}

	public long getEndTime() {
		long maxTime = getMaxTime();
		// The latest time with timeline gaps removed, which is the right end of the model's span.
		return maxTime - getOffset(maxTime);
	}

	public void scrollTo(long time) {
		setValue((int) Math.round(toRangeValue(time) / scale));
		updateAutoFit();
	}

	public void scrollBackTo(long time) {
		long rangeValue = toRangeValue(time);
		// Puts the given time at the right edge of the window by subtracting the extent.
		setValue((int) Math.round(rangeValue / scale) - getExtent());
		updateAutoFit();
	}

	public void scrollToMax() {
		// Scrolls so the window ends at the maximum, which usually turns autoFit back on.
		setValue(getMaximum() - this.getExtent());
		updateAutoFit();
	}

	private void applyRange(final int range) {
		setRangeProperties(getMaximum() - range, range, getMinimum(), getMaximum(), getValueIsAdjusting());
		// The flag brackets the call so that an updateRange reached during it returns early.
		updating = true;
		stateChanged(null);
		updating = false;
	}

	@Override
	public String toString() {
		return this.plot.getDescription();
	}

	/**
	 * Static accessor that RangeChangeHandler uses to reach the plot.
	 */
	static ChartContext2 getPlot(ChartScrollModel model) {
		return model.plot;
	}
}
