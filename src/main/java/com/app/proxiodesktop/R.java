package com.app.proxiodesktop;

public final class R {
  private R() {
  }

  public static final class color {
    public static int black = 0x7f040002;

    public static int proxio_accent = 0x7f040007;

    public static int proxio_blue = 0x7f040008;

    public static int proxio_blue_dark = 0x7f040009;

    public static int proxio_blue_light = 0x7f04000a;

    public static int proxio_dark_bg = 0x7f04000b;

    public static int proxio_dark_card = 0x7f04000c;

    public static int proxio_dark_surface = 0x7f04000d;

    public static int white = 0x7f040010;

    private color() {
    }
  }

  public static final class drawable {
    public static int ic_launcher_background = 0x7f060007;

    public static int ic_launcher_foreground = 0x7f060008;

    private drawable() {
    }
  }

  public static final class mipmap {
    public static int ic_launcher = 0x7f0a0000;

    public static int ic_launcher_round = 0x7f0a0001;

    private mipmap() {
    }
  }

  public static final class string {
    public static int app_drawer_title = 0x7f0b0001;

    public static int app_name = 0x7f0b0002;

    public static int boost_button = 0x7f0b0003;

    public static int browser_title = 0x7f0b0004;

    public static int desktop_title = 0x7f0b0010;

    public static int file_manager_title = 0x7f0b0012;

    public static int gallery_title = 0x7f0b0013;

    public static int grant_permission = 0x7f0b0014;

    public static int no_apps_found = 0x7f0b0050;

    public static int no_files_found = 0x7f0b0051;

    public static int notifications_title = 0x7f0b0053;

    public static int performance_title = 0x7f0b0056;

    public static int permission_required = 0x7f0b0057;

    public static int settings_title = 0x7f0b005b;

    public static int splash_loading = 0x7f0b005c;

    public static int start_menu_search_hint = 0x7f0b005d;

    public static int terminal_title = 0x7f0b0062;

    public static int wallpaper_title = 0x7f0b0065;

    private string() {
    }
  }

  public static final class style {
    public static int Theme_ProxioDesktop = 0x7f0c0008;

    private style() {
    }
  }
}
