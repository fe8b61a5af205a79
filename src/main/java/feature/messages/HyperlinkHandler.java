package feature.messages;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import jhelp.HelpManager;

/**
 * The link of a message dialog opens the help of the message's category.
 */
class HyperlinkHandler implements HyperlinkListener {
    private final MessageDialogBase dialog;
    private final String href;

    HyperlinkHandler(MessageDialogBase dialog, String href) {
        this.dialog = dialog;
        this.href = href;
    }

    public void hyperlinkUpdate(HyperlinkEvent e) {
        // Only a click on this handler's own link opens help; hovering and other links are
        // ignored.
        if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED && href.equals(e.getDescription())) {
            HelpManager.getInstance().showObjectHelp(dialog.getHandler().getCategory());
        }
    }
}
