package solleza.settings;

/**
 * Passed to the constructors of the series types, so that only code of this package, which
 * holds the one token, makes instances of them.
 */
final class ConstructorToken {

    /**
     * This is the only token. Passing it is what lets package code call the series constructors.
     */
    static final ConstructorToken INSTANCE = new ConstructorToken();

    /**
     * Private, so no second token can be made.
     */
    private ConstructorToken() {
    }
}
