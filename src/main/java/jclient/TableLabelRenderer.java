package jclient;

public abstract class TableLabelRenderer {
}
