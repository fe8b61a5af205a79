package feature.configure;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * The footer below the buttons of the configuration window.
 */
class FooterPanel extends JPanel {

    FooterPanel(Object unused) {
        // The argument is ignored; children are laid out with BorderLayout.
        super(new BorderLayout());
    }
}
