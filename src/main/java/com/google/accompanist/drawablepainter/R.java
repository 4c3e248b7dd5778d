package com.google.accompanist.drawablepainter;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int vector_tint_color = 2131100952;
        public static final int vector_tint_theme_color = 2131100953;

        private color() {
        }
    }

    public static final class id {
        public static final int accessibility_custom_action_0 = 2131361986;
        public static final int accessibility_custom_action_1 = 2131361987;
        public static final int accessibility_custom_action_10 = 2131361988;
        public static final int accessibility_custom_action_11 = 2131361989;
        public static final int accessibility_custom_action_12 = 2131361990;
        public static final int accessibility_custom_action_13 = 2131361991;
        public static final int accessibility_custom_action_14 = 2131361992;
        public static final int accessibility_custom_action_15 = 2131361993;
        public static final int accessibility_custom_action_16 = 2131361994;
        public static final int accessibility_custom_action_17 = 2131361995;
        public static final int accessibility_custom_action_18 = 2131361996;
        public static final int accessibility_custom_action_19 = 2131361997;
        public static final int accessibility_custom_action_2 = 2131361998;
        public static final int accessibility_custom_action_20 = 2131361999;
        public static final int accessibility_custom_action_21 = 2131362000;
        public static final int accessibility_custom_action_22 = 2131362001;
        public static final int accessibility_custom_action_23 = 2131362002;
        public static final int accessibility_custom_action_24 = 2131362003;
        public static final int accessibility_custom_action_25 = 2131362004;
        public static final int accessibility_custom_action_26 = 2131362005;
        public static final int accessibility_custom_action_27 = 2131362006;
        public static final int accessibility_custom_action_28 = 2131362007;
        public static final int accessibility_custom_action_29 = 2131362008;
        public static final int accessibility_custom_action_3 = 2131362009;
        public static final int accessibility_custom_action_30 = 2131362010;
        public static final int accessibility_custom_action_31 = 2131362011;
        public static final int accessibility_custom_action_4 = 2131362012;
        public static final int accessibility_custom_action_5 = 2131362013;
        public static final int accessibility_custom_action_6 = 2131362014;
        public static final int accessibility_custom_action_7 = 2131362015;
        public static final int accessibility_custom_action_8 = 2131362016;
        public static final int accessibility_custom_action_9 = 2131362017;
        public static final int androidx_compose_ui_view_composition_context = 2131362154;
        public static final int compose_view_saveable_id_tag = 2131363272;
        public static final int consume_window_insets_tag = 2131363320;
        public static final int hide_in_inspector_tag = 2131364123;
        public static final int inspection_slot_table_set = 2131364525;
        public static final int wrapped_composition_tag = 2131368571;

        private id() {
        }
    }

    public static final class string {
        public static final int close_drawer = 2131952022;
        public static final int close_sheet = 2131952023;
        public static final int default_error_message = 2131952067;
        public static final int default_popup_window_title = 2131952068;
        public static final int dropdown_menu = 2131952092;
        public static final int in_progress = 2131952195;
        public static final int indeterminate = 2131952196;
        public static final int navigation_menu = 2131952438;
        public static final int not_selected = 2131952444;
        public static final int off = 2131952449;
        public static final int on = 2131952451;
        public static final int range_end = 2131952493;
        public static final int range_start = 2131952494;
        public static final int selected = 2131952508;
        public static final int switch_role = 2131952556;
        public static final int tab = 2131952557;
        public static final int template_percent = 2131952558;

        private string() {
        }
    }

    public static final class style {
        public static final int DialogWindowTheme = 2132017476;
        public static final int FloatingDialogTheme = 2132017515;
        public static final int FloatingDialogWindowTheme = 2132017516;

        private style() {
        }
    }
}
