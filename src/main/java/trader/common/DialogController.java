package trader.common;

/**
 * Applies the settings edited in a dialog to their target.
 */
public class DialogController {
    private Object target;

    public Object getTarget() {
        return target;
    }

    public void setTarget(Object target) {
        this.target = target;
    }

    /** Applies the edited settings; a Runnable target is run. */
    public void apply() {
        // Any other target, null included, is left alone and nothing happens.
        if (target instanceof Runnable) {
            ((Runnable) target).run();
        }
    }
}
