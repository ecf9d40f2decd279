/*
 * Callback that receives the item a user clicked, typed by T.
 */
package de.welsabex.tollo.ui;

public interface ItemClickedListener<T> {
    void onItemClick(T item);
}
