package jtable.layout;

import jcolumn.Layout;

/**
 * Adjusts a layout before a page uses it, for instance by adding the columns the page needs.
 */
public interface LayoutCustomizer {

    /**
     * Changes the layout in place, before the page first uses it.
     */
    void configureLayout(Layout layout);
}
