package talrenex;

import belvalio.IExportSettings;

/**
 * The columns of an executions (trades) table. Built either for a table on screen or for the
 * export that the given settings describe.
 */
public class ExecTableColumnCollection {

    /** The window whose executions table the columns belong to. */
    public enum WinType {
        MAIN_WIN,
        CLICK_TRADER,
        FX_TRADER,
        OPTION_TRADER,
        SPREAD_TRADER
    }

    /** Whether the submitter column (and its filter) is shown; off by default. */
    private static boolean submitterVisible;

    private final IExportSettings exportSettings;

    public ExecTableColumnCollection() {
        this(null);
    }

    public ExecTableColumnCollection(IExportSettings exportSettings) {
        this.exportSettings = exportSettings;
    }

    /** The export settings the columns were built for, or null for a table on screen. */
    public IExportSettings getExportSettings() {
        return exportSettings;
    }

    public static boolean isSubmitterVisible() {
        return submitterVisible;
    }

    public static void setSubmitterVisible(boolean visible) {
        submitterVisible = visible;
    }
}
