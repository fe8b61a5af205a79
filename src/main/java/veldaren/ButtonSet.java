package veldaren;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;

/**
 * Buttons shown as one group: apply gives them all the size of the largest.
 */
public class ButtonSet {
    private final List<AbstractButton> buttons = new ArrayList<AbstractButton>();

    public void add(AbstractButton button) {
        buttons.add(button);
    }

    public void apply() {
        int width = 0;
        int height = 0;
        for (AbstractButton button : buttons) {
            // Earlier sizes aren't cleared, so a second apply keeps the old common size even if a
            // button's text got shorter.
            Dimension size = button.getPreferredSize();
            width = Math.max(width, size.width);
            height = Math.max(height, size.height);
        }
        Dimension size = new Dimension(width, height);
        for (AbstractButton button : buttons) {
            button.setPreferredSize(size);
            // No maximum is set, so a layout may still stretch the buttons.
            button.setMinimumSize(size);
        }
    }
}
