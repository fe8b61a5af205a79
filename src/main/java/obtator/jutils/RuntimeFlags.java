package obtator.jutils;

/**
 * Switch shared at run time.
 */
public class RuntimeFlags {
    /**
     * A shared mutable static, false until set, with no synchronization.
     */
    public static boolean enabled;
}
