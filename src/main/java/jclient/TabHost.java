package jclient;

public class TabHost {

    /**
     * Null until setComponent is called.
     */
    private java.awt.Component component;

    /** The component that shows the host's tabs. */
    public java.awt.Component getComponent() {
        return component;
    }

    public void setComponent(java.awt.Component component) {
        this.component = component;
    }
}
