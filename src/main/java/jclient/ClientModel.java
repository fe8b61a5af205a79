package jclient;

public class ClientModel {
    private trader.common.data.table.ColumnTable sourceModel;
    private jcolumn.Layout layout;

    public trader.common.data.table.ColumnTable getSourceModel() {
        return sourceModel;
    }

    public void setSourceModel(trader.common.data.table.ColumnTable sourceModel) {
        this.sourceModel = sourceModel;
    }

    public jcolumn.Layout getLayout() {
        return layout;
    }

    public void setLayout(jcolumn.Layout layout) {
        this.layout = layout;
    }
}
