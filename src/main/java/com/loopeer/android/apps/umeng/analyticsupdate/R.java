package com.loopeer.android.apps.umeng.analyticsupdate;

public final class R {
    public static final class drawable {
        public static final int tb_munion_icon=0x7f020038;
        public static final int tb_munion_item_selector=0x7f020039;
        public static final int umeng_common_gradient_green=0x7f02003a;
        public static final int umeng_common_gradient_orange=0x7f02003b;
        public static final int umeng_common_gradient_red=0x7f02003c;
        public static final int umeng_update_btn_check_off_focused_holo_light=0x7f0200c7;
        public static final int umeng_update_btn_check_off_holo_light=0x7f0200c8;
        public static final int umeng_update_btn_check_off_pressed_holo_light=0x7f0200c9;
        public static final int umeng_update_btn_check_on_focused_holo_light=0x7f0200ca;
        public static final int umeng_update_btn_check_on_holo_light=0x7f0200cb;
        public static final int umeng_update_btn_check_on_pressed_holo_light=0x7f0200cc;
        public static final int umeng_update_button_cancel_bg_focused=0x7f0200cd;
        public static final int umeng_update_button_cancel_bg_normal=0x7f0200ce;
        public static final int umeng_update_button_cancel_bg_selector=0x7f0200cf;
        public static final int umeng_update_button_cancel_bg_tap=0x7f0200d0;
        public static final int umeng_update_button_check_selector=0x7f0200d1;
        public static final int umeng_update_button_close_bg_selector=0x7f0200d2;
        public static final int umeng_update_button_ok_bg_focused=0x7f0200d3;
        public static final int umeng_update_button_ok_bg_normal=0x7f0200d4;
        public static final int umeng_update_button_ok_bg_selector=0x7f0200d5;
        public static final int umeng_update_button_ok_bg_tap=0x7f0200d6;
        public static final int umeng_update_close_bg_normal=0x7f0200d7;
        public static final int umeng_update_close_bg_tap=0x7f0200d8;
        public static final int umeng_update_dialog_bg=0x7f0200d9;
        public static final int umeng_update_title_bg=0x7f0200da;
        public static final int umeng_update_wifi_disable=0x7f0200db;
    }
    public static final class layout {
        public static final int tb_munion_aditem=0x7f03000f;
        public static final int tb_munion_adview=0x7f030010;
        public static final int umeng_common_download_notification=0x7f030015;
        public static final int umeng_update_dialog=0x7f030034;
    }
    public static final class color {
        public static final int tb_munion_item_force=0x7f060022;
    }
    public static final class id {
        public static final int ad_image=0x7f080037;
        public static final int loading=0x7f08003b;
        public static final int progress_frame=0x7f080039;
        public static final int promoter_frame=0x7f080038;
        public static final int status_msg=0x7f08003a;
        public static final int umeng_common_icon_view=0x7f08004a;
        public static final int umeng_common_notification=0x7f08004e;
        public static final int umeng_common_notification_controller=0x7f08004b;
        public static final int umeng_common_progress_bar=0x7f080051;
        public static final int umeng_common_progress_text=0x7f080050;
        public static final int umeng_common_rich_notification_cancel=0x7f08004d;
        public static final int umeng_common_rich_notification_continue=0x7f08004c;
        public static final int umeng_common_title=0x7f08004f;
        public static final int umeng_update_content=0x7f0800c9;
        public static final int umeng_update_frame=0x7f0800c6;
        public static final int umeng_update_id_cancel=0x7f0800cc;
        public static final int umeng_update_id_check=0x7f0800ca;
        public static final int umeng_update_id_close=0x7f0800c8;
        public static final int umeng_update_id_ignore=0x7f0800cd;
        public static final int umeng_update_id_ok=0x7f0800cb;
        public static final int umeng_update_wifi_indicator=0x7f0800c7;
    }
    public static final class string {
        public static final int tb_munion_tip_download_prefix=0x7f0900a3;
        public static final int umeng_common_action_cancel=0x7f0900b7;
        public static final int umeng_common_action_continue=0x7f0900b8;
        public static final int umeng_common_action_info_exist=0x7f0900b9;
        public static final int umeng_common_action_pause=0x7f0900ba;
        public static final int umeng_common_download_failed=0x7f0900bb;
        public static final int umeng_common_download_finish=0x7f0900bc;
        public static final int umeng_common_download_notification_prefix=0x7f0900bd;
        public static final int umeng_common_icon=0x7f0900be;
        public static final int umeng_common_info_interrupt=0x7f0900bf;
        public static final int umeng_common_network_break_alert=0x7f0900c0;
        public static final int umeng_common_patch_finish=0x7f0900c1;
        public static final int umeng_common_pause_notification_prefix=0x7f0900c2;
        public static final int umeng_common_silent_download_finish=0x7f0900c3;
        public static final int umeng_common_start_download_notification=0x7f0900c4;
        public static final int umeng_common_start_patch_notification=0x7f0900c5;
        public static final int UMAppUpdate=0x7f090000;
        public static final int UMBreak_Network=0x7f090001;
        public static final int UMDialog_InstallAPK=0x7f090002;
        public static final int UMGprsCondition=0x7f090003;
        public static final int UMIgnore=0x7f090004;
        public static final int UMNewVersion=0x7f090005;
        public static final int UMNotNow=0x7f090006;
        public static final int UMTargetSize=0x7f090007;
        public static final int UMToast_IsUpdating=0x7f090008;
        public static final int UMUpdateCheck=0x7f090009;
        public static final int UMUpdateContent=0x7f09000a;
        public static final int UMUpdateNow=0x7f09000b;
        public static final int UMUpdateSize=0x7f09000c;
        public static final int UMUpdateTitle=0x7f09000d;
    }
}
