// Stand-in for the risk navigator's portfolio panel (outside risk engine code): a plain panel.
package ia.gui;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class PortfolioPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    public PortfolioPanel() {
        super(new BorderLayout());
    }
}
