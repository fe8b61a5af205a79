package jalrotor.summary;

/**
 * Guard flag read by the account summary classes; 0 by default.
 */
final class Settings2 {
    /**
     * Static: one value shared by every class of the package.
     */
    static int mode;

    private Settings2() {
    }
}
