package jclient;

public class ChooserPanel {
}
