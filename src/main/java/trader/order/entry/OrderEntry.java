package trader.order.entry;

import jalrotor.def.AccountSpec;

import jfix.VolType;

import norrivio.attribs.Clearing;

import syvivio.OrderType;

/**
 * The order entry behind a combo order's leg table: its clearing (with the profile and account it
 * came from), its pricing, and how the clearing may be edited.
 */
public class OrderEntry {

    /** How the entry's clearing may be edited. */
    public enum ClearingMode {
        /**
         * HIDDEN is neither editable nor required, and REQUIRED does not count as editable.
         */
        HIDDEN, EDITABLE, REQUIRED;

        public boolean isEditable() {
            return this == EDITABLE;
        }

        public boolean isRequired() {
            return this == REQUIRED;
        }
    }

    /** The entry's clearing, with the profile, account and allocation it was chosen for. */
    public static class ClearingInfo {
        /**
         * Starts at Clearing.NONE and never becomes null through setClearing.
         */
        private Clearing clearing = Clearing.NONE;
        private String profileName;
        private String account;
        private AccountSpec allocation = AccountSpec.DEFAULT;
        private String label;

        public Clearing getClearing() {
            return clearing;
        }

        public String getProfileName() {
            return profileName;
        }

        public String getAccount() {
            return account;
        }

        public AccountSpec getAllocation() {
            return allocation;
        }

        public String getLabel() {
            return label;
        }
    }

    /** The entry's reference price (Double.MAX_VALUE when none) and volatility unit. */
    public static class Pricing {
        private double referencePrice = Double.MAX_VALUE;
        private VolType volType = VolType.DEFAULT;

        public double getReferencePrice() {
            return referencePrice;
        }

        public VolType getVolType() {
            return volType;
        }
    }

    /** Sets the entry's clearing. */
    public class ClearingModel {
        /**
         * Starts editable, and this class has no setter for the mode.
         */
        private ClearingMode mode = ClearingMode.EDITABLE;

        public ClearingMode getMode() {
            return mode;
        }

        /**
         * Takes the clearing for the allocation; the label names the profile it came from. The
         * source and preference are those of the choice and are not kept.
         */
        public void setClearing(Clearing clearing, String source, AccountSpec allocation, String preference,
                String label, boolean persist) {
            // A null clearing is stored as Clearing.NONE.
            clearingInfo.clearing = clearing == null ? Clearing.NONE : clearing;
            // A null allocation keeps the one held before, which starts as AccountSpec.DEFAULT.
            if (allocation != null)
                clearingInfo.allocation = allocation;
            // The label is replaced even when it is null; profile name and account are not changed
            // here, and persist has no effect in this method.
            clearingInfo.label = label;
        }
    }

    private final ClearingInfo clearingInfo = new ClearingInfo();
    private final Pricing pricing = new Pricing();
    /**
     * An inner class, so each clearing model writes into the clearing info of its own entry.
     */
    private final ClearingModel clearingModel = new ClearingModel();
    /**
     * Pricing mode and method have no setters here, so they stay '0' and OrderType.NONE.
     */
    private char pricingMode = '0';
    private OrderType pricingMethod = OrderType.NONE;

    public ClearingInfo getClearingInfo() {
        return clearingInfo;
    }

    public Pricing getPricing() {
        return pricing;
    }

    public ClearingModel getClearingModel() {
        return clearingModel;
    }

    public char getPricingMode() {
        return pricingMode;
    }

    public OrderType getPricingMethod() {
        return pricingMethod;
    }
}
