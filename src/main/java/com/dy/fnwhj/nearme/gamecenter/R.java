package com.dy.fnwhj.nearme.gamecenter;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static final int colorAccent=0x7f010000;
        public static final int colorPrimary=0x7f010001;
        public static final int colorPrimaryDark=0x7f010002;
    }

    public static final class drawable {
        private drawable() {}

        public static final int bg_bind_color=0x7f020000;
        public static final int bg_bind_yes_color=0x7f020001;
        public static final int bg_login_color=0x7f020002;
        public static final int bg_login_send_code=0x7f020003;
        public static final int bg_login_send_code_false=0x7f020004;
        public static final int bg_one_login_bg=0x7f020005;
        public static final int bg_pay_color=0x7f020006;
        public static final int bg_user_management=0x7f020007;
        public static final int bg_user_management_layout_=0x7f020008;
        public static final int el_alipay_icon=0x7f020009;
        public static final int el_close_user_back=0x7f02000a;
        public static final int el_huo_sdk_pull_left=0x7f02000b;
        public static final int el_huo_sdk_pull_right=0x7f02000c;
        public static final int el_icon_app_login_eye=0x7f02000d;
        public static final int el_icon_app_login_eye_two=0x7f02000e;
        public static final int el_login_bg=0x7f02000f;
        public static final int el_login_user_item_list_x=0x7f020010;
        public static final int el_login_user_pass=0x7f020011;
        public static final int el_login_user_xjt=0x7f020012;
        public static final int el_login_user_zh=0x7f020013;
        public static final int el_pay_chebox_w=0x7f020014;
        public static final int el_pay_chebox_y=0x7f020015;
        public static final int el_qj=0x7f020016;
        public static final int el_sdk_fload_main=0x7f020017;
        public static final int el_sdk_load=0x7f020018;
        public static final int el_sdk_qhzh=0x7f020019;
        public static final int el_user_gg=0x7f02001a;
        public static final int el_user_gz_time=0x7f02001b;
        public static final int el_user_iphone_icon=0x7f02001c;
        public static final int el_user_kf=0x7f02001d;
        public static final int el_user_name=0x7f02001e;
        public static final int el_user_psswd_icon=0x7f02001f;
        public static final int el_user_qq_icon=0x7f020020;
        public static final int el_user_real=0x7f020021;
        public static final int el_user_send_code=0x7f020022;
        public static final int el_user_smrz=0x7f020023;
        public static final int el_user_wx_icon=0x7f020024;
        public static final int el_user_xg_mm=0x7f020025;
        public static final int el_wxpay_icon=0x7f020026;
        public static final int icon=0x7f020027;
        public static final int icon_app_login_eye_two=0x7f020028;
        public static final int img_tiaoguo_word=0x7f020029;
    }

    public static final class id {
        private id() {}

        public static final int account_back=0x7f030000;
        public static final int account_ensure=0x7f030001;
        public static final int bind_btn_not=0x7f030002;
        public static final int bind_btn_yes=0x7f030003;
        public static final int btn_finish=0x7f030004;
        public static final int btn_login=0x7f030005;
        public static final int btn_logout=0x7f030006;
        public static final int btn_pay=0x7f030007;
        public static final int btn_uploadUserInfo=0x7f030008;
        public static final int ed_id=0x7f030009;
        public static final int ed_key=0x7f03000a;
        public static final int edit_login_password=0x7f03000b;
        public static final int edit_login_user=0x7f03000c;
        public static final int el_close_user_back=0x7f03000d;
        public static final int el_rel_icoid=0x7f03000e;
        public static final int el_rel_username=0x7f03000f;
        public static final int el_sdk_auto_user=0x7f030010;
        public static final int enter_role_listview=0x7f030011;
        public static final int icon_app_login_eye=0x7f030012;
        public static final int imageView=0x7f030013;
        public static final int iphone_edit=0x7f030014;
        public static final int iphone_edit2=0x7f030015;
        public static final int layout_oooo=0x7f030016;
        public static final int line_login_pass=0x7f030017;
        public static final int loading_img=0x7f030018;
        public static final int login=0x7f030019;
        public static final int login_btn_submit=0x7f03001a;
        public static final int login_dele=0x7f03001b;
        public static final int login_dele_pass=0x7f03001c;
        public static final int login_iphone_register=0x7f03001d;
        public static final int login_iphone_wjma=0x7f03001e;
        public static final int login_one_register=0x7f03001f;
        public static final int login_pass=0x7f030020;
        public static final int login_pop_top_relayou=0x7f030021;
        public static final int login_pop_top_relayout=0x7f030022;
        public static final int login_send_code=0x7f030023;
        public static final int login_user_right_image=0x7f030024;
        public static final int pass_edit=0x7f030025;
        public static final int pay_btn_yes=0x7f030026;
        public static final int pay_icon_wx=0x7f030027;
        public static final int pay_icon_zfb=0x7f030028;
        public static final int pay_layout_alipay=0x7f030029;
        public static final int pay_layout_wxpay=0x7f03002a;
        public static final int pay_show_monery=0x7f03002b;
        public static final int pay_webview=0x7f03002c;
        public static final int progressBar=0x7f03002d;
        public static final int progress_horizontal=0x7f03002e;
        public static final int real_btn_submit=0x7f03002f;
        public static final int reg_main=0x7f030030;
        public static final int result_bt=0x7f030031;
        public static final int result_title=0x7f030032;
        public static final int right_rz=0x7f030033;
        public static final int role_item=0x7f030034;
        public static final int select_popup_view=0x7f030035;
        public static final int send_code=0x7f030036;
        public static final int sssssss=0x7f030037;
        public static final int strings_user_forget_password=0x7f030038;
        public static final int text=0x7f030039;
        public static final int text_cygn=0x7f030040;
        public static final int text_switch=0x7f030041;
        public static final int textView_bi=0x7f03003a;
        public static final int textView_bm=0x7f03003b;
        public static final int textView_bt=0x7f03003c;
        public static final int textView_bz=0x7f03003d;
        public static final int textView_si=0x7f03003e;
        public static final int textView_st=0x7f03003f;
        public static final int tool_bar=0x7f030042;
        public static final int tv_1=0x7f030043;
        public static final int tv_agree=0x7f030044;
        public static final int tv_cancel=0x7f030045;
        public static final int tv_title=0x7f030046;
        public static final int tv_userInfo=0x7f030047;
        public static final int u_logo_v=0x7f030048;
        public static final int uer_cart_mobli=0x7f030049;
        public static final int uer_cart_text=0x7f03004a;
        public static final int view1=0x7f030057;
        public static final int view_1=0x7f030058;
        public static final int view_2=0x7f030059;
        public static final int user_change_password_layout=0x7f03004b;
        public static final int user_contacts_layout=0x7f03004c;
        public static final int user_img_logo=0x7f03004d;
        public static final int user_lxkf=0x7f03004e;
        public static final int user_nic=0x7f03004f;
        public static final int user_noctice_layout=0x7f030050;
        public static final int user_realname_layout=0x7f030051;
        public static final int user_uid=0x7f030052;
        public static final int user_verson=0x7f030053;
        public static final int user_xg_mm=0x7f030054;
        public static final int user_xg_smrz=0x7f030055;
        public static final int user_xtgg=0x7f030056;
        public static final int webViewContainer=0x7f03005a;
    }

    public static final class layout {
        private layout() {}

        public static final int activity_main=0x7f040000;
        public static final int dialog_intimate=0x7f040001;
        public static final int fanyou_bind=0x7f040002;
        public static final int fanyou_item_role=0x7f040003;
        public static final int fanyou_result=0x7f040004;
        public static final int fanyou_select_roles=0x7f040005;
        public static final int notification=0x7f040006;
        public static final int sdk_auto_logo=0x7f040007;
        public static final int sdk_bind_mobile_phone=0x7f040008;
        public static final int sdk_change_password=0x7f040009;
        public static final int sdk_contacts=0x7f04000a;
        public static final int sdk_ihone_register=0x7f04000b;
        public static final int sdk_iphon_bannding=0x7f04000c;
        public static final int sdk_login_layout=0x7f04000d;
        public static final int sdk_one_register=0x7f04000e;
        public static final int sdk_pay=0x7f04000f;
        public static final int sdk_realname=0x7f040010;
        public static final int sdk_user_management=0x7f040011;
        public static final int sdk_web_pay=0x7f040012;
        public static final int sdk_web_view=0x7f040013;
    }

    public static final class string {
        private string() {}

        public static final int Cancle=0x7f050000;
        public static final int DownLoadError=0x7f050001;
        public static final int GOTOSDKExitMsg=0x7f050002;
        public static final int GoToSDKExitTitle=0x7f050003;
        public static final int NO=0x7f050004;
        public static final int NoSdCard=0x7f050005;
        public static final int PleaseCheckNet=0x7f050006;
        public static final int PleaseWait=0x7f050007;
        public static final int Sure=0x7f050008;
        public static final int SureToExitMsg=0x7f050009;
        public static final int SureToExitTitle=0x7f05000a;
        public static final int Tishi=0x7f05000b;
        public static final int UpdateText=0x7f05000c;
        public static final int UpdateTextEnd=0x7f05000d;
        public static final int UpdateTitle=0x7f05000e;
        public static final int YES=0x7f05000f;
        public static final int alypay_result_4000=0x7f050010;
        public static final int alypay_result_4001=0x7f050011;
        public static final int alypay_result_4003=0x7f050012;
        public static final int alypay_result_4004=0x7f050013;
        public static final int alypay_result_4005=0x7f050014;
        public static final int alypay_result_4006=0x7f050015;
        public static final int alypay_result_4010=0x7f050016;
        public static final int alypay_result_6000=0x7f050017;
        public static final int alypay_result_6001=0x7f050018;
        public static final int alypay_result_6002=0x7f050019;
        public static final int alypay_result_9000=0x7f05001a;
        public static final int app_name=0x7f05001b;
        public static final int app_other=0x7f05001c;
        public static final int cangetfreecard=0x7f05001d;
        public static final int cangetmiji=0x7f05001e;
        public static final int channel_sdk_interfase=0x7f05001f;
        public static final int confirm_install=0x7f050020;
        public static final int confirm_install_hint=0x7f050021;
        public static final int goodmorning=0x7f050022;
        public static final int goodmorningtips=0x7f050023;
        public static final int gzbm=0x7f050024;
        public static final int gzzbxz=0x7f050025;
        public static final int imageisnotrightformedtips=0x7f050026;
        public static final int installAli=0x7f050027;
        public static final int jtgczrc=0x7f050028;
        public static final int paying=0x7f050029;
        public static final int qyhjljs=0x7f05002a;
        public static final int rectoolong=0x7f05002b;
        public static final int tilineilifull=0x7f05002c;
        public static final int twodaynologin=0x7f05002d;
        public static final int zbqhbfb=0x7f05002e;
        public static final int zfzgwj=0x7f05002f;
    }

    public static final class style {
        private style() {}

        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
        public static final int fanyou_DialogParent=0x7f060002;
        public static final int fanyou_txt_button=0x7f060003;
        public static final int fanyou_txt_main=0x7f060004;
        public static final int fanyou_txt_title=0x7f060005;
        public static final int fanyou_view_divider=0x7f060006;
    }

    public static final class xml {
        private xml() {}

        public static final int network_security_config=0x7f070000;
    }
}
