package jclient;

/** Styles the table renderers share. */
public class RendererStyles {

    /** Drops the background a reused renderer component kept from the cell it showed before. */
    public static void reset(java.awt.Component component) {
        if (component != null) {
            // A null background makes the component inherit its parent's, which drops the last
            // cell's color.
            component.setBackground(null);
        }
    }
}
