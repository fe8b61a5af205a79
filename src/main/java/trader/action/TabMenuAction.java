package trader.action;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import trader.tab.ContentFrame;

/**
 * The menu action of a tab shown in a content frame; it runs the frame's "more" menu action.
 */
public class TabMenuAction extends AbstractAction {

    private static final long serialVersionUID = 1L;

    private final ContentFrame contentFrame;
    private final Runnable moreMenuAction;

    public TabMenuAction(String name, ContentFrame contentFrame, Runnable moreMenuAction) {
        super(name);
        this.contentFrame = contentFrame;
        this.moreMenuAction = moreMenuAction;
    }

    public ContentFrame getContentFrame() {
        return contentFrame;
    }

    /**
     * Runs the more-menu action as it was handed in; the event is not used.
     */
    public void actionPerformed(ActionEvent e) {
        // Without a more-menu action, choosing the item does nothing.
        if (moreMenuAction != null) {
            moreMenuAction.run();
        }
    }
}
