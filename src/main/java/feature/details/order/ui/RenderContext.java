package feature.details.order.ui;

import java.awt.Color;
import java.awt.Font;

import belvalio.OrderWizardMode;

import feature.details.order.OrderField;

/**
 * The styling of one rendering of the order details: font, colours, whether it is an inline
 * (table row) rendering, and the wizard mode, which decides which fields are shown.
 */
public class RenderContext extends AttributeValue {
    private final boolean inline;
    private final OrderWizardMode mode;
    private final Color background;
    private final Color foreground;
    private final Color highlight;

    public RenderContext(Font font, boolean inline, OrderWizardMode mode, Color background, Color foreground,
            Color highlight) {
        // Only the font goes to the base class; the colours and mode are kept here.
        super(font);
        this.inline = inline;
        this.mode = mode;
        this.background = background;
        this.foreground = foreground;
        this.highlight = highlight;
    }

    public boolean isInline() {
        return inline;
    }

    public OrderWizardMode getMode() {
        return mode;
    }

    public Color getBackground() {
        return background;
    }

    public Color getForeground() {
        return foreground;
    }

    public Color getHighlight() {
        return highlight;
    }

    /** Decides which fields this rendering shows. */
    public RenderContext getHolder() {
        // Returns this context itself, so callers that ask for the deciding holder get this
        // rendering's rules.
        return this;
    }

    /** Advanced fields show only in advanced mode (or without a mode). */
    public boolean accepts(OrderField field) {
        // A null field is never shown. An advanced field shows in every mode but SIMPLE, and also
        // when the mode is null; any other field always shows.
        return field != null && (!field.isAdvanced() || mode != OrderWizardMode.SIMPLE);
    }
}
