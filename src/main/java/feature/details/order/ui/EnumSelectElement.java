package feature.details.order.ui;

/**
 * The choice element of a details field: a select row with the given flags.
 */
public class EnumSelectElement extends Row {

    /**
     * Adds nothing to Row; the key and flags are passed on unchanged.
     */
    public EnumSelectElement(String key, Config defaults) {
        super(key, defaults);
    }
}
