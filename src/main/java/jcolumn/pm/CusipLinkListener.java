package jcolumn.pm;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import obtator.jutils.BrowserLauncher;

/**
 * Opens the links of the CUSIP info text in the browser.
 */
class CusipLinkListener implements HyperlinkListener {
    private final CusipInfoPanel panel;

    CusipLinkListener(CusipInfoPanel panel) {
        this.panel = panel;
    }

    public void hyperlinkUpdate(HyperlinkEvent e) {
        // Hover enter and exit events are ignored; only an activated link is opened.
        if (e.getEventType() != HyperlinkEvent.EventType.ACTIVATED) {
            return;
        }
        // When the href could not become a URL, the raw description text is opened instead.
        String url = e.getURL() != null ? e.getURL().toString() : e.getDescription();
        if (url != null) {
            BrowserLauncher.openUrl(url);
        }
    }
}
