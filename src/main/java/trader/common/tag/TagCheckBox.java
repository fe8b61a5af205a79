package trader.common.tag;

import obtator.trader.common.tag.ErrorTag;

/** A check box showing the text of a tag. */
public class TagCheckBox extends TagOption {
    public TagCheckBox(ErrorTag tag) {
        // The text is read once, when the check box is built.
        super(tag);
    }
}
