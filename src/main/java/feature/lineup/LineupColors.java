package feature.lineup;

import java.awt.Color;

/**
 * Colours shared by the lineup, news and calendar views.
 */
public final class LineupColors {
    /** Background of the news and lineup tables. */
    public static final Color BACKGROUND = Color.WHITE;
    /** Background of the compact rows. */
    public static final Color COMPACT_BACKGROUND = new Color(245, 245, 245);
    /** Background of a highlighted cell. */
    public static final Color HIGHLIGHT = new Color(255, 255, 204);

    /**
     * The class holds constants only and is never instantiated.
     */
    private LineupColors() {
    }
}
