package jclient;

/**
 * Only the no-argument constructor leaves the owner null.
 */
public class TaggedChangeListener extends ChangeListener {
    private Class<?> owner;

    public TaggedChangeListener() {
    }

    public TaggedChangeListener(Class<?> owner) {
        this.owner = owner;
    }

    public Class<?> getOwner() {
        return owner;
    }
}
