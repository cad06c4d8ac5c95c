package com.example.sdkbrary;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static final int colorAccent = 0x7f010000;
        public static final int colorPrimary = 0x7f010001;
        public static final int colorPrimaryDark = 0x7f010002;
    }

    public static final class drawable {
        private drawable() {}

        public static final int bg_bind_color = 0x7f020000;
        public static final int bg_bind_yes_color = 0x7f020001;
        public static final int bg_login_color = 0x7f020002;
        public static final int bg_login_send_code = 0x7f020003;
        public static final int bg_login_send_code_false = 0x7f020004;
        public static final int bg_one_login_bg = 0x7f020005;
        public static final int bg_pay_color = 0x7f020006;
        public static final int bg_user_management = 0x7f020007;
        public static final int bg_user_management_layout_ = 0x7f020008;
        public static final int el_alipay_icon = 0x7f020009;
        public static final int el_close_user_back = 0x7f02000a;
        public static final int el_huo_sdk_pull_left = 0x7f02000b;
        public static final int el_huo_sdk_pull_right = 0x7f02000c;
        public static final int el_icon_app_login_eye = 0x7f02000d;
        public static final int el_icon_app_login_eye_two = 0x7f02000e;
        public static final int el_login_bg = 0x7f02000f;
        public static final int el_login_user_item_list_x = 0x7f020010;
        public static final int el_login_user_pass = 0x7f020011;
        public static final int el_login_user_xjt = 0x7f020012;
        public static final int el_login_user_zh = 0x7f020013;
        public static final int el_pay_chebox_w = 0x7f020014;
        public static final int el_pay_chebox_y = 0x7f020015;
        public static final int el_qj = 0x7f020016;
        public static final int el_sdk_fload_main = 0x7f020017;
        public static final int el_sdk_load = 0x7f020018;
        public static final int el_sdk_qhzh = 0x7f020019;
        public static final int el_user_gg = 0x7f02001a;
        public static final int el_user_gz_time = 0x7f02001b;
        public static final int el_user_iphone_icon = 0x7f02001c;
        public static final int el_user_kf = 0x7f02001d;
        public static final int el_user_name = 0x7f02001e;
        public static final int el_user_psswd_icon = 0x7f02001f;
        public static final int el_user_qq_icon = 0x7f020020;
        public static final int el_user_real = 0x7f020021;
        public static final int el_user_send_code = 0x7f020022;
        public static final int el_user_smrz = 0x7f020023;
        public static final int el_user_wx_icon = 0x7f020024;
        public static final int el_user_xg_mm = 0x7f020025;
        public static final int el_wxpay_icon = 0x7f020026;
        public static final int icon_app_login_eye_two = 0x7f020028;
    }

    public static final class id {
        private id() {}

        public static final int bind_btn_not = 0x7f030002;
        public static final int bind_btn_yes = 0x7f030003;
        public static final int edit_login_password = 0x7f03000b;
        public static final int edit_login_user = 0x7f03000c;
        public static final int el_close_user_back = 0x7f03000d;
        public static final int el_rel_icoid = 0x7f03000e;
        public static final int el_rel_username = 0x7f03000f;
        public static final int el_sdk_auto_user = 0x7f030010;
        public static final int icon_app_login_eye = 0x7f030012;
        public static final int iphone_edit = 0x7f030014;
        public static final int iphone_edit2 = 0x7f030015;
        public static final int layout_oooo = 0x7f030016;
        public static final int line_login_pass = 0x7f030017;
        public static final int loading_img = 0x7f030018;
        public static final int login = 0x7f030019;
        public static final int login_btn_submit = 0x7f03001a;
        public static final int login_dele = 0x7f03001b;
        public static final int login_dele_pass = 0x7f03001c;
        public static final int login_iphone_register = 0x7f03001d;
        public static final int login_iphone_wjma = 0x7f03001e;
        public static final int login_one_register = 0x7f03001f;
        public static final int login_pass = 0x7f030020;
        public static final int login_pop_top_relayou = 0x7f030021;
        public static final int login_pop_top_relayout = 0x7f030022;
        public static final int login_send_code = 0x7f030023;
        public static final int login_user_right_image = 0x7f030024;
        public static final int pass_edit = 0x7f030025;
        public static final int pay_btn_yes = 0x7f030026;
        public static final int pay_icon_wx = 0x7f030027;
        public static final int pay_icon_zfb = 0x7f030028;
        public static final int pay_layout_alipay = 0x7f030029;
        public static final int pay_layout_wxpay = 0x7f03002a;
        public static final int pay_show_monery = 0x7f03002b;
        public static final int pay_webview = 0x7f03002c;
        public static final int progress_horizontal = 0x7f03002e;
        public static final int real_btn_submit = 0x7f03002f;
        public static final int reg_main = 0x7f030030;
        public static final int right_rz = 0x7f030033;
        public static final int select_popup_view = 0x7f030035;
        public static final int send_code = 0x7f030036;
        public static final int sssssss = 0x7f030037;
        public static final int strings_user_forget_password = 0x7f030038;
        public static final int text = 0x7f030039;
        public static final int text_cygn = 0x7f030040;
        public static final int text_switch = 0x7f030041;
        public static final int u_logo_v = 0x7f030048;
        public static final int uer_cart_mobli = 0x7f030049;
        public static final int uer_cart_text = 0x7f03004a;
        public static final int user_change_password_layout = 0x7f03004b;
        public static final int user_contacts_layout = 0x7f03004c;
        public static final int user_img_logo = 0x7f03004d;
        public static final int user_lxkf = 0x7f03004e;
        public static final int user_nic = 0x7f03004f;
        public static final int user_noctice_layout = 0x7f030050;
        public static final int user_realname_layout = 0x7f030051;
        public static final int user_uid = 0x7f030052;
        public static final int user_verson = 0x7f030053;
        public static final int user_xg_mm = 0x7f030054;
        public static final int user_xg_smrz = 0x7f030055;
        public static final int user_xtgg = 0x7f030056;
        public static final int webViewContainer = 0x7f03005a;
    }

    public static final class layout {
        private layout() {}

        public static final int sdk_auto_logo = 0x7f040007;
        public static final int sdk_bind_mobile_phone = 0x7f040008;
        public static final int sdk_change_password = 0x7f040009;
        public static final int sdk_contacts = 0x7f04000a;
        public static final int sdk_ihone_register = 0x7f04000b;
        public static final int sdk_iphon_bannding = 0x7f04000c;
        public static final int sdk_login_layout = 0x7f04000d;
        public static final int sdk_one_register = 0x7f04000e;
        public static final int sdk_pay = 0x7f04000f;
        public static final int sdk_realname = 0x7f040010;
        public static final int sdk_user_management = 0x7f040011;
        public static final int sdk_web_pay = 0x7f040012;
        public static final int sdk_web_view = 0x7f040013;
    }

    public static final class style {
        private style() {}

        public static final int AppBaseTheme = 0x7f060000;
        public static final int AppTheme = 0x7f060001;
    }
}
