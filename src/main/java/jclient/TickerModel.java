package jclient;

public class TickerModel {
    private jclient.Contract2 contract;

    public void setContract(jclient.Contract2 contract) {
        this.contract = contract;
    }
}
