package feature.configure.data_holders;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The Delete button of the exchange list editor. */
class DeleteActionHandler implements ActionListener {
    private final ListEditorPanel panel;

    DeleteActionHandler(ListEditorPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        // The panel's static handleDelete does the work; this handler only forwards.
        ListEditorPanel.handleDelete(panel);
    }
}
