package jfix;

/**
 * Reading the codes orders carry from the texts the user picks.
 */
public final class SecurityCodes {
    private SecurityCodes() { }

    public static char parseTimeInForce(String text) {
        // An unknown, empty or null text gives DAY rather than an error.
        return TifConverter.toCode(text);
    }
}
