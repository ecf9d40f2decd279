package de.welsabex.trailer.models;

import java.util.List;

/**
 * Plain data holder for one item: texts, icon, poster, video, id, and nested lists of actions and
 * images.
 */
public class STWItem{
	public String icon;
	public List<STWAction> actions;
	public String subtitle;
	public List<STWImage> images;
	public String text;
	public String title;
	public String layout;
	public String type;
	public String poster;
	public String video;

	public String id;
}
