package jclient;

public class HeaderRow extends ColumnRow implements trader.common.data.table.HeaderRow {

    /**
     * Null until setTitle is called.
     */
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
