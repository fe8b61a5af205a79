package app.brabeto;

import javax.swing.JFrame;

/**
 * The Check Risk window.
 */
public class AlgoTraderKind extends JFrame {

    private static final long serialVersionUID = 1L;

    public AlgoTraderKind() {
        super("Check Risk");
        setDefaultCloseOperation(HIDE_ON_CLOSE);
    }
}
