package jclient;

public class ScaleInfo {
    private boolean topActive;

    public boolean isTopActive() {
        return topActive;
    }

    public void setTopActive(boolean topActive) {
        this.topActive = topActive;
    }

    private jclient.Contract contract;

    public jclient.Contract getContract() {
        return contract;
    }

    public void setContract(jclient.Contract contract) {
        this.contract = contract;
    }
}
