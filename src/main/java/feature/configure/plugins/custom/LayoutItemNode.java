package feature.configure.plugins.custom;

import jcolumn.LayoutKind;

/**
 * A configuration node that edits the layout of one kind of window.
 */
public interface LayoutItemNode {

    /** The kind of layout the node edits. */
    LayoutKind getLayoutItem();
}
