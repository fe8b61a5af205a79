package jclient;

public class PageModel {
    private boolean busy;
    private jclient.PageRow rows;

    public boolean isBusy() {
        return busy;
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    public jclient.PageRow getRows() {
        return rows;
    }

    public void setRows(jclient.PageRow rows) {
        this.rows = rows;
    }
}
