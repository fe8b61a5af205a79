package jclient;

public class ContractSpec {

    private Object conId;

    public Object getConId() {
        return conId;
    }

    public void setConId(Object conId) {
        this.conId = conId;
    }
}
