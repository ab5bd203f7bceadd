package sin.fish.toenglish;

public final class R {
    public static final class anim {
        public static final int left_in=0x7f040000;
        public static final int left_out=0x7f040001;
        public static final int right_in=0x7f040002;
        public static final int right_out=0x7f040003;
    }
    public static final class array {
        /** 文章信息
         */
        public static final int english_article_Pride_and_Prejudice=0x7f06000c;
        public static final int english_article_Pride_and_Prejudice_cn_name=0x7f06000d;
        public static final int english_article_haimingwei=0x7f06000a;
        public static final int english_article_haimingwei_cn_name=0x7f06000b;
        public static final int english_article_harry_potter=0x7f060012;
        public static final int english_article_harry_potter_cn_name=0x7f060013;
        public static final int english_article_shopaholic=0x7f06000e;
        public static final int english_article_shopaholic_cn_name=0x7f06000f;
        public static final int english_article_three_Musketeers=0x7f060010;
        public static final int english_article_three_Musketeers_cn_name=0x7f060011;
        /** 语法类型
         */
        public static final int english_grammer_name=0x7f060014;
        public static final int english_grammer_name_1=0x7f060015;
        public static final int english_grammer_name_10=0x7f06001e;
        public static final int english_grammer_name_11=0x7f06001f;
        public static final int english_grammer_name_12=0x7f060020;
        public static final int english_grammer_name_13=0x7f060021;
        public static final int english_grammer_name_14=0x7f060022;
        public static final int english_grammer_name_15=0x7f060023;
        public static final int english_grammer_name_16=0x7f060024;
        public static final int english_grammer_name_17=0x7f060025;
        public static final int english_grammer_name_18=0x7f060026;
        public static final int english_grammer_name_19=0x7f060027;
        public static final int english_grammer_name_2=0x7f060016;
        public static final int english_grammer_name_20=0x7f060028;
        public static final int english_grammer_name_21=0x7f060029;
        public static final int english_grammer_name_22=0x7f06002a;
        public static final int english_grammer_name_23=0x7f06002b;
        public static final int english_grammer_name_24=0x7f06002c;
        public static final int english_grammer_name_25=0x7f06002d;
        public static final int english_grammer_name_26=0x7f06002e;
        public static final int english_grammer_name_27=0x7f06002f;
        public static final int english_grammer_name_28=0x7f060030;
        public static final int english_grammer_name_29=0x7f060031;
        public static final int english_grammer_name_3=0x7f060017;
        public static final int english_grammer_name_30=0x7f060032;
        public static final int english_grammer_name_31=0x7f060033;
        public static final int english_grammer_name_32=0x7f060034;
        public static final int english_grammer_name_33=0x7f060035;
        public static final int english_grammer_name_34=0x7f060036;
        public static final int english_grammer_name_35=0x7f060037;
        public static final int english_grammer_name_36=0x7f060038;
        public static final int english_grammer_name_37=0x7f060039;
        public static final int english_grammer_name_38=0x7f06003a;
        public static final int english_grammer_name_4=0x7f060018;
        public static final int english_grammer_name_5=0x7f060019;
        public static final int english_grammer_name_6=0x7f06001a;
        public static final int english_grammer_name_7=0x7f06001b;
        public static final int english_grammer_name_8=0x7f06001c;
        public static final int english_grammer_name_9=0x7f06001d;
        public static final int english_type=0x7f060000;
        public static final int english_type_0=0x7f060002;

        public static final int english_type_1=0x7f060003;

        public static final int english_type_2=0x7f060004;

        public static final int english_type_3=0x7f060005;

        public static final int english_type_4=0x7f060006;

        public static final int english_type_5=0x7f060007;

        public static final int english_type_6=0x7f060008;

