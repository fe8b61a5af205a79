package belvalio;

/**
 * Which columns an execution export holds.
 */
public enum ExportType {
    DEFAULT,
    EXTENDED,
    CUSTOM
}
