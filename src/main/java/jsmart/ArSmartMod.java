package jsmart;

import java.util.Vector;

import mivalia.DontObfuscate;
import mivalia.ListOfXmlables;

/**
 * The SMART routing exchange rows, as the settings keep them.
 */
public class ArSmartMod extends Vector implements ListOfXmlables, DontObfuscate {
    private static final long serialVersionUID = 1L;

    /**
     * The element type; SmartRoutingSettings casts every row of this list to SmartMod.
     */
    public Class getElementClass() {
        return SmartMod.class;
    }
}
