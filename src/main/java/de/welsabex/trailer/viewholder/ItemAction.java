/*
 * Pairs an STWAction with the object it came from, so a handler receiving the action can also
 * reach its source.
 */
package de.welsabex.trailer.viewholder;

import de.welsabex.trailer.models.STWAction;

public class ItemAction<T> {

    private STWAction mSTWAction;

    private T mSource;

    public ItemAction(STWAction action, T source){
        mSTWAction = action;
        mSource = source;
    }

    public STWAction getAction() {
        return mSTWAction;
    }

    public T getSource() {
        return mSource;
    }
}
