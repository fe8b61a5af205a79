package feature.rss.research;

/** Which research reports a research table shows, by the age of the report. */
public class ResearchReportFilter {
	/** Every report, whatever its age. */
	public static final ResearchReportFilter ALL = new ResearchReportFilter(Long.MAX_VALUE);

	private final long maxAgeMillis;

	public ResearchReportFilter(long maxAgeMillis) {
		this.maxAgeMillis = maxAgeMillis;
	}

	/** Whether every report passes, whatever its age. */
	public boolean isAll() {
		return maxAgeMillis == Long.MAX_VALUE;
	}

	/** Whether a report of the given time passes the filter. */
	public boolean accepts(long millis) {
		// Age is now minus millis: with 60000, a report 59 seconds old passes and one 61 seconds
		// old does not.
		return System.currentTimeMillis() - millis <= maxAgeMillis;
	}
}
