/*
 * Stand-in for the absolute-position layout manager of an outside UI library that no
 * registry serves: a small working replacement written from this project's callers.
 */
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;
import java.util.Map;

/** Places each component at the position its {@link XYConstraints} give. */
public class XYLayout implements LayoutManager2 {

    private final Map<Component, XYConstraints> constraints = new HashMap<>();
    private int width = -1;
    private int height = -1;

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public void addLayoutComponent(Component comp, Object constraint) {
        constraints.put(comp, constraint instanceof XYConstraints
                ? (XYConstraints) constraint : new XYConstraints(0, 0, -1, -1));
    }

    @Override
    public void addLayoutComponent(String name, Component comp) {
        addLayoutComponent(comp, null);
    }

    @Override
    public void removeLayoutComponent(Component comp) {
        constraints.remove(comp);
    }

    private Dimension size(Component comp, XYConstraints c) {
        Dimension pref = comp.getPreferredSize();
        return new Dimension(c.width > 0 ? c.width : pref.width, c.height > 0 ? c.height : pref.height);
    }

    private XYConstraints constraintOf(Component comp) {
        XYConstraints c = constraints.get(comp);
        return c != null ? c : new XYConstraints(0, 0, -1, -1);
    }

    @Override
    public Dimension preferredLayoutSize(Container parent) {
        Insets in = parent.getInsets();
        int w = 0;
        int h = 0;
        for (Component comp : parent.getComponents()) {
            XYConstraints c = constraintOf(comp);
            Dimension d = size(comp, c);
            w = Math.max(w, c.x + d.width);
            h = Math.max(h, c.y + d.height);
        }
        if (width > 0) {
            w = width;
        }
        if (height > 0) {
            h = height;
        }
        return new Dimension(w + in.left + in.right, h + in.top + in.bottom);
    }

    @Override
    public Dimension minimumLayoutSize(Container parent) {
        return preferredLayoutSize(parent);
    }

    @Override
    public Dimension maximumLayoutSize(Container parent) {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    @Override
    public void layoutContainer(Container parent) {
        Insets in = parent.getInsets();
        for (Component comp : parent.getComponents()) {
            XYConstraints c = constraintOf(comp);
            Dimension d = size(comp, c);
            comp.setBounds(in.left + c.x, in.top + c.y, d.width, d.height);
        }
    }

    @Override
    public float getLayoutAlignmentX(Container parent) {
        return 0.5f;
    }

    @Override
    public float getLayoutAlignmentY(Container parent) {
        return 0.5f;
    }

    @Override
    public void invalidateLayout(Container parent) {
        // sizes are read afresh at each layout
    }
}
