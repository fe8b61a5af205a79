package trader.common.tag;

import java.awt.Component;
import java.text.MessageFormat;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.border.Border;

import ji18n.Language;

/**
 * A translatable text: the key of a language entry, whose text is looked up each time it is
 * read, so a language change shows on the next read.
 */
public class ActionTag {
    private final String key;

    public ActionTag(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public String key() {
        return key;
    }

    public String tag() {
        return key;
    }

    public String getCode() {
        return key;
    }

    public String a() {
        return key;
    }

    public String getText() {
        return key == null ? "" : Language.get(key);
    }

    public String text() {
        return getText();
    }

    public String b() {
        return getText();
    }

    public String c() {
        return getText();
    }

    public String getName() {
        return getText();
    }

    public String getTitle() {
        return getText();
    }

    public String getLabel() {
        return getText();
    }

    public String getMenuText() {
        return getText();
    }

    public String getShortText() {
        return getText();
    }

    public String getLabel(String suffix) {
        return withSuffix(suffix);
    }

    public String withSuffix(String suffix) {
        return getText() + suffix;
    }

    public String getHtmlText() {
        return "<html>" + getText() + "</html>";
    }

    /** The text with {0}, {1}... replaced by the given values. */
    public String format(String[] args) {
        String text = getText();
        if (args == null || args.length == 0) {
            return text;
        }
        try {
            return MessageFormat.format(text.replace("'", "''"), (Object[]) args);
        } catch (IllegalArgumentException e) {
            return text;
        }
    }

    public String format(String arg) {
        return format(new String[] {arg});
    }

    public String format(ActionTag arg) {
        return format(arg.getText());
    }

    public String formatWith(String arg) {
        return format(arg);
    }

    public String formatTags(ActionTag[] tags) {
        String[] texts = new String[tags.length];
        for (int i = 0; i < tags.length; i++) {
            texts[i] = tags[i].getText();
        }
        return format(texts);
    }

    /** Whether the given text is this tag's text, with any {n} field standing for any value. */
    public boolean matches(String text) {
        if (text == null) {
            return false;
        }
        String[] parts = getText().split("\\{\\d+\\}", -1);
        StringBuilder regex = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                regex.append(".*");
            }
            regex.append(java.util.regex.Pattern.quote(parts[i]));
        }
        return text.matches(regex.toString());
    }

    public JLabel createLabel() {
        return new JLabel(getText());
    }

    public JLabel createLabel(Component labelFor) {
        JLabel label = createLabel();
        label.setLabelFor(labelFor);
        return label;
    }

    public JLabel toLabel() {
        return createLabel();
    }

    public JLabel createComponent() {
        return createLabel();
    }

    public JButton createButton() {
        return new JButton(getText());
    }

    public JCheckBox createCheckBox() {
        return new JCheckBox(getText());
    }

    public JRadioButton createRadioButton() {
        return new JRadioButton(getText());
    }

    public Border createBorder() {
        return BorderFactory.createTitledBorder(getText());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ActionTag && java.util.Objects.equals(key, ((ActionTag) o).key);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(key);
    }

    @Override
    public String toString() {
        return getText();
    }
}
