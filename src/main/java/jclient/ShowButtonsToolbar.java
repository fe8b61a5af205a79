package jclient;

public class ShowButtonsToolbar {
}
