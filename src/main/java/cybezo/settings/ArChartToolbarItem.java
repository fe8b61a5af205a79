package cybezo.settings;

import java.util.ArrayList;

import mivalia.DontObfuscate;
import mivalia.ListOfXmlables;

/**
 * The items of a chart window's toolbar, in their order.
 */
public class ArChartToolbarItem extends ArrayList implements ListOfXmlables, DontObfuscate {

    /**
     * Every element of this list is a ChartToolbarItem.
     */
    public Class getElementClass() {
        return ChartToolbarItem.class;
    }

    public ChartToolbarItem getItem(int index) {
        // Throws ClassCastException if the list holds anything else.
        return (ChartToolbarItem) get(index);
    }
}
