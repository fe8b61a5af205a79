package feature.configure.data_holders;

import javax.swing.JPanel;

/**
 * A panel that holds the editors of one configuration data holder. The search leaves out what
 * such a panel holds inside a stock loan list.
 */
public class DataHolderPanel extends JPanel {
}
