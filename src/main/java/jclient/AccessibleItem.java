package jclient;

public class AccessibleItem {
}
