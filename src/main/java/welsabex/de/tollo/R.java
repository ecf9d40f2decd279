package welsabex.de.tollo;

public final class R {
  public static final class attr {
    public static final int divider_size = 2130772045;
    public static final int height_relative_to = 2130772072;
    public static final int layoutManager = 2130772065;
    public static final int relative_height = 2130772071;
    public static final int relative_width = 2130772069;
    public static final int reverseLayout = 2130772067;
    public static final int spanCount = 2130772066;
    public static final int stackFromEnd = 2130772068;
    public static final int width_relative_to = 2130772070;
  }


  public static final class dimen {
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131361904;
  }


  public static final class id {
    public static final int dataBinding = 2131623940;
    public static final int height = 2131623996;
    public static final int item_touch_helper_previous_elevation = 2131623942;
    public static final int onAttachStateChangeListener = 2131623943;
    public static final int textWatcher = 2131623947;
    public static final int width = 2131623997;
  }


  public static final class styleable {
    public static final int HorizontalImageStackPanel_Layout_divider_size = 0;
    public static final int[] HorizontalImageStackPanel_Layout = {R.attr.divider_size};
    public static final int[] RecyclerView = new int[]{android.R.attr.orientation, R.attr.layoutManager, R.attr.spanCount, R.attr.reverseLayout, R.attr.stackFromEnd};
    public static final int RecyclerView_android_orientation = 0;
    public static final int RecyclerView_layoutManager = 1;
    public static final int RecyclerView_reverseLayout = 3;
    public static final int RecyclerView_spanCount = 2;
    public static final int RecyclerView_stackFromEnd = 4;
    public static final int[] RelativeSizeViewport_Layout = {R.attr.relative_width, R.attr.width_relative_to, R.attr.relative_height, R.attr.height_relative_to};
    public static final int RelativeSizeViewport_Layout_height_relative_to = 3;
    public static final int RelativeSizeViewport_Layout_relative_height = 2;
    public static final int RelativeSizeViewport_Layout_relative_width = 0;
    public static final int RelativeSizeViewport_Layout_width_relative_to = 1;
  }
}
