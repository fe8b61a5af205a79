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
        // Tags are dropped before trimming. For example, "<html><b>Price: </b></html>" gives
        // "Price".
        String name = label.replaceAll("<[^>]*>", "").trim();
        // Only one trailing colon is removed: "Rate::" gives "Rate:".
        if (name.endsWith(":")) {
            name = name.substring(0, name.length() - 1).trim();
        }
        return name;
    }

    /**
     * Whether the recorder records the component: a label or a button that shows a text, or a
     * component marked recordable.
     */
    public static boolean isRecordable(javax.swing.JComponent component) {
        // A marked component counts even when it has no name or text.
        if (component instanceof Recordable) {
            return true;
        }
        String name = componentNameOf(component);
        // An empty text or name counts as none.
        return name != null && name.length() > 0;
    }

    /** The text the component is recorded under: a label's or button's text; else its name. */
    public static String componentNameOf(javax.swing.JComponent component) {
        if (component instanceof javax.swing.JLabel) {
            return ((javax.swing.JLabel) component).getText();
        }
        if (component instanceof javax.swing.AbstractButton) {
            return ((javax.swing.AbstractButton) component).getText();
        }
        // An unmarked component that is neither a label nor a button gives null.
        return component instanceof Recordable ? component.getName() : null;
    }
}
