package obtator.trader.common.tag;

import ji18n.Language;

/**
 * The key of a language entry; its text is looked up on each read.
 */
public class ErrorTag {
    private final String key;

    public ErrorTag(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public String getText() {
        // No key gives empty text. Otherwise the text is looked up on each call, so a language
        // change shows on the next read.
        return key == null ? "" : Language.get(key);
    }

    public String getLabel() {
        return getText();
    }

    /** The text with {0}, {1}... replaced by the given values. */
    public String format(String[] args) {
        return key == null ? "" : Language.format(key, args);
    }

    @Override
    public boolean equals(Object o) {
        // Exact class match: a TagList never equals an ErrorTag with the same key.
        return o != null && o.getClass() == getClass() && java.util.Objects.equals(key, ((ErrorTag) o).key);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(key);
    }

    @Override
    public String toString() {
        return getText();
    }
}
