package veldaren.wintab;

import java.awt.Font;

/**
 * The font of a tab's content, which its window may change and reset.
 */
public interface WintabFontHolder {

    /**
     * For a grid, BranchFlags passes the font on to every tab.
     */
    void setFont(Font font);

    /** Goes back to the content's own font. */
    void resetFont();
}
