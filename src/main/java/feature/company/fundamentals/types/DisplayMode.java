package feature.company.fundamentals.types;

/**
 * How the consensus page shows the estimates: the summary of the current statistics, the mean
 * over time, or the analysts' ratings. A selection holds the chosen mode under CONSENSUS_KEY.
 */
public final class DisplayMode {
	public static final String CONSENSUS_KEY = "consensus";

	/**
	 * Only these three instances exist, so modes can be compared with ==.
	 */
	public static final DisplayMode SUMMARY = new DisplayMode("SUMMARY");
	public static final DisplayMode MEAN = new DisplayMode("MEAN");
	public static final DisplayMode RATING = new DisplayMode("RATING");

	private final String name;

	private DisplayMode(String name) {
		this.name = name;
	}

	/**
	 * The name is returned as given, e.g. "MEAN" for MEAN.
	 */
	public String toString() {
		return name;
	}
}
