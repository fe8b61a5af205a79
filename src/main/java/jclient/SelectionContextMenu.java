package jclient;

public class SelectionContextMenu {
}
