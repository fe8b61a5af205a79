package jclient;

public abstract class ContractRow extends ColumnRow {
    private jclient.Contract2 contract;

    public jclient.Contract2 getContract() {
        return contract;
    }

    public void setContract(jclient.Contract2 contract) {
        this.contract = contract;
    }
}
