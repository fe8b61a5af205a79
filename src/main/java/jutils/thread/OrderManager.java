package jutils.thread;

/**
 * Mode switch shared by the thread helpers of this package.
 */
public class OrderManager {
    /**
     * One static value for every user in the process, read and written unsynchronized.
     */
    public static int mode;
}
