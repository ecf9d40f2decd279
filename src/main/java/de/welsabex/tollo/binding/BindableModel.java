/*
 * Lets a bindable item report an integer view type.
 */
package de.welsabex.tollo.binding;

public interface BindableModel {

    int getViewType();
}
