package veldaren.plaf.blade;

import java.awt.Font;
import java.awt.FontMetrics;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;

/**
 * Splits the items of a strip's tab model into groups (BladeTabBar) that each fit the strip's
 * width. Tab widths are measured as the title in the tab font plus the label's 10-pixel side
 * borders, capped at TabStrip.MAX_TAB_WIDTH, with a 2-pixel strut between tabs; room is kept for
 * the group's arrow button. A strip that is not laid out yet puts all tabs in one group.
 */
class FieldValue {
    static final int ARROW_WIDTH = 20;
    static final int TAB_PADDING = 20;
    static final int STRUT = 2;

    final TabStrip tabStrip;

    FieldValue(TabStrip tabStrip) {
        this.tabStrip = tabStrip;
    }

    /**
     * @param swingTimer true when called from a layout pass (setBounds); the grouping is the
     *        same either way
     */
    List collect(boolean swingTimer) {
        TabModel model = tabStrip.getTabsModel();
        int count = model.getItemCount();
        List<BladeTabBar> groups = new ArrayList<BladeTabBar>();
        // Room for tabs after the arrow button and one strut: a 300-pixel strip leaves 278.
        int available = tabStrip.getWidth() - ARROW_WIDTH - STRUT;
        FontMetrics fm = tabStrip.getFontMetrics(tabFont());
        int first = 0;
        int used = 0;
        for (int i = 0; i < count; i++) {
            int w = tabWidth(fm, model.getItem(i));
            // No strut before the first tab of a group.
            int needed = (i > first ? STRUT : 0) + w;
            // A width of zero or less keeps all tabs in one group. A group always takes its first
            // tab, even when that tab alone is wider than the room.
            if (available > 0 && i > first && used + needed > available) {
                groups.add(new BladeTabBar(tabStrip, groups.size(), first, i));
                first = i;
                // The tab that did not fit starts the next group, with no leading strut.
                used = w;
            } else {
                used += needed;
            }
        }
        // Adds the last group; an empty model gives no groups.
        if (count > first) {
            groups.add(new BladeTabBar(tabStrip, groups.size(), first, count));
        }
        return groups;
    }

    private static Font tabFont() {
        // The font comes from a fresh tab's label, so widths are measured in the font tabs really
        // use.
        return new BladeTab(null, "").getLabel().getFont();
    }

    private static int tabWidth(FontMetrics fm, String title) {
        // A null title still counts the padding, so it is 20 pixels wide.
        int w = (title == null ? 0 : fm.stringWidth(title)) + TAB_PADDING;
        return Math.min(w, TabStrip.MAX_TAB_WIDTH);
    }
}
