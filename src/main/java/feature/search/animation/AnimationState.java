package feature.search.animation;

/**
 * The run of one highlight animation: when it finishes, the action given is run once.
 */
public class AnimationState {
    private final Runnable onCompleted;
    private boolean finished;

    public AnimationState(Runnable onCompleted) {
        this.onCompleted = onCompleted;
    }

    public synchronized boolean isFinished() {
        return finished;
    }

    /** Marks the animation finished; the completion action runs the first time only. */
    public void finish() {
        // The flag is checked and set under the lock, so two finish calls cannot both pass.
        synchronized (this) {
            if (finished) {
                return;
            }
            finished = true;
        }
        // The action runs outside the lock, so it can call back into this state without holding
        // the monitor.
        if (onCompleted != null) {
            onCompleted.run();
        }
    }
}
