package trader.configuration.data;

import jclient.AppContext;

import jcolumn.Layout;

import trader.common.tag.ActionTag;

/** A section of a window's settings that edits one of its column layouts, named by its tag. */
public class LayoutItem {
    /** The session; not a setting, so it is not written out. */
    private final transient AppContext context;
    /**
     * Unlike the context, the layout and the tag are not transient, so they are written out with
     * the item.
     */
    private final Layout layout;
    private final ActionTag tag;

    public LayoutItem(AppContext context, Layout layout, ActionTag tag) {
        this.context = context;
        this.layout = layout;
        this.tag = tag;
    }

    public AppContext getContext() {
        return context;
    }

    public Layout getLayout() {
        return layout;
    }

    public ActionTag getTag() {
        return tag;
    }
}
