package feature.configure.data_holders.avgprice;

/**
 * Average prices are shown with a precision of their own per kind of table.
 */
public class AveragePriceFormater {

    /** The kind of table an average price is shown in. */
    public enum TYPE {
        GENERIC,
        BLOTTER
    }

    /**
     * Not meant to be created; the class only groups TYPE.
     */
    private AveragePriceFormater() {
    }
}
