package trader.action.rfq;

import javax.swing.SwingUtilities;

import elrelin.SecurityDefinition;

import jutils.StringUtils;

/**
 * The RFQ dialog's answer to the delta hedge lookup: once the hedge is found the dialog is
 * submitted (and closed when its input is accepted); without one, the dialog stays open.
 */
class CancelCallback implements DeltaCallback {

    final RfqDialog owner;

    CancelCallback(RfqDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onMatch(SecurityDefinition definition) {
        // The dialog is closed on the Swing thread, whatever thread the answer comes on.
        SwingUtilities.invokeLater(new DialogCloser(this));
    }

    @Override
    public void onError() {
        // Only logged; the dialog stays open for the user.
        StringUtils.logError("No delta hedge definition found for the RFQ");
    }
}
