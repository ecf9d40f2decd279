/*
 * Common entry point for the grid and list mappers.
 */
package de.welsabex.trailer.presentationmodels;

public interface STWViewItemMapper {
    MappedSTWView mapView();
}
