package feature.description;

import trader.common.tag.ActionTag;
import trader.common.tag.Tags;

/**
 * One line of a description: a tag naming it and the value shown for it.
 */
public class DescriptionItem {
    /** Marks a blank row between groups of lines. */
    public static final DescriptionItem SEPARATOR = new DescriptionItem(Tags.NONE, null);

    private final ActionTag tag;
    /**
     * Not final: ValueEntry overrides setValue to keep its values array in step.
     */
    private Object value;
    /**
     * Set apart from construction; null until setContext is called.
     */
    private Object context;

    public DescriptionItem(ActionTag tag, Object value) {
        this.tag = tag;
        this.value = value;
    }

    public ActionTag tag() {
        return tag;
    }

    public Object value() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public Object context() {
        return context;
    }

    public void setContext(Object context) {
        this.context = context;
    }

    /** The help text of this line; the tag's own help unless a subclass knows better. */
    public String helpText(String tagHelp) {
        return tagHelp;
    }

    public String toString() {
        return tag + "=" + value;
    }
}
