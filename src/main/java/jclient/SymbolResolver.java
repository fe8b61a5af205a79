package jclient;

public class SymbolResolver {
}
