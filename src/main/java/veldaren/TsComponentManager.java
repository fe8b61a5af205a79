package veldaren;

/**
 * The holder of the application's shared components, kept by the application factory.
 */
public class TsComponentManager {
}
