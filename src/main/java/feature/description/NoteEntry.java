package feature.description;

import trader.common.tag.ActionTag;

/**
 * A note below the values: a text and indented lines; names ending in "_note" are disclaimers.
 */
public class NoteEntry extends DescriptionItem {
    private final String name;
    private final String text;
    private final String[] lines;
    private final boolean wrapped;

    public NoteEntry(ActionTag tag, String name, String text, String[] lines, boolean wrapped) {
        // The raw text is the value, so value() may be null while text() is empty.
        super(tag, text);
        this.name = name;
        // Null text and lines are replaced, so text() and lines() never return null.
        this.text = text == null ? "" : text;
        this.lines = lines == null ? new String[0] : lines;
        this.wrapped = wrapped;
    }

    public String name() {
        return name;
    }

    public String text() {
        return text;
    }

    public String[] lines() {
        return lines;
    }

    public boolean isWrapped() {
        return wrapped;
    }
}
