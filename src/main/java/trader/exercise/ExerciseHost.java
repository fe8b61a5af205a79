package trader.exercise;

import java.awt.Frame;

import jclient.AppContext;

import trader.exercise.data.ExerciseRegistry;

/**
 * What the exercise and lapse entry dialogs need from the one who opens them.
 */
public interface ExerciseHost {

    /**
     * The application context the dialogs work in.
     */
    AppContext getClient();

    /**
     * Where submitted exercise and lapse requests are recorded.
     */
    ExerciseRegistry getRegistry();

    /** The frame that owns the modal entry dialogs. */
    Frame getOwner();
}
