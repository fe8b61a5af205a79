package feature.evrule;

/**
 * Which way an economic value rule converts: from a quote to a monetary value or back.
 */
public enum EconomicValue$ConvertionType {
    /**
     * Only two directions; there is no constant for no conversion.
     */
    QUOTE_TO_MONETARY_VALUE,
    MONETARY_TO_QUOTE_VALUE
}
