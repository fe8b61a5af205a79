package feature.slb;

/**
 * A stock loan page or panel that takes the hotkeys while it is active.
 */
public interface SlbTarget {

    /** Whether the target takes the hotkey actions now. */
    boolean isActive();
}
