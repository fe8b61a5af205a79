/*
 * Declares an empty package-private class with no members.
 */
package feature.rss;

class ConstructorTag {}
