/*
 * Builds a GridBagLayout panel by adding components in order, with no explicit coordinates. In row
 * or column mode, a cursor x/y moves one cell per component, and endRow moves it to the start of
 * the next row. In template mode, a running count picks the template and grid cell, wrapping at
 * the number of templates. Glue cells added by addGlue, finish and build take the spare room so
 * the real cells keep their preferred sizes at the anchor. The many static factories only pick the
 * mode and the defaults.
 */
package veldaren.plaf;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

import trader.common.tag.Tag;

/**
 * Lays components out in a GridBagLayout in the order they are added: along a row, down a
 * column, or cell by cell after a list of template constraints (one grid column per template).
 */
public class LayoutBuilder {

    /**
     * Layout modes: ROW advances x, COLUMN advances y, and TEMPLATE places cells by count.
     */
    private static final int ROW = 0;
    private static final int COLUMN = 1;
    private static final int TEMPLATE = 2;

    private final Container panel;
    private final int direction;
    private final GridBagConstraints[] templates;
    private final int anchor;
    private final int fill;
    private final Insets insets;
    /**
     * The x and y cursor is used by the row and column modes. The count is incremented by every
     * add, but only template mode reads it.
     */
    private int x;
    private int y;
    private int count;

    private LayoutBuilder(Container panel, int direction, int anchor, int fill, Insets insets,
            GridBagConstraints[] templates) {
        this.panel = panel;
        this.direction = direction;
        this.anchor = anchor;
        this.fill = fill;
        // Null insets become zero insets, so addConstrained always has insets to copy.
        this.insets = insets == null ? new Insets(0, 0, 0, 0) : insets;
        this.templates = templates;
        // Always installs a new GridBagLayout on the given panel, replacing whatever layout it
        // had.
        panel.setLayout(new GridBagLayout());
    }

    /** Lays out the panel after the templates, one grid column per template. */
    public LayoutBuilder(Container panel, GridBagConstraints[] templates) {
        // Anchor and fill are only read by addFiller and addConstrained; template cells take
        // theirs from the templates.
        this(panel, TEMPLATE, GridBagConstraints.WEST, GridBagConstraints.NONE, null, templates);
    }

    public LayoutBuilder(GridBagConstraints[] templates) {
        this(newPanel(), templates);
    }

    private static JPanel newPanel() {
        JPanel panel = new JPanel();
        // Not opaque, so the background of the enclosing container shows through.
        panel.setOpaque(false);
        return panel;
    }

    // ------------------------------------------------------------- rows

    public static LayoutBuilder create() {
        // Default row: cells anchored WEST, not stretched, with zero insets.
        return createRow(GridBagConstraints.WEST, GridBagConstraints.NONE, null);
    }

    public static LayoutBuilder horizontal() {
        return create();
    }

    public static LayoutBuilder create(Container panel) {
        return create(panel, GridBagConstraints.WEST, GridBagConstraints.NONE, null);
    }

    public static LayoutBuilder forPanel(Container panel) {
        return create(panel);
    }

    public static LayoutBuilder rowOn(Container panel) {
        return create(panel);
    }

    public static LayoutBuilder create(int anchor, int fill, Insets insets) {
        return createRow(anchor, fill, insets);
    }

    public static LayoutBuilder createRow(int anchor, int fill, Insets insets) {
        return create(newPanel(), anchor, fill, insets);
    }

    public static LayoutBuilder create(Container panel, int anchor, int fill, Insets insets) {
        return new LayoutBuilder(panel, ROW, anchor, fill, insets, null);
    }

    public static LayoutBuilder createAnchored(Container panel, int anchor, int fill, Insets insets) {
        return create(panel, anchor, fill, insets);
    }

    public static LayoutBuilder forContainer(Container panel, int anchor, int fill, Insets insets) {
        return create(panel, anchor, fill, insets);
    }

    // ------------------------------------------------------------- columns

    public static LayoutBuilder vertical() {
        // The column default uses HORIZONTAL fill, so every cell stretches to the width of the
        // widest one.
        return createColumn(GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, null);
    }

    public static LayoutBuilder createColumn(int anchor, int fill, Insets insets) {
        return columnOn(newPanel(), anchor, fill, insets);
    }

    public static LayoutBuilder grid(int anchor, int fill, Insets insets) {
        return createColumn(anchor, fill, insets);
    }

    public static LayoutBuilder columnOn(Container panel, int anchor, int fill, Insets insets) {
        return new LayoutBuilder(panel, COLUMN, anchor, fill, insets, null);
    }

