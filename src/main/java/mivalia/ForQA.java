package mivalia;

/**
 * Marks classes whose names and members test tools reach by reflection.
 */
public interface ForQA {
}
