package com.calbedor.app.aim_tip;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static final int black = 0x7f050023;
    public static final int purple_200 = 0x7f05027e;
    public static final int purple_500 = 0x7f05027f;
    public static final int purple_700 = 0x7f050280;
    public static final int teal_200 = 0x7f05028f;
    public static final int teal_700 = 0x7f050290;
    public static final int white = 0x7f0502b6;
  }

  public static final class drawable {
    private drawable() {}

    public static final int bg_shape_corner_14px_color_primary = 0x7f07005a;
    public static final int ic_launcher_background = 0x7f07007e;
    public static final int ic_launcher_foreground = 0x7f07007f;
    public static final int shape_alert_dialog_edit = 0x7f0700fe;
  }

  public static final class id {
    private id() {}

    public static final int aim_tip_id_item_content = 0x7f08004d;
    public static final int aim_tip_id_item_title = 0x7f08004e;
    public static final int aim_tip_id_recycle_view = 0x7f08004f;
    public static final int dialog_rv = 0x7f0800b3;
    public static final int linear_dialog = 0x7f080129;
  }

  public static final class layout {
    private layout() {}

    public static final int permission_aim_dialog = 0x7f0b0077;
    public static final int permission_aim_dialog_item = 0x7f0b0078;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_launcher = 0x7f0d0000;
    public static final int ic_launcher_round = 0x7f0d0002;
  }

  public static final class string {
    private string() {}

    public static final int app_name = 0x7f100021;
  }
}
