package veldaren;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

/**
 * Holds one component at its preferred height, so a scroll pane around it does not stretch it.
 */
public class WrapperPanel extends JPanel {

    public WrapperPanel(Component content) {
        super(new BorderLayout());
        // NORTH gives the content its preferred height while its width still stretches.
        add(content, BorderLayout.NORTH);
    }
}
