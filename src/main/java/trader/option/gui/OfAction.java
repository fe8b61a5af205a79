package trader.option.gui;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;
import trader.common.tag.ActionTag;

/**
 * Fits the page's panels to their content: the quote view and the activity panel.
 */
class OfAction extends TaggedAction {
    private static final long serialVersionUID = 1L;

    final OptionTraderPage page;

    OfAction(OptionTraderPage page, ActionTag tag) {
        super(tag);
        this.page = page;
    }

    @Override
    public void execute(ActionEvent e) {
        // Both panels are fitted by one command: the quote panel first, then the activity layout.
        page.fitQuotePanel();
        page.adjustOrderLayout();
    }
}
