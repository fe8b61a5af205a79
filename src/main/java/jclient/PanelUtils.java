package jclient;

public class PanelUtils {
}
