package jclient;

public class MainMenuComponent {
}
