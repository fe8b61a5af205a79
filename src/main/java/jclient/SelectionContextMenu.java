package jclient;

public class SelectionContextMenu {
    private jclient.AppContext appContext;

    public SelectionContextMenu() {
    }

    public SelectionContextMenu(jclient.AppContext appContext) {
        this.appContext = appContext;
    }

    public jclient.AppContext getAppContext() {
        return appContext;
    }
    private boolean popupVisible;

    public boolean isPopupVisible() {
        return popupVisible;
    }

    public void setPopupVisible(boolean popupVisible) {
        this.popupVisible = popupVisible;
    }

    private jclient.SelectionContextMenuMenu menu = new jclient.SelectionContextMenuMenu();

    public jclient.SelectionContextMenuMenu getMenu() {
        return menu;
    }

    public void setMenu(jclient.SelectionContextMenuMenu menu) {
        this.menu = menu;
    }
}
