package feature.details.order.ui;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;

import ji18n.Language;

import jutils.StringUtils;

import obtator.jutils.AppFlags;

/**
 * Shared texts and styling of the order editing components. Texts are looked up under
 * "section_name_suffix" keys (e.g. "Input_Price_Hint").
 */
public class ComponentOwner {
    /**
     * The one shared instance; the constructor is protected, so subclasses can replace single
     * texts or styles.
     */
    public static final ComponentOwner INSTANCE = new ComponentOwner();

    private static final Color LINK_COLOR = new Color(0, 0, 204);

    protected ComponentOwner() {
    }

    /**
     * Joins the non-null parts with "_" and puts no separator before the first part, e.g. (null,
     * "Price", "Hint") gives "Price_Hint". All three null give an empty key.
     */
    private static String keyOf(String section, String name, String suffix) {
        StringBuilder sb = new StringBuilder();
        if (section != null) {
            sb.append(section);
        }
        if (name != null) {
            sb.append(sb.length() > 0 ? "_" : "").append(name);
        }
        if (suffix != null) {
            sb.append(sb.length() > 0 ? "_" : "").append(suffix);
        }
        return sb.toString();
    }

    /** The text of the key, or null when the language has none. */
    public String findText(String section, String name, String suffix) {
        String key = keyOf(section, name, suffix);
        // hasText is checked first because getText alone hands back the key as the text.
        return Language.hasText(key) ? Language.getText(key) : null;
    }

    /** The text of the key; the key itself when the language has none. */
    public String getText(String section, String name, String suffix) {
        return Language.getText(keyOf(section, name, suffix));
    }

    public String translate(String section, String name, String suffix) {
        return getText(section, name, suffix);
    }

    public String translate(String section, String name) {
        return getText(section, name, null);
    }

    /** The hint text, or null when there is none. */
    public String translateHint(String section, String name, String suffix) {
        return findText(section, name, suffix);
    }

    /** The name an element's texts are kept under. */
    public String keyOf(BaseElement element) {
        return element.getGroup();
    }

    /** The pattern with {0} replaced by the value. */
    public String format(String pattern, String value) {
        return AppFlags.format(pattern, new String[] {value});
    }

    /** The text as a clickable link shows it: underlined. */
    public String toActionText(String text) {
        // An empty text or one already in HTML is returned as it is, so html tags never nest.
        return StringUtils.isEmpty(text) || text.startsWith("<html>") ? text : "<html><u>" + text + "</u></html>";
    }

    /** The text as a plain label shows it: without link markup. */
    public String toDisplayText(String text) {
        if (text == null || !text.startsWith("<html>")) {
            return text;
        }
        // Every tag is stripped, the underline from toActionText included; entities such as &amp;
        // stay as they are.
        return text.replaceAll("<[^>]*>", "");
    }

    public void applyFont(JLabel label, Font font, boolean bold) {
        if (font != null) {
            // A null font keeps the label's current font, and the bold request is dropped with it.
            label.setFont(bold ? font.deriveFont(Font.BOLD) : font);
        }
    }

    public void setLinkStyle(JLabel label) {
        label.setForeground(LINK_COLOR);
        label.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    public void setPlainStyle(JLabel label) {
        // The look and feel's label colour, so a link can be turned back into plain text.
        label.setForeground(UIManager.getColor("Label.foreground"));
        label.setCursor(Cursor.getDefaultCursor());
    }

    /** Makes the component a link: clicks and enter or space reach the listener. */
    public void addClickListener(JComponent component, ActionListener listener) {
        // The DEFAULT host is always used, so the hover cursor is tracked in that host even for
        // inline rows.
        LayoutHost.DEFAULT.addClickListener(component, listener);
    }

    /** A small "?" marker whose tooltip carries the help text. */
    public JComponent createHelpIcon() {
        JLabel label = new JLabel("?");
        label.setForeground(Color.GRAY);
        // The label is registered with the shared tooltip manager, so its tooltip shows once a
        // tooltip text is set.
        ToolTipManager.sharedInstance().registerComponent(label);
        return label;
    }

    /** A small "i" marker whose tooltip carries the information text. */
    public JComponent createInfoComponent() {
        JLabel label = new JLabel("i");
        label.setForeground(Color.GRAY);
        ToolTipManager.sharedInstance().registerComponent(label);
        return label;
    }

    /** The value label as the element's flags want it shown. */
    public JComponent wrapLabel(JLabel label, InputDefaults flags) {
        return label;
    }

    /** Lets the component show tooltips. */
    public void registerComponent(JComponent component) {
        ToolTipManager.sharedInstance().registerComponent(component);
    }

    /** The listener that passes clicks inside an order table row on to the table. */
    public MouseListener getMouseListener() {
        return LayoutHost.DEFAULT.getMouseListener();
    }

    /** The text with its first letter in upper case. */
    public String capitalize(String text) {
        // Only the first character changes and the rest keeps its case, e.g. "bUY" gives "BUY".
        return StringUtils.isEmpty(text) ? text : Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }

    /** Styles the label as a link. */
    public void applyLabelStyle(JLabel label) {
        setLinkStyle(label);
    }

    /** A row holding the label at its left; a compact row is not indented. */
    public JComponent createLabelRow(JLabel label, InputDefaults flags) {
        JPanel row = new JPanel();
        // Not opaque, so the parent's background shows through the row.
        row.setOpaque(false);
        row.setLayout(new BoxLayout(row, BoxLayout.LINE_AXIS));
        row.add(label);
        // The glue takes the spare width, so the label stays at the left edge.
        row.add(Box.createHorizontalGlue());
        return row;
    }

    /** Makes the label a link to the listener; a null label is left alone. */
    public void bindLabel(JLabel label, ActionListener listener) {
        if (label != null) {
            addClickListener(label, listener);
        }
    }

    /** Lets the text field show its hint as a tooltip. */
    public void registerField(javax.swing.JTextField field) {
        registerComponent(field);
    }

    /** The same as registerComponent. */
    public void register(JComponent component) {
        registerComponent(component);
    }
}
