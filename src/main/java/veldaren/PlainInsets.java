package veldaren;

import java.awt.Insets;

/**
 * Insets given as top, left, bottom and right.
 */
public class PlainInsets extends Insets {
    private static final long serialVersionUID = 1L;

    public PlainInsets(int top, int left, int bottom, int right) {
        // Same order as Insets: top, left, bottom, right.
        super(top, left, bottom, right);
    }
}
