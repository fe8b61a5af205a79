package obtator.jutils;

/**
 * Throwables used by the log to carry warnings.
 */
public final class SLogging {
    private SLogging() {
    }

    /** A warning logged with the stack of the place that raised it. */
    public static class Warning extends Exception {
        private static final long serialVersionUID = 1L;
        private final boolean alwaysReport;

        public Warning(String message) {
            this(message, false);
        }

        public Warning(String message, boolean alwaysReport) {
            // The stack is captured here at construction, so create the warning where the problem
            // is found.
            super(message);
            this.alwaysReport = alwaysReport;
        }

        /** When set, the warning is reported even if the same one was seen before. */
        public boolean alwaysReport() {
            return alwaysReport;
        }
    }
}
