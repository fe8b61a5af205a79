package trader.common.tag;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import obtator.trader.common.tag.ErrorTag;

/** A check box with the text of a tag, followed by an explaining text. */
public class TagField extends JPanel {
    private final JCheckBox input;

    public TagField(ErrorTag tag, String text, boolean selected) {
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        setOpaque(false);
        // The check box takes its text once, from the tag.
        input = new TagOption(tag);
        input.setSelected(selected);
        add(input);
        // A null text leaves the check box alone in the panel.
        if (text != null) {
            add(new JLabel(text));
        }
    }

    public JComponent getInputComponent() {
        return input;
    }
}
