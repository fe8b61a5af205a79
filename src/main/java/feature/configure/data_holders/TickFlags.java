package feature.configure.data_holders;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** A click in the exchange list of the list editor enables Delete for the selected exchange. */
class TickFlags extends MouseAdapter {
    private final ListEditorPanel panel;

    TickFlags(ListEditorPanel panel) {
        this.panel = panel;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // Runs on any click in the list, whatever the selection is at that moment.
        ListEditorPanel.handleExchSelected(panel);
    }
}