        public static final int english_type_7=0x7f060009;
        public static final int english_type_temp=0x7f060001;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int black=0x7f070002;
        public static final int trans=0x7f070000;
        public static final int white=0x7f070001;
        public static final int yellow=0x7f070003;
    }
    public static final class drawable {
        public static final int a_word_cancel1=0x7f020000;
        public static final int a_word_cancel2=0x7f020001;
        public static final int action_write_1=0x7f020002;
        public static final int action_write_2=0x7f020003;
        public static final int add_wordbook1=0x7f020004;
        public static final int add_wordbook2=0x7f020005;
        public static final int all_bg2=0x7f020006;
        public static final int artical1=0x7f020007;
        public static final int artical2=0x7f020008;
        public static final int article_bg=0x7f020009;
        public static final int article_local_1=0x7f02000a;
        public static final int article_local_2=0x7f02000b;
        public static final int buttom_bg=0x7f02000c;
        public static final int end_bg1=0x7f02000d;
        public static final int english_900_1=0x7f02000e;
        public static final int english_900_2=0x7f02000f;
        public static final int english_pram_1=0x7f020010;
        public static final int english_pram_2=0x7f020011;
        public static final int english_test1=0x7f020012;
        public static final int english_test2=0x7f020013;
        public static final int english_word1=0x7f020014;
        public static final int english_word2=0x7f020015;
        public static final int error_icon=0x7f020016;
        public static final int first_bg1=0x7f020017;
        public static final int foot=0x7f020018;
        public static final int icon=0x7f020019;
        public static final int integral_role_1=0x7f02001a;
        public static final int integral_role_2=0x7f02001b;
        public static final int line1=0x7f02001c;
        public static final int line2=0x7f02001d;
        public static final int listener1=0x7f02001e;
        public static final int listener2=0x7f02001f;
        public static final int local_tip=0x7f020020;
        public static final int more=0x7f020021;
        public static final int mp3_back_button=0x7f020022;
        public static final int mp3_pause_button=0x7f020023;
        public static final int mp3_play_button=0x7f020024;
        public static final int mp3_press_button=0x7f020025;
        public static final int mp3_speed_button=0x7f020026;
        public static final int new_word1=0x7f020027;
        public static final int new_word2=0x7f020028;
        public static final int next_listen=0x7f020029;
        public static final int plan_bg=0x7f02002a;
        public static final int plan_grid=0x7f02002b;
        public static final int plan_list_item_bg=0x7f02002c;
        public static final int plan_list_item_bg2=0x7f02002d;
        public static final int plan_setting_button1=0x7f02002e;
        public static final int plan_setting_button2=0x7f02002f;
        public static final int plans_bg=0x7f020030;
        public static final int pre_listen=0x7f020031;
        public static final int right_icon=0x7f020032;
        public static final int seek_bar_bg=0x7f020033;
        public static final int seek_bar_bg_2=0x7f020034;
        public static final int seek_bar_thurm_bg=0x7f020035;
        public static final int study_en_icon=0x7f020036;
        public static final int tab_bg_1=0x7f020037;
        public static final int tab_bg_2=0x7f020038;
        public static final int tag_bg1=0x7f020039;
        public static final int to_after=0x7f02003a;
        public static final int to_left=0x7f02003b;
        public static final int to_right=0x7f02003c;
        public static final int word_1=0x7f02003d;
        public static final int word_2=0x7f02003e;
        public static final int word_trans_bn_1=0x7f02003f;
        public static final int word_trans_bn_2=0x7f020040;
        public static final int words_plan_1=0x7f020041;
        public static final int words_plan_2=0x7f020042;
    }
    public static final class id {
        public static final int action_write=0x7f090027;
        public static final int article_txt_name=0x7f09005d;
        public static final int article_txt_title=0x7f09005e;
        public static final int cancel_button=0x7f09002d;
        public static final int change_plan_setting=0x7f090042;
        public static final int check_words_main_button=0x7f09006b;
        public static final int color_picker=0x7f090038;

        public static final int en_cn_today_study_word=0x7f09000f;
        public static final int en_cn_trans_any_button=0x7f09000e;
        public static final int en_cn_trans_edit=0x7f09000d;
        public static final int en_cn_word_phrase=0x7f090011;
        public static final int english_900=0x7f090026;
        public static final int english_grammer=0x7f090025;
        public static final int go_end_word=0x7f09001b;
        public static final int go_first_word=0x7f090019;
        public static final int haimingwei_english_txt=0x7f090000;
        public static final int harry_potter_english_txt=0x7f090003;
        public static final int item_linearLayout=0x7f090015;
        public static final int item_text_view=0x7f090012;
        public static final int line_img1=0x7f09003e;
        public static final int line_img2=0x7f09003f;

