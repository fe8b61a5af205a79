/*
 * Moves a split pane's divider so an order section gets room, as long as the
 * EXPAND_ACTIVITY_PANEL_TITLE confirmation setting is enabled. In the default path, adjustDivider
 * first returns early if the order panel's parent is already at least its preferred height, or if
 * the panel sits inside a collapsed ExpandablePanel. Otherwise, while expanded, it sets the
 * divider from the section's computed position, or re-lays out an OptionTraderPage when there is
 * no split pane, and then expands the order panel. The setting is re-read at most every DELAY
 * milliseconds.
 */
package trader.common.activity;

import feature.messages.ConfirmationMessages;
import feature.search.recorder.ComponentFinder;
import feature.ui.ExpandablePanel;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JComponent;

import veldaren.JtsSplitPane;

import trader.common.order.OrderSection;
import trader.option.gui.OptionTraderPage;

public class SplitPaneAdjuster implements DividerAdjuster {
    /**
     * Milliseconds between reads of the confirmation setting.
     */
    private static final int DELAY = 500;
    private final JtsSplitPane splitPane;
    private final OrderSection order;
    /**
     * Starts true. A call not marked lastChild sets it true, and a lastChild call uses the current
     * value then sets it false, so a second lastChild call in a row adjusts nothing.
     */
    private boolean expanded = true;
    /**
     * Starts at zero, so the first call's elapsed time far exceeds DELAY and reads the setting.
     */
    private long lastAdjust;
    /**
     * Last result of the confirmation message check, refreshed at most every {@link #DELAY} ms.
     */
    private boolean filtered;

    /**
     * Create instance
     */
    public SplitPaneAdjuster(JtsSplitPane splitPane, OrderSection order) {
        this.splitPane = splitPane;
        this.order = order;
    }

    public void adjustDivider(int delta, boolean lastChild) {
        boolean bool = FilterChangeBroadcaster.flag;
        if (!lastChild) {
            expanded = true;
        }
        Container orderWrapper = order.getPanel().getParent();
        boolean noSpace = orderWrapper instanceof JComponent;
        if (!bool) {
            if (noSpace) {
                JComponent wrapper = (JComponent) orderWrapper;
                // A wrapper already at or above its preferred height needs no extra room; for
                // example, height 200 against preferred 180 returns at once.
                if (wrapper.getSize().height >= wrapper.getPreferredSize().height) {
                    return;
                }
            }
            // The ExpandablePanel check replaces the earlier result: a panel inside a collapsed
            // ExpandablePanel is left alone.
            noSpace = hasSearchRecorder();
        }
        if (noSpace) {
            return;
        }
        long adjustDelay = System.currentTimeMillis() - lastAdjust;
        if (bool) {
            if (adjustDelay != DELAY) {
                expanded = false;
            }
            return;
        }
        // The setting is re-read only after DELAY ms have passed since the last read; calls in
        // between reuse filtered.
        if (adjustDelay >= DELAY) {
            filtered = ConfirmationMessages.EXPAND_ACTIVITY_PANEL_TITLE.isEnabled();
            lastAdjust = System.currentTimeMillis();
        }
        if (expanded && filtered) {
            if (splitPane != null) {
                // The section derives the position from delta; the pane is invalidated and its
                // parent validated and repainted so the new layout shows at once, which needs a
                // non-null parent.
                int position = order.getDividerLocation(delta);
                splitPane.setDividerLocation(position);
                splitPane.invalidate();
                splitPane.getParent().validate();
                splitPane.getParent().repaint();
            } else if (order.getPage() instanceof OptionTraderPage) {
                ((OptionTraderPage) order.getPage()).adjustOrderLayout();
            }
            // The order panel is marked expanded in both the split pane and the option page cases.
            order.getPanel().setExpanded(true);
        }
        if (lastChild) {
            expanded = false;
        }
    }

    private boolean hasSearchRecorder() {
        boolean bool = FilterChangeBroadcaster.flag;
        ExpandablePanel recorder = (ExpandablePanel) ComponentFinder.findAncestor(ExpandablePanel.class,
                (Component) order.getPanel());
        if (!bool) {
            if (recorder == null) {
                // With no ExpandablePanel ancestor, the panel counts as having room.
                return false;
            }
        }
        boolean isExpanded = recorder.isExpanded();
        if (bool) {
            return isExpanded;
        }
        return !isExpanded;
    }

    public void adjustDivider(int delta) {
        // Passes lastChild as false, so expanded is set true before the checks.
        adjustDivider(delta, false);
    }

    /**
     * In the default path, returns false without a split pane; otherwise returns true whenever the
     * pane's last divider location is not -1.
     */
    public boolean isCollapsed() {
        boolean bool = FilterChangeBroadcaster.flag;
        JtsSplitPane jsp = splitPane;
        if (!bool && jsp == null) {
            return false;
        }
        int lastDividerLocation = jsp.getLastDividerLocation();
        if (bool) {
            return (lastDividerLocation & 1) != 0;
        }
        return lastDividerLocation != -1;
    }
}
