package jalrotor;

/**
 * A window that tells whether it is the active one; the account pages show tooltips only in the
 * active window.
 */
public interface ChartLayoutKind {

    /**
     * The account pages show tooltips only when this is true.
     */
    boolean isActive();
}