        public static final int listview=0x7f090013;
        public static final int local_english_txt=0x7f090005;
        public static final int local_englist_txt_tip=0x7f090006;
        public static final int local_item_name=0x7f09000c;
        public static final int local_item_tv2=0x7f09001c;
        public static final int mp3_next=0x7f09000b;
        public static final int mp3_play=0x7f09000a;
        public static final int mp3_pre=0x7f090009;
        public static final int mp3_seekbar=0x7f090008;
        public static final int mp3_text=0x7f090007;
        public static final int mutle_mean=0x7f090061;
        public static final int new_words_book_button=0x7f09002c;
        public static final int percentage_study=0x7f09004e;
        public static final int plan_list_linearlayout=0x7f090040;
        public static final int plan_relative=0x7f09003a;
        public static final int plan_tip=0x7f090041;
        public static final int pride_and_prejudice_english_txt=0x7f090001;
        public static final int radio_layout=0x7f090046;
        public static final int reading_setting_group=0x7f090035;
        public static final int reading_setting_linear=0x7f090034;
        public static final int reading_setting_radio_back=0x7f090037;
        public static final int reading_setting_radio_front=0x7f090036;
        public static final int reading_setting_seekbar=0x7f090039;
        public static final int reading_setting_text=0x7f090033;
        public static final int review_main_button=0x7f09006a;
        public static final int review_radio_button_1=0x7f09002f;
        public static final int review_radio_button_2=0x7f090030;
        public static final int review_radio_button_3=0x7f090031;
        public static final int review_radio_button_4=0x7f090032;
        public static final int review_radio_group=0x7f09002e;
        public static final int review_test_linearlayout=0x7f090044;
        public static final int review_test_percentage_study=0x7f090048;
        public static final int review_test_pre_button=0x7f090047;
        public static final int share_button=0x7f090028;
        public static final int shopaholic_english_txt=0x7f090002;
        public static final int study_english_article=0x7f090020;
        public static final int study_english_listener=0x7f090024;
        public static final int study_english_new_word=0x7f090022;
        public static final int study_english_test=0x7f090023;
        public static final int study_english_words=0x7f090021;
        public static final int study_main_button=0x7f090069;
        public static final int study_plan_list_button=0x7f09003d;
        public static final int study_plan_main_button=0x7f09006c;
        public static final int study_word_help=0x7f09001f;

        public static final int ten_cn_oday_study_word_trans=0x7f090010;
        public static final int test=0x7f090016;
        public static final int test_review_percentage_study=0x7f090055;
        public static final int test_review_pre_button=0x7f090054;
        public static final int test_review_word_text=0x7f090053;
        public static final int test_select_next_button=0x7f09005b;
        public static final int test_select_percentage_study=0x7f09005a;
        public static final int test_select_pre_button=0x7f090059;
        public static final int test_select_trans=0x7f090050;
        public static final int test_select_word_radio_layout=0x7f090058;
        public static final int test_select_word_text=0x7f090057;
        public static final int test_select_words=0x7f090051;
        public static final int test_treview_next_button=0x7f090056;
        public static final int test_write_char=0x7f090052;
        public static final int text_view=0x7f090014;
        public static final int text_viewflipper=0x7f090060;
        public static final int three_Musketeers_english_txt=0x7f090004;
        public static final int today_review_test_button=0x7f09003c;
        public static final int today_review_word_text=0x7f090045;
        public static final int today_study_plan_button=0x7f09003b;
        public static final int today_study_plan_linearlayout=0x7f09004a;
        public static final int today_study_word=0x7f09004b;
        public static final int today_study_word_next_button=0x7f09004f;
        public static final int today_study_word_pre_button=0x7f09004d;
        public static final int today_study_word_trans=0x7f09004c;
        public static final int trans=0x7f090066;
        public static final int trans_any_button=0x7f09001e;
        public static final int trans_edit=0x7f09001d;
        public static final int trans_progress=0x7f090068;
        public static final int trans_relative=0x7f090065;
        public static final int trans_simple_cn=0x7f090067;
        public static final int treview_test_next_button=0x7f090049;
        public static final int txt_read_layout=0x7f09005c;
        public static final int txt_scroll=0x7f09005f;
        public static final int view_content=0x7f090043;
        public static final int word_1_button=0x7f090062;
        public static final int word_2_button=0x7f090064;
        public static final int word_hite_button=0x7f090063;
        public static final int word_list=0x7f090017;
        public static final int word_name=0x7f090029;
        public static final int word_phrase=0x7f09002b;
        public static final int word_trans=0x7f09002a;
        public static final int words_button_layout=0x7f090018;
        public static final int words_plan_count=0x7f09006d;
        public static final int words_plan_stock=0x7f09006e;
        public static final int words_tag=0x7f09001a;
    }
    public static final class layout {
        public static final int english_article_list=0x7f030000;

