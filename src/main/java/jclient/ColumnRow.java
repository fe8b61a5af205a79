package jclient;

public abstract class ColumnRow {
}
