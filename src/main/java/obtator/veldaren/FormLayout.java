package obtator.veldaren;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;

/**
 * Lays out a form: rows of a label and its field, in two columns as Flags does, the whole form
 * moved right by an indent.
 */
public class FormLayout implements LayoutManager {
    private static final int DEFAULT_INDENT = 10;

    private final Flags rows = new Flags(2);
    private int indent = DEFAULT_INDENT;

    public int getIndent() {
        return indent;
    }

    /** The space left of the form, in pixels. */
    public void setIndent(int indent) {
        // Not checked; it takes effect at the next layout and size query, since nothing
        // revalidates here.
        this.indent = indent;
    }

    @Override
    public void addLayoutComponent(String name, Component comp) {
        rows.addLayoutComponent(name, comp);
    }

    @Override
    public void removeLayoutComponent(Component comp) {
        rows.removeLayoutComponent(comp);
    }

    @Override
    public Dimension preferredLayoutSize(Container parent) {
        Dimension size = rows.preferredLayoutSize(parent);
        // Width grows by the indent because layoutContainer shifts every child right by it.
        size.width += indent;
        return size;
    }

    @Override
    public Dimension minimumLayoutSize(Container parent) {
        Dimension size = rows.minimumLayoutSize(parent);
        size.width += indent;
        return size;
    }

    @Override
    public void layoutContainer(Container parent) {
        // Flags places the rows first; then every child of the parent is moved right.
        rows.layoutContainer(parent);
        if (indent != 0) {
            for (Component comp : parent.getComponents()) {
                comp.setLocation(comp.getX() + indent, comp.getY());
            }
        }
    }
}
