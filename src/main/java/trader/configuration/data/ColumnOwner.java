package trader.configuration.data;

import jclient.AppContext;

import jcolumn.Layout;

import trader.common.tag.ActionTag;

/** The settings section of a table's columns that only trading users see. */
public class ColumnOwner extends LayoutItem {
    public ColumnOwner(AppContext context, ActionTag tag, Layout layout) {
        // LayoutItem takes the layout before the tag, unlike this constructor.
        super(context, layout, tag);
    }
}
