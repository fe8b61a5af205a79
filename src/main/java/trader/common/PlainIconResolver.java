package trader.common;

import obtator.trader.common.IconResolver;

/** Looks an icon up as images/name.png only, whatever its size. */
public class PlainIconResolver implements IconResolver {
    @Override
    public String[] resolve(String name, int size) {
        // The size is ignored, e.g. close gives images/close.png.
        return new String[] {"images/" + name + ".png"};
    }
}
