/*
 * Marker interface for the image viewer fragment; it declares no methods.
 */
package de.welsabex.trailer.fragments;

public interface STWImagesViewerView {
}
