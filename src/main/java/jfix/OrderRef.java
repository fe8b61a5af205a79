package jfix;

public class OrderRef {
}
