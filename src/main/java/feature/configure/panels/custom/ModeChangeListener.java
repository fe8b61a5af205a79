package feature.configure.panels.custom;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** A mode radio or a filter of the news source panel changed: the panel follows the mode chosen. */
class ModeChangeListener implements ActionListener {

    final NewsSourcePanel panel;

    ModeChangeListener(NewsSourcePanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        // The event is not passed on; the panel is told only that something changed.
        NewsSourcePanel.onModeChanged(panel);
    }
}
