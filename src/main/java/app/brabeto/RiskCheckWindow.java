package app.brabeto;

import javax.swing.JFrame;

/**
 * A window showing the risk check of orders, owned by a RiskCheckHost.
 */
public class RiskCheckWindow extends JFrame {

    private static final long serialVersionUID = 1L;

    public RiskCheckWindow(String title) {
        // Only the title is set; content and visibility are up to the owner.
        super(title);
    }
}
