/*
 * Right-aligned spinner text field that paints its ActionTag label as a hint and passes text
 * through a TextReplacementFilter. setText swaps incoming text for the filter's replacement when
 * there is one, and refreshText reapplies the filter to the text already shown, for use after
 * setReplacements changes the map.
 */
package feature.integratedticket.orderentry;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.Map;

import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import veldaren.spinner.SpinnerTextField;

import trader.common.tag.ActionTag;

public class HintSpinnerField extends SpinnerTextField {
    private TextReplacementFilter textFilter = new TextReplacementFilter();
    private final ActionTag tag;
    /**
     * Set through setSuppressed; false by default.
     */
    private boolean suppressed;

    public HintSpinnerField(JSpinner spinner, ActionTag tag) {
        super(spinner);
        this.tag = tag;
        setHorizontalAlignment(JTextField.RIGHT);
        OptionChainKind.installTextBehavior((JTextComponent) this);
        OptionChainKind.installFieldBehavior(this);
    }

    public void setReplacements(Map overrides) {
        textFilter.setReplacements(overrides);
    }

    public void setSuppressed(boolean b) {
        this.suppressed = b;
    }

    @Override
    public void paint(Graphics g) {
        super.paint(g);
        // When set, the hint is painted regardless of focus and text
        if (!suppressed) {
            if (hasFocus()) return;
            // An unfocused field shows the hint when its text is blank or parses as a Double; any
            // other text hides it.
            if (this.getText().trim().length() != 0) {
                if (!OptionChainKind.isParsable(this.getText(), Double.class)) {
                    return;
                }
            }
        }

        String hint;
        // A null tag paints an empty hint.
        if (tag != null) hint = tag.getLabel();
        else hint = "";

        OptionChainKind.paintHint(hint, (Graphics2D) g, this);
    }

    @Override
    public void setText(String text) {
        String replacement = textFilter.replace(text);
        // A null from the filter means no replacement, so the text passes through unchanged.
        if (replacement != null) text = replacement;

        super.setText(text);
    }

    public void refreshText() {
        String replacement = textFilter.replace(getText());
        if (replacement != null) {
            // super.setText keeps the filter from running a second time on its own output.
            super.setText(replacement);
        }
    }

}
