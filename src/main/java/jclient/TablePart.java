package jclient;

public class TablePart {
    private veldaren.wintab.grid.WintabViewMode viewMode;

    public void setViewMode(veldaren.wintab.grid.WintabViewMode viewMode) {
        this.viewMode = viewMode;
    }
}
