package trader.option.gui;

import javax.swing.JComponent;

import feature.ui.ExpandablePanel;

import trader.common.tag.ActionTag;

/**
 * The folding order panel of an option trader page, holding its activity tabs.
 */
class ExpandablePanelImpl extends ExpandablePanel {
    private static final long serialVersionUID = 1L;

    private final OptionTraderPage page;

    ExpandablePanelImpl(OptionTraderPage page, ActionTag tag, boolean expanded, JComponent content) {
        super(tag, expanded, content);
        // The page is kept only for getPage. The base panel gets only the tag, the expanded flag
        // and the content.
        this.page = page;
    }

    public OptionTraderPage getPage() {
        return page;
    }
}
