package veldaren;

import java.awt.Component;
import java.awt.Rectangle;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

/**
 * Points at the row of a tree path.
 */
public class TreeItem implements ComponentLocator {
    private final JTree tree;
    private final TreePath path;

    public TreeItem(JTree tree, TreePath path) {
        this.tree = tree;
        this.path = path;
    }

    public TreePath getPath() {
        return path;
    }

    @Override
    public Component getComponent() {
        return tree;
    }

    @Override
    public Rectangle getBounds() {
        // Null when the path is not visible, e.g. under a collapsed node; callers then get an
        // empty rectangle.
        Rectangle bounds = tree.getPathBounds(path);
        return bounds != null ? bounds : new Rectangle();
    }
}
