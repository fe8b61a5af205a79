package jclient;

/**
 * Returned by {@link Order#getSettings()}.
 */
public class OrderSettings {
    private jfix.FixTriggerMethod triggerMethod;
    private String accountGroup;
    /**
     * Starts with a new AttachedOrderData2, so the getter is null only after
     * setAttachedOrderData(null).
     */
    private belvalio.AttachedOrderData2 attachedOrderData = new belvalio.AttachedOrderData2();

    /** The orders to attach to the order. */
    public belvalio.AttachedOrderData2 getAttachedOrderData() {
        return attachedOrderData;
    }

    public void setAttachedOrderData(belvalio.AttachedOrderData2 attachedOrderData) {
        this.attachedOrderData = attachedOrderData;
    }

    /** The method that triggers stop and conditional orders; null for the default one. */
    public jfix.FixTriggerMethod getTriggerMethod() {
        return triggerMethod;
    }

    public void setTriggerMethod(jfix.FixTriggerMethod triggerMethod) {
        this.triggerMethod = triggerMethod;
    }

    /** The account group the order is allocated to; null when it goes to one account. */
    public String getAccountGroup() {
        return accountGroup;
    }

    public void setAccountGroup(String accountGroup) {
        this.accountGroup = accountGroup;
    }

    private trader.order.Unit unit;

    /** Whether trailing amounts are in percent or an amount; null for the default (amount). */
    public trader.order.Unit getUnit() {
        return unit;
    }

    public void setUnit(trader.order.Unit unit) {
        this.unit = unit;
    }

    /** An option of the order settings that is on or off. */
    public static class Option {
        /**
         * Options start on and stay on until setEnabled(false) is called.
         */
        private boolean enabled = true;

        /** On unless it was turned off. */
        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }

    private final Option priceFormatOption = new Option();

    /** Whether the order default's own price format is offered. */
    public Option getPriceFormatOption() {
        return priceFormatOption;
    }

    /**
     * False until setEnabledSetting is called.
     */
    private boolean enabledSetting;

    /** Whether the order's own routing setting is on (an auto-rerouted order then tells its size). */
    public boolean isEnabledSetting() {
        return enabledSetting;
    }

    public void setEnabledSetting(boolean enabledSetting) {
        this.enabledSetting = enabledSetting;
    }
}
