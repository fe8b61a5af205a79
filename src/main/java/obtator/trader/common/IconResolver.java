package obtator.trader.common;

/** Turns an icon name and size into the class-path resource names to try, best first. */
public interface IconResolver {
    /**
     * The loader tries the names in order and takes the first that exists.
     */
    String[] resolve(String name, int size);
}
