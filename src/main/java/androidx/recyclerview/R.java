package androidx.recyclerview;

public final class R {
  private R() {}

  public static final class attr {
    public static int fastScrollEnabled = 2130969112;
    public static int fastScrollHorizontalThumbDrawable = 2130969113;
    public static int fastScrollHorizontalTrackDrawable = 2130969114;
    public static int fastScrollVerticalThumbDrawable = 2130969115;
    public static int fastScrollVerticalTrackDrawable = 2130969116;
    public static int layoutManager = 2130969296;
    public static int recyclerViewStyle = 2130969707;
    public static int reverseLayout = 2130969713;
    public static int spanCount = 2130969830;
    public static int stackFromEnd = 2130969841;

    private attr() {}
  }

  public static final class dimen {
    public static int fastscroll_default_thickness = 2131166098;
    public static int fastscroll_margin = 2131166099;
    public static int fastscroll_minimum_range = 2131166100;
    public static int item_touch_helper_max_drag_scroll_per_frame = 2131166124;
    public static int item_touch_helper_swipe_escape_max_velocity = 2131166125;
    public static int item_touch_helper_swipe_escape_velocity = 2131166126;

    private dimen() {}
  }

  public static final class id {
    public static int item_touch_helper_previous_elevation = 2131362230;

    private id() {}
  }

  public static final class styleable {
    public static int[] RecyclerView;
    public static int RecyclerView_android_clipToPadding = 1;
    public static int RecyclerView_android_descendantFocusability = 2;
    public static int RecyclerView_android_orientation = 0;
    public static int RecyclerView_fastScrollEnabled = 3;
    public static int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
    public static int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
    public static int RecyclerView_fastScrollVerticalThumbDrawable = 6;
    public static int RecyclerView_fastScrollVerticalTrackDrawable = 7;
    public static int RecyclerView_layoutManager = 8;
    public static int RecyclerView_reverseLayout = 9;
    public static int RecyclerView_spanCount = 10;
    public static int RecyclerView_stackFromEnd = 11;

    private styleable() {}

    static {
      int[] ids = new int[12];
      // Fill array elements
      ids[0] = 16842948;
      ids[1] = 16842987;
      ids[2] = 16842993;
      ids[3] = 2130969112;
      ids[4] = 2130969113;
      ids[5] = 2130969114;
      ids[6] = 2130969115;
      ids[7] = 2130969116;
      ids[8] = 2130969296;
      ids[9] = 2130969713;
      ids[10] = 2130969830;
      ids[11] = 2130969841;
      RecyclerView = ids;
    }
  }
}
