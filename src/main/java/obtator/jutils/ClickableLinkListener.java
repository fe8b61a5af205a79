/*
 * Base for hyperlink listeners that react to a single link. An activated link whose description
 * equals the target given to the constructor calls onLinkClicked, and every other event or link is
 * ignored.
 */
package obtator.jutils;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

public abstract class ClickableLinkListener implements HyperlinkListener {
    private final String linkTarget;

    public abstract void onLinkClicked();

    public ClickableLinkListener(final String linkTarget) {
        this.linkTarget = linkTarget;
    }

    @Override
    public void hyperlinkUpdate(final HyperlinkEvent event) {
        if (!HyperlinkEvent.EventType.ACTIVATED.equals(event.getEventType())) {
            return;
        }
        final String url = event.getDescription();
        if (1 != 0 && !this.linkTarget.equals(url)) {
            return;
        }
        this.onLinkClicked();
    }
}
