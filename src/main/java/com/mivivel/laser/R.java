package com.mivivel.laser;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int pyramid=0x7f020000;
    }
    public static final class id {
        public static final int g_plus_relative=0x7f050001;
        public static final int my_game_view=0x7f050000;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class string {
        public static final int achievement_dungeon_master=0x7f040005;
        public static final int achievement_laser_smasher=0x7f040004;
        public static final int achievement_mystery_beginner=0x7f040001;
        public static final int achievement_prism_buster=0x7f040003;
        public static final int achievement_pyramid_flame=0x7f040002;
        public static final int achievement_the_adept_mystery_man=0x7f040006;
        public static final int app_id=0x7f040000;
        public static final int app_name=0x7f040008;
        public static final int leaderboard_mystery_solvers=0x7f040007;
    }
}
