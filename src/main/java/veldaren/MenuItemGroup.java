package veldaren;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;

/** Menu items shown together; apply gives them all the width of the widest one. */
public class MenuItemGroup {
    private final List<JMenuItem> items = new ArrayList<JMenuItem>();

    public void add(JMenuItem item) {
        items.add(item);
    }

    public void apply() {
        int width = 0;
        for (JMenuItem item : items) {
            // An empty group sets nothing. Widths 80 and 120 make both 120.
            width = Math.max(width, item.getPreferredSize().width);
        }
        for (JMenuItem item : items) {
            Dimension size = item.getPreferredSize();
            // Sizes are fixed after this, so a later apply won't follow new text.
            item.setPreferredSize(new Dimension(width, size.height));
        }
    }
}
