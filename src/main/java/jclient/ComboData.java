package jclient;

/**
 * Returned by {@link Contract2#getComboData()}.
 */
public class ComboData {

    /** Makes the keys that combo contents are saved under. */
    public static class KeyFactory {

        /** The key of a combo with the legs: the legs joined in order. */
        public belvalio.ComboDataKey createKey(java.util.List legs) {
            // Legs are joined by ';' in list order: legs A and B give "A;B", and B, A gives
            // another key. Null or empty legs give an empty key.
            StringBuilder legsKey = new StringBuilder();
            if (legs != null) {
                for (Object leg : legs) {
                    if (legsKey.length() > 0) {
                        legsKey.append(';');
                    }
                    legsKey.append(leg);
                }
            }
            return new belvalio.ComboDataKey(legsKey.toString(), "BAG", null, null);
        }

        public belvalio.ComboDataKey createComboDataKey(java.util.List legs) {
            return createKey(legs);
        }
    }

    /**
     * One stateless factory is shared by every instance.
     */
    private static final KeyFactory KEY_FACTORY = new KeyFactory();

    private java.util.List legs = new java.util.ArrayList();

    public java.util.List getLegs() {
        return legs;
    }

    public void setLegs(java.util.List legs) {
        // Null is replaced with an empty list, so getLegs never returns null.
        this.legs = legs == null ? new java.util.ArrayList() : legs;
    }

    public KeyFactory getKeyFactory() {
        return KEY_FACTORY;
    }
}
