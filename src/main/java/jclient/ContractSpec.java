package jclient;

public class ContractSpec {

    /**
     * The only data the spec holds; zero until setConId is called.
     */
    private int conId;

    public int getConId() {
        return conId;
    }

    public void setConId(int conId) {
        this.conId = conId;
    }
}
