package trader.common.tag;

/** The label of an input field: the language text of a key followed by a suffix. */
public class LabeledField extends TagLabel {
    public LabeledField(String key, String suffix) {
        // The text is read once here, with the suffix appended directly.
        super(key, suffix);
    }
}
