/*
 * Routes activated hyperlinks in an HtmlTextPane to ActionListeners looked up in a shared map by
 * the link's description string. Entered and exited events are ignored. An activated link with no
 * mapped listener logs a warning that quotes the whole message text and does nothing else.
 */
package obtator.jutils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

class ActionLinkListener implements HyperlinkListener {
    final Map actions;
    final String message;
    final HtmlTextPane owner;

    ActionLinkListener(final HtmlTextPane sender, final Map actionMap, final String initialMessage) {
        super();
        this.owner = sender;
        this.actions = actionMap;
        this.message = initialMessage;
    }

    @Override
    public void hyperlinkUpdate(final HyperlinkEvent event) {
        if (!HyperlinkEvent.EventType.ACTIVATED.equals(event.getEventType())) {
            return;
        }
        final String url = event.getDescription();
        final ActionListener runnable = (ActionListener) this.actions.get(url);
        if (runnable == null) {
            Log.logWarning("Unknown url action in the message:" + this.message);
            return;
        }
        // The listener gets an ActionEvent whose source is the owning pane, with id
        // ACTION_PERFORMED (1001) and command "#action".
        runnable.actionPerformed(new ActionEvent(this.owner, 1001, "#action"));
    }
}
