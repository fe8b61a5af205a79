package trader.configuration.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import jclient.AppContext;

import jcolumn.Columns;
import jcolumn.Layout;

import org.junit.Test;

import trader.common.tag.ActionTags;

/** The layout editor: a columns tab first, a colours tab when the layout is coloured, a quotes tab when quotes are given. */
public class LayoutSectionViewTest {

    private static LayoutSectionView editor(boolean plainRendering, ArQuoteElements quotes) {
        // AppContext is created only when none exists yet.
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        Layout layout = new Layout("Orders");
        // Plain default rendering means the layout is not coloured, so there is no colours tab.
        layout.setDefaultRendering(plainRendering);
        // The quotes flag follows whether a quote list is given.
        return new LayoutSectionView(null, "Orders", new Columns(), new Columns(), new Columns(), layout, quotes,
                false, quotes != null, null);
    }

    @Test
    public void theTabsFollowTheLayoutAndTheQuoteList() {
        LayoutSectionView full = editor(false, new ArQuoteElements());
        assertEquals(3, full.getTabCount());
        assertEquals(ActionTags.COLUMNS.text(), full.getTitleAt(0));
        assertEquals(ActionTags.COLORS.text(), full.getTitleAt(1));
        assertEquals(ActionTags.QUOTES.text(), full.getTitleAt(2));
        assertEquals(0, full.getSelectedIndex());
        // The first tab is the column panel itself.
        assertSame(full.columnPanel(), full.getComponentAt(0));

        LayoutSectionView plain = editor(true, null);
        assertEquals(1, plain.getTabCount());
        assertEquals(ActionTags.COLUMNS.text(), plain.getTitleAt(0));
    }
}
