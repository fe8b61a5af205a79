package feature.description;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import jclient.AppContext;
import trader.common.tag.ActionTag;
import trader.common.tag.Tags;

import org.junit.Before;
import org.junit.Test;

/** Contract descriptions drawn as HTML tables: value rows, lists, separators and notes. */
public class HtmlTableRendererTest {

    private static final ActionTag EXCHANGE = new ActionTag("Exchange");
    /**
     * Accepts every entry.
     */
    private static final EntryFilter ALL = entry -> true;

    @Before
    public void setUp() {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
    }

    private static int count(String text, String part) {
        int n = 0;
        // The search resumes one character after each match, so overlapping matches count too.
        for (int i = text.indexOf(part); i >= 0; i = text.indexOf(part, i + 1)) {
            n++;
        }
        return n;
    }

    private static String render(DescriptionItem... items) {
        Description d = new Description(null);
        for (DescriptionItem item : items) {
            d.add(item);
        }
        return new HtmlTableRenderer().renderTable(d, ALL, true);
    }

    @Test
    public void valueLineShowsItsTitleAndBoldValueWithUnbreakableSpaces() {
        String html = render(new PlainEntry(EXCHANGE, "New York"));
        assertTrue(html.startsWith("<table cellspacing=-5 width=100%>"));
        assertTrue(html.endsWith("</table>"));
        assertTrue(html.contains("<td align=left valign=top>" + EXCHANGE.title() + "</td>"));
        // A space inside a value becomes &#32;, and two &nbsp; pad the value before the help
        // image.
        assertTrue(html.contains("<b>New&#32;York&nbsp;&nbsp;</b></td><td><img src=help"));
        // Each row starts with a newline and <tr>, so counting these counts the rows.
        assertEquals(1, count(html, "\n<tr>"));
    }

    @Test
    public void severalValuesAreListedInOneCell() {
        String html = render(new ValueEntry(EXCHANGE, new Object[] {"NYSE", "ARCA", "Unknown_yet"}));
        // Values are joined by a comma and &nbsp;, and Unknown_yet is replaced by the title of
        // Tags.UNKNOWN_YET.
        assertTrue(html.contains("<b>NYSE,&nbsp;ARCA,&nbsp;" + Tags.UNKNOWN_YET.title() + "</b>"));
    }

    @Test
    public void emptyOrHiddenLinesAreLeftOutAndSeparatorsNeverDouble() {
        ValueEntry hidden = new PlainEntry(EXCHANGE, "X");
        hidden.setVisible(false);
        // The leading separator, the empty value and the hidden entry give no row, and two
        // separators in a row give a single blank row.
        String html = render(DescriptionItem.SEPARATOR, new PlainEntry(EXCHANGE, ""), hidden,
                new PlainEntry(EXCHANGE, "A"), DescriptionItem.SEPARATOR, DescriptionItem.SEPARATOR,
                new PlainEntry(EXCHANGE, "B"));
        // one row for A, one blank row, one row for B
        assertEquals(3, count(html, "\n<tr>"));
        // The single blank row is the only <br>.
        assertEquals(1, count(html, "<br>"));
        assertFalse(html.contains(">X<"));

        Description d = new Description(null);
        d.add(new PlainEntry(EXCHANGE, "A"));
        d.add(DescriptionItem.SEPARATOR);
        d.add(new PlainEntry(EXCHANGE, "B"));
        // a separator after a filtered-out line adds no blank row either
        String filtered = new HtmlTableRenderer().renderTable(d, e -> !"A".equals(e.value()), false, false, 1);
        assertTrue(filtered.startsWith("<table>"));
        assertEquals(1, count(filtered, "\n<tr>"));
    }

    @Test
    public void longTextBreaksAtTheFirstSpaceAfterFortyCharacters() {
        // The space at index 43 is the first one at or after index 40, so the break falls just
        // after the d run.
        String text = "aaaaaaaaaa bbbbbbbbbb cccccccccc dddddddddd eeeeeeeeee ffff";
        String html = render(new PlainEntry(Tags.LONG_TEXT, text));
        assertTrue(html.contains("dddddddddd<br>eeeeeeeeee&#32;ffff"));
    }

    @Test
    public void disclaimerNotesAreSmallAndOtherNotesStartWithABlankRow() {
        String disclaimer = render(new NoteEntry(EXCHANGE, "delay_note", "Delayed 15 minutes", null, false));
        // A note whose last argument is false is drawn small, without a blank row.
        assertTrue(disclaimer.contains("<span style=\"font-size:small;\">Delayed 15 minutes</span>"));
        assertFalse(disclaimer.contains("<br>"));

        String note = render(new NoteEntry(EXCHANGE, "hours", "", new String[] {"Mon to Fri", "9:30 to 16:00"}, true));
        // Other notes open with a blank row, span four columns, and indent each line with four
        // &nbsp;, joining the lines by <br>.
        assertTrue(note.startsWith("<table cellspacing=-5 width=100%><tr><td><br></td></tr>"));
        assertTrue(note.contains("<td  colspan=4>"));
        assertTrue(note.contains("&nbsp;&nbsp;&nbsp;&nbsp;Mon&nbsp;to&nbsp;Fri&nbsp;<br>&nbsp;&nbsp;&nbsp;&nbsp;9:30&nbsp;to&nbsp;16:00&nbsp;"));
    }
}
