/*
 * A BoxLayout that, when its enabled flag is set, gives a container with no height a height of 48
 * and drops cached sizes before each layout pass. Any exception thrown during layout is logged
 * with the label and the owning renderer's component count, and is not rethrown.
 */
package veldaren.table.sparse;

import java.awt.Container;
import java.awt.Dimension;

import javax.swing.BoxLayout;

import jutils.StringUtils;

class AggregateBoxLayout extends BoxLayout {
    public AggregateBoxLayout(final AggregateCellRenderer main, final String label,
            final Container target, final int axis) {
        super(target, axis);
        renderer = main;
        this.label = label;
        this.enabled = !StringUtils.skipLayoutFix() ^ SparseTable.legacyFlag;
    }

    @Override public void layoutContainer(final Container target) {
        try {
            final Dimension before = target.getSize();

            // A container that has no height yet gets a default one before layout.
            if (enabled && (before.height == 0)) {
                target.setSize(new Dimension(before.width, 48));
            }
            if (enabled) {
                // Dropping the cached sizes makes BoxLayout measure the current children again,
                // since the renderer clears and refills its panels for every cell.
                invalidateLayout(target);
            }
            super.layoutContainer(target);
        } catch (final Exception e) {
            StringUtils.logError("Exception in:" + label + " comp:" + renderer.getComponentCount());
            StringUtils.logException(e);
        }
    }

    private final AggregateCellRenderer renderer;
    private final boolean enabled;
    private final String label;
}
