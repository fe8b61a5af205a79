package feature.integratedticket.orderentry;

import javax.swing.JSpinner;

/**
 * The owner of a ticket spinner's text: typed text that is a whole number is read as a seed and
 * set as the value of the target spinner; any other text is left to be shown as typed.
 */
class BookTraderKind {
    private final JSpinner target;

    BookTraderKind(JSpinner target) {
        this.target = target;
    }

    /**
     * The text as an Integer seed, or the text itself when it holds no whole number. Strict reading
     * takes only text that is a whole number throughout; otherwise leading digits are enough, so
     * "25 shares" gives 25.
     */
    static Object parseText(BookTraderKind owner, String text, boolean strict) {
        if (text == null) {
            return null;
        }
        String trimmed = text.trim();
        int end = 0;
        // Only ASCII and other Unicode digits at the start of the trimmed text are read, so a sign
        // or a decimal point ends the number.
        while (end < trimmed.length() && Character.isDigit(trimmed.charAt(end))) {
            end++;
        }
        // At most 9 digits are taken, so 999999999 is the largest seed and Integer.valueOf cannot
        // overflow. Text that fails any test is returned untrimmed, as typed.
        if (end == 0 || (strict && end != trimmed.length()) || end > 9) {
            return text;
        }
        // In strict reading, surrounding blanks are still allowed, so " 25 " gives 25.
        return Integer.valueOf(trimmed.substring(0, end));
    }

    static JSpinner getTarget(BookTraderKind owner) {
        return owner.target;
    }

    /** Sets the seed as the spinner's value, then runs the callback that shows the typed text. */
    static void applySeed(JSpinner target, Integer seed, Runnable afterwards) {
        // The value is set before the callback runs, so the callback sees the new seed.
        target.setValue(seed);
        if (afterwards != null) {
            afterwards.run();
        }
    }
}
