package feature.oats;

import feature.oats.action.ActionTarget;
import feature.oats.data.OatsReport;
import feature.oats.dialog.RouteDialog;
import feature.oats.table.ReportTable;
import feature.oats.table.ReportsTable;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import belvalio.AbstractContent;
import belvalio.DefaultContent;
import belvalio.IContentProvider;

import jclient.AppContext;
import trader.common.factory.ResolvedValue;

/**
 * Hosts the session's OATS reports window: the report table over the session's report store, which
 * the OATS hotkeys act on. A double click on a report opens its route reports.
 */
public class OatsManager implements ResolvedValue {
    /** Said under the table: no server here sends OATS reports. */
    public static final String NO_SERVER = "No OATS reporting server is connected: the trading server sends no OATS reports.";

    private final AppContext context;
    private final AbstractContent content = new DefaultContent();
    /**
     * The supplier hands this manager's own content to the OATS context each time it is asked.
     */
    private final OatsContext oats = new OatsContext(() -> content);
    private JFrame window;

    public OatsManager(AppContext context) {
        this.context = context;
    }

    public OatsContext getOatsContext() {
        return oats;
    }

    /** Shows the reports window, built the first time. */
    public void show() {
        // The window is built once and kept. A JFrame only hides on close by default, so later
        // calls show the same table with its selection.
        if (window == null) {
            window = new JFrame("OATS Reports");
            window.setContentPane(new ReportsPanel());
            window.setSize(600, 400);
            window.setLocationRelativeTo(AppContext.getMainWindow());
        }
        window.setVisible(true);
        window.toFront();
    }

    /** The table of reports, which the OATS hotkeys find as their ReportsActions. */
    private class ReportsPanel extends JPanel implements ReportsActions {
        /**
         * The table exists only once show has run, because the panel is built with the window.
         */
        private final ReportsTable table = new ReportsTable(oats, ReportTable.create(oats));
        /**
         * Building the ActionTarget adds its mouse listener to the table. A double click with no
         * selection does nothing.
         */
        private final ActionTarget target = new ActionTarget(table, e -> {
            OatsReport[] reports = table.getSelectedReports();
            if (reports.length > 0) {
                // Only the first selected report is opened, with the reports window as owner.
                RouteDialog dialog = new RouteDialog(window, reports[0]);
                dialog.pack();
                dialog.setLocationRelativeTo(table);
                dialog.setVisible(true);
            }
        });

        ReportsPanel() {
            super(new BorderLayout());
            add(new JScrollPane(table), BorderLayout.CENTER);
            add(new JLabel(NO_SERVER), BorderLayout.SOUTH);
        }

        public ActionTarget getActionTarget() {
            return target;
        }
    }
}
