/*
 * Opens activated hyperlinks from an HtmlTextPane in a browser, skipping links AppFlags rejects or
 * arriving while the owner's handled flag is set; it sets that flag, logs launch errors, then
 * schedules a LinkCooldownTask after 1000 ms.
 */
package obtator.jutils;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import obtator.jutils.thread.DelayedTask;

/**
 * Opens an activated hyperlink unless the owner is already opening one.
 */
class LinkActivationListener implements HyperlinkListener {
    final HtmlTextPane owner;

    LinkActivationListener(HtmlTextPane owner) {
        this.owner = owner;
    }

    public void hyperlinkUpdate(HyperlinkEvent event) {
        if (HyperlinkEvent.EventType.ACTIVATED.equals(event.getEventType())) {
            String description = event.getDescription();
            if (!AppFlags.isLinkAllowed(description)) {
                return;
            }
            if (HtmlTextPane.isLinkHandled(this.owner)) {
                return;
            }
            // Set before launching, so activations arriving during the launch return early.
            HtmlTextPane.setLinkHandled(this.owner, true);
            try {
                BrowserLauncher.openUrl(description);
            } catch (Exception e) {
                Log.logError(e);
            }
            // Runs even when opening failed, because the exception is caught above.
            DelayedTask.schedule(1000, new LinkCooldownTask(this));
        }
    }
}
