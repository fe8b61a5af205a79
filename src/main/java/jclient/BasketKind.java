package jclient;

public class BasketKind {
}
