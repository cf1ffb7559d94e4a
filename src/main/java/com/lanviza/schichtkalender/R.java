package com.lanviza.schichtkalender;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int ic_action_collapse=0x7f020000;
        public static final int ic_action_event=0x7f020001;
        public static final int ic_action_expand=0x7f020002;
        public static final int ic_action_go_to_today=0x7f020003;
        public static final int ic_action_play=0x7f020004;
        public static final int ic_action_stop=0x7f020005;
        public static final int icon=0x7f020006;
        public static final int logo=0x7f020007;
        public static final int logo_1=0x7f020008;
        public static final int logo_1_klein=0x7f020009;
        public static final int logo_2=0x7f02000a;
        public static final int logo_2_klein=0x7f02000b;
        public static final int logo_klein=0x7f02000c;
        public static final int lok=0x7f02000d;
    }
    public static final class id {
        public static final int pausewidget_label1=0x7f060005;
        public static final int pausewidget_lbl=0x7f060004;
        public static final int pausewidget_logo=0x7f060002;
        public static final int pausewidget_panel1=0x7f060000;
        public static final int pausewidget_start=0x7f060003;
        public static final int pausewidget_stop=0x7f060001;
        public static final int skwidget_btn_group=0x7f060009;
        public static final int skwidget_btn_next=0x7f06000c;
        public static final int skwidget_btn_prev=0x7f06000b;
        public static final int skwidget_lbl1=0x7f060010;
        public static final int skwidget_lbl10=0x7f06002b;
        public static final int skwidget_lbl11=0x7f06002e;
        public static final int skwidget_lbl12=0x7f060031;
        public static final int skwidget_lbl13=0x7f060034;
        public static final int skwidget_lbl14=0x7f060037;
        public static final int skwidget_lbl15=0x7f06003a;
        public static final int skwidget_lbl2=0x7f060013;
        public static final int skwidget_lbl3=0x7f060016;
        public static final int skwidget_lbl4=0x7f060019;
        public static final int skwidget_lbl5=0x7f06001c;
        public static final int skwidget_lbl6=0x7f06001f;
        public static final int skwidget_lbl7=0x7f060022;
        public static final int skwidget_lbl8=0x7f060025;
        public static final int skwidget_lbl9=0x7f060028;
        public static final int skwidget_lblt1=0x7f060011;
        public static final int skwidget_lblt10=0x7f06002c;
        public static final int skwidget_lblt11=0x7f06002f;
        public static final int skwidget_lblt12=0x7f060032;
        public static final int skwidget_lblt13=0x7f060035;
        public static final int skwidget_lblt14=0x7f060038;
        public static final int skwidget_lblt15=0x7f06003b;
        public static final int skwidget_lblt2=0x7f060014;
        public static final int skwidget_lblt3=0x7f060017;
        public static final int skwidget_lblt4=0x7f06001a;
        public static final int skwidget_lblt5=0x7f06001d;
        public static final int skwidget_lblt6=0x7f060020;
        public static final int skwidget_lblt7=0x7f060023;
        public static final int skwidget_lblt8=0x7f060026;
        public static final int skwidget_lblt9=0x7f060029;
        public static final int skwidget_logo=0x7f060008;
        public static final int skwidget_refresh=0x7f06000a;
        public static final int skwidget_zug=0x7f06000d;
        public static final int widget148=0x7f06000f;
        public static final int widget149=0x7f060012;
        public static final int widget150=0x7f060015;
        public static final int widget151=0x7f060018;
        public static final int widget152=0x7f06001b;
        public static final int widget153=0x7f06001e;
        public static final int widget154=0x7f060021;
        public static final int widget155=0x7f060024;
        public static final int widget156=0x7f060027;
        public static final int widget157=0x7f06002a;
        public static final int widget158=0x7f06002d;
        public static final int widget159=0x7f060030;
        public static final int widget160=0x7f060033;
        public static final int widget161=0x7f060036;
        public static final int widget162=0x7f060039;
        public static final int widget235=0x7f060006;
        public static final int widget394=0x7f06000e;
        public static final int widget395=0x7f060007;
    }
    public static final class layout {
        public static final int pausewidget_layout=0x7f030000;
        public static final int skwidget_layout=0x7f030001;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
    }
    public static final class xml {
        public static final int pausewidget_info=0x7f040000;
        public static final int skwidget_info=0x7f040001;
    }
}