        public static final int english_listen=0x7f030001;
        public static final int english_mp3_list_item=0x7f030002;

        public static final int english_to_cn_trans=0x7f030003;
        public static final int grammer_inside_list_item=0x7f030004;
        public static final int grammer_list=0x7f030005;
        public static final int grammer_list_item=0x7f030006;

        public static final int integral_role=0x7f030007;
        public static final int local_english_list=0x7f030008;
        public static final int local_english_list_item=0x7f030009;
        public static final int main=0x7f03000a;

        public static final int new_main=0x7f03000b;
        public static final int one_word_info=0x7f03000c;

        public static final int radio_group_layout=0x7f03000d;
        public static final int reading_setting=0x7f03000e;

        public static final int study_words_plan=0x7f03000f;
        public static final int test=0x7f030010;
        public static final int test_select_trans=0x7f030011;
        public static final int test_select_words=0x7f030012;

        public static final int txt_read_english=0x7f030013;
        public static final int words_plan_main=0x7f030014;
        public static final int words_plan_setting=0x7f030015;
    }
    public static final class string {
        /** The application name 
	应用名称
 */
        public static final int app_name=0x7f080001;

        public static final int hello=0x7f080000;
    }
    public static final class xml {
        public static final int action_write_button=0x7f050000;
        /** 背英语900句按钮效果
         */
        public static final int english_900_button=0x7f050001;
        /** 添加生词按钮效果
         */
        public static final int english_add_new_word_button=0x7f050002;
        /** 背英语文章按钮效果
         */
        public static final int english_article_button=0x7f050003;
        /** 我的文章素材按钮效果
         */
        public static final int english_article_local_button=0x7f050004;
        /** 逐个阅读取消按钮效果
         */
        public static final int english_cancel_button=0x7f050005;
        /** 逐个阅读至结尾
         */
        public static final int english_end_button=0x7f050006;
        /** 逐个阅读至首页
         */
        public static final int english_first_button=0x7f050007;
        /** 语法按钮效果
         */
        public static final int english_grammer=0x7f050008;
        /** 听力测试返回
         */
        public static final int english_listen_back_button=0x7f050009;
        /** 听力测试下一首按钮效果
         */
        public static final int english_listen_next_button=0x7f05000a;
        /** 听力测试暂停按钮
         */
        public static final int english_listen_pause_button=0x7f05000b;
        /** 听力测试播放按钮效果
         */
        public static final int english_listen_play_button=0x7f05000c;
        /** 听力测试上一首按钮
         */
        public static final int english_listen_pre_button=0x7f05000d;
        /** 听力测试播放速度
         */
        public static final int english_listen_speed_button=0x7f05000e;
        /** 听力测试按钮的效果
         */
        public static final int english_listener_button=0x7f05000f;
        /** 多词翻译按钮的效果
         */
        public static final int english_mul_word_button=0x7f050010;
        /** 新生词库按钮的效果
         */
        public static final int english_new_word_button=0x7f050011;
        /** 词语标签
         */
        public static final int english_tag_button=0x7f050012;
        /** 英语考试按钮效果
         */
        public static final int english_test_button=0x7f050013;
        /** 逐个阅读向左
         */
        public static final int english_to_left_button=0x7f050014;
        /** 逐个阅读向右
         */
        public static final int english_to_right_button=0x7f050015;
        /** 单词翻译按钮效果
         */
        public static final int english_word_trans_button=0x7f050016;
        /** 背英语单词按钮效果
         */
        public static final int english_words_button=0x7f050017;
        /** 设置单词背诵计划
         */
        public static final int english_words_plan_icon_button=0x7f050018;
        /** 单词背诵计划设置
         */
        public static final int english_words_plan_setting_button=0x7f050019;
        /** 积分规则按钮效果
         */
        public static final int integral_role_button=0x7f05001a;
    }
}
