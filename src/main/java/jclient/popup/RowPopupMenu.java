package jclient.popup;

public class RowPopupMenu {
}
