// Stand-in for Groupie's Section (not served): a group made of other groups, kept in order.
package c.k.a;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A group whose children are groups.
 */
public class Section implements Group {
    /**
     * Only stores children; Groupie's Section also notifies its observers of changes.
     */
    private final List<Group> children = new ArrayList<>();

    public void add(Group group) {
        children.add(group);
    }

    public void addAll(Collection<? extends Group> groups) {
        children.addAll(groups);
    }

    public void remove(Group group) {
        children.remove(group);
    }

    public void removeAll(Collection<? extends Group> groups) {
        children.removeAll(groups);
    }
}
