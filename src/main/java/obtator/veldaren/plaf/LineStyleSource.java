package obtator.veldaren.plaf;

import obtator.veldaren.plaf.LauncherSmartLineType.SmartLineConstant;

/**
 * The spacing and line kinds of a SmartLineBorder.
 */
public interface LineStyleSource {
    /** Space between the line and the content, in pixels. */
    int getLineInset();

    /** Space between the border's text and its line, in pixels. */
    int getLineGap();

    /**
     * The kind of line drawn on the horizontal sides.
     */
    SmartLineConstant getHorizontalLineType();

    /**
     * The kind of line drawn on the vertical sides; DEFAULT on either side leaves the choice to
     * the border.
     */
    SmartLineConstant getVerticalLineType();
}
