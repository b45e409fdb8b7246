package com.JL.OEDang.resources;

public final class R {
    private R() {
    }

    public static final class xml {
        private xml() {
        }

        public static final int network_security_config = 0x7f0c0000;
    }

    public static final class style {
        private style() {
        }

        public static final int AuthPage = 0x7f0b0000;
        public static final int Dialog = 0x7f0b0002;
        public static final int Q1Permission = 0x7f0b0003;
        public static final int Q1Permission_Theme = 0x7f0b0004;
        public static final int Q1Permission_Theme_Activity = 0x7f0b0005;
    }

    public static final class raw {
        private raw() {
        }

        public static final int yhxy = 0x7f090000;
        public static final int yszc = 0x7f090001;
    }

    public static final class layout {
        private layout() {
        }

        public static final int activity_web_view = 0x7f070000;
        public static final int agreement_dialog_layout = 0x7f070001;
        public static final int custom_dialog_layout = 0x7f070002;
    }

    public static final class id {
        private id() {
        }

        public static final int WV_Id = 0x7f060000;
        public static final int agreement_dialog_confirm = 0x7f060001;
        public static final int agreement_dialog_content = 0x7f060002;
        public static final int agreement_dialog_title = 0x7f060003;
        public static final int dialog_cancel = 0x7f060004;
        public static final int dialog_confirm = 0x7f060005;
        public static final int dialog_content = 0x7f060006;
        public static final int dialog_line = 0x7f060007;
        public static final int dialog_title = 0x7f060008;
        public static final int web_button = 0x7f06001f;
        public static final int web_title = 0x7f060020;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int activity_splash = 0x7f050000;
        public static final int back_text_selector_left = 0x7f050001;
        public static final int back_text_selector_right = 0x7f050002;
        public static final int bg_splash = 0x7f050003;
        public static final int dialog_back = 0x7f050004;
        public static final int downicon_splash = 0x7f050006;
        public static final int hei = 0x7f050007;
    }

    public static final class color {
        private color() {
        }

        public static final int fadegray = 0x7f030000;
        public static final int gray_line_color = 0x7f030001;
        public static final int white = 0x7f030002;
    }
}
