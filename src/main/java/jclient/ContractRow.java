package jclient;

public abstract class ContractRow extends ColumnRow {
    private jclient.TablePage tablePage;

    public ContractRow() {
    }

    public ContractRow(jclient.TablePage tablePage) {
        this.tablePage = tablePage;
    }

    public jclient.TablePage getTablePage() {
        return tablePage;
    }
    private jclient.Contract2 contract;

    public jclient.Contract2 getContract() {
        return contract;
    }

    public void setContract(jclient.Contract2 contract) {
        this.contract = contract;
    }
}
