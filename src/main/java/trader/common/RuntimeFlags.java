package trader.common;

/** Guard flags of the trader windows; they keep their plain default. */
public final class RuntimeFlags {
    /**
     * Shared by every window; zero until some code sets it.
     */
    public static int stopFlag = 0;

    private RuntimeFlags() {
    }
}
