/*
 * Keeps a settings wizard page's preferred height in step with a container shown in a scroll pane.
 * The first resize, or any resize while one of the tracked heights is still zero, records the
 * container and page heights as a baseline. Later resizes with a new container height set the page
 * height to its baseline plus the container's change since then. When that means growing while the
 * scroll pane is shorter than the container, the growth is capped to the height the pane lacks.
 * The ancestor window is then cached and an AncestorWindowTask is handed to StringUtils.runLater.
 */
package com.ib.chart;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import jutils.StringUtils;

class ChartPaneResizeListener
        extends ComponentAdapter {
    /**
     * Container height at the last resize; a later resize with the same height returns without
     * change.
     */
    private int lastContainerHeight;
    /**
     * Baseline container height; together with savedOwnerHeight it is the reference every later
     * target height is measured from.
     */
    private int savedContainerHeight;
    private int savedOwnerHeight;
    /**
     * Looked up only on the first capped resize and read through getAncestorWindow; null until
     * then.
     */
    private Window ancestorWindow;
    private final Container container;
    private final JScrollPane scrollPane;
    final ChartSettingsWizardPage owner;

    ChartPaneResizeListener(ChartSettingsWizardPage chartSettingsWizardPage, Container container, JScrollPane jScrollPane) {
        this.owner = chartSettingsWizardPage;
        this.container = container;
        this.scrollPane = jScrollPane;
    }

    @Override
    public void componentResized(ComponentEvent componentEvent) {
        int containerHeight = this.container.getPreferredSize().height;
        int ownerHeight = this.owner.getPreferredSize().height;
        if (ChartWindow.guardValue == 0) {
            if (this.lastContainerHeight > 0 && this.savedContainerHeight > 0 && this.savedOwnerHeight > 0) {
                if (this.lastContainerHeight == containerHeight) return;
                // Follow the container's height change; growth is capped by the room the scroll pane lacks
                int targetHeight = this.savedOwnerHeight + containerHeight - this.savedContainerHeight;
                this.lastContainerHeight = containerHeight;
                Dimension preferredSize = this.owner.getPreferredSize();
                boolean capped = false;
                int viewportHeight = this.scrollPane.getSize().height;
                if (preferredSize.height != targetHeight) {
                    // Example: preferred height 400, target 460, scroll pane height 230 and
                    // container 260; the wanted growth of 60 is more than the 30 the pane lacks,
                    // so the target becomes 430.
                    if (preferredSize.height < targetHeight && viewportHeight < containerHeight) {
                        capped = true;
                        if (targetHeight - preferredSize.height > containerHeight - viewportHeight) {
                            targetHeight = preferredSize.height + containerHeight - viewportHeight;
                        }
                    }
                    preferredSize.height = targetHeight;
                    this.owner.setPreferredSize(preferredSize);
                    if (capped) {
                        if (this.ancestorWindow == null) {
                            this.ancestorWindow = SwingUtilities.getWindowAncestor(this.owner.getContentComponent());
                        }
                        StringUtils.runLater(new AncestorWindowTask(this));
                    }
                }
                return;
            }
            // Reached while any of the three heights is still zero, which covers the first call
            // since the fields start at zero; a container whose preferred height is 0 keeps the
            // baseline from being set.
            this.savedContainerHeight = containerHeight;
            this.savedOwnerHeight = ownerHeight;
        }
        this.lastContainerHeight = containerHeight;
    }

    /**
     * Returns the window cached at the first capped resize, for holders of the listener such as
     * the AncestorWindowTask made above; it is null until then.
     */
    static Window getAncestorWindow(ChartPaneResizeListener chartPaneResizeListener) {
        return chartPaneResizeListener.ancestorWindow;
    }
}
