package com.ib.nia.omed.model;

import com.ib.jolt.ref.interest.InterestCurve;
import com.ib.jolt.ref.time.ExpiryEntry;
import com.ib.nia.omed.model.control.BusyListener;
import com.ib.nia.omed.model.control.Control;
import com.ib.nia.omed.model.control.ControlStateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The lending yield of one underlying: a rate held flat up to the day it starts to fall, then
 * falling linearly to zero on the zero-rate day. Days count from today. Busy listeners are told
 * whether there is a valid change to apply; state listeners are told while the model reloads.
 */
public class YieldCurveModel implements Control {
	private static final double DAYS_PER_YEAR = 365.0;

	private InterestCurve interest;
	private double rate;
	/**
	 * Days from today; a valid model has 0 <= decreaseStart < zeroDay.
	 */
	private int decreaseStart;
	private int zeroDay;
	private boolean applied;
	private boolean enabled;

	private final List<BusyListener> busyListeners = new ArrayList<BusyListener>();
	private final List<ControlStateListener> stateListeners = new ArrayList<ControlStateListener>();

	public YieldCurveModel(InterestCurve parent) {
		this.interest = parent;
		load();
	}

	/** Takes the values of the curve: the first rate, the day of the last non-zero point and the day after. */
	private void load() {
		// Reset first, so a missing or empty curve leaves the rate and both days at zero.
		rate = 0.0;
		decreaseStart = 0;
		zeroDay = 0;
		if (interest == null || interest.getEntries().isEmpty())
			return;
		rate = interest.getRate(0);
		List entries = interest.getEntries();
		// Example: points (0, 0.02), (0.5, 0.02), (1.0, 0) give rate 0.02, start day 183 and zero
		// day 365.
		for (int i = 0; i < entries.size(); i++) {
			ExpiryEntry e = (ExpiryEntry) entries.get(i);
			// Entry keys are year fractions: 0.5 years gives Math.round(182.5) = 183 days.
			int day = (int) Math.round(((Number) e.getKey()).doubleValue() * DAYS_PER_YEAR);
			// Each non-zero point moves the start day on; the first zero point after it ends the
			// scan.
			if (((Number) e.getValue()).doubleValue() != 0.0) {
				decreaseStart = day;
			} else if (day > decreaseStart) {
				zeroDay = day;
				break;
			}
		}
	}

	/** Takes a new source curve and reloads the values from it. */
	public void setInterest(InterestCurve parent) {
		// The state listeners see busy around the reload; the busy listeners are told afterwards.
		fireBusy(true);
		this.interest = parent;
		load();
		// After a reload canApply reduces to enabled and isValid, since applied is now false.
		applied = false;
		fireBusy(false);
		fireState();
	}

	/** Goes back to the values of the source curve. */
	public void reset() {
		// Reloads from the same curve, dropping the edits in the fields.
		setInterest(interest);
	}

	public Double getRate() {
		return Double.valueOf(rate);
	}

	public void setRate(Double rate) {
		// A null rate is ignored, and no listener is told.
		if (rate == null)
			return;
		this.rate = rate.doubleValue();
		edited();
	}

	public Integer getDecreaseStartTime() {
		return Integer.valueOf(decreaseStart);
	}

	public Integer getZeroRateTime() {
		return Integer.valueOf(zeroDay);
	}

	/** The day the rate starts to fall. */
	public int getDecreaseTime() {
		return decreaseStart;
	}

	/** The day the rate reaches zero. */
	public int getZeroTime() {
		return zeroDay;
	}

	/** Sets the day the decrease ends, when the rate reaches zero. */
	public void setDecreaseTime(int days) {
		// Sets only zeroDay; its order against the start day is not enforced here, isValid reports
		// it.
		this.zeroDay = days;
		edited();
	}

	/**
	 * Sets the day the rate starts to fall; a zero-rate day not after it moves to the day after.
	 * Returns true when the zero-rate day moved.
	 */
	public boolean updateZeroTime(int days) {
		this.decreaseStart = days;
		// Example: a start of 200 with a zero day of 150 moves the zero day to 201.
		boolean moved = zeroDay <= days;
		if (moved)
			zeroDay = days + 1;
		edited();
		return moved;
	}

	/** Valid when the rate is not negative and the rate reaches zero after it starts to fall. */
	public boolean isValid() {
		return rate >= 0.0 && decreaseStart >= 0 && zeroDay > decreaseStart;
	}

	/** Ends the edit: the values in the fields are the ones kept. */
	public void commit() {
		fireState();
	}

	/** The curve the values describe: flat to the start day, linear to zero on the zero-rate day. */
	public InterestCurve getParameters() {
		InterestCurve curve = new InterestCurve();
		// Three points: (0, rate), (start / 365, rate), (zero / 365, 0); start 183 and zero 365
		// give about 0.501 and 1.0 years.
		curve.setRate(0.0, rate);
		curve.setRate(decreaseStart / DAYS_PER_YEAR, rate);
		curve.setRate(zeroDay / DAYS_PER_YEAR, 0.0);
		return curve;
	}

	public boolean isApplied() {
		return applied;
	}

	public void setApplied(boolean applied) {
		this.applied = applied;
		fireState();
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		fireState();
	}

	private void edited() {
		// Any edit clears applied and turns enabled on, so a valid edit can be applied at once.
		applied = false;
		enabled = true;
		fireState();
	}

	public synchronized void addBusyListener(BusyListener listener) {
		// A listener already present is not added again, so it is told once per change.
		if (!busyListeners.contains(listener))
			busyListeners.add(listener);
	}

	public synchronized void addControlStateListener(ControlStateListener listener) {
		if (!stateListeners.contains(listener))
			stateListeners.add(listener);
	}

	@Override
	public void addListener(BusyListener listener) {
		// Overrides the default of Control, which ends the chain of names there instead of looping
		// back to this call.
		addBusyListener(listener);
	}

	@Override
	public synchronized void removeListener(BusyListener listener) {
		busyListeners.remove(listener);
	}

	/** Tells the busy listeners whether there is a valid change to apply. */
	private void fireState() {
		// Listeners are called outside the lock, on a copy, so they can add or remove listeners
		// while being told.
		boolean canApply = enabled && !applied && isValid();
		BusyListener[] copy;
		synchronized (this) {
			copy = busyListeners.toArray(new BusyListener[busyListeners.size()]);
		}
		for (BusyListener l : copy)
			l.stateChanged(this, canApply);
	}

	/** Tells the state listeners that the model is reloading (true) or done (false). */
	private void fireBusy(boolean busy) {
		ControlStateListener[] copy;
		synchronized (this) {
			copy = stateListeners.toArray(new ControlStateListener[stateListeners.size()]);
		}
		for (ControlStateListener l : copy)
			l.modifiedChanged(this, busy);
	}
}
