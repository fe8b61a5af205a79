package jclient;

public class BasketKind {
    private jclient.TablePopupHandler tablePopupHandler;

    public BasketKind() {
    }

    public BasketKind(jclient.TablePopupHandler tablePopupHandler) {
        this.tablePopupHandler = tablePopupHandler;
    }

    public jclient.TablePopupHandler getTablePopupHandler() {
        return tablePopupHandler;
    }
}
