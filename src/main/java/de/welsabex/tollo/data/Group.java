/*
 * An ArrayList of items tagged with a group key, with a helper that sorts groups and then each
 * group's items.
 */
package de.welsabex.tollo.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Group<TGroup, T> extends ArrayList<T> {
    TGroup mKey;

    public Group(TGroup key, List<T> list) {
        // ArrayList's copy constructor copies the given elements, so later changes to list do not
        // reach the group, and a null list throws.
        super(list);
        this.mKey = key;
    }

    public TGroup getKey() {
        return mKey;
    }


    public static <TGroup, T> void sort(List<Group<TGroup, T>> groups, Comparator<Group<TGroup,T>> groupComparator,
                                         Comparator<T> itemComparator ) {
        // Groups are ordered first and then each group's items are sorted in place. Both sorts are
        // stable, so equal elements keep their relative order.
        Collections.sort(groups, groupComparator);
        for (Group<TGroup, T> group : groups) {
            Collections.sort(group, itemComparator);
        }
    }
}
