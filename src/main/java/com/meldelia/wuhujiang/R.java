package com.meldelia.wuhujiang;

public final class R {
    private R() {}

    public static final class drawable {
        public static final int icon = 0x7f020027;
        public static final int img_tiaoguo_word = 0x7f020029;

        private drawable() {}
    }
    public static final class id {
        public static final int account_back = 0x7f030000;
        public static final int account_ensure = 0x7f030001;
        public static final int ed_id = 0x7f030009;
        public static final int ed_key = 0x7f03000a;
        public static final int enter_role_listview = 0x7f030011;
        public static final int imageView = 0x7f030013;
        public static final int progressBar = 0x7f03002d;
        public static final int progress_horizontal = 0x7f03002e;
        public static final int result_bt = 0x7f030031;
        public static final int result_title = 0x7f030032;
        public static final int role_item = 0x7f030034;
        public static final int text = 0x7f030039;
        public static final int textView_bi = 0x7f03003a;
        public static final int textView_bm = 0x7f03003b;
        public static final int textView_bt = 0x7f03003c;
        public static final int textView_bz = 0x7f03003d;
        public static final int textView_si = 0x7f03003e;
        public static final int textView_st = 0x7f03003f;
        public static final int view1 = 0x7f030057;

        private id() {}
    }
    public static final class layout {
        public static final int fanyou_bind = 0x7f040002;
        public static final int fanyou_item_role = 0x7f040003;
        public static final int fanyou_result = 0x7f040004;
        public static final int fanyou_select_roles = 0x7f040005;
        public static final int notification = 0x7f040006;

        private layout() {}
    }
    public static final class string {
        public static final int Cancle = 0x7f050000;
        public static final int DownLoadError = 0x7f050001;
        public static final int GOTOSDKExitMsg = 0x7f050002;
        public static final int GoToSDKExitTitle = 0x7f050003;
        public static final int NO = 0x7f050004;
        public static final int NoSdCard = 0x7f050005;
        public static final int PleaseCheckNet = 0x7f050006;
        public static final int PleaseWait = 0x7f050007;
        public static final int Sure = 0x7f050008;
        public static final int SureToExitMsg = 0x7f050009;
        public static final int SureToExitTitle = 0x7f05000a;
        public static final int Tishi = 0x7f05000b;
        public static final int UpdateText = 0x7f05000c;
        public static final int UpdateTextEnd = 0x7f05000d;
        public static final int UpdateTitle = 0x7f05000e;
        public static final int YES = 0x7f05000f;
        public static final int alypay_result_4000 = 0x7f050010;
        public static final int alypay_result_4001 = 0x7f050011;
        public static final int alypay_result_4003 = 0x7f050012;
        public static final int alypay_result_4004 = 0x7f050013;
        public static final int alypay_result_4005 = 0x7f050014;
        public static final int alypay_result_4006 = 0x7f050015;
        public static final int alypay_result_4010 = 0x7f050016;
        public static final int alypay_result_6000 = 0x7f050017;
        public static final int alypay_result_6001 = 0x7f050018;
        public static final int alypay_result_6002 = 0x7f050019;
        public static final int alypay_result_9000 = 0x7f05001a;
        public static final int app_name = 0x7f05001b;
        public static final int cangetfreecard = 0x7f05001d;
        public static final int cangetmiji = 0x7f05001e;
        public static final int confirm_install = 0x7f050020;
        public static final int confirm_install_hint = 0x7f050021;
        public static final int goodmorning = 0x7f050022;
        public static final int goodmorningtips = 0x7f050023;
        public static final int gzbm = 0x7f050024;
        public static final int gzzbxz = 0x7f050025;
        public static final int imageisnotrightformedtips = 0x7f050026;
        public static final int installAli = 0x7f050027;
        public static final int jtgczrc = 0x7f050028;
        public static final int paying = 0x7f050029;
        public static final int qyhjljs = 0x7f05002a;
        public static final int rectoolong = 0x7f05002b;
        public static final int tilineilifull = 0x7f05002c;
        public static final int twodaynologin = 0x7f05002d;
        public static final int zbqhbfb = 0x7f05002e;
        public static final int zfzgwj = 0x7f05002f;

        private string() {}
    }
    public static final class style {
        public static final int fanyou_DialogParent = 0x7f060002;
        public static final int fanyou_txt_button = 0x7f060003;
        public static final int fanyou_txt_main = 0x7f060004;
        public static final int fanyou_txt_title = 0x7f060005;
        public static final int fanyou_view_divider = 0x7f060006;

        private style() {}
    }
}
