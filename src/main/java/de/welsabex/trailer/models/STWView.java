package de.welsabex.trailer.models;

import java.util.List;

/**
 * Plain data holder for a view: title, layout, icon, tab and menu strings, and its list of
 * sections.
 */
public class STWView {

	public String title;
	public String layout;
	public String icon;
	public List<String> tabs;
	public List<String> menu;
	public List<STWSection> sections;
	public String type;
	public String id;
}
