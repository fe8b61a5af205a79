package feature.configure.panels.custom;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/** The link in the message on unavailable filtering opens the news configuration. */
class ModeErrorCallback implements HyperlinkListener {

    final NewsSourcePanel panel;

    ModeErrorCallback(NewsSourcePanel panel) {
        this.panel = panel;
    }

    public void hyperlinkUpdate(HyperlinkEvent e) {
        // Only a click opens the configuration; entering or leaving the link does nothing.
        if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
            NewsSourcePanel.openConfiguration(panel);
        }
    }
}
