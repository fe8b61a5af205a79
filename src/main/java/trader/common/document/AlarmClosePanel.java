package trader.common.document;

/** A guard flag of the documents; it stays false. */
final class AlarmClosePanel {
    static boolean flag = false;

    /**
     * The constructor is private, so the class only serves its static flag.
     */
    private AlarmClosePanel() {
    }
}
