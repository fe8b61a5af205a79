package jclient;

public class CalendarRow {
    /**
     * Null until setContract is called; no default contract is made.
     */
    private jclient.Contract2 contract;

    public jclient.Contract2 getContract() {
        return contract;
    }

    public void setContract(jclient.Contract2 contract) {
        this.contract = contract;
    }
}
