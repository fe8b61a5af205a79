package belvalio.chart;

/**
 * Line annotations shared by all charts of a contract, by contract key.
 */
public class SharedAnnotationMap extends SharedListMap {

    /**
     * Only TwsListOfAnnotations is given as the value class of this map.
     */
    private static final Class[] SUPPORTED_CLASSES = new Class[] { TwsListOfAnnotations.class };

    public Class[] getSupportedClasses() {
        return SUPPORTED_CLASSES;
    }
}
