package veldaren;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

/**
 * A group of buttons given one common size: the largest preferred size among them.
 */
public class ChildRegistry {
    private final List<JComponent> buttons = new ArrayList<>();

    public void register(JComponent button) {
        // Null is dropped, so getCount and getButton see only real buttons.
        if (button != null) {
            buttons.add(button);
        }
    }

    public void addButton(JComponent button) {
        register(button);
    }

    public int getCount() {
        return buttons.size();
    }

    public JComponent getButton(int index) {
        return buttons.get(index);
    }

    /** Gives every registered button the size of the largest one. */
    public void equalizeSizes() {
        // Widths and heights are maximised separately. An 80x20 button and a 60x30 button both
        // become 80x30.
        int width = 0;
        int height = 0;
        for (JComponent b : buttons) {
            Dimension d = b.getPreferredSize();
            width = Math.max(width, d.width);
            height = Math.max(height, d.height);
        }
        Dimension size = new Dimension(width, height);
        for (JComponent b : buttons) {
            // Preferred, minimum and maximum sizes are all set, so layouts can neither stretch nor
            // shrink the buttons.
            b.setPreferredSize(size);
            b.setMinimumSize(size);
            b.setMaximumSize(size);
        }
    }

    /** Ends the registration: the buttons get their common size. */
    public void seal() {
        // Buttons registered after this call keep their own size unless equalizeSizes runs again.
        equalizeSizes();
    }
}
