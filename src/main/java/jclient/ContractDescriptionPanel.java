package jclient;

public class ContractDescriptionPanel {

    private ?Border border;

    public void setBorder(?Border border) {
        this.border = border;
    }
}
