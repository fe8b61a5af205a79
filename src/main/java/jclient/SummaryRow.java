package jclient;

public class SummaryRow extends ColumnRow {
}
