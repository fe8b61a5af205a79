package jclient;

public class UnderlyingField {
}
