package jclient;

public class SwapGuard {
    /**
     * One flag shared by the whole process, which starts false.
     */
    private static boolean blocked;

    public static boolean isBlocked() {
        return blocked;
    }

    public static void setBlocked(boolean blocked) {
        SwapGuard.blocked = blocked;
    }
}
