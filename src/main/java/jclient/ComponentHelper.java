package jclient;

public class ComponentHelper {
}
