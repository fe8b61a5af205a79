package com.ib.chart.charting.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ji18n.Language;

import jtoolbar.ToolbarPanel2;

import trader.common.Icon2;

/**
 * The Add button of a customize section: adds the entry picked in the section.
 */
class AddToolbarButton extends ToolbarPanel2 {

    private static final class AddAction extends AbstractAction {
        private final ChartCustomizePanel owner;

        AddAction(ChartCustomizePanel owner, String text) {
            super(text);
            this.owner = owner;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // Adding is left to the section's initItems, which checks the pick itself.
            owner.initItems();
        }
    }

    AddToolbarButton(ChartCustomizePanel owner, String key, Icon2 icon) {
        // The same translated text serves as action name and toolbar label.
        super(new AddAction(owner, Language.get(key)), icon, Language.get(key));
    }

    /** Shows the button's text beside its icon, or the icon alone. */
    AddToolbarButton showText(boolean show) {
        // Hiding the action text leaves the icon alone.
        getButton().setHideActionText(!show);
        return this;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The inner button gets the state too, so it follows the panel.
        getButton().setEnabled(enabled);
    }
}
