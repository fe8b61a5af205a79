package jclient;

/** A column of a row table, as the portfolio strategies name it; the page columns extend it. */
public class Column extends TableColumn {
}
