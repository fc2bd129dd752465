package com.dorsatro.zombie;

/**
 * String resource ids. Resolving them through getString lets the text follow the device locale.
 * Values must match the compiled resource table.
 */
public final class R$string {
    /**
     * There are 43 consecutive ids, 2131951926 through 2131951968, in name order. Renaming a
     * string renumbers those that sort after it.
     */
    public static final int mbridge_cm_feedback_btn_text = 2131951926;
    public static final int mbridge_cm_feedback_dialog_close_close = 2131951927;
    public static final int mbridge_cm_feedback_dialog_close_submit = 2131951928;
    public static final int mbridge_cm_feedback_dialog_content_fraud = 2131951929;
    public static final int mbridge_cm_feedback_dialog_content_misleading = 2131951930;
    public static final int mbridge_cm_feedback_dialog_content_not_play = 2131951931;
    public static final int mbridge_cm_feedback_dialog_content_other = 2131951932;
    public static final int mbridge_cm_feedback_dialog_content_por_violence = 2131951933;
    public static final int mbridge_cm_feedback_dialog_content_sound_problems = 2131951934;
    public static final int mbridge_cm_feedback_dialog_privacy_des = 2131951935;
    public static final int mbridge_cm_feedback_dialog_submit_notice = 2131951936;
    public static final int mbridge_cm_feedback_dialog_title = 2131951937;
    /**
     * The mbridge_download_notify_ strings form one contiguous block of 17 ids, 2131951938 to
     * 2131951954.
     */
    public static final int mbridge_download_notify_cancel = 2131951938;
    public static final int mbridge_download_notify_continue = 2131951939;
    public static final int mbridge_download_notify_download_failed = 2131951940;
    public static final int mbridge_download_notify_download_finish_to_install = 2131951941;
    public static final int mbridge_download_notify_download_interrupt = 2131951942;
    public static final int mbridge_download_notify_downloading = 2131951943;
    public static final int mbridge_download_notify_ins = 2131951944;
    public static final int mbridge_download_notify_ins_progress_des = 2131951945;
    public static final int mbridge_download_notify_network_error = 2131951946;
    public static final int mbridge_download_notify_open = 2131951947;
    public static final int mbridge_download_notify_open_progress_des = 2131951948;
    public static final int mbridge_download_notify_pause = 2131951949;
    public static final int mbridge_download_notify_prefix_download = 2131951950;
    public static final int mbridge_download_notify_prefix_pause = 2131951951;
    public static final int mbridge_download_notify_start_download = 2131951952;
    public static final int mbridge_download_notify_update_finish_to_install = 2131951953;
    public static final int mbridge_download_notify_update_package = 2131951954;
    public static final int mbridge_reward_appdesc = 2131951955;
    public static final int mbridge_reward_apptitle = 2131951956;
    public static final int mbridge_reward_clickable_cta_btntext = 2131951957;
    public static final int mbridge_reward_endcard_ad = 2131951958;
    public static final int mbridge_reward_endcard_vast_notice = 2131951959;
    public static final int mbridge_reward_heat_count_unit = 2131951960;
    public static final int mbridge_reward_install = 2131951961;
    /**
     * Reward countdown text comes as three ids: complete, time left, and time left with skip time.
     */
    public static final int mbridge_reward_video_view_reward_time_complete = 2131951962;
    public static final int mbridge_reward_video_view_reward_time_left = 2131951963;
    public static final int mbridge_reward_video_view_reward_time_left_skip_time = 2131951964;
    public static final int mbridge_reward_viewed_text_str = 2131951965;
    /**
     * The three splash countdown strings differ only by suffix. Each is a separate resource and
     * must be looked up by its exact name.
     */
    public static final int mbridge_splash_count_time_can_skip = 2131951966;
    public static final int mbridge_splash_count_time_can_skip_not = 2131951967;
    public static final int mbridge_splash_count_time_can_skip_s = 2131951968;
}
