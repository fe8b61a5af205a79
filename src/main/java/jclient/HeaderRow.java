package jclient;

public class HeaderRow extends ColumnRow {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
