package feature.company.fundamentals.data;

import org.w3c.dom.Element;

import mivalia.Util;

/**
 * The notes of a financial report.
 */
public class Notes {
    private final String text;

    public Notes(Element element) {
        String content = Util.getText(element);
        // Missing text becomes empty and outer whitespace is dropped, so describe never returns
        // null.
        this.text = content == null ? "" : content.trim();
    }

    /** The text of the notes. */
    public String describe() {
        return text;
    }
}
