package jclient;

public class TabPlacement {
}
