/*
 * A no-argument function returning a value of type T.
 */
package de.welsabex.tollo.data;

public interface Func<T> {

    T func();

}
