package jclient;

public class MainWindow {
}
