package feature.details.order.ui;

import javax.swing.SwingUtilities;

import jutils.MutableBoolean;

import trader.common.TraderException;

/**
 * Commits a text field's input. The flag tells whether it was accepted; a refused input is
 * reported to the field's listeners as an error and the focus goes back to the field.
 */
class CommitCheckTask implements Runnable {
    final TextInputField owner;
    final MutableBoolean accepted;

    CommitCheckTask(TextInputField owner, MutableBoolean accepted) {
        this.owner = owner;
        this.accepted = accepted;
    }

    public void run() {
        try {
            owner.checkValue();
            // Set only when checkValue threw nothing.
            accepted.set(true);
        } catch (TraderException e) {
            accepted.set(false);
            owner.fireErrorEvent(owner.getOrder(), e);
            // The focus request is deferred so that it runs after the focus change that caused
            // this commit is finished.
            SwingUtilities.invokeLater(TextInputField.getDeferredFocus(owner));
        }
    }
}
