package jclient;

public class ParentWindow {
}
