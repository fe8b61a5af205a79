package jclient;

public class CellDecorator {
    private Object objectValue;

    public CellDecorator() {
    }

    public CellDecorator(Object objectValue) {
        this.objectValue = objectValue;
    }

    public Object getObjectValue() {
        return objectValue;
    }
}
