package obtator.jutils;

/**
 * File operations by path name; see FileUtils.
 */
public final class EndEventListener {
    private EndEventListener() {
    }

    /**
     * fileExists and exists make the same check, and a null path gives false.
     */
    public static boolean fileExists(String path) {
        return FileUtils.exists(path);
    }

    public static boolean exists(String path) {
        return FileUtils.exists(path);
    }

    public static boolean delete(String path) {
        return FileUtils.delete(path);
    }
}
