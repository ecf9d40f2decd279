/*
 * Plain data holder for an action, with its layout, its type and a data string.
 */
package de.welsabex.trailer.models;

public class STWAction {
	public String layout;
	public String type;
	public String data;
}
