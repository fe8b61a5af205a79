package jclient;

public class OrderColumnRow extends ColumnRow {
}
