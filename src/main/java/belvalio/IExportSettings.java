package belvalio;

/**
 * The export options shared by the system and the export settings.
 */
public interface IExportSettings {

    ExportType getExportType();

    /**
     * The value is a number, not text.
     */
    int getExportSymbol();

    boolean isExportLocalTimezone();
}
