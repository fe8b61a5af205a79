package veldaren.plaf.blade;

/**
 * A tab strip shown inside a window's title pane (its "sub blade"), below the title row; it
 * behaves like TabStrip and is kept out of the title pane's overflow menu.
 */
public class BladeTabStrip extends TabStrip {

    public BladeTabStrip(TabModel model) {
        super(model);
        // Not opaque, so the title pane's background shows through.
        setOpaque(false);
    }
}
