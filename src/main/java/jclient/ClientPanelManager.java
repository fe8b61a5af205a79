package jclient;

public class ClientPanelManager {
}
