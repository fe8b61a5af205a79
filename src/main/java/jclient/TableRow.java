package jclient;

public class TableRow extends ColumnRow {
    private jalrotor.def.AccountSpec account;

    public jalrotor.def.AccountSpec getAccount() {
        return account;
    }

    public void setAccount(jalrotor.def.AccountSpec account) {
        this.account = account;
    }
}
