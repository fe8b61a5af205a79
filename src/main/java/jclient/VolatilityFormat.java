package jclient;

public class VolatilityFormat {
}
