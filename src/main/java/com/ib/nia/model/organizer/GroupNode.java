package com.ib.nia.model.organizer;

/**
 * The options of one underlying and one expiry: they share the time to expiry and the interest
 * rate their prices grow with. Below it are the rights, below them the strikes.
 */
public class GroupNode extends OrganizerNode {
	/**
	 * A 365-day year, 31,536,000,000 ms; an expiry 15,768,000,000 ms away gives 0.5.
	 */
	private static final double MILLIS_PER_YEAR = 365.0 * 24 * 60 * 60 * 1000;

	private final long expiry;
	private double rate;

	public GroupNode(String id, long expiry) {
		// A group is a root: it has no parent.
		super(null, id);
		this.expiry = expiry;
	}

	/** The id the group is known under in the reference store. */
	public String getId() {
		return getName();
	}

	public long getExpiry() {
		return expiry;
	}

	/** The continuous interest rate to the expiry, as a fraction. */
	public synchronized double getRate() {
		return rate;
	}

	public synchronized void setRate(double rate) {
		this.rate = rate;
	}

	/** The time to expiry in years from now; 0 once expired, NaN when the expiry is not known. */
	public double getTime() {
		// A zero or negative expiry counts as unknown.
		if (expiry <= 0) {
			return Double.NaN;
		}
		// Clamped at 0 so an expired option gets zero time, not negative time.
		return Math.max(0, (expiry - System.currentTimeMillis()) / MILLIS_PER_YEAR);
	}
}
