/*
 * Expandable header for the buttons panel that refuses to toggle while the manager has no buttons
 * and the header is collapsed. An empty group therefore cannot be opened, but an open one can
 * still be closed. After each toggle it queues a UiRefreshTask along with the state from before
 * the toggle.
 */
package trader.common.buttons;

import feature.ui.ExpandablePanel;

import java.awt.Component;

import javax.swing.SwingUtilities;

import trader.common.tag.ActionTag;

public final class CollapsibleButtonsHeader extends ExpandablePanel {

    final ButtonsPanel owner;

    public CollapsibleButtonsHeader(ButtonsPanel owner, ActionTag actionTag, final String key,
            Component expandComponent) {
        super(actionTag, key, expandComponent);
        this.owner = owner;
    }

    @Override
    public void toggle() {
        boolean supportFlashingButton = ButtonsPanel.getMgrOf(owner).hasButtons() || super.isExpanded();
        if (!supportFlashingButton)
            return;

        boolean wasExpanded = super.isExpanded();
        super.toggle();
        SwingUtilities.invokeLater(new UiRefreshTask(this, wasExpanded));
    }
}
