package jalrotor;

import jfix.SecurityType;

/**
 * An order ticker that can be searched for: the text it is found by and the security type whose
 * ticker row it brings up.
 */
public class AccountField {
    private final String label;
    private final SecurityType key;

    public AccountField(String label, SecurityType key) {
        this.label = label;
        // The label is the text the ticker is searched by; the key is never looked at here.
        this.key = key;
    }

    public String getLabel() {
        return label;
    }

    public SecurityType getKey() {
        return key;
    }

    @Override
    public String toString() {
        // Lists and combo boxes show the label.
        return label;
    }
}
