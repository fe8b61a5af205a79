package jtoolbar;

import java.awt.event.MouseEvent;

import ji18n.Language;

/**
 * Popup entry that removes a separator; it is shown only when the click came from a LegSelector.
 */
class SeparatorMenuItem extends ToolbarMenuItem {

    SeparatorMenuItem(JtsToolbar tb) {
        super(tb);
    }

    /**
     * @return the toolbar item of the separator that is the event source, or
     *         null if the source is no separator
     * @param e
     * @see ToolbarMenuItem#findItem(java.awt.event.MouseEvent)
     */
    @Override
    public ToolbarItem findItem(MouseEvent e) {
        if (ToolbarButtonBase.MODE == 0) {
            // Returning null here makes updateState hide this entry for other sources.
            if (!(e.getSource() instanceof LegSelector)) {
                return null;
            }
        }

        LegSelector legSelector = (LegSelector) e.getSource();
        return legSelector.getItem();
    }

    /**
     * @return String
     * @see ToolbarMenuItem#buildLabel()
     */
    @Override
    public String buildLabel() {
        // The label is fixed and does not depend on which separator was clicked.
        return Language.get("Remove_Separator");
    }
}
