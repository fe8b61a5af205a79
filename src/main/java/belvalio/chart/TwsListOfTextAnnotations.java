package belvalio.chart;

import java.util.ArrayList;

import mivalia.DontObfuscate;
import mivalia.ListOfXmlables;

/**
 * A list of text annotations of a chart.
 */
public class TwsListOfTextAnnotations extends ArrayList implements ListOfXmlables, DontObfuscate {

    /**
     * Tells the XML reading which class the elements of this raw list are.
     */
    public Class getElementClass() {
        return TwsTextAnnotation.class;
    }
}
