package jcolumn;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The ticker columns a user can choose from hold one column of each listed class, the permanent ticket's group columns among them. */
public class TickerColumnDefaultsTest {

    @Test
    public void everyListedColumnClassIsCreated() throws Exception {
        // COLUMN_CLASSES is private and read by reflection, so renaming that field breaks this
        // test.
        Field f = TickerColumns.class.getDeclaredField("COLUMN_CLASSES");
        f.setAccessible(true);
        List<String> listed = new ArrayList<>(Arrays.asList((String[]) f.get(null)));
        Columns defaults = TickerColumns.DEFAULT.copy();
        // Each default column strikes one entry naming its class. Whatever is left names a listed
        // class with no column, and the list is printed on failure.
        List<String> missing = new ArrayList<>(listed);
        for (Column column : defaults.getColumns()) {
            missing.remove(column.getClass().getName());
        }
        assertEquals("[]", missing.toString());
    }
}
