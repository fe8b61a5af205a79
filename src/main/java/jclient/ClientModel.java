package jclient;

public class ClientModel {
    /**
     * Both fields stay null until set, and nothing here keeps them consistent with each other.
     */
    private jtable.layout.EndEventListener sourceModel;
    private jcolumn.Layout layout;

    public jtable.layout.EndEventListener getSourceModel() {
        return sourceModel;
    }

    public void setSourceModel(jtable.layout.EndEventListener sourceModel) {
        this.sourceModel = sourceModel;
    }

    public jcolumn.Layout getLayout() {
        return layout;
    }

    public void setLayout(jcolumn.Layout layout) {
        this.layout = layout;
    }
}
