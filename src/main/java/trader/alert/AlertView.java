package trader.alert;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import trader.alert.action.AlertSelector;
import trader.alert.data.Alert;
import trader.alert.data.AlertCondition;
import trader.alert.data.AlertConditionList;
import trader.alert.data.ConditionDescriber;
import trader.alert.data.ListFactory;

/**
 * The window of one alert: its description, its conditions and its state.
 */
public class AlertView extends JFrame {

    /** The alert shown here. */
    final Alert alertModel;

    /** Gives the alert of this window to the alert commands started in it. */
    final AlertSelector alertTable;

    private final Details details;
    private final JLabel state = new JLabel(" ");
    private boolean changed;

    public AlertView(Alert alert) {
        this.alertModel = alert;
        // Commands started in this window always act on its own alert; the all flag is ignored.
        this.alertTable = all -> alertModel;
        this.details = new Details(alert);
        getContentPane().add(details, BorderLayout.CENTER);
        getContentPane().add(state, BorderLayout.SOUTH);
        // Fills in title, conditions and state at once, not marked as edited.
        update(false);
    }

    public Alert getAlert() {
        return alertModel;
    }

    public Details getDetails() {
        return details;
    }

    /** The conditions the alert wizard starts from. */
    public Model getModel() {
        return new Model(alertModel);
    }

    /** Shows the alert's current name, conditions and state; with changed, marks it edited. */
    public void update(boolean changed) {
        this.changed = changed;
        // An unnamed alert is titled after the text in the description field.
        String name = alertModel.getName() != null ? alertModel.getName() : details.description.getText();
        // A null name gives an empty title; a name "X" marked as edited gives "X *".
        setTitle((name == null ? "" : name) + (changed ? " *" : ""));
        details.refresh();
        // Same order as the alerts table: Triggered before Pending before Active.
        state.setText(alertModel.isTriggered() ? "Triggered" : alertModel.isPending() ? "Pending"
                : alertModel.isActive() ? "Active" : "Inactive");
    }

    public boolean isChanged() {
        return changed;
    }

    static Alert alertOf(AlertView view) {
        return view.alertModel;
    }

    /**
     * Goes through update, so the title and state are redrawn with the new mark.
     */
    static void setChanged(AlertView view, boolean changed) {
        view.update(changed);
    }

    /** The description and condition list of the alert window. */
    public static class Details extends JPanel {

        private final Alert alert;
        private final JTextField description = new JTextField(30);
        private final DefaultListModel<String> conditionTexts = new DefaultListModel<>();

        Details(Alert alert) {
            super(new BorderLayout(0, 4));
            this.alert = alert;
            setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
            description.setText(alert.getUserDescription());
            add(description, BorderLayout.NORTH);
            add(new JScrollPane(new JList<>(conditionTexts)), BorderLayout.CENTER);
        }

        /** Sets the description shown and kept on the alert. */
        public void setDescription(String text) {
            description.setText(text);
            // The field and the alert are set together so they agree; this marks the alert
            // modified.
            alert.setUserDescription(text);
        }

        public AlertConditionList getConditions() {
            return alert.getConditions();
        }

        void refresh() {
            // Cleared first, so each refresh lists every condition once, in the alert's order.
            conditionTexts.clear();
            for (AlertCondition c : alert.getConditions()) {
                conditionTexts.addElement(ConditionDescriber.describe(c));
            }
        }
    }

    /** What the alert wizard edits: a copy of the alert's conditions. */
    public static class Model {

        private final Alert alert;

        Model(Alert alert) {
            this.alert = alert;
        }

        public ListFactory getListFactory() {
            // The list is new on each call, but it holds the alert's own condition objects.
            ListFactory list = new ListFactory();
            list.addAll(alert.getConditions());
            return list;
        }
    }
}
