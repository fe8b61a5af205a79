package feature.search.recorder;

/**
 * How the recorder names the components it records.
 */
public final class RecorderSupport {

    private RecorderSupport() {
    }

    /**
     * The name the recorder finds a component's label by: its text without html tags, surrounding
     * blanks or a trailing colon; null for none.
     */
    public static String recorderFor(String label) {
        if (label == null) {
            return null;
        }
        String name = label.replaceAll("<[^>]*>", "").trim();
        if (name.endsWith(":")) {
            name = name.substring(0, name.length() - 1).trim();
        }
        return name;
    }
}
