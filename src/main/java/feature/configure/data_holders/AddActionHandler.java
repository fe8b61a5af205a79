package feature.configure.data_holders;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The Add button of the exchange list editor. */
class AddActionHandler implements ActionListener {
    private final ListEditorPanel panel;

    AddActionHandler(ListEditorPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        // The panel's static handleAdd does the work; this handler only forwards.
        ListEditorPanel.handleAdd(panel);
    }
}
