package feature.calendars.ui;

/**
 * The reporting period of a calendar entry, such as "Q3" or "September", with its short and long
 * label.
 */
public class EntryPeriod {
    private final Label label;

    public EntryPeriod(String shortText, String longText) {
        // The label is null only when both texts are null.
        this.label = shortText == null && longText == null ? null : new Label(shortText, longText);
    }

    /** The label of the period; null when the period has none. */
    public Label getLabel() {
        return label;
    }

    /** The short and the long text of a period. */
    public static class Label {
        private final String shortText;
        private final String longText;

        Label(String shortText, String longText) {
            this.shortText = shortText;
            this.longText = longText;
        }

        public String getShortText() {
            // Each text falls back to the other, so a label with one text gives it for both.
            return shortText != null ? shortText : longText;
        }

        public String getLongText() {
            return longText != null ? longText : shortText;
        }
    }
}
