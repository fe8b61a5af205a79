package jclient.login;

/**
 * Marks the threads LoginProcess starts for its steps.
 */
final class AccessTag {
    /**
     * The only instance; the private constructor stops others being made.
     */
    static final AccessTag LOGIN = new AccessTag();

    private AccessTag() { }
}
