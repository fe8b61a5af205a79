package feature.blotter;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JToggleButton;

import jtoolbar.ToolbarButton;

import trader.common.Icon2;
import trader.common.tag.ActionTag;

/**
 * Builds the toolbar button of a page: the tag's icon, with the tag's text as tooltip. The page
 * attaches its filter popup to the button.
 */
class PageButtonBuilder {
    final CompletedOrdersPage page;
    private final ActionTag tag;
    private final Icon2 icon;

    PageButtonBuilder(CompletedOrdersPage page, ActionTag tag, Icon2 icon) {
        this.page = page;
        this.tag = tag;
        this.icon = icon;
    }

    /** A toggle button stays pressed while its popup shows; a plain one does not. */
    ToolbarButton build(boolean toggle) {
        // Final so that the anonymous ToolbarButton can return it.
        final AbstractButton button = toggle ? new JToggleButton() : new JButton();
        // Without an icon the button has no text either, only the tooltip.
        if (icon != null) {
            button.setIcon(icon.getIcon());
        }
        button.setToolTipText(tag.getText());
        // Not focusable, so clicking the button does not take the focus from the component that
        // has it.
        button.setFocusable(false);
        return new ToolbarButton() {
            @Override
            public JComponent getComponent() {
                return button;
            }
        };
    }
}
