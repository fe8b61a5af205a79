package jclient;

public abstract class ClientFrame {
    private jclient.AppContext appContext;
    private String stringValue;
    private Object objectValue;

    public ClientFrame() {
    }

    public ClientFrame(jclient.AppContext appContext, String stringValue, Object objectValue) {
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
    private int width;
    private int height;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
