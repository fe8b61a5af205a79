package jfa;

/**
 * Something of the advisor's setup that is known by a name (a profile, a group).
 */
public interface Name {
    String getName();
}
