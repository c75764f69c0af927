// Stand-in for Groupie's GroupieViewHolder (not served): only the type that GroupAdapter is bound to.
package c.k.a;

/**
 * The view holder type of a GroupAdapter.
 */
public class GroupieViewHolder {
}
