package jclient;

/**
 * Returned by {@link AppContext#getConfigurator()}.
 */
public class Configurator {

    private java.awt.Window dialog;

    public java.awt.Window getDialog() {
        return dialog;
    }

    public void setDialog(java.awt.Window dialog) {
        this.dialog = dialog;
    }
}
