/*
 * Asks the user to confirm when the owner panel's armed check box is switched on, and unticks it
 * again if the user declines; switching it off needs no confirmation.
 */
package norveza;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ji18n.Language;

import jutils.StringUtils;

class ArmedCheckListener implements ActionListener {
    final ClickTraderPanel owner;

    ArmedCheckListener(ClickTraderPanel p_owner) {
        owner = p_owner;
    }

    public void actionPerformed(ActionEvent e) {
        boolean l_armed = ClickTraderPanel.getArmedCheck(owner).isSelected();

        if (!l_armed) {
            return;
        }

        boolean l_result = StringUtils.confirm(owner,
                Language.getText("Book_trader_armed_mode_warning"));

        if (!l_result) {
            ClickTraderPanel.getArmedCheck(owner).setSelected(false);
        }
    }
}
