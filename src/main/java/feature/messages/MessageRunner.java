package feature.messages;

import feature.ssoserver.SsoAction;

import jfix.SsoRequest;

/**
 * Shows a message for an SSO request, at most once at a time per message id,
 * lets the request proceed when the message is confirmed, and deactivates the message.
 */
class MessageRunner implements Runnable {

    final Message message;
    final boolean askAgain;
    final SsoRequest ssoRequest;

    MessageRunner(final Message theMessage,
            final boolean incrementMessage,
            final SsoRequest aSsoRequest) {
        this.message = theMessage;
        this.askAgain = incrementMessage;
        this.ssoRequest = aSsoRequest;
    }

    @Override
    public void run() {
        // The id set keeps two runs for the same message from showing it at once; the finally
        // block frees it even when showing throws.
        if (ConfirmationMessages.getIdSet().contains(this.message.getId())) {
            return;
        }
        ConfirmationMessages.getIdSet().add(this.message.getId());
        try {
            final boolean active = this.message.isActive();
            if (active || askAgain) {
                // let the server continue
                if (this.message.isDisplayedNow(this.askAgain)) {
                    SsoAction.proceed(this.ssoRequest);
                }
            }
            // The message is deactivated even when it was not confirmed or not shown.
            this.message.setActive(false);
        } finally {
            ConfirmationMessages.getIdSet().remove(this.message.getId());
        }
    }
}
