package trader.exercise;

import java.awt.Frame;

import jclient.AppContext;

import talrenex.AccountAllocations;

import trader.common.factory.ResolvedValue;
import trader.exercise.data.ExerciseItem;
import trader.exercise.data.ExerciseRegistry;
import trader.exercise.entry.ExerciseOptionFrame;
import trader.exercise.entry.LapseOptionFrame;

/**
 * Opens the option exercise and lapse entry dialogs of the session and keeps the record of what
 * was submitted through them.
 */
public class ExerciseManager implements ResolvedValue, ExerciseHost {

    private final AppContext client;
    /**
     * One registry per manager, kept until a disconnect clears it.
     */
    private final ExerciseRegistry registry = new ExerciseRegistry();

    public ExerciseManager(AppContext client) {
        this.client = client;
    }

    @Override
    public AppContext getClient() {
        return client;
    }

    @Override
    public ExerciseRegistry getRegistry() {
        return registry;
    }

    @Override
    public Frame getOwner() {
        // The application's main frame, shared by every dialog.
        return AppContext.getMainFrame();
    }

    /** Shows the exercise dialog for the option; legs may be null. */
    public void exercise(ExerciseItem item, AccountAllocations legs) {
        // A new dialog on every call; nothing is kept between calls except the registry.
        new ExerciseOptionFrame(this, item, legs).setVisible(true);
    }

    /** Shows the lapse dialog for the option; legs may be null. */
    public void lapse(ExerciseItem item, AccountAllocations legs) {
        new LapseOptionFrame(this, item, legs).setVisible(true);
    }

    @Override
    public void notifyDisconnect(boolean skipMaximizedOnSaveOrders) {
        // The record of requests lasts one connection, and a disconnect empties it. The flag is
        // not used here.
        registry.clear();
    }
}
