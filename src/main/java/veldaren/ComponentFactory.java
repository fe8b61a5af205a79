package veldaren;

import java.util.function.Supplier;

import javax.swing.JLabel;

/**
 * Creates the small components the panels share.
 */
public class ComponentFactory {

    private ComponentFactory() {
    }

    /** A label that shows the text of the source each time it is painted. */
    public static JLabel createLabel(final Supplier<String> source) {
        return new JLabel() {
            @Override
            public String getText() {
                // The text is read on each call, not stored. A null source gives no text.
                return source == null ? null : source.get();
            }
        };
    }
}
