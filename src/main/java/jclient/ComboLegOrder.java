package jclient;

/** A combo order whose legs are filled one by one. */
public class ComboLegOrder extends Order {
}
