package belvalio;

import java.util.ArrayList;

import jtoolbar.ToolbarItem;

import mivalia.DontObfuscate;
import mivalia.ListOfXmlables;

/**
 * The items of a toolbar, in order.
 */
public class ListOfToolbarItem extends ArrayList implements ListOfXmlables, DontObfuscate {

    public Class getElementClass() {
        return ToolbarItem.class;
    }
}
