package com.ixvafen.wujin;

/**
 * Auto generated resid class
 */
public final class R {

  private R() {
  }

  public static final class color {

    public static int black = 2131099681;
    public static int blue = 2131099682;
    public static int colorAccent = 2131099691;
    public static int colorPrimary = 2131099692;
    public static int colorPrimaryDark = 2131099693;
    public static int white = 2131099740;

    private color() {
    }
  }

  public static final class drawable {

    public static int base_progress = 2131230799;
    public static int bg = 2131230800;
    public static int fangkuang = 2131230810;
    public static int ic_baseline_close_24 = 2131230811;
    public static int logo0 = 2131230812;
    public static int logo1 = 2131230813;
    public static int logo2 = 2131230814;
    public static int logo3 = 2131230815;
    public static int logo4 = 2131230816;
    public static int splash_bg = 2131230830;

    private drawable() {
    }
  }

  public static final class id {

    public static int content = 2131296368;
    public static int content_scroll = 2131296370;
    public static int image = 2131296425;
    public static int iv_back = 2131296431;
    public static int layout = 2131296438;
    public static int layout2 = 2131296439;
    public static int layout3 = 2131296440;
    public static int pb_loading = 2131296475;
    public static int tipsView = 2131296562;
    public static int tv_cancel = 2131296576;
    public static int tv_submit = 2131296579;
    public static int txtLogin = 2131296583;
    public static int txtReload = 2131296584;
    public static int txt_rtxy = 2131296585;
    public static int txt_ysxy = 2131296586;
    public static int txt_zcxy = 2131296587;
    public static int txt_zysf = 2131296588;
    public static int webview = 2131296602;

    private id() {
    }
  }

  public static final class layout {

    public static int activity_splash = 2131492892;
    public static int activity_web = 2131492893;
    public static int dialog_user_agreement = 2131492895;
    public static int part_common_button_back = 2131492903;
    public static int splash_dialog = 2131492907;

    private layout() {
    }
  }

  public static final class mipmap {

    public static int ic_launcher = 2131558400;

    private mipmap() {
    }
  }

  public static final class string {

    public static int alert_dialog_title = 2131623963;
    public static int app_name = 2131623965;
    public static int islogin = 2131623968;
    public static int on_back_pressed = 2131623969;
    public static int payment_cancel = 2131623970;
    public static int payment_failed = 2131623971;
    public static int payment_please_login = 2131623972;
    public static int payment_success = 2131623973;
    public static int reload = 2131623974;
    public static int txt_login = 2131623977;

    private string() {
    }
  }

  public static final class style {

    public static int AppTheme = 2131689477;
    public static int DialogStyle = 2131689634;
    public static int Splash = 2131689662;

    private style() {
    }
  }

  public static final class xml {

    public static int gdt_file_path = 2131820544;
    public static int tt_file_paths = 2131820546;
    public static int util_code_provider_paths = 2131820547;

    private xml() {
    }
  }
}
