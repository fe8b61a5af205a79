package jclient;

public class SlbRow extends ColumnRow {
}
