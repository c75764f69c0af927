// Stand-in for Groupie's Group (not served): an entry of a GroupAdapter or Section.
package c.k.a;

/**
 * A group of list items.
 */
public interface Group {
}
