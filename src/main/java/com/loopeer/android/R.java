package com.loopeer.android;

public final class R {
    static public final class styleable {
        public static final int CollectionView_contentTopClearance = 1;
        public static final int CollectionView_internalPadding = 0;
        public static final int[] CollectionView = new int[]{
                com.loopeer.android.R.attr.internalPadding,
                com.loopeer.android.R.attr.contentTopClearance

        };
        public static final int PullToRefresh_ptrAdapterViewBackground = 16;
        public static final int PullToRefresh_ptrAnimationStyle = 12;
        public static final int PullToRefresh_ptrDrawable = 6;
        public static final int PullToRefresh_ptrDrawableBottom = 18;
        public static final int PullToRefresh_ptrDrawableEnd = 8;
        public static final int PullToRefresh_ptrDrawableStart = 7;
        public static final int PullToRefresh_ptrDrawableTop = 17;
        public static final int PullToRefresh_ptrHeaderBackground = 1;
        public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
        public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
        public static final int PullToRefresh_ptrHeaderTextColor = 2;
        public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
        public static final int PullToRefresh_ptrMode = 4;
        public static final int PullToRefresh_ptrOverScroll = 9;
        public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
        public static final int PullToRefresh_ptrShowIndicator = 5;
        public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
        public static final int[] PullToRefresh = new int[]{
                com.loopeer.android.R.attr.ptrRefreshableViewBackground,
                com.loopeer.android.R.attr.ptrHeaderBackground,
                com.loopeer.android.R.attr.ptrHeaderTextColor,
                com.loopeer.android.R.attr.ptrHeaderSubTextColor,
                com.loopeer.android.R.attr.ptrMode,
                com.loopeer.android.R.attr.ptrShowIndicator,
                com.loopeer.android.R.attr.ptrDrawable,
                com.loopeer.android.R.attr.ptrDrawableStart,
                com.loopeer.android.R.attr.ptrDrawableEnd,
                com.loopeer.android.R.attr.ptrOverScroll,
                com.loopeer.android.R.attr.ptrHeaderTextAppearance,
                com.loopeer.android.R.attr.ptrSubHeaderTextAppearance,
                com.loopeer.android.R.attr.ptrAnimationStyle,
                com.loopeer.android.R.attr.ptrScrollingWhileRefreshingEnabled,
                com.loopeer.android.R.attr.ptrListViewExtrasEnabled,
                com.loopeer.android.R.attr.ptrRotateDrawableWhilePulling,
                com.loopeer.android.R.attr.ptrAdapterViewBackground,
                com.loopeer.android.R.attr.ptrDrawableTop,
                com.loopeer.android.R.attr.ptrDrawableBottom
        };
    }

    static public final class string {
        public static final int pull_to_refresh_from_bottom_pull_label = 2131296389;
        public static final int pull_to_refresh_from_bottom_refreshing_label = 2131296390;
        public static final int pull_to_refresh_from_bottom_release_label = 2131296391;
        public static final int pull_to_refresh_pull_label = 2131296392;
        public static final int pull_to_refresh_refreshing_label = 2131296393;
        public static final int pull_to_refresh_release_label = 2131296394;
    }

    static public final class layout {
        public static final int collection_view = 2130903043;
        public static final int collection_view_content = 2130903044;
        public static final int list_content = 2130903049;
        public static final int loading_item = 2130903050;
        public static final int pull_to_refresh_header_horizontal = 2130903051;
        public static final int pull_to_refresh_header_vertical = 2130903052;
    }

    static public final class id {
        public static final int both = 2131230723;
        public static final int disabled = 2131230724;
        public static final int fl_inner = 2131230756;
        public static final int flip = 2131230730;
        public static final int gridview = 2131230720;
        public static final int listContainer = 2131230742;
        public static final int manualOnly = 2131230725;
        public static final int progressContainer = 2131230741;
        public static final int progress_loading = 2131230754;
        public static final int pullDownFromTop = 2131230726;
        public static final int pullFromEnd = 2131230727;
        public static final int pullFromStart = 2131230728;
        public static final int pullUpFromBottom = 2131230729;
        public static final int pull_to_refresh_image = 2131230757;
        public static final int pull_to_refresh_progress = 2131230758;
        public static final int pull_to_refresh_sub_text = 2131230760;
        public static final int pull_to_refresh_text = 2131230759;
        public static final int rotate = 2131230731;
        public static final int scrollview = 2131230721;
        public static final int text_loading = 2131230755;
        public static final int webview = 2131230722;
    }

    static public final class drawable {
        public static final int default_ptr_flip = 2130837521;
        public static final int default_ptr_rotate = 2130837522;
        public static final int indicator_arrow = 2130837547;
        public static final int indicator_bg_bottom = 2130837548;
        public static final int indicator_bg_top = 2130837549;
    }

    static public final class dimen {
        public static final int collection_view_padding = 2131165209;
        public static final int header_footer_left_right_padding = 2131165227;
        public static final int header_footer_top_bottom_padding = 2131165228;
        public static final int indicator_corner_radius = 2131165230;
        public static final int indicator_internal_padding = 2131165231;
        public static final int indicator_right_padding = 2131165232;
    }

    static public final class attr {
        public static final int contentTopClearance = 2130771989;

        public static final int internalPadding = 2130771988;

        public static final int ptrAdapterViewBackground = 2130772009;

        public static final int ptrAnimationStyle = 2130772005;

        public static final int ptrDrawable = 2130771999;

        public static final int ptrDrawableBottom = 2130772011;

        public static final int ptrDrawableEnd = 2130772001;

        public static final int ptrDrawableStart = 2130772000;

        public static final int ptrDrawableTop = 2130772010;

        public static final int ptrHeaderBackground = 2130771994;

        public static final int ptrHeaderSubTextColor = 2130771996;

        public static final int ptrHeaderTextAppearance = 2130772003;

        public static final int ptrHeaderTextColor = 2130771995;

        public static final int ptrListViewExtrasEnabled = 2130772007;

        public static final int ptrMode = 2130771997;

        public static final int ptrOverScroll = 2130772002;

        public static final int ptrRefreshableViewBackground = 2130771993;

        public static final int ptrRotateDrawableWhilePulling = 2130772008;

        public static final int ptrScrollingWhileRefreshingEnabled = 2130772006;

        public static final int ptrShowIndicator = 2130771998;

        public static final int ptrSubHeaderTextAppearance = 2130772004;
    }

    static public final class anim {
        public static final int slide_in_from_bottom = 2130968585;
        public static final int slide_in_from_top = 2130968586;
        public static final int slide_out_to_bottom = 2130968587;
        public static final int slide_out_to_top = 2130968588;
    }
}
