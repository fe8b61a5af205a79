package jclient;

/** A column a row's values are kept under (see ColumnRow.getValue). */
public class TableColumn {
}
