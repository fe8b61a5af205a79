package norveza;

import java.awt.Component;
import java.awt.Container;

import javax.swing.LayoutFocusTraversalPolicy;

/**
 * Focus order of a click trader window: the quote table takes the focus first.
 */
class TooltipTextBuilder extends LayoutFocusTraversalPolicy {

    private static final long serialVersionUID = 1L;

    final ClickTraderWindow2 window;

    TooltipTextBuilder(ClickTraderWindow2 window) {
        this.window = window;
    }

    @Override
    public Component getDefaultComponent(Container root) {
        Component focus = window.getFocusComponent();
        // Falls back to the layout order while the window has no focus component, so a default is
        // still found.
        return focus != null ? focus : super.getDefaultComponent(root);
    }
}
