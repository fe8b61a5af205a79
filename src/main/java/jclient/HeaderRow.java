package jclient;

public class HeaderRow extends ColumnRow {
}
