package trader.common;

import java.awt.Container;

import javax.swing.BoxLayout;

/**
 * Lays the components of a panel out in one row; when the row is too narrow they shrink towards
 * their minimum widths.
 */
public class CompactRowLayout extends BoxLayout {

    public CompactRowLayout(Container target) {
        // LINE_AXIS follows the container's component orientation, so right-to-left panels run
        // reversed.
        super(target, BoxLayout.LINE_AXIS);
    }
}
