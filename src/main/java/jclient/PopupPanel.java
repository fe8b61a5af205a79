package jclient;

public class PopupPanel {
}
