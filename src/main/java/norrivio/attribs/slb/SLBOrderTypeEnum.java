package norrivio.attribs.slb;

import jfix.TwsEnum;

/**
 * The kind of a securities lending or borrowing order: a new one, a reprice of an existing loan,
 * or the close (return) of one.
 */
public class SLBOrderTypeEnum extends TwsEnum {
    public static final SLBOrderTypeEnum NEW = new SLBOrderTypeEnum(1, "1", "New");
    public static final SLBOrderTypeEnum REPRICE = new SLBOrderTypeEnum(2, "2", "Reprice");
    public static final SLBOrderTypeEnum CLOSE = new SLBOrderTypeEnum(3, "3", "Close");

    /**
     * fromId looks ids up in this array, so a kind left out here cannot be found by its id.
     */
    public static final SLBOrderTypeEnum[] VALUES = {NEW, REPRICE, CLOSE};

    private SLBOrderTypeEnum(int id, String fixValue, String text) {
        super(id, fixValue, text);
    }

    public static SLBOrderTypeEnum fromId(int id) {
        // NEW is passed to the lookup along with the array and the id.
        return (SLBOrderTypeEnum) lookupByCode(VALUES, NEW, id);
    }

    @Override
    public Object readResolve() {
        // Deserialization hands back the shared constant for the id, so instances can still be
        // compared with ==.
        return fromId(getId());
    }
}
