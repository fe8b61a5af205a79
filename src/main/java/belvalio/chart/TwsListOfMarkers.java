package belvalio.chart;

import java.util.ArrayList;

import mivalia.DontObfuscate;
import mivalia.ListOfXmlables;

/**
 * A list of axis markers of a chart.
 */
public class TwsListOfMarkers extends ArrayList implements ListOfXmlables, DontObfuscate {

    /**
     * Tells the XML reading which class the elements of this raw list are.
     */
    public Class getElementClass() {
        return TwsAxisMarker.class;
    }
}
