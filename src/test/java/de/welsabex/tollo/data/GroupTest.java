/*
 * Checks Group.sort, which orders a list of groups by one comparator and the items in each group
 * by another. Comparing a group with a plain list of Integers passes only because a Group is
 * itself a List holding those items in order.
 */
package de.welsabex.tollo.data;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class GroupTest {

    @Test
    public void sortOrdersTheGroupsThenTheItemsInEachGroup() {
        List<Group<String, Integer>> groups = new ArrayList<>(Arrays.asList(
            new Group<>("b", Arrays.asList(3, 1, 2)), new Group<>("c", Arrays.asList(5, 4)), new Group<>("a", Arrays.asList(9, 7))));
        // The keys compare as strings, giving a, b, c, and reverseOrder turns the items of b from
        // 3, 1, 2 into 3, 2, 1.
        Group.sort(groups, Comparator.comparing(Group::getKey), Comparator.reverseOrder());
        assertEquals("a", groups.get(0).getKey());
        assertEquals("b", groups.get(1).getKey());
        assertEquals("c", groups.get(2).getKey());
        assertEquals(Arrays.asList(9, 7), groups.get(0));
        assertEquals(Arrays.asList(3, 2, 1), groups.get(1));
        assertEquals(Arrays.asList(5, 4), groups.get(2));
    }
}
