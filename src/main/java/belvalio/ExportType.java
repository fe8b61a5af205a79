package belvalio;

/**
 * Which columns an execution export holds.
 */
public enum ExportType {
    DEFAULT,
    EXTENDED,
    CUSTOM;

    /** The column layout an export of the type uses, named by the type; no type gives DEFAULT. */
    public static ExportType columnLayout(ExportType type) {
        // Null gives DEFAULT; any other type is returned unchanged.
        return type == null ? DEFAULT : type;
    }
}
