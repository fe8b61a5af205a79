package trader.common.tag;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import obtator.trader.common.tag.ErrorTag;

/** A check box with the text of a tag, and the text of a second tag under it as description. */
public class TaggedCheckBox extends JPanel {
    private final JCheckBox checkBox;

    public TaggedCheckBox(ErrorTag tag, ErrorTag descriptionTag, boolean selected) {
        // Y_AXIS puts the description under the check box, not beside it.
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        setOpaque(false);
        checkBox = new TagOption(tag);
        checkBox.setSelected(selected);
        add(checkBox);
        if (descriptionTag != null) {
            // HTML lets a long description wrap onto several lines.
            add(new JLabel("<html>" + descriptionTag.getText() + "</html>"));
        }
    }

    public JCheckBox getCheckBox() {
        return checkBox;
    }
}
