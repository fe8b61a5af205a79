package feature.search.local.locator;

import java.awt.Component;

import jclient.AppContext;

import jtoolbar.JtsToolbar;
import jtoolbar.ToolbarItem;

import feature.search.SearchCallback;
import feature.search.animation.Animations;

/**
 * Brings the user to a button of the main toolbar and highlights it.
 */
public class ToolbarLocator extends SearchLocatorBase {
    private final ToolbarItem item;

    public ToolbarLocator(ToolbarItem item) {
        this.item = item;
    }

    public ToolbarItem getItem() {
        return item;
    }

    @Override
    public void locate(SearchCallback callback) {
        AppContext context = AppContext.getInstance();
        // The context, its toolbar host or the toolbar may each be missing; a toolbar that is
        // missing or not showing is reported to the callback rather than thrown.
        JtsToolbar toolbar = context == null || context.getToolbarHost() == null ? null
                : context.getToolbarHost().getMainToolbar();
        if (toolbar == null || !toolbar.isShowing()) {
            callback.onFailure("Toolbar not found");
            return;
        }
        // A negative index means the item is not among the shown buttons, so there is nothing to
        // highlight.
        int index = toolbar.indexOfShown(item);
        if (index < 0) {
            callback.onFailure("Toolbar button not found: " + item.getText());
            return;
        }
        Component button = toolbar.getComponent(index);
        callback.advance(0);
        Animations.highlight(button, null, animationFor(callback));
    }
}
