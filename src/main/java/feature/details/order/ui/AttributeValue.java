package feature.details.order.ui;

import java.awt.Font;

/**
 * How order editing components are styled: the font they show their texts in.
 */
public class AttributeValue {
    /**
     * May be null; applyStyle and bindPanel then keep the current font.
     */
    private final Font font;

    public AttributeValue(Font font) {
        this.font = font;
    }

    public Font getFont() {
        return font;
    }
}
