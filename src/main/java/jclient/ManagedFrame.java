package jclient;

public abstract class ManagedFrame {
    private jclient.AppContext appContext;
    private String stringValue;
    private Object objectValue;

    public ManagedFrame() {
    }

    public ManagedFrame(jclient.AppContext appContext, String stringValue, Object objectValue) {
        this.appContext = appContext;
        this.stringValue = stringValue;
        this.objectValue = objectValue;
    }

    public jclient.AppContext getAppContext() {
        return appContext;
    }

    public String getStringValue() {
        return stringValue;
    }

    public Object getObjectValue() {
        return objectValue;
    }
}
