package talrenex;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;

/**
 * The pieces an executions model is built with: where its executions come from, and the renderer
 * of the linked-order key pair cell.
 */
public class ExecReportTableModel {

    /** The source of an executions model's executions. */
    public enum ReportSourceEnum {
        /** The live execution reports of the session. */
        EXEC_REPORT_MGR,
        /** The trade report storage of the client summary. */
        CLIENT_SUMMARY,
        /** The stock-loan rerate manager. */
        SLB_RERATE_MGR
    }

    /** Shows the key pair a row is linked by: the currency pair for FX, the linked order otherwise. */
    public static class ExecKeyPairPanel {
        private final ExecTableModel model;
        /**
         * A single label serves every cell, as Swing renderers reuse one component, so each call
         * sets the text again.
         */
        private final JLabel label = new JLabel();

        public ExecKeyPairPanel(ExecTableModel model) {
            this.model = model;
        }

        public Component getTableCellRendererComponent(JTable table, ExecRow row) {
            Trade t = row.getTrade();
            // An unlinked trade gives an empty cell. An FX trade gives the pair key and the link
            // key joined by " / ". Any other trade gives its link id.
            String text = !t.isLinked() ? "" : t.isFx() ? t.getPairKey() + " / " + t.getLinkKey() : t.getLinkId();
            label.setText(text);
            label.setFont(table.getFont());
            // A JLabel is not opaque by default; without this it would not paint its background.
            label.setOpaque(true);
            return label;
        }

        public ExecTableModel getModel() {
            return model;
        }
    }
}
