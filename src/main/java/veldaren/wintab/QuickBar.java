package veldaren.wintab;

import java.awt.FlowLayout;

import javax.swing.JPanel;

/**
 * A small bar of quick buttons shown in a tab's title region; an empty bar is left out.
 */
public class QuickBar extends JPanel {

    public QuickBar() {
        // Buttons flow from the leading edge, 2px apart, with no vertical gap.
        super(new FlowLayout(FlowLayout.LEADING, 2, 0));
        // Lets the title region show through.
        setOpaque(false);
    }

    /** Whether the bar holds any button. */
    public boolean hasContent() {
        return getComponentCount() > 0;
    }

    /** Drops the buttons. */
    public void destroy() {
        removeAll();
    }
}
