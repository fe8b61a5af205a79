package jtoolbar;

import java.awt.Dimension;

import javax.swing.Box;

/**
 * Empty space in a toolbar that takes up what the buttons leave free.
 */
public class ToolbarFiller extends Box.Filler {

    public ToolbarFiller() {
        // Minimum and preferred size are zero; a maximum of Short.MAX_VALUE lets the layout
        // stretch it both ways.
        super(new Dimension(0, 0), new Dimension(0, 0), new Dimension(Short.MAX_VALUE, Short.MAX_VALUE));
    }
}
