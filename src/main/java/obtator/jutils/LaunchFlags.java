package obtator.jutils;

/**
 * Switch shared by the launch code.
 */
public class LaunchFlags {
    /**
     * A shared mutable static, false until set, with no synchronization.
     */
    public static boolean toggle;
}
