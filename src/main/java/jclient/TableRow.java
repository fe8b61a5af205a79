package jclient;

public class TableRow extends PortfolioRow {
    private jalrotor.def.AccountSpec account;

    public jalrotor.def.AccountSpec getAccount() {
        return account;
    }

    public void setAccount(jalrotor.def.AccountSpec account) {
        this.account = account;
    }

    private jclient.RowSymbol symbol;

    public jclient.RowSymbol getSymbol() {
        return symbol;
    }

    public void setSymbol(jclient.RowSymbol symbol) {
        this.symbol = symbol;
    }
}
