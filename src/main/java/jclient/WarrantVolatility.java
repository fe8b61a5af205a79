package jclient;

public class WarrantVolatility {
}
