package belvalio;

import java.util.ArrayList;

import mivalia.DontObfuscate;
import mivalia.ListOfXmlables;

/**
 * The alarms kept with the UI settings, also read from an alarms file.
 */
public class ArAlarms extends ArrayList implements ListOfXmlables, DontObfuscate {

    public Class getElementClass() {
        // Elements are untyped, so any object may be stored as an alarm.
        return Object.class;
    }
}
