package veldaren.plaf;

import veldaren.plaf.SmartLineType.SmartLineConstant;

/**
 * Spacing and line kinds of a titled SmartLineBorder.
 */
public class BorderSettings {

    /** Title with the border's default lines. */
    public static final BorderSettings DEFAULT =
        new BorderSettings(4, 6, SmartLineConstant.DEFAULT, SmartLineConstant.NONE);
    /**
     * Alias of DEFAULT: the same instance, so reference comparisons treat them as one.
     */
    public static final BorderSettings DEFAULT_STYLE = DEFAULT;
    /** Title over a fading line, no side lines. */
    public static final BorderSettings TITLED =
        new BorderSettings(4, 6, SmartLineConstant.FADED, SmartLineConstant.NONE);
    /**
     * Alias of TITLED, the same instance.
     */
    public static final BorderSettings titled = TITLED;
    /** Title in a frame of solid lines. */
    public static final BorderSettings framed =
        new BorderSettings(6, 6, SmartLineConstant.SOLID, SmartLineConstant.SOLID);

    /**
     * Stored as given, with no range or null check. Negative padding or spacing and null line
     * types pass through.
     */
    private final int padding;
    private final int spacing;
    private final SmartLineConstant horizontalLineType;
    private final SmartLineConstant verticalLineType;

    public BorderSettings(int padding, int spacing, SmartLineConstant horizontalLineType,
            SmartLineConstant verticalLineType) {
        this.padding = padding;
        this.spacing = spacing;
        this.horizontalLineType = horizontalLineType;
        this.verticalLineType = verticalLineType;
    }

    /** Space between the line and the content, in pixels. */
    public int getPadding() {
        return this.padding;
    }

    /** Space between the border and its neighbours, in pixels. */
    public int getSpacing() {
        return this.spacing;
    }

    public SmartLineConstant getHorizontalLineType() {
        return this.horizontalLineType;
    }

    public SmartLineConstant getVerticalLineType() {
        return this.verticalLineType;
    }
}
