package jclient;

public class ContractSelector {
    private Object objectValue;
    private jclient.SelectorMode selectorMode;
    private boolean booleanValue;
    private elrelin.RegistrationDelegate registrationDelegate;

    public ContractSelector() {
    }

    public ContractSelector(Object objectValue, jclient.SelectorMode selectorMode, boolean booleanValue, elrelin.RegistrationDelegate registrationDelegate) {
        this.objectValue = objectValue;
        this.selectorMode = selectorMode;
        this.booleanValue = booleanValue;
        this.registrationDelegate = registrationDelegate;
    }

    public Object getObjectValue() {
        return objectValue;
    }

    public jclient.SelectorMode getSelectorMode() {
        return selectorMode;
    }

    public boolean getBooleanValue() {
        return booleanValue;
    }

    public elrelin.RegistrationDelegate getRegistrationDelegate() {
        return registrationDelegate;
    }

    private java.util.List<Object> listeners = new java.util.ArrayList<Object>();

    public void addListener(Object listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
}
