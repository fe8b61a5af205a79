package feature.oats.data;

import java.util.Date;

/**
 * An OATS order report: the order it reports, when it was made, its state, its order fields and
 * the route, desk, execution and cancel/replace reports that belong to it.
 */
public class OatsReport extends ReportRecord {
    /** Where a report stands towards the regulator. */
    public enum State { NEW, SENT, ACCEPTED, REJECTED }

    private String m_orderId;
    /**
     * The report's time has no setter and is fixed at construction.
     */
    private Date m_dateTime;
    /**
     * A report starts NEW, which gets the neutral row color.
     */
    private State m_state = State.NEW;
    private OrderFieldsReport.Fields m_fields;
    /**
     * Shared by every report until it is given its own scheme.
     */
    private ReportColorScheme m_colorScheme = ReportColorScheme.DEFAULT;
    private final RouteReports m_routeReports = new RouteReports();
    private final DeskReports m_deskReports = new DeskReports();
    private final ExecutionReports m_executionReports = new ExecutionReports();
    /**
     * The sub-report lists are final and created here, so they are never null.
     */
    private final CancelReplaceReports m_cancelReplaceReports = new CancelReplaceReports();

    public OatsReport(String id, String orderId, Date dateTime) {
        super(id);
        m_orderId = orderId;
        m_dateTime = dateTime;
    }

    public String getOrderId() {
        return m_orderId;
    }

    public void setOrderId(String orderId) {
        m_orderId = orderId;
        fireUpdated();
    }

    public Date getDateTime() {
        return m_dateTime;
    }

    public State getState() {
        return m_state;
    }

    public void setState(State state) {
        m_state = state;
        fireUpdated();
    }

    /** The order fields; null until they were entered. */
    public OrderFieldsReport.Fields getFields() {
        return m_fields;
    }

    public void setFields(OrderFieldsReport.Fields fields) {
        m_fields = fields;
        fireUpdated();
    }

    public ReportColorScheme getColorScheme() {
        return m_colorScheme;
    }

    public void setColorScheme(ReportColorScheme colorScheme) {
        // This changes the row color without calling fireUpdated, so row listeners are not told.
        m_colorScheme = colorScheme;
    }

    public RouteReports getRouteReports() {
        return m_routeReports;
    }

    public DeskReports getDeskReports() {
        return m_deskReports;
    }

    public ExecutionReports getExecutionReports() {
        return m_executionReports;
    }

    public CancelReplaceReports getCancelReplaceReports() {
        return m_cancelReplaceReports;
    }
}
