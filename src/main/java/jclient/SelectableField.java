package jclient;

/**
 * Does one thing to each row of a table, such as switching a group of its columns on or off.
 */
public abstract class SelectableField {

    public abstract void accept(ColumnRow row);
}
