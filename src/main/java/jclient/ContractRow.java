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

}
