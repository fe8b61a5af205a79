package jcolumn;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

import trader.common.Icon2;

/**
 * The custom fields of a renderer label: a panel of labels that takes the owner's colours, font
 * and border. The owner's own text stays on the owner.
 */
class CellContentDelegate implements CellContent {
    private final JLabel owner;
    /**
     * Pieces are left-aligned, 2 pixels apart horizontally, with no vertical gap.
     */
    private final JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));

    CellContentDelegate(JLabel owner) {
        this.owner = owner;
        // Opaque, so the background set through setBackground is actually painted.
        panel.setOpaque(true);
    }

    /**
     * Does nothing: a delegate's text is the owner's text, which getText reads back.
     */
    @Override
    public void setText(String text) {
    }

    @Override
    public String getText() {
        return owner.getText();
    }

    @Override
    public void setBorder(Border border) {
        panel.setBorder(border);
    }

    @Override
    public void setBackground(Color color) {
        panel.setBackground(color);
    }

    @Override
    public void setForeground(Color color) {
        // Recolours only the pieces already added; pieces added later take the owner's foreground
        // instead.
        for (Component c : panel.getComponents()) {
            c.setForeground(color);
        }
    }

    @Override
    public int getComponentCount() {
        return panel.getComponentCount();
    }

    @Override
    public Component[] getComponents() {
        return panel.getComponents();
    }

    @Override
    public void setBounds(Rectangle bounds) {
        panel.setBounds(bounds);
    }

    @Override
    public void doLayout() {
        panel.doLayout();
    }

    @Override
    public boolean hasCustomFields() {
        // Any added piece, even one with empty text, counts as a custom field.
        return panel.getComponentCount() > 0;
    }

    @Override
    public void clear() {
        panel.removeAll();
    }

    @Override
    public JLabel addText(String text, Icon2 icon, String style) {
        // A null icon gives a piece with text only.
        JLabel label = new JLabel(text, icon != null ? icon.getIcon() : null, JLabel.LEFT);
        // Font and colour are copied when the piece is added; later changes to the owner do not
        // reach existing pieces.
        label.setFont(owner.getFont());
        label.setForeground(owner.getForeground());
        // The style is stored as the label's component name; null leaves the label unnamed.
        label.setName(style);
        panel.add(label);
        return label;
    }

    @Override
    public JLabel addText(String text, Icon2 icon) {
        return addText(text, icon, null);
    }

    @Override
    public JLabel addText(String text) {
        return addText(text, null, null);
    }

    @Override
    public JPanel panel() {
        return panel;
    }
}
