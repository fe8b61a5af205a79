package veldaren;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;

/**
 * Gives a set of buttons one common size: the widest width and the tallest height among them.
 * The buttons are collected first and sized by apply.
 */
public class ButtonSizer {
    private final List<AbstractButton> buttons = new ArrayList<AbstractButton>();

    public void add(AbstractButton button) {
        // Null is ignored rather than added.
        if (button != null) {
            buttons.add(button);
        }
    }

    public void apply() {
        int width = 0;
        int height = 0;
        for (AbstractButton button : buttons) {
            // Cleared first so apply can run again after texts change; e.g. buttons of 60x20 and
            // 80x24 both become 80x24.
            button.setPreferredSize(null);
            Dimension size = button.getPreferredSize();
            width = Math.max(width, size.width);
            height = Math.max(height, size.height);
        }
        Dimension common = new Dimension(width, height);
        for (AbstractButton button : buttons) {
            button.setPreferredSize(common);
            button.setMinimumSize(common);
            button.setMaximumSize(common);
        }
    }
}
