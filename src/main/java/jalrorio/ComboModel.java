package jalrorio;

/**
 * The legs entered for a combo order: its legs holder keeps the legs last set.
 */
public class ComboModel {
    /**
     * Final, so every caller of getLegsHolder shares this one holder and sees each setLegs.
     */
    private final LegsHolder legsHolder = new LegsHolder();

    public LegsHolder getLegsHolder() {
        return legsHolder;
    }

    /** Keeps the combo's legs. */
    public static class LegsHolder {
        /**
         * Null until setLegs is first called.
         */
        private ComboLegs legs;

        public ComboLegs getLegs() {
            return legs;
        }

        public void setLegs(ComboLegs legs) {
            this.legs = legs;
        }
    }
}
