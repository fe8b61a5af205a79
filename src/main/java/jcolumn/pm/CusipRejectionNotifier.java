/*
 * Runnable handed to a CUSIP security-definition lookup as its rejection handler; it logs the
 * rejected CUSIP and shows a localized error naming it over the main window.
 */
package jcolumn.pm;

import jclient.AppContext;

import ji18n.Language;

import jutils.StringUtils;

import obtator.jutils.AppFlags;

class CusipRejectionNotifier implements Runnable {
    final String cusip;

    CusipRejectionNotifier(String myCusip) {
        cusip = myCusip;
    }

    public void run() {
        boolean flagged = AbstractPMColumn.flag;
        StringUtils.log("SecDef request by cusip=" + cusip + " rejected");
        PMCusip.modelForLookup();
        StringUtils.showError(AppContext.getMainWindow(), Language.format("cusip_does_not_match", new String[] { cusip }));
        if (flagged)
            AppFlags.toggle = !AppFlags.toggle;
    }
}
