package raldetro.guns.shooter;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int colt1911empty=0x7f020000;
        public static final int colt1911full=0x7f020001;
        public static final int colt1911gun=0x7f020002;
        public static final int desertempty=0x7f020003;
        public static final int desertfull=0x7f020004;
        public static final int desertgun=0x7f020005;
        public static final int ic_launcher=0x7f020006;
        public static final int magnum44empty=0x7f020007;
        public static final int magnum44full=0x7f020008;
        public static final int magnum44gun=0x7f020009;
    }
    public static final class id {
        public static final int adView=0x7f060001;
        public static final int awesomepager=0x7f060000;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class raw {
        public static final int colt_1911_fire_n=0x7f040000;
        public static final int colt_1911_reload_n=0x7f040001;
        public static final int colt_empty_n=0x7f040002;
        public static final int desert_empty_n=0x7f040003;
        public static final int desert_fire_n=0x7f040004;
        public static final int desert_reload_n=0x7f040005;
        public static final int magnum_empty_n=0x7f040006;
        public static final int magnum_fire_n=0x7f040007;
        public static final int magnum_reload_n=0x7f040008;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int hello=0x7f050000;
    }
}
