package obtator.veldaren.html;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JTextPane;

/**
 * A container that tells link panes inside it how much room they have.
 */
public interface ResizableHost {
    Dimension getAvailableSize();

    /** Space around the pane inside the host. */
    Insets getPaneInsets(JTextPane pane);

    /** Lays the host out again after a pane inside it changed size. */
    void relayout();
}
