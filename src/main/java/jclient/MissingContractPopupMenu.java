package jclient;

public class MissingContractPopupMenu {
}
