package trader.tab;

import javax.swing.JScrollPane;

import jclient.TablePart;

/**
 * Makes the frames that show a table part taken out of its page.
 */
public class FrameFactory {

    /** A frame showing the part's table, titled by the part's page id when it has one. */
    public ContentFrame createFrame(TablePart part) {
        // A part that is not a page, or a page with a null id, gets an empty title.
        String title = part instanceof jclient.TablePage ? ((jclient.TablePage) part).getPageId() : null;
        return new ContentFrame(title == null ? "" : title, new JScrollPane(part.getTable()));
    }
}
