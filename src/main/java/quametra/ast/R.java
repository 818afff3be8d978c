package quametra.ast;

public final class R {
    public static final class attr {
        public static final int bar_length = 2130771968;
        public static final int bar_orientation_horizontal = 2130771969;
        public static final int bar_pointer_halo_radius = 2130771970;
        public static final int bar_pointer_radius = 2130771971;
        public static final int bar_thickness = 2130771972;
        public static final int color_center_halo_radius = 2130771973;
        public static final int color_center_radius = 2130771974;
        public static final int color_pointer_halo_radius = 2130771975;
        public static final int color_pointer_radius = 2130771976;
        public static final int color_wheel_radius = 2130771977;
        public static final int color_wheel_thickness = 2130771978;
    }
    public static final class dimen {
        public static final int bar_length = 2130837504;
        public static final int bar_pointer_halo_radius = 2130837505;
        public static final int bar_pointer_radius = 2130837506;
        public static final int bar_thickness = 2130837507;
        public static final int color_center_halo_radius = 2130837508;
        public static final int color_center_radius = 2130837509;
        public static final int color_pointer_halo_radius = 2130837510;
        public static final int color_pointer_radius = 2130837511;
        public static final int color_wheel_radius = 2130837512;
        public static final int color_wheel_thickness = 2130837513;
    }
    public static final class drawable {
        public static final int Thumbs = 2130903040;
        public static final int ic_alarm_white_24dp = 2130903041;
        public static final int ic_backup_white_24dp = 2130903042;
        public static final int ic_delete_white_24dp = 2130903043;
        public static final int ic_email_white_24dp = 2130903044;
        public static final int ic_exit_to_app_white_24dp = 2130903045;
        public static final int ic_format_color_fill_white_24dp = 2130903046;
        public static final int ic_format_list_bulleted_white_24dp = 2130903047;
        public static final int ic_group_work_white_24dp = 2130903048;
        public static final int ic_image_white_24dp = 2130903049;
        public static final int ic_local_bar_white_24dp = 2130903050;
        public static final int ic_local_restaurant_white_24dp = 2130903051;
        public static final int ic_map_white_24dp = 2130903052;
        public static final int ic_more_vert_white_24dp = 2130903053;
        public static final int ic_person_add_white_24dp = 2130903054;
        public static final int ic_plus_one_white_24dp = 2130903055;
        public static final int ic_print_white_24dp = 2130903056;
        public static final int ic_refresh_white_24dp = 2130903057;
        public static final int ic_restore_white_24dp = 2130903058;
        public static final int ic_search_white_24dp = 2130903059;
        public static final int ic_select_all_white_24dp = 2130903060;
        public static final int ic_skip_next_white_24dp = 2130903061;
        public static final int ic_skip_previous_white_24dp = 2130903062;
        public static final int ic_swap_horiz_white_24dp = 2130903063;
        public static final int ic_trending_up_white_24dp = 2130903064;
        public static final int ic_vertical_align_center_white_24dp = 2130903065;
        public static final int icon = 2130903066;
    }
    public static final class styleable {
        public static final int[] ColorBars = {2130771968, 2130771969, 2130771970, 2130771971, 2130771972};
        public static final int ColorBars_bar_length = 0;
        public static final int ColorBars_bar_orientation_horizontal = 1;
        public static final int ColorBars_bar_pointer_halo_radius = 2;
        public static final int ColorBars_bar_pointer_radius = 3;
        public static final int ColorBars_bar_thickness = 4;
        public static final int[] ColorPicker = {2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978};
        public static final int ColorPicker_color_center_halo_radius = 0;
        public static final int ColorPicker_color_center_radius = 1;
        public static final int ColorPicker_color_pointer_halo_radius = 2;
        public static final int ColorPicker_color_pointer_radius = 3;
        public static final int ColorPicker_color_wheel_radius = 4;
        public static final int ColorPicker_color_wheel_thickness = 5;
    }
}
