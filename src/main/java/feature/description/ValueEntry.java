package feature.description;

import trader.common.tag.ActionTag;

/**
 * A description line with one or more values, shown in an optional color.
 */
public class ValueEntry extends DescriptionItem {
    private Object[] values;
    private String color;
    private boolean visible = true;

    public ValueEntry(ActionTag tag, Object value) {
        super(tag, value);
        this.values = new Object[] {value};
    }

    public ValueEntry(ActionTag tag, Object[] values) {
        // The first value becomes the single value; an empty array gives null, a null array
        // throws.
        super(tag, values.length > 0 ? values[0] : null);
        this.values = values;
    }

    public Object[] values() {
        return values;
    }

    public void setValue(Object value) {
        super.setValue(value);
        // Setting one value drops any others, so values() stays in step with value().
        this.values = new Object[] {value};
    }

    public String color() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
