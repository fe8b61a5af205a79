package jclient.popup;

public class ContractPopupMenu {
}
