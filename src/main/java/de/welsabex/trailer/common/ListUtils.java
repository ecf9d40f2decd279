package de.welsabex.trailer.common;

import java.util.List;

/**
* General helper methods for lists.
*/
public class ListUtils
{
    public static boolean isEmpty(List list)
    {
        // A null list counts as empty.
        return list == null || list.size() <= 0;
    }
}
