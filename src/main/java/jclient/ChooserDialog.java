package jclient;

public class ChooserDialog {
}
