package belvalio.chart;

/**
 * Axis markers shared by all charts of a contract, by contract key.
 */
public class SharedMarkerMap extends SharedListMap {

    /**
     * Only TwsListOfMarkers is given as the value class of this map.
     */
    private static final Class[] SUPPORTED_CLASSES = new Class[] { TwsListOfMarkers.class };

    public Class[] getSupportedClasses() {
        return SUPPORTED_CLASSES;
    }
}
