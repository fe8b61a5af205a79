package feature.section;

import feature.description.HtmlDescriptionItem;

import trader.common.tag.ActionTag;

/**
 * A heading that starts a section of a description, optionally with a blank row before or after.
 */
public class SectionEntry extends HtmlDescriptionItem {
    private final boolean spaceBefore;
    private final boolean spaceAfter;

    public SectionEntry(ActionTag tag, String text, boolean spaceBefore, boolean spaceAfter) {
        // spaceBefore and spaceAfter are only recorded here; this class draws no blank rows
        // itself.
        super(tag, text, 1);
        this.spaceBefore = spaceBefore;
        this.spaceAfter = spaceAfter;
    }

    public boolean hasSpaceBefore() {
        return spaceBefore;
    }

    public boolean hasSpaceAfter() {
        return spaceAfter;
    }
}
