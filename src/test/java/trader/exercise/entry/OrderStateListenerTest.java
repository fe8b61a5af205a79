package trader.exercise.entry;

import static org.junit.Assert.assertEquals;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import jalrotor.def.AccountSpec;
import jclient.AppContext;
import jclient.Order;
import jfix.FixOrderState;

import org.junit.Test;

import trader.exercise.ExerciseHost;
import trader.exercise.data.ExerciseItem;
import trader.exercise.data.ExerciseRegistry;

public class OrderStateListenerTest {

    /** The exercise dialog, with its failure report recorded. */
    static class RecordingFrame extends ExerciseEntryFrame {
        /**
         * Each failure is kept as "account: text", so the assertion compares against the list's
         * toString form.
         */
        final List<String> failures = new ArrayList<>();

        RecordingFrame() {
            // Every host getter returns null, so the dialog must be constructible without a
            // client, registry or owner window.
            super(new ExerciseHost() {
                public AppContext getClient() { return null; }
                public ExerciseRegistry getRegistry() { return null; }
                public Frame getOwner() { return null; }
            }, "", new ExerciseItem(7, "IBM C 100", null, 0.0, 5), null);
        }

        boolean requiresUserName() { return false; }
        void onSuccess(AccountSpec account, int quantity, boolean allow) { }
        void onFailure(AccountSpec account, String errorText) { failures.add(account + ": " + errorText); }
        boolean isLapse() { return false; }
    }

    @Test
    public void anOrderRejectedByTheClearingHouseIsReportedToTheDialogAndNoLongerWatched() {
        RecordingFrame frame = new RecordingFrame();
        try {
            Order order = new Order();
            order.addObserver(new OrderStateListener(new AccountSpec("U123"), frame));
            order.setOrderState(FixOrderState.V);
            order.fireUpdate();
            assertEquals("[U123: Order rejected by CCP]", frame.failures.toString());
            // Zero observers shows that the listener removed itself from the order once it
            // reported the failure.
            assertEquals(0, order.countObservers());
        } finally {
            // Disposed in finally so that a failed assertion does not leave the dialog open for
            // later tests.
            frame.dispose();
        }
    }
}
