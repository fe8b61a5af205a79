package jclient;

public class OrderUtils {
}
