package jclient.popup;

public class NewsPopupMenu {
}
