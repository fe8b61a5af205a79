package jclient;

public class UnderlyingField extends javax.swing.JTextField {
    private jclient.Contract2 contract;

    public void setContract(jclient.Contract2 contract) {
        this.contract = contract;
    }

    public jclient.Contract2 getContract() {
        return contract;
    }

    /** Releases the field: its listeners are dropped and it holds no contract any more. */
    public void destroy() {
        // Loops over the returned array, so removing each listener while looping is allowed.
        for (java.beans.PropertyChangeListener l : getPropertyChangeListeners()) {
            removePropertyChangeListener(l);
        }
        contract = null;
    }
}
