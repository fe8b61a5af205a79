package trader.action.rfq;

import ji18n.messages.Message;

/**
 * Shows a message in the controller's RFQ dialog; posted to the Swing thread.
 */
class MessageRunnable implements Runnable {

    final RfqController controller;
    final Message message;

    MessageRunnable(RfqController controller, Message message) {
        this.controller = controller;
        this.message = message;
    }

    @Override
    public void run() {
        // Posted to the Swing thread, as the dialog's components may be touched only from it.
        RfqController.showMessage(controller, message);
    }
}
