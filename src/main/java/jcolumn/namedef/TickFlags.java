package jcolumn.namedef;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Follows a link of the column help: it opens the order presets, where the named defaults are
 * configured, and closes the help.
 */
class TickFlags implements ActionListener
{
    public void actionPerformed(ActionEvent e)
    {
        // The help is closed before the presets open, so it does not stay over them.
        if(OrderDefaultColumn.getHelpPopup() != null)
            OrderDefaultColumn.getHelpPopup().close(0);
        feature.namedef.NamedDefaults.open(null, null);
    }
}
