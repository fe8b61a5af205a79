package jalrotor.models;

import jalrotor.def.AccountSpec;

import jfix.TransferResult;
import jfix.TransferTarget;

/**
 * The account models the investments move holdings between. Stand-in: the account model service
 * that confirms transfers and deletes models is not reached here; a transfer counts as done once
 * it is sent on the trading session, and a model is deleted when the spec names one.
 */
public class AccountModels {

    /**
     * Sends the transfer; the listener hears how it ended.
     * @return false when the transfer could not be sent, and the listener is not told
     */
    public boolean transfer(TransferTarget target, TransferResultListener listener) {
        // When the send fails, this returns false before the listener hears anything.
        if (!TransferTarget.execute(target)) {
            return false;
        }
        // Once the send succeeds, the listener is told at once on the calling thread, with a
        // result built from null.
        listener.onResult(new TransferResult(null));
        return true;
    }

    /** Deletes the model of the spec; the handler gets whether it was deleted (Boolean). */
    public void deleteModel(AccountSpec model, ResultHandler handler) {
        // Gives false for a null spec or one without a model; the handler is called at once on the
        // calling thread.
        handler.handle(Boolean.valueOf(model != null && model.hasModel()));
    }
}
