package jccp;

/**
 * Rules on contract ids as text.
 */
public final class ConidRules {
    private ConidRules() { }

    /** True for an id that is not a plain number (a textual id such as an ISIN). */
    public static boolean isTextualId(String text) {
        // Null and blank text are not textual ids.
        if (text == null || text.trim().length() == 0) {
            return false;
        }
        // Any non-digit decides, a sign or dot included: "42" and " 42 " are numbers, but "-42" is
        // textual. Digits of any script count as digits.
        for (char c : text.trim().toCharArray()) {
            if (!Character.isDigit(c)) {
                return true;
            }
        }
        return false;
    }
}
