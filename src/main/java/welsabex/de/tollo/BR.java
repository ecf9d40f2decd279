/*
 * Declares fixed int ids, one per name, numbered from zero to ten with no gaps, so each listed
 * name has a distinct constant.
 */
package welsabex.de.tollo;

public class BR {
  /**
   * Zero goes to _all, and the other names count up from one.
   */
  public static final int _all = 0;

  public static final int Images = 1;

  public static final int Items = 2;

  public static final int hasError = 3;

  public static final int isLoading = 4;

  public static final int isRefreshing = 5;

  public static final int presentationModel = 6;

  public static final int presenter = 7;

  public static final int showNoResult = 8;

  public static final int stwViewPresenter = 9;

  public static final int view = 10;
}
