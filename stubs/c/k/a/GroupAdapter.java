// Stand-in for Groupie's GroupAdapter (not served): keeps its groups in order.
package c.k.a;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Holds the groups added to it, in order.
 */
public class GroupAdapter<VH extends GroupieViewHolder> {
    /**
     * Only keeps the list; Groupie's GroupAdapter also notifies its RecyclerView of changes.
     */
    private final List<Group> groups = new ArrayList<>();

    public void add(Group group) {
        groups.add(group);
    }

    public void addAll(Collection<? extends Group> groups) {
        this.groups.addAll(groups);
    }

    public void remove(Group group) {
        groups.remove(group);
    }

    public void removeAll(Collection<? extends Group> groups) {
        this.groups.removeAll(groups);
    }
}
