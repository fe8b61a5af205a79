package jclient;

/**
 * Returned by {@link Contract2#getDisplay()}.
 */
public class ContractDisplay {

    private jclient.PriceModel priceModel = new jclient.PriceModel();

    public jclient.PriceModel getPriceModel() {
        return priceModel;
    }

    public void setPriceModel(jclient.PriceModel priceModel) {
        this.priceModel = priceModel;
    }
}
