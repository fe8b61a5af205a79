package jclient;

public class ShortSaleSlot {
}
