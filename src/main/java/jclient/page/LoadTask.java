package jclient.page;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import jtoolbar.ToolbarPanel2;

import trader.common.Icon2;
import trader.common.tag.ActionTag;

/**
 * The filter button of the filter popup: applies the checked event types.
 */
class LoadTask extends AbstractAction {
    final FilterDialogPanel panel;
    private final Icon2 icon;

    LoadTask(FilterDialogPanel panel, ActionTag tag, Icon2 icon) {
        // tag must not be null; its text becomes the action's name and the button's label.
        super(tag.getText());
        this.panel = panel;
        this.icon = icon;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        panel.triggerFilter();
    }

    /** A toolbar holding the button of this action. */
    ToolbarPanel2 createToolbar() {
        // Each call makes a new toolbar on this same action, so every button made fires the same
        // filter.
        return new ToolbarPanel2(this, icon, (String) getValue(Action.NAME));
    }
}
