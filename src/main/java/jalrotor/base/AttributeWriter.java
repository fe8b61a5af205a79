package jalrotor.base;

import java.awt.Color;

import javax.swing.UIManager;

/**
 * The colours and toolbar style of the account pages.
 */
public final class AttributeWriter {

    /** The style of the toolbars attached to the account pages. */
    public static final int toolbarStyle = 0;

    private AttributeWriter() {
    }

    public static Color foregroundColor() {
        // The look and feel may define no table colours; black on white is used then.
        Color color = UIManager.getColor("Table.foreground");
        return color != null ? color : Color.BLACK;
    }

    public static Color backgroundColor() {
        Color color = UIManager.getColor("Table.background");
        return color != null ? color : Color.WHITE;
    }
}
