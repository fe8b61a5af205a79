package trader.action.rfq;

import javax.swing.SwingUtilities;

import jclient.ChangeListener2;
import jclient.DataUpdate;
import jclient.PmKind;

/**
 * Listens to the quote feed of an RFQ contract: once the quote answers, the wait dialog goes and
 * the session's RFQ contracts show the new quote.
 */
class TabGroup implements ChangeListener2 {

    final RfqController controller;
    final PmKind quote;

    TabGroup(RfqController controller, PmKind quote) {
        this.controller = controller;
        this.quote = quote;
    }

    @Override
    public void onUpdate(DataUpdate update) {
        // The dialog and the store are touched on the Swing thread, whatever thread the update
        // comes on.
        SwingUtilities.invokeLater(() -> {
            controller.hideWaitDialog();
            // Every update refreshes the store, not only the first.
            RfqController.getApp(controller).getRfqStore().update(quote);
        });
    }
}
