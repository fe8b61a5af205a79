package feature.oats.data;

/**
 * Finds the order fields of a report.
 */
public final class ReportResolver {
    private ReportResolver() {
    }

    /** The report seen through its order fields; null for no report. */
    public static OrderFieldsReport resolve(OatsReport report) {
        // Each call gives a new wrapper over the same report.
        return report == null ? null : new OrderFieldsReport(report);
    }
}
