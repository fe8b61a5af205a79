package feature.description;

import trader.common.tag.ActionTag;

/**
 * A heading line holding HTML text; it may link to a table and have a nesting level.
 */
public class HtmlDescriptionItem extends ValueEntry {
    private final String text;
    private final int level;
    private String link;
    private String linkTitle;

    public HtmlDescriptionItem(ActionTag tag, String text, int level) {
        // The text is passed as the value too, so value() and values() return it; a later setValue
        // changes them but not text().
        super(tag, text);
        this.text = text;
        this.level = level;
    }

    /** The field this heading stands for; its key names the HTML text. */
    public ActionTag field() {
        return tag();
    }

    public String text() {
        return text;
    }

    public int level() {
        return level;
    }

    public String link() {
        return link;
    }

    public String linkTitle() {
        return linkTitle;
    }

    public void setLink(String link, String linkTitle) {
        // Link and title are set together; until then both are null.
        this.link = link;
        this.linkTitle = linkTitle;
    }
}
