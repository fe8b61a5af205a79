package jclient;

public class DescriptionRow {
    /**
     * Both stay null until set; install replaces any earlier component.
     */
    private Object description;
    private java.awt.Component component;

    /** What the row describes, as it is sorted by. */
    public Object getDescription() {
        return description;
    }

    public void setDescription(Object description) {
        this.description = description;
    }

    /** Takes the component the row is shown with. */
    public void install(java.awt.Component component) {
        this.component = component;
    }

    public java.awt.Component getComponent() {
        return component;
    }
}
