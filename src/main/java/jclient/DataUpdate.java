package jclient;

public class DataUpdate extends BaseRecord {
    private boolean initial;
    /**
     * Called finalValue because final is a Java keyword; it is read back through isFinal.
     */
    private boolean finalValue;

    public boolean isInitial() {
        return initial;
    }

    public void setInitial(boolean initial) {
        this.initial = initial;
    }

    public boolean isFinal() {
        return finalValue;
    }

    public void setFinalValue(boolean finalValue) {
        this.finalValue = finalValue;
    }
}
