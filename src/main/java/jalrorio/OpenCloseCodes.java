package jalrorio;

/**
 * The open/close codes of combo legs: 0 same as the combo, 1 open, 2 close; the text of a code is
 * one of OpenClose.OPEN_CLOSE_VALUES, or empty.
 */
public final class OpenCloseCodes {
    public static final int SAME = 0;
    public static final int OPEN = 1;
    public static final int CLOSE = 2;

    private OpenCloseCodes() {
    }

    /**
     * Case is ignored; null, empty or any other text maps to SAME.
     */
    public static int toCode(String text) {
        if (OpenClose.OPEN.equalsIgnoreCase(text)) {
            return OPEN;
        }
        if (OpenClose.CLOSE.equalsIgnoreCase(text)) {
            return CLOSE;
        }
        return SAME;
    }

    /**
     * Any code other than OPEN or CLOSE, SAME included, gives empty text.
     */
    public static String toText(int code) {
        switch (code) {
            case OPEN:
                return OpenClose.OPEN;
            case CLOSE:
                return OpenClose.CLOSE;
            default:
                return "";
        }
    }
}
