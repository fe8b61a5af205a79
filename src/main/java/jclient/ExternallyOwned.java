package jclient;

public abstract class ExternallyOwned extends jtable.row.AbstractTableRow {

    protected ExternallyOwned(boolean active) {
        super(active);
    }

    /**
     * False until set; independent of the active flag given to the constructor.
     */
    private boolean createdExternally;

    public boolean isCreatedExternally() {
        return createdExternally;
    }

    public void setCreatedExternally(boolean createdExternally) {
        this.createdExternally = createdExternally;
    }
}
