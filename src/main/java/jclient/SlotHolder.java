package jclient;

/**
 * Returned by {@link Order#getSlotHolder()}: the short-sale slots of an order's legs, per account,
 * and for each leg a flag that is 1 when its slot is in use.
 */
public class SlotHolder {

    /**
     * One shared empty array is returned for every unknown account, so callers never get null and
     * nothing is allocated per miss.
     */
    private static final ShortSaleSlot[] NO_SLOTS = new ShortSaleSlot[0];

    private final java.util.Map<String, ShortSaleSlot[]> slots = new java.util.HashMap<String, ShortSaleSlot[]>();
    private int[] slotFlags = new int[0];

    /** The flags of the legs, by leg index: 1 for a slot in use. */
    public int[] getSlotFlags() {
        return slotFlags;
    }

    public void setSlotFlags(int[] slotFlags) {
        // The array is stored as given, without a copy.
        this.slotFlags = slotFlags;
    }

    /** The slots of the legs for the account, by leg index; none for an unknown account. */
    public ShortSaleSlot[] getSlots(jalrotor.def.AccountSpec account) {
        ShortSaleSlot[] result = slots.get(keyOf(account));
        return result != null ? result : NO_SLOTS;
    }

    public void setSlots(jalrotor.def.AccountSpec account, ShortSaleSlot[] legSlots) {
        slots.put(keyOf(account), legSlots);
    }

    /**
     * A null account and an account whose code is null map to the same key, so they read and
     * overwrite the same slots.
     */
    private static String keyOf(jalrotor.def.AccountSpec account) {
        return account == null || account.getCode() == null ? "" : account.getCode();
    }
}
