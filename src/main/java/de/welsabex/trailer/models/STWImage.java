package de.welsabex.trailer.models;

/**
 * Plain data holder for an image URL and its aspect ratio.
 */
public class STWImage{
	public String url;

	public double aspectRatio;
}
