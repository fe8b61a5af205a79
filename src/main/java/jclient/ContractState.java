package jclient;

public enum ContractState {
    NONE;

    private int selection;
    private boolean loaded;
    private boolean dynamicColors;
    private boolean dynamicAlert;

    public int getSelection() {
        return selection;
    }

    public void setSelection(int selection) {
        this.selection = selection;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public boolean hasDynamicColors() {
        return dynamicColors;
    }

    public void setDynamicColors(boolean dynamicColors) {
        this.dynamicColors = dynamicColors;
    }

    public boolean isDynamicAlert() {
        return dynamicAlert;
    }

    public void setDynamicAlert(boolean dynamicAlert) {
        this.dynamicAlert = dynamicAlert;
    }
}
