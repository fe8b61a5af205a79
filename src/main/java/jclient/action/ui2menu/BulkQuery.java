package jclient.action.ui2menu;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import obtator.jutils.BrowserLauncher;

/**
 * Opens the links of the upgrade notice in the browser when they are clicked.
 */
class BulkQuery implements HyperlinkListener {
    /** For the message pane of the dialog. */
    BulkQuery(UpgradeNoticeDialog dialog) {
    }

    @Override
    public void hyperlinkUpdate(HyperlinkEvent event) {
        // Only clicks open a link; hover enter and exit events are ignored.
        if (HyperlinkEvent.EventType.ACTIVATED.equals(event.getEventType())) {
            // getURL is null when the link cannot form a URL, so the raw description is opened
            // instead.
            BrowserLauncher.openUrl(event.getURL() != null ? event.getURL().toString() : event.getDescription());
        }
    }
}
