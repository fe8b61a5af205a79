/*
 * Stand-in for the absolute-position layout constraints of an outside UI library that no
 * registry serves: a small working replacement written from this project's callers.
 */
package com.borland.jbcl.layout;

/** Position and size of one component; a width or height of -1 or less means its preferred size. */
public class XYConstraints {

    int x;
    int y;
    int width;
    int height;

    public XYConstraints(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
