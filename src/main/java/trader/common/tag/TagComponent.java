package trader.common.tag;

import javax.swing.JLabel;

import obtator.trader.common.tag.ErrorTag;

/** A component showing the text of a tag; the tag stays known. */
public class TagComponent extends JLabel {
    /**
     * The label text is fixed at construction. The tag is kept so its key stays available.
     */
    private final ErrorTag tag;

    public TagComponent(ErrorTag tag) {
        super(tag.getText());
        this.tag = tag;
        setName(tag.getKey());
    }

    public ErrorTag getTag() {
        return tag;
    }
}
