package de.welsabex.trailer.models;

import java.util.List;

/**
 * Plain data holder for a titled section that groups items and actions.
 */
public class STWSection{
	public List<STWItem> items;
	public List<STWAction> actions;
	public String title;
}
