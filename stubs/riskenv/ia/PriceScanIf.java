// Stand-in for the risk environment's price scan interface (outside risk engine code).
package riskenv.ia;

/**
 * A price scan: the change of an instrument's theoretical price over a range of underlying
 * price shifts, for one kind of scenario.
 */
public interface PriceScanIf {

    /**
     * The kinds of price scans, by the tag the pscan server names them with; the number of a kind
     * in the binary encoding is its position in this list.
     */
    enum PriceScanType {
        PS_TYPE_PS("PS"),
        PS_TYPE_PVU("PVU"),
        PS_TYPE_PVD("PVD"),
        PS_TYPE_PVT("PVT"),
        PS_TYPE_PE("PE"),
        PS_TYPE_PC("PC"),
        PS_TYPE_DELTA("DELTA"),
        PS_TYPE_FI_0("FI_0"),
        PS_TYPE_FI_0_VUP("FI_0_VUP"),
        PS_TYPE_FI_0_VDN("FI_0_VDN"),
        PS_TYPE_UNKNOWN(null);

        private final String tag;

        PriceScanType(String tag) {
            this.tag = tag;
        }

        public String getTag() {
            return tag;
        }

        /** The kind of the number of the binary encoding; unknown for any other number. */
        public static PriceScanType getPriceScanType(int code) {
            PriceScanType[] types = values();
            return code >= 0 && code < types.length - 1 ? types[code] : PS_TYPE_UNKNOWN;
        }

        /** The kind of the tag; unknown for any other tag. */
        public static PriceScanType getPriceScanType(String tag) {
            for (PriceScanType type : values()) {
                if (type.tag != null && type.tag.equals(tag)) {
                    return type;
                }
            }
            return PS_TYPE_UNKNOWN;
        }
    }

    PriceScanType getType();

    /** The number of points of the scan. */
    int size();

    boolean isEmpty();

    /** The point at the index: the underlying shift or price as x, the price change as y. */
    java.awt.geom.Point2D.Double getPricePoint(int index);
}
