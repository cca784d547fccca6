package rennetec.spaceengine;

public final class R {
	
	public static final class attr {
		
	}
	
	public static final class drawable {
		public static final int banner_flow = 2130837504;
		public static final int banner_rennetec = 2130837505;
		public static final int black_transparent_pixel = 2130837506;
		public static final int button = 2130837507;
		public static final int button_disabled = 2130837508;
		public static final int button_selected = 2130837509;
		public static final int checkbox = 2130837510;
		public static final int checkbox_selected = 2130837511;
		public static final int dropdown_item = 2130837512;
		public static final int dropdown_item_selected = 2130837513;
		public static final int flow_button = 2130837514;
		public static final int flow_checkbox = 2130837515;
		public static final int flow_dropdown = 2130837516;
		public static final int flow_dropdown_item = 2130837517;
		public static final int flow_dropdown_selector = 2130837518;
		public static final int ic_launcher = 2130837519;
		public static final int score_star_on = 2130837520;
		public static final int setting = 2130837521;
		public static final int spacebutton = 2130837522;
		public static final int start = 2130837523;
		public static final int stop = 2130837524;
	}
	
	public static final class id {
		public static final int button1 = 2131230726;
		public static final int button2 = 2131230725;
		public static final int button3 = 2131230747;
		public static final int button4 = 2131230749;
		public static final int button5 = 2131230748;
		public static final int checkBox1 = 2131230744;
		public static final int imageView = 2131230720;
		public static final int imageView1 = 2131230750;
		public static final int linearLayout1 = 2131230733;
		public static final int linearLayout2 = 2131230730;
		public static final int linearLayout3 = 2131230746;
		public static final int linearLayout4 = 2131230731;
		public static final int linearLayout5 = 2131230737;
		public static final int linearLayoutAd = 2131230724;
		public static final int linearLayoutContent = 2131230722;
		public static final int linearLayoutOverlay = 2131230727;
		public static final int linearLayoutTop = 2131230723;
		public static final int radio0 = 2131230743;
		public static final int radio1 = 2131230742;
		public static final int radio2 = 2131230741;
		public static final int radio3 = 2131230740;
		public static final int radio4 = 2131230739;
		public static final int radioGroup1 = 2131230738;
		public static final int scrollView1 = 2131230729;
		public static final int spinner1 = 2131230732;
		public static final int spinner2 = 2131230734;
		public static final int textView = 2131230721;
		public static final int textView1 = 2131230745;
		public static final int textView2 = 2131230728;
		public static final int textView3 = 2131230735;
		public static final int textView4 = 2131230736;
		public static final int textView5 = 2131230751;
	}
	
	public static final class layout {
		public static final int dropdown_row = 2130903040;
		public static final int dropdown_row_display = 2130903041;
		public static final int main = 2130903042;
		public static final int settings = 2130903043;
	}
	
	public static final class raw {
		public static final int loop_dramatic = 2130968576;
		public static final int loop_groovy = 2130968577;
		public static final int loop_house = 2130968578;
		public static final int loop_jazzy = 2130968579;
		public static final int loop_rock = 2130968580;
		public static final int loop_swing = 2130968581;
		public static final int p1_a1 = 2130968582;
		public static final int p1_a2 = 2130968583;
		public static final int p1_ais1 = 2130968584;
		public static final int p1_ais2 = 2130968585;
		public static final int p1_b1 = 2130968586;
		public static final int p1_b2 = 2130968587;
		public static final int p1_c1 = 2130968588;
		public static final int p1_c2 = 2130968589;
		public static final int p1_c3 = 2130968590;
		public static final int p1_cis1 = 2130968591;
		public static final int p1_cis2 = 2130968592;
		public static final int p1_d1 = 2130968593;
		public static final int p1_d2 = 2130968594;
		public static final int p1_dis1 = 2130968595;
		public static final int p1_dis2 = 2130968596;
		public static final int p1_e1 = 2130968597;
		public static final int p1_e2 = 2130968598;
		public static final int p1_f1 = 2130968599;
		public static final int p1_f2 = 2130968600;
		public static final int p1_fis1 = 2130968601;
		public static final int p1_fis2 = 2130968602;
		public static final int p1_g1 = 2130968603;
		public static final int p1_g2 = 2130968604;
		public static final int p1_gis1 = 2130968605;
		public static final int p1_gis2 = 2130968606;
	}
	
	public static final class string {
		public static final int app_name = 2131034113;
		public static final int flow = 2131034141;
		public static final int headphone_connected1 = 2131034132;
		public static final int headphone_connected2 = 2131034133;
		public static final int headphone_connected3 = 2131034134;
		public static final int headphone_disconnected = 2131034135;
		public static final int hello = 2131034112;
		public static final int info = 2131034117;
		public static final int loading = 2131034139;
		public static final int loading2 = 2131034140;
		public static final int more_apps = 2131034120;
		public static final int rate = 2131034118;
		public static final int remove_ads = 2131034121;
		public static final int select_drumkit = 2131034114;
		public static final int select_loop = 2131034115;
		public static final int settings = 2131034116;
		public static final int settings_video = 2131034124;
		public static final int settings_video_0 = 2131034126;
		public static final int settings_video_1 = 2131034127;
		public static final int settings_video_2 = 2131034128;
		public static final int settings_video_3 = 2131034129;
		public static final int settings_video_4 = 2131034130;
		public static final int settings_video_text = 2131034125;
		public static final int settings_video_touch_indicators = 2131034131;
		public static final int share = 2131034119;
		public static final int share_text = 2131034123;
		public static final int share_title = 2131034122;
		public static final int volume = 2131034136;
		public static final int welcome1 = 2131034137;
		public static final int welcome2 = 2131034138;
	}
	
	public static final class style {
		public static final int flow_button = 2131165186;
		public static final int flow_checkbox = 2131165187;
		public static final int flow_dropdown = 2131165184;
		public static final int flow_dropdown_item = 2131165185;
		public static final int flow_dropdown_text = 2131165188;
	}
	
	public static final class array {
		public static final int drumkits = 2131099648;
		public static final int loops = 2131099649;
	}

}
