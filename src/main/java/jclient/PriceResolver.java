package jclient;

public class PriceResolver {
}
