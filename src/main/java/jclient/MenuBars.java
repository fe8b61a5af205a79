package jclient;

public class MenuBars {
}
