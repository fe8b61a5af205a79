package jclient;

public class OrderColumnRow {
}
