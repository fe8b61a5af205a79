package veldaren.wintab;

import java.awt.Component;

/**
 * The content of a window tab; its view is placed in the tab frame.
 */
public interface WintabContent {

    /**
     * In Swing a component has only one parent, so the frame adding it takes it from any earlier
     * parent.
     */
    Component getWintabView();
}
