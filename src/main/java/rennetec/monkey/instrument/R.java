package rennetec.monkey.instrument;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class array {
        public static final int drumkits=0x7f060000;
        public static final int loops=0x7f060001;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int banner_flow=0x7f020000;
        public static final int banner_rennetec=0x7f020001;
        public static final int black_transparent_pixel=0x7f020002;
        public static final int button=0x7f020003;
        public static final int button_disabled=0x7f020004;
        public static final int button_selected=0x7f020005;
        public static final int checkbox=0x7f020006;
        public static final int checkbox_selected=0x7f020007;
        public static final int dropdown_item=0x7f020008;
        public static final int dropdown_item_selected=0x7f020009;
        public static final int flow_button=0x7f02000a;
        public static final int flow_checkbox=0x7f02000b;
        public static final int flow_dropdown=0x7f02000c;
        public static final int flow_dropdown_item=0x7f02000d;
        public static final int flow_dropdown_selector=0x7f02000e;
        public static final int ic_launcher=0x7f02000f;
        public static final int score_star_on=0x7f020010;
        public static final int setting=0x7f020011;
        public static final int spacebutton=0x7f020012;
        public static final int start=0x7f020013;
        public static final int stop=0x7f020014;
    }
    public static final class id {
        public static final int button1=0x7f080006;
        public static final int button2=0x7f080005;
        public static final int button3=0x7f08001b;
        public static final int button4=0x7f08001d;
        public static final int button5=0x7f08001c;
        public static final int checkBox1=0x7f080018;
        public static final int imageView=0x7f080000;
        public static final int imageView1=0x7f08001e;
        public static final int linearLayout1=0x7f08000d;
        public static final int linearLayout2=0x7f08000a;
        public static final int linearLayout3=0x7f08001a;
        public static final int linearLayout4=0x7f08000b;
        public static final int linearLayout5=0x7f080011;
        public static final int linearLayoutAd=0x7f080004;
        public static final int linearLayoutContent=0x7f080002;
        public static final int linearLayoutOverlay=0x7f080007;
        public static final int linearLayoutTop=0x7f080003;
        public static final int radio0=0x7f080017;
        public static final int radio1=0x7f080016;
        public static final int radio2=0x7f080015;
        public static final int radio3=0x7f080014;
        public static final int radio4=0x7f080013;
        public static final int radioGroup1=0x7f080012;
        public static final int scrollView1=0x7f080009;
        public static final int spinner1=0x7f08000c;
        public static final int spinner2=0x7f08000e;
        public static final int textView=0x7f080001;
        public static final int textView1=0x7f080019;
        public static final int textView2=0x7f080008;
        public static final int textView3=0x7f08000f;
        public static final int textView4=0x7f080010;
        public static final int textView5=0x7f08001f;
    }
    public static final class layout {
        public static final int dropdown_row=0x7f030000;
        public static final int dropdown_row_display=0x7f030001;
        public static final int main=0x7f030002;
        public static final int settings=0x7f030003;
    }
    public static final class raw {
        public static final int loop_dramatic=0x7f040000;
        public static final int loop_groovy=0x7f040001;
        public static final int loop_house=0x7f040002;
        public static final int loop_jazzy=0x7f040003;
        public static final int loop_rock=0x7f040004;
        public static final int loop_swing=0x7f040005;
        public static final int p1_a1=0x7f040006;
        public static final int p1_a2=0x7f040007;
        public static final int p1_ais1=0x7f040008;
        public static final int p1_ais2=0x7f040009;
        public static final int p1_b1=0x7f04000a;
        public static final int p1_b2=0x7f04000b;
        public static final int p1_c1=0x7f04000c;
        public static final int p1_c2=0x7f04000d;
        public static final int p1_c3=0x7f04000e;
        public static final int p1_cis1=0x7f04000f;
        public static final int p1_cis2=0x7f040010;
        public static final int p1_d1=0x7f040011;
        public static final int p1_d2=0x7f040012;
        public static final int p1_dis1=0x7f040013;
        public static final int p1_dis2=0x7f040014;
        public static final int p1_e1=0x7f040015;
        public static final int p1_e2=0x7f040016;
        public static final int p1_f1=0x7f040017;
        public static final int p1_f2=0x7f040018;
        public static final int p1_fis1=0x7f040019;
        public static final int p1_fis2=0x7f04001a;
        public static final int p1_g1=0x7f04001b;
        public static final int p1_g2=0x7f04001c;
        public static final int p1_gis1=0x7f04001d;
        public static final int p1_gis2=0x7f04001e;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int flow=0x7f05001d;
        public static final int headphone_connected1=0x7f050014;
        public static final int headphone_connected2=0x7f050015;
        public static final int headphone_connected3=0x7f050016;
        public static final int headphone_disconnected=0x7f050017;
        public static final int hello=0x7f050000;
        public static final int info=0x7f050005;
        public static final int loading=0x7f05001b;
        public static final int loading2=0x7f05001c;
        public static final int more_apps=0x7f050008;
        public static final int rate=0x7f050006;
        public static final int remove_ads=0x7f050009;
        public static final int select_drumkit=0x7f050002;
        public static final int select_loop=0x7f050003;
        public static final int settings=0x7f050004;
        public static final int settings_video=0x7f05000c;
        public static final int settings_video_0=0x7f05000e;
        public static final int settings_video_1=0x7f05000f;
        public static final int settings_video_2=0x7f050010;
        public static final int settings_video_3=0x7f050011;
        public static final int settings_video_4=0x7f050012;
        public static final int settings_video_text=0x7f05000d;
        public static final int settings_video_touch_indicators=0x7f050013;
        public static final int share=0x7f050007;
        public static final int share_text=0x7f05000b;
        public static final int share_title=0x7f05000a;
        public static final int volume=0x7f050018;
        public static final int welcome1=0x7f050019;
        public static final int welcome2=0x7f05001a;
    }
    public static final class style {
        public static final int flow_button=0x7f070002;
        public static final int flow_checkbox=0x7f070003;
        public static final int flow_dropdown=0x7f070000;
        public static final int flow_dropdown_item=0x7f070001;
        public static final int flow_dropdown_text=0x7f070004;
    }
}
