package feature.oats.dialog;

import feature.oats.data.OatsReport;

import java.awt.Window;

import javax.swing.JDialog;

/**
 * The dialog over the reports that belong to one order report: its route, desk, execution and
 * cancel/replace report tables read their rows from the report it holds.
 */
public class RouteDialog extends JDialog {
    private final OatsReport m_report;

    public RouteDialog(Window owner, OatsReport report) {
        super(owner);
        m_report = report;
        // The title is fixed, whichever of the report tables is shown.
        setTitle("Route Reports");
    }

    /** The order report whose route reports are shown. */
    public OatsReport getModel() {
        return m_report;
    }

    /** The order report whose desk, execution and cancel/replace reports are shown. */
    public OatsReport getData() {
        return m_report;
    }
}
