package com.ib.chart.settings.gui;

import java.awt.Component;

import javax.swing.SwingUtilities;

import jclient.selectmenu.ContractSelection;
import jclient.selectmenu.SelectionListener;

import jutils.SelectionEvent;
import jutils.StringUtils;

import trader.common.TraderException;

/**
 * Puts a contract picked for a composite chart's row into the table it was picked from; a
 * duplicate is refused with a message.
 */
class ContractSelectionListener implements SelectionListener {

    /**
     * Only contract picks made from a composite table are handled; any other selection is ignored.
     */
    public void onSelection(SelectionEvent selection) {
        if (!(selection instanceof ContractSelection)) {
            return;
        }
        ContractSelection picked = (ContractSelection) selection;
        Component owner = picked.getOwner();
        if (!(owner instanceof CompositeTable)) {
            return;
        }
        try {
            ((CompositeTable) owner).getCompositeModel().addContract(picked.getContract());
        } catch (TraderException e) {
            // The refusal's message, such as for a duplicate, is shown over the window holding the
            // table.
            StringUtils.showMessage(SwingUtilities.getWindowAncestor(owner), true, e.getMessage());
        }
    }
}
