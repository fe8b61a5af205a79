package feature.analystaction.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import feature.analystaction.AnalystActionContent;
import feature.analystaction.AnalystActionPeriod;
import feature.analystaction.AnalystActionRegion;
import feature.analystaction.data.xml.AnalystActionItem;
import feature.analystaction.data.xml.AnalystActionXmlReader;

import org.junit.Test;

public class AnalystActionModelTest {

    /**
     * Parses the given XML text, encoded as UTF-8, through the reader.
     */
    private static AnalystActionDocument read(String xml) throws Exception {
        return AnalystActionXmlReader.read(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void readerTakesRootIdDateStatusAndEachChildsAttributesAndElements() throws Exception {
        // The id " 42" with a leading space still reads as 42. The root takes actionId or id, and
        // Date or date.
        AnalystActionDocument document = read("<actions actionId=' 42' Date='20261212' error='late'>"
                + "<upgrade conid='265598' firm='Acme'><rating> Buy </rating></upgrade>"
                + "<downgrade conid='x'/></actions>");
        assertEquals(42, document.getActionId());
        assertEquals("20261212", document.getDate());
        assertEquals("late", document.getStatusMessage());
        assertEquals(2, document.getItems().size());
        // Each child element becomes an item whose type is its tag name. Nested elements such as
        // rating become values, trimmed, so " Buy " gives "Buy".
        AnalystActionItem upgrade = (AnalystActionItem) document.getItems().get(0);
        assertEquals("upgrade", upgrade.getValue("type"));
        assertEquals("Acme", upgrade.getValue("firm"));
        assertEquals("Buy", upgrade.getValue("rating"));
        assertEquals(265598, upgrade.getConid());
        // A conid that is not a number, such as "x", reads as 0. A non-numeric action id does the
        // same.
        assertEquals(0, ((AnalystActionItem) document.getItems().get(1)).getConid());
        assertEquals(0, read("<actions id='n/a'/>").getActionId());
    }

    @Test
    public void listShowsTheFilteredActionsOfAMatchingDocumentOnly() throws Exception {
        AnalystActionContent content = new AnalystActionContent();
        content.setRegion(AnalystActionRegion.US);
        content.setPeriod(AnalystActionPeriod.TODAY);
        // The model gets its content from this supplier, fixed here to US and today.
        AnalystActionModel model = new AnalystActionModel(() -> content);
        // Incoming documents must carry this action id, 7, to be taken.
        model.getNavContext().setActionId(7);
        ListModel list = model.createListModel(item -> item.getValue("type").equals("upgrade"));
        ListModel all = model.createAllListModel();
        AnalystActionCache cache = new AnalystActionCache(model);
        String today = AnalystActionPeriod.TODAY.getFormattedDate();
        String xml = "<a id='7' date='" + today + "'><upgrade conid='1'/><downgrade conid='2'/><upgrade conid='3'/></a>";

        // a late answer for another day or another action id is not taken
        SwingUtilities.invokeAndWait(() -> {
            try {
                cache.onDocument(read("<a id='7' date='19990101'><upgrade conid='1'/></a>"));
                cache.onDocument(read("<a id='8' date='" + today + "'><upgrade conid='1'/></a>"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        assertNull(model.getDocument());
        assertEquals(0, all.getSize());

        SwingUtilities.invokeAndWait(() -> {
            try {
                cache.onDocument(read(xml));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        assertTrue(model.hasDocument());
        // All three items are shown. The filter keeps the two upgrades, conids 1 and 3, so index 1
        // is conid 3.
        assertEquals(3, all.getSize());
        assertEquals(2, list.getSize());
        assertEquals(3, ((AnalystActionItem) list.getElementAt(1)).getConid());

        // After MODEL_DESTROYED the filtered list is empty.
        SwingUtilities.invokeAndWait(() -> model.fireEvent(AnalystActionModelEvent$Type.MODEL_DESTROYED));
        assertEquals(0, list.getSize());
        // findByDate maps today's formatted date back to TODAY and an unknown date to null.
        assertSame(AnalystActionPeriod.TODAY, AnalystActionPeriod.findByDate(today));
        assertNull(AnalystActionPeriod.findByDate("19990101"));
    }
}
