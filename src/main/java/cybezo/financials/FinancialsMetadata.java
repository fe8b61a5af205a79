package cybezo.financials;

/**
 * Descriptive data of a financials response, such as the label shown in the view's title.
 */
public class FinancialsMetadata {

    private final String m_label;

    public FinancialsMetadata(String label) {
        m_label = label;
    }

    public String getLabel() {
        return m_label;
    }

    public static boolean isPresent(FinancialsMetadata metadata) {
        // Present only means not null; the label may still be null.
        return metadata != null;
    }
}
