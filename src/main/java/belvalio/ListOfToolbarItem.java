package belvalio;

import jtoolbar.Toolbar;
import jtoolbar.ToolbarItem;

import mivalia.DontObfuscate;
import mivalia.ListOfXmlables;

/**
 * The items of a toolbar, in order.
 */
public class ListOfToolbarItem extends Toolbar implements ListOfXmlables, DontObfuscate {

    /**
     * Names the class every item of this toolbar has, ToolbarItem.
     */
    public Class getElementClass() {
        return ToolbarItem.class;
    }
}
