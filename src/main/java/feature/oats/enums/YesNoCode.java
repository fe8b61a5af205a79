package feature.oats.enums;

/**
 * The answer to a yes/no question of a report, with "other" for neither.
 */
public class YesNoCode extends OatsEnum {

    private YesNoCode(String key, String name) {
        super(key, name);
    }

    public static YesNoCode findByKey(String key) {
        // An unknown or null key gives OTHER, never null.
        return (YesNoCode) lookupByKey(SELECTABLE, OTHER, key);
    }

    public static final YesNoCode YES = new YesNoCode("Y", "Yes");
    public static final YesNoCode NO = new YesNoCode("N", "No");
    public static final YesNoCode OTHER = new YesNoCode("O", "Other");

    /**
     * Must stay after the constants, which static initialization sets first.
     */
    public static final YesNoCode[] SELECTABLE = {
            YES,
            NO,
            OTHER,
    };
}
