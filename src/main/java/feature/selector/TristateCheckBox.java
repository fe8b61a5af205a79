package feature.selector;

import javax.swing.JCheckBox;

/**
 * A check box that can also show a partly selected state, as a tree node does when only some of
 * its children are selected.
 */
public class TristateCheckBox extends JCheckBox {

    /**
     * PARTIAL stands for a node with only some children selected.
     */
    public enum State {
        NOT_SELECTED,
        SELECTED,
        PARTIAL
    }
}
