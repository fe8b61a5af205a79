package jtable.layout;

import jcolumn.Layout;

/**
 * A table model that lays out its rows by a column layout; display types hand it their layout
 * rules.
 */
public interface OrderListener {

    /** The layout the model shows now. */
    Layout getLayout();
}
