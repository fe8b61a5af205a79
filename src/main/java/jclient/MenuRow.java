package jclient;

public class MenuRow extends ColumnRow {

    /**
     * Null until setMenu is called; the row keeps whatever menu it is given.
     */
    private jclient.RowMenu menu;

    public jclient.RowMenu getMenu() {
        return menu;
    }

    public void setMenu(jclient.RowMenu menu) {
        this.menu = menu;
    }
}
