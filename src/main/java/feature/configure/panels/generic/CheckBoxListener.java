package feature.configure.panels.generic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Tells a field panel's listener that its check box was toggled. */
class CheckBoxListener implements ActionListener {

    final FieldPanel panel;
    final ValueListener listener;

    CheckBoxListener(FieldPanel panel, ValueListener listener) {
        this.panel = panel;
        this.listener = listener;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The panel, not the event, is passed, so the listener reads the value from the panel.
        listener.valueChanged(panel);
    }
}
