/*
 * Gives names to fixed int identifiers for images and text used by sign-in buttons and Play
 * Services prompts, split into two nested classes of constants. Callers only read the static
 * fields, and nothing here is computed or stored at run time. Every field is a static final int
 * set from a literal, so the compiler copies each value into the code that reads it. A changed
 * value here therefore reaches only code that is compiled again afterward.
 */
package com.google.android.gms;

public final class PlayServicesResources {
    /**
     * Forty-two image identifiers in ascending order, each one greater than the one before, from
     * 2130837602 to 2130837643 with no gaps or repeats.
     */
    public static final class DrawableIds {
        public static final int common_full_open_on_phone = 2130837602;
        /**
         * Each button group has five entries: a plain name followed by disabled, focused, normal
         * and pressed. The plain entry sits one below its four states, as 2130837603 comes before
         * 2130837604 through 2130837607.
         */
        public static final int common_google_signin_btn_icon_dark = 2130837603;
        public static final int common_google_signin_btn_icon_dark_disabled = 2130837604;
        public static final int common_google_signin_btn_icon_dark_focused = 2130837605;
        public static final int common_google_signin_btn_icon_dark_normal = 2130837606;
        public static final int common_google_signin_btn_icon_dark_pressed = 2130837607;
        public static final int common_google_signin_btn_icon_light = 2130837608;
        public static final int common_google_signin_btn_icon_light_disabled = 2130837609;
        public static final int common_google_signin_btn_icon_light_focused = 2130837610;
        public static final int common_google_signin_btn_icon_light_normal = 2130837611;
        public static final int common_google_signin_btn_icon_light_pressed = 2130837612;
        public static final int common_google_signin_btn_text_dark = 2130837613;
        public static final int common_google_signin_btn_text_dark_disabled = 2130837614;
        public static final int common_google_signin_btn_text_dark_focused = 2130837615;
        public static final int common_google_signin_btn_text_dark_normal = 2130837616;
        public static final int common_google_signin_btn_text_dark_pressed = 2130837617;
        public static final int common_google_signin_btn_text_light = 2130837618;
        public static final int common_google_signin_btn_text_light_disabled = 2130837619;
        public static final int common_google_signin_btn_text_light_focused = 2130837620;
        public static final int common_google_signin_btn_text_light_normal = 2130837621;
        public static final int common_google_signin_btn_text_light_pressed = 2130837622;
        public static final int common_ic_googleplayservices = 2130837623;
        /**
         * The plus entries repeat the same four groups in the same order as the google ones: icon
         * dark, icon light, text dark, text light. They start at 2130837624, one past the single
         * entry at 2130837623, and each block holds 20 values.
         */
        public static final int common_plus_signin_btn_icon_dark = 2130837624;
        public static final int common_plus_signin_btn_icon_dark_disabled = 2130837625;
        public static final int common_plus_signin_btn_icon_dark_focused = 2130837626;
        public static final int common_plus_signin_btn_icon_dark_normal = 2130837627;
        public static final int common_plus_signin_btn_icon_dark_pressed = 2130837628;
        public static final int common_plus_signin_btn_icon_light = 2130837629;
        public static final int common_plus_signin_btn_icon_light_disabled = 2130837630;
        public static final int common_plus_signin_btn_icon_light_focused = 2130837631;
        public static final int common_plus_signin_btn_icon_light_normal = 2130837632;
        public static final int common_plus_signin_btn_icon_light_pressed = 2130837633;
        public static final int common_plus_signin_btn_text_dark = 2130837634;
        public static final int common_plus_signin_btn_text_dark_disabled = 2130837635;
        public static final int common_plus_signin_btn_text_dark_focused = 2130837636;
        public static final int common_plus_signin_btn_text_dark_normal = 2130837637;
        public static final int common_plus_signin_btn_text_dark_pressed = 2130837638;
        public static final int common_plus_signin_btn_text_light = 2130837639;
        public static final int common_plus_signin_btn_text_light_disabled = 2130837640;
        public static final int common_plus_signin_btn_text_light_focused = 2130837641;
        public static final int common_plus_signin_btn_text_light_normal = 2130837642;
        public static final int common_plus_signin_btn_text_light_pressed = 2130837643;
    }

    /**
     * Twenty text identifiers from 2131165203 to 2131165222, again rising by one with no gaps,
     * with the entries in alphabetical order by name.
     */
    public static final class StringIds {
        public static final int common_google_play_services_enable_button = 2131165203;
        public static final int common_google_play_services_enable_text = 2131165204;
        public static final int common_google_play_services_enable_title = 2131165205;
        public static final int common_google_play_services_install_button = 2131165206;
        /**
         * Install is the only prompt with separate phone and tablet text entries, 2131165207 and
         * 2131165208, and updating has no button entry.
         */
        public static final int common_google_play_services_install_text_phone = 2131165207;
        public static final int common_google_play_services_install_text_tablet = 2131165208;
        public static final int common_google_play_services_install_title = 2131165209;
        public static final int common_google_play_services_notification_ticker = 2131165210;
        public static final int common_google_play_services_unknown_issue = 2131165211;
        public static final int common_google_play_services_unsupported_text = 2131165212;
        public static final int common_google_play_services_unsupported_title = 2131165213;
        public static final int common_google_play_services_update_button = 2131165214;
        public static final int common_google_play_services_update_text = 2131165215;
        public static final int common_google_play_services_update_title = 2131165216;
        public static final int common_google_play_services_updating_text = 2131165217;
        public static final int common_google_play_services_updating_title = 2131165218;
        public static final int common_google_play_services_wear_update_text = 2131165219;
        public static final int common_open_on_phone = 2131165220;
        public static final int common_signin_button_text = 2131165221;
        public static final int common_signin_button_text_long = 2131165222;
    }

    /**
     * Public no-argument constructor; since every member is static, an instance holds no state and
     * offers nothing the class name does not already give.
     */
    public PlayServicesResources() {
    }
}
