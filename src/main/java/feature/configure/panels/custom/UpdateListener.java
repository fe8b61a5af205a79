package feature.configure.panels.custom;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Kept by the news source panel for updates of its page; the panel registers it nowhere. */
class UpdateListener implements ActionListener {

    public void actionPerformed(ActionEvent e) {
    }
}
