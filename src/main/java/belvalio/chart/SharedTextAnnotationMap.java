package belvalio.chart;

/**
 * Text annotations shared by all charts of a contract, by contract key.
 */
public class SharedTextAnnotationMap extends SharedListMap {

    /**
     * Only TwsListOfTextAnnotations is given as the value class of this map.
     */
    private static final Class[] SUPPORTED_CLASSES = new Class[] { TwsListOfTextAnnotations.class };

    public Class[] getSupportedClasses() {
        return SUPPORTED_CLASSES;
    }
}
