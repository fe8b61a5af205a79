package jclient;

/**
 * Returned by {@link AppContext#getAccounts()}.
 */
public class SessionAccounts {

    private java.util.List names;
    private boolean modelsHidden;
    private boolean models;

    public java.util.List names() {
        return names;
    }

    public void setNames(java.util.List names) {
        this.names = names;
    }

    public boolean isModelsHidden() {
        return modelsHidden;
    }

    public void setModelsHidden(boolean modelsHidden) {
        this.modelsHidden = modelsHidden;
    }

    public boolean hasModels() {
        return models;
    }

    public void setModels(boolean models) {
        this.models = models;
    }
}
