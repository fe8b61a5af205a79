package jcolumn;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Graphics;

import javax.swing.JLabel;
import javax.swing.JPanel;

import qmor.tickdot.TickDotLocation;
import qmor.tickdot.TickDotState;

import trader.common.Icon2;

/**
 * The panel a multi-text cell is drawn with once pieces of text were added to it: the cell's own
 * text first (when it has any), then each added piece with its icon and tooltip, side by side.
 */
public class MultiTextPanelRenderer implements CellContent {
    /**
     * Diameter of the tick dot, in pixels.
     */
    private static final int DOT_SIZE = 4;

    private final JLabel owner;
    private final JLabel textLabel = new JLabel();
    private final DotPanel panel = new DotPanel();
    /**
     * Count of added labels; they always follow textLabel in the panel, which getComponents relies
     * on.
     */
    private int fieldCount;

    public MultiTextPanelRenderer(JLabel owner) {
        this.owner = owner;
        // Two pixels between pieces and no vertical gap, so they sit side by side on one line.
        panel.setLayout(new FlowLayout(FlowLayout.LEFT, 2, 0));
        panel.setOpaque(true);
        panel.add(textLabel);
    }

    /** True when the cell's own text shows in the panel. */
    public boolean isTextRendered() {
        String text = textLabel.getText();
        return text != null && text.length() > 0;
    }

    @Override
    public void setText(String text) {
        textLabel.setText(text);
        // Hidden when empty, so FlowLayout leaves no gap for it before the added pieces.
        textLabel.setVisible(text != null && text.length() > 0);
    }

    @Override
    public String getText() {
        return textLabel.getText();
    }

    @Override
    public void setBorder(javax.swing.border.Border border) {
        panel.setBorder(border);
    }

    @Override
    public void setBackground(Color color) {
        panel.setBackground(color);
    }

    @Override
    public void setForeground(Color color) {
        panel.setForeground(color);
        // Every child, the own text label included, takes the colour, so labels added earlier
        // follow it.
        for (int i = 0; i < panel.getComponentCount(); i++) {
            panel.getComponent(i).setForeground(color);
        }
    }

    /**
     * The added pieces of text only: the cell's own text label (the panel's first child) is not
     * one, so a cell with none added reports no children to Swing's painting of its label.
     */
    @Override
    public int getComponentCount() {
        return fieldCount;
    }

    @Override
    public java.awt.Component[] getComponents() {
        java.awt.Component[] all = panel.getComponents();
        // The added labels are the last fieldCount children; with 4 children and fieldCount 3 that
        // is indices 1 to 3.
        return java.util.Arrays.copyOfRange(all, all.length - fieldCount, all.length);
    }

    @Override
    public void setBounds(java.awt.Rectangle bounds) {
        panel.setBounds(bounds);
    }

    @Override
    public void doLayout() {
        panel.doLayout();
    }

    @Override
    public boolean hasCustomFields() {
        return fieldCount > 0;
    }

    @Override
    public void clear() {
        panel.removeAll();
        // textLabel goes back first, so it stays the panel's first child.
        panel.add(textLabel);
        fieldCount = 0;
    }

    @Override
    public JLabel addText(String text, Icon2 icon, String tooltip) {
        JLabel label = new JLabel(text, icon, JLabel.LEFT);
        label.setToolTipText(tooltip);
        label.setFont(owner.getFont());
        // A new label takes the panel's current foreground, matching earlier setForeground calls.
        label.setForeground(panel.getForeground());
        panel.add(label);
        fieldCount++;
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

    @Override
    public void setTickDotState(Color color, TickDotLocation location, TickDotState state) {
        // Only colour and location are kept; together they decide whether a dot is drawn.
        panel.dotColor = color;
        panel.dotLocation = location;
    }

    @Override
    public void renderTickDot() {
        panel.repaint();
    }

    @Override
    public boolean hasTickDotState() {
        return panel.dotColor != null && panel.dotLocation != null && panel.dotLocation != TickDotLocation.NONE;
    }

    /** The panel, which also draws the tick dot at its left or right edge. */
    private static class DotPanel extends JPanel {
        private Color dotColor;
        private TickDotLocation dotLocation;

        @Override
        protected void paintComponent(Graphics g) {
            super.paintComponent(g);
            if (dotColor == null || dotLocation == null || dotLocation == TickDotLocation.NONE) {
                return;
            }
            // A left dot starts one pixel in, a right one ends one pixel short of the edge: width
            // 100 gives x = 95.
            int x = dotLocation == TickDotLocation.LEFT ? 1 : getWidth() - DOT_SIZE - 1;
            g.setColor(dotColor);
            // Centred vertically: height 20 gives y = 8.
            g.fillOval(x, (getHeight() - DOT_SIZE) / 2, DOT_SIZE, DOT_SIZE);
        }
    }
}
