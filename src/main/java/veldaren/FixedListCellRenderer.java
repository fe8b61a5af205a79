package veldaren;

import java.awt.Dimension;

import javax.swing.DefaultListCellRenderer;

/**
 * List cell renderer whose cells keep the height of one line of text whatever they show, so lists
 * and combo boxes do not change row height with their content.
 */
public class FixedListCellRenderer extends DefaultListCellRenderer {

    public static final FixedListCellRenderer INSTANCE = new FixedListCellRenderer();
    /**
     * The same object under two names.
     */
    public static final FixedListCellRenderer DEFAULT_RENDERER = INSTANCE;

    @Override
    public Dimension getPreferredSize() {
        Dimension size = super.getPreferredSize();
        // One text line plus the insets, whatever the cell shows. For example, a 16 px line with 1
        // px top and bottom insets gives 18.
        int height = getFontMetrics(getFont()).getHeight() + getInsets().top + getInsets().bottom;
        return new Dimension(size.width, height);
    }
}
