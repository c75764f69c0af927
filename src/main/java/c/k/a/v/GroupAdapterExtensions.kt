/*
 * Lets += and -= add or remove one group or a collection of groups on a GroupAdapter by forwarding
 * to add, addAll, remove and removeAll.
 */
package c.k.a.v

import c.k.a.Group
import c.k.a.GroupAdapter
import c.k.a.GroupieViewHolder

operator fun GroupAdapter<GroupieViewHolder>.plusAssign(groups: Collection<Group>) = addAll(groups)
operator fun GroupAdapter<GroupieViewHolder>.minusAssign(groups: Collection<Group>) = removeAll(groups)

operator fun GroupAdapter<GroupieViewHolder>.plusAssign(element: Group) = add(element)
operator fun GroupAdapter<GroupieViewHolder>.minusAssign(element: Group) = remove(element)