    // ------------------------------------------------------------- adding

    public JComponent getPanel() {
        // The cast fails for a Container that is not a JComponent, and setBorder and build go
        // through it.
        return (JComponent) this.panel;
    }

    public void setBorder(Border border) {
        getPanel().setBorder(border);
    }

    public void add(Component comp) {
        if (this.direction == TEMPLATE) {
            int columns = this.templates.length;
            // Cloned so the shared template is not altered. With 3 templates, the fifth component
            // (count 4) gets template 1 at gridx 1, gridy 1.
            GridBagConstraints c = (GridBagConstraints) this.templates[this.count % columns].clone();
            c.gridx = this.count % columns;
            c.gridy = this.count / columns;
            this.count++;
            this.panel.add(comp, c);
            return;
        }
        // Zero weights, so ordinary cells never take spare room; only glue and weighted cells do.
        addConstrained(comp, this.anchor, this.fill, 0f, 0f, this.insets);
    }

    public void addAll(Component[] comps) {
        for (Component comp : comps) {
            add(comp);
        }
    }

    public void addText(String text) {
        add(new JLabel(text));
    }

    public void addLabel(String text) {
        addText(text);
    }

    public void addLabel(Tag tag) {
        addText(tag.getText());
    }

    public void addTagLabel(Tag tag) {
        addLabel(tag);
    }

    public void addWeighted(Component comp, float weightX, float weightY) {
        // Fill follows the positive weights: weightX 1 and weightY 0 give HORIZONTAL, both
        // positive give BOTH, and both zero keep the builder's own fill.
        int weightedFill = weightY > 0 ? (weightX > 0 ? GridBagConstraints.BOTH : GridBagConstraints.VERTICAL)
            : (weightX > 0 ? GridBagConstraints.HORIZONTAL : this.fill);
        addConstrained(comp, this.anchor, weightedFill, weightX, weightY, this.insets);
    }

    /** Adds the component at the next place with constraints of its own. */
    public void addConstrained(Component comp, int compAnchor, int compFill, float weightX, float weightY,
            Insets compInsets) {
        // Each cell covers exactly one grid cell at the cursor. Null insets become zero insets.
        GridBagConstraints c = new GridBagConstraints(this.x, this.y, 1, 1, weightX, weightY, compAnchor, compFill,
            compInsets == null ? new Insets(0, 0, 0, 0) : compInsets, 0, 0);
        this.panel.add(comp, c);
        // In column mode the cursor moves down one row; in row mode, and in any other mode, it
        // moves one column right.
        if (this.direction == COLUMN) {
            this.y++;
        } else {
            this.x++;
        }
        this.count++;
    }

    /** An empty cell taking the given share of the spare room. */
    public void addFiller(float weightX, float weightY) {
        if (this.direction == TEMPLATE) {
            // In template mode the filler goes to row 0, one column past the last template. With 2
            // templates it lands at gridx 2 and takes the spare width to the right.
            this.panel.add(Box.createGlue(), new GridBagConstraints(this.templates.length, 0, 1, 1, weightX,
                weightY, this.anchor, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
            return;
        }
        addConstrained(Box.createGlue(), this.anchor, GridBagConstraints.BOTH, weightX, weightY, null);
    }

    /** An empty cell taking the spare room along the layout's direction. */
    public void addGlue() {
        // The glue grows along the direction the cells run: vertically for a column, horizontally
        // otherwise.
        if (this.direction == COLUMN) {
            addFiller(0f, 1f);
        } else {
            addFiller(1f, 0f);
        }
    }

    /** Starts the next row at its first column. */
    public void endRow() {
        // After three cells at x 0 to 2 in row 0, the glue takes x 3, and the next add lands at
        // (0, 1).
        addGlue();
        this.x = 0;
        this.y++;
    }

    /** Ends the layout with a filler so the cells keep their sizes at the anchor. */
    public void finish() {
        // Each call adds one more glue cell; build also calls this.
        addGlue();
    }

    public void complete() {
        finish();
    }

    /** Finishes the layout and returns its panel. */
    public JComponent build() {
        finish();
        return getPanel();
    }

    /** Removes every component so the layout can be filled again. */
    public void clear() {
        // Only the components and the cursor are reset. The layout manager, mode and templates
        // stay, so the builder can be filled again in the same way.
        this.panel.removeAll();
        this.x = 0;
        this.y = 0;
        this.count = 0;
    }
}
