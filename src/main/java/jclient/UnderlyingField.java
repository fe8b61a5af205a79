package jclient;

public class UnderlyingField extends javax.swing.JTextField {
    private String name;
    private jclient.Contract2 contract;

    public void setName(String name) {
        this.name = name;
    }

    public void setContract(jclient.Contract2 contract) {
        this.contract = contract;
    }

    public jclient.Contract2 getContract() {
        return contract;
    }
}
