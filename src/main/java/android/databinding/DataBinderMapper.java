/*
 * Maps layout resource ids and root-view tags to view binding objects, and binding-field ids to
 * their names. getLayoutId turns a tag string into a layout id. getDataBinder turns that id plus a
 * root view into a binding through the matching class's static bind method. convertBrIdToString
 * reads a fixed name table. Unknown input yields null or 0 rather than an exception, so callers
 * must check the result.
 */
package android.databinding;

import android.view.View;

class DataBinderMapper {
  final static int TARGET_MIN_SDK = 16;

  public DataBinderMapper() {
  }

  /**
   * Each case passes the root view and component to one binding class's bind method, and any
   * layout id not listed falls through to the null return below.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    switch(layoutId) {
      case de.welsabex.trailer.R.layout.activity_dynamic_appbar:
        return de.welsabex.trailer.databinding.ActivityDynamicAppbarBinding.bind(view, component);
      case de.welsabex.trailer.R.layout.activity_main:
        return de.welsabex.trailer.databinding.ActivityMainBinding.bind(view, component);
      case de.welsabex.trailer.R.layout.fragment_image_viewer:
        return de.welsabex.trailer.databinding.FragmentImageViewerBinding.bind(view, component);
      case de.welsabex.trailer.R.layout.fragment_search:
        return de.welsabex.trailer.databinding.FragmentSearchBinding.bind(view, component);
      case de.welsabex.trailer.R.layout.fragment_stwview:
        return de.welsabex.trailer.databinding.FragmentStwviewBinding.bind(view, component);
      case de.welsabex.trailer.R.layout.view_appbar_collapsing_toolbar:
        return de.welsabex.trailer.databinding.ViewAppbarCollapsingToolbarBinding.bind(view, component);
      case de.welsabex.trailer.R.layout.view_appbar_toolbar:
        return de.welsabex.trailer.databinding.ViewAppbarToolbarBinding.bind(view, component);
      case de.welsabex.trailer.R.layout.view_card_image_title_subhead:
        return de.welsabex.trailer.databinding.ViewCardImageTitleSubheadBinding.bind(view, component);
      case de.welsabex.trailer.R.layout.view_error:
        return de.welsabex.trailer.databinding.ViewErrorBinding.bind(view, component);
      case de.welsabex.trailer.R.layout.view_gallery_image:
        return de.welsabex.trailer.databinding.ViewGalleryImageBinding.bind(view, component);
      case de.welsabex.trailer.R.layout.view_grid_image:
        return de.welsabex.trailer.databinding.ViewGridImageBinding.bind(view, component);
      case de.welsabex.trailer.R.layout.view_grid_title_image:
        return de.welsabex.trailer.databinding.ViewGridTitleImageBinding.bind(view, component);
      case de.welsabex.trailer.R.layout.view_list_gallery:
        return de.welsabex.trailer.databinding.ViewListGalleryBinding.bind(view, component);
      case de.welsabex.trailer.R.layout.view_list_icon_title_subhead:
        return de.welsabex.trailer.databinding.ViewListIconTitleSubheadBinding.bind(view, component);
      case de.welsabex.trailer.R.layout.view_list_image_title_subhead:
        return de.welsabex.trailer.databinding.ViewListImageTitleSubheadBinding.bind(view, component);
      case de.welsabex.trailer.R.layout.view_list_like_share:
        return de.welsabex.trailer.databinding.ViewListLikeShareBinding.bind(view, component);
      case de.welsabex.trailer.R.layout.view_list_section:
        return de.welsabex.trailer.databinding.ViewListSectionBinding.bind(view, component);
      case de.welsabex.trailer.R.layout.view_list_teaser:
        return de.welsabex.trailer.databinding.ViewListTeaserBinding.bind(view, component);
      case de.welsabex.trailer.R.layout.view_loading:
        return de.welsabex.trailer.databinding.ViewLoadingBinding.bind(view, component);
    }
    // Reached for every unlisted layout id, including the 0 that getLayoutId returns for an
    // unknown tag.
    return null;
  }

  /**
   * The multi-root variant returns null for every input, so no layout here is bound from an array
   * of root views.
   */
  ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    return null;
  }

  /**
   * Resolves a root-view tag to its layout id, and returns 0 for a null or unrecognised tag.
   */
  int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The hash switch narrows the match to one case. The equals check inside each case is still
    // needed because a different string can share that hash, and a mismatch breaks out to the 0
    // return.
    final int code = tag.hashCode();
    switch(code) {
      case -2140728604: {
        if (tag.equals("layout/view_error_0")) {
          return de.welsabex.trailer.R.layout.view_error;
        }
        break;
      }
      case -1652115820: {
        if (tag.equals("layout/view_list_like_share_0")) {
          return de.welsabex.trailer.R.layout.view_list_like_share;
        }
        break;
      }
      case -1648731965: {
        if (tag.equals("layout/fragment_search_0")) {
          return de.welsabex.trailer.R.layout.fragment_search;
        }
        break;
      }
      case -1562805798: {
        if (tag.equals("layout/view_list_image_title_subhead_0")) {
          return de.welsabex.trailer.R.layout.view_list_image_title_subhead;
        }
        break;
      }
      case -1482705375: {
        if (tag.equals("layout/view_grid_title_image_0")) {
          return de.welsabex.trailer.R.layout.view_grid_title_image;
        }
        break;
      }
      case -1028494686: {
        if (tag.equals("layout/fragment_stwview_0")) {
          return de.welsabex.trailer.R.layout.fragment_stwview;
        }
        break;
      }
      case -955678200: {
        if (tag.equals("layout/view_grid_image_0")) {
          return de.welsabex.trailer.R.layout.view_grid_image;
        }
        break;
      }
      case -778566964: {
        if (tag.equals("layout/view_card_image_title_subhead_0")) {
          return de.welsabex.trailer.R.layout.view_card_image_title_subhead;
        }
        break;
      }
      case -662342294: {
        if (tag.equals("layout/view_list_section_0")) {
          return de.welsabex.trailer.R.layout.view_list_section;
        }
        break;
      }
      case -472075638: {
        if (tag.equals("layout/view_gallery_image_0")) {
          return de.welsabex.trailer.R.layout.view_gallery_image;
        }
        break;
      }
      case -277582860: {
        if (tag.equals("layout/view_appbar_toolbar_0")) {
          return de.welsabex.trailer.R.layout.view_appbar_toolbar;
        }
        break;
      }
      case 335939223: {
        if (tag.equals("layout/view_list_gallery_0")) {
          return de.welsabex.trailer.R.layout.view_list_gallery;
        }
        break;
      }
      case 391207313: {
        if (tag.equals("layout/fragment_image_viewer_0")) {
          return de.welsabex.trailer.R.layout.fragment_image_viewer;
        }
        break;
      }
      case 423753077: {
        // Example: "layout/activity_main_0" hashes to 423753077, enters this case, passes equals
        // and returns the activity_main id. Any other string landing here fails equals and gets 0.
        if (tag.equals("layout/activity_main_0")) {
          return de.welsabex.trailer.R.layout.activity_main;
        }
        break;
      }
      case 1117980248: {
        if (tag.equals("layout/view_loading_0")) {
          return de.welsabex.trailer.R.layout.view_loading;
        }
        break;
      }
      case 1222931982: {
        if (tag.equals("layout/activity_dynamic_appbar_0")) {
          return de.welsabex.trailer.R.layout.activity_dynamic_appbar;
        }
        break;
      }
      case 1663145837: {
        if (tag.equals("layout/view_list_teaser_0")) {
          return de.welsabex.trailer.R.layout.view_list_teaser;
        }
        break;
      }
      case 1861119759: {
        if (tag.equals("layout/view_appbar_collapsing_toolbar_0")) {
          return de.welsabex.trailer.R.layout.view_appbar_collapsing_toolbar;
        }
        break;
      }
      case 1976588880: {
        if (tag.equals("layout/view_list_icon_title_subhead_0")) {
          return de.welsabex.trailer.R.layout.view_list_icon_title_subhead;
        }
        break;
      }
    }
    return 0;
  }

  /**
   * The id is the array position, so 4 gives isLoading and 0 gives _all. Because the table holds
   * 11 names, 11 or any negative id gives null.
   */
  String convertBrIdToString(int id) {
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    return InnerBrLookup.sKeys[id];
  }

  /**
   * The table sits in a nested class, so Java builds it only when convertBrIdToString first reads
   * it.
   */
  private static class InnerBrLookup {
    /**
     * Order matters: each name's position is its id, so inserting a name shifts every later id.
     */
    static String[] sKeys = new String[]{
        "_all",
        "Images",
        "Items",
        "hasError",
        "isLoading",
        "isRefreshing",
        "presentationModel",
        "presenter",
        "showNoResult",
        "stwViewPresenter",
        "view"};
  }
}
