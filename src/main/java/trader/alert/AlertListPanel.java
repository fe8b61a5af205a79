package trader.alert;

import java.awt.BorderLayout;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import trader.alert.data.Alert;

/**
 * The list of the session's alerts.
 */
public class AlertListPanel extends JPanel {

    /**
     * The model is handed out by getModel; changes made there show in the list.
     */
    private final DefaultListModel<Alert> model = new DefaultListModel<>();
    private final JList<Alert> list = new JList<>(model);

    public AlertListPanel() {
        super(new BorderLayout());
        add(new JScrollPane(list), BorderLayout.CENTER);
    }

    public DefaultListModel<Alert> getModel() {
        return model;
    }

    /** Adds the alert unless it is listed already. */
    public void add(Alert alert) {
        // contains uses equals, so an alert equal to a listed one is not added a second time.
        if (!model.contains(alert)) {
            model.addElement(alert);
        }
    }

    public Alert getSelectedAlert() {
        // Null when nothing is selected.
        return list.getSelectedValue();
    }
}
