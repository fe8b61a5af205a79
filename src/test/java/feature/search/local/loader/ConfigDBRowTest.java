package feature.search.local.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import feature.configure.ConfigContext;
import feature.search.local.RecordKind;
import feature.search.local.SearchRecord;
import feature.search.local.locator.ConfigLocator;
import feature.search.local.locator.ListItemLocator;
import feature.search.local.locator.RecorderLocator;
import feature.search.recorder.ArParent;

import org.junit.Test;

/** Settings found by search: a stored row of the configuration gives the result that goes to it. */
public class ConfigDBRowTest {

    /**
     * The stub plugin's key and id are both the given name. It has no panel, so nothing here opens
     * a page.
     */
    private static ConfigContext plugin(String key) {
        return new ConfigContext() {
            public String getKey() {
                return key;
            }

            public String getId() {
                return key;
            }

            public feature.configure.panels.generic.BasePanel getPanel() {
                return null;
            }
        };
    }

    /**
     * A round trip through Java serialization, so each record is built from a row as it comes back
     * from the store.
     */
    private static ConfigDBRow stored(ConfigDBRow row) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(row);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            return (ConfigDBRow) in.readObject();
        }
    }

    @Test
    public void storedRowsLeadToTheListItemTheFieldOrTheWholePage() throws Exception {
        // A "List" row with a parent leads to the list item itself.
        ConfigDBRow item = stored(new ConfigDBRow(RecordKind.ATTRIBUTE, "List", "Euro", "Euro_Text", new ArParent(),
                plugin("Currencies"), null));
        SearchRecord record = item.toRecord();
        assertEquals(RecordKind.ATTRIBUTE, record.getKind());
        assertEquals("Euro", record.getName());
        assertEquals("Euro_Text", record.getDisplayName());
        assertTrue(record.getLocator() instanceof ListItemLocator);

        // A "Checkbox" row with a parent leads to the recorded field on the plugin named by its
        // key.
        SearchRecord field = new ConfigDBRow(RecordKind.CONSTANT, "Checkbox", "Confirm", "Confirm", new ArParent(),
                plugin("Orders"), null).toRecord();
        assertTrue(field.getLocator() instanceof RecorderLocator);
        assertEquals("Orders", ((RecorderLocator) field.getLocator()).getConfigName());

        // A "Panel" row with no parent leads to the whole page.
        SearchRecord page = new ConfigDBRow(RecordKind.TOOLBAR_ITEM, "Panel", "General", "General", null,
                plugin("General"), null).toRecord();
        assertTrue(page.getLocator() instanceof ConfigLocator);
    }

    @Test
    public void rowsOfTwoPluginsAreDifferentEvenWithTheSameName() {
        // Equality takes in the plugin: a and b are equal with equal hashes, and c differs only in
        // its plugin.
        ConfigDBRow a = new ConfigDBRow(RecordKind.CONSTANT, "Panel", "Colors", "Colors", null, plugin("Chart"), null);
        ConfigDBRow b = new ConfigDBRow(RecordKind.CONSTANT, "Panel", "Colors", "Colors", null, plugin("Chart"), null);
        ConfigDBRow c = new ConfigDBRow(RecordKind.CONSTANT, "Panel", "Colors", "Colors", null, plugin("Book"), null);
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertNotEquals(a, c);
    }
}
