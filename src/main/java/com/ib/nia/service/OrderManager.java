package com.ib.nia.service;

/**
 * The data service the service container makes.
 */
public class OrderManager implements DataService {
}
