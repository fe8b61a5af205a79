package jclient;

public class ComboLegOrder {
}
