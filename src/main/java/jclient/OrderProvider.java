package jclient;

/** Something that shows or stands for one order. */
public interface OrderProvider {

    Order getOrder();
}
