/*
 * Gives Section the same += and -= operators, passing single groups and collections to add,
 * addAll, remove and removeAll.
 */
package c.k.a.v

import c.k.a.Group
import c.k.a.Section

operator fun Section.plusAssign(groups: Collection<Group>) = addAll(groups)
operator fun Section.minusAssign(groups: Collection<Group>) = removeAll(groups)
operator fun Section.plusAssign(element: Group) = add(element)
operator fun Section.minusAssign(element: Group) = remove(element)
