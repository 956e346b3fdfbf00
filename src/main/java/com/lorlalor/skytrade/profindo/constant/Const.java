/*
 * Groups shared constants into nested static holders: numeric ids and codes, string keys and extra
 * names, a few fixed values, and permission sets asked for together. Nothing here holds mutable
 * state or methods; each member is a static final value. Numbers are unique only inside some
 * holders, so an id means something only next to others from the same holder. Value is the only
 * holder whose field is built at run time, when that class is first initialised.
 */
package com.lorlalor.skytrade.profindo.constant;

import android.os.Environment;

public class Const {
    /**
     * Computed in int arithmetic as 1024 * 1024 * 4 = 4,194,304, which fits, then widened to long;
     * a factor of 2048 or more would overflow before the widening.
     */
    public static final long MP = 1024 * 1024 * 4;

    /**
     * Ids run 1 to 7 with no gaps or repeats, so each section is told apart by value alone.
     */
    public static class Section {
        public static final int STOCK = 1;
        public static final int STOCK_INFO = 2;
        public static final int ORDER = 3;
        public static final int PORTFOLIO = 4;
        public static final int CUSTOMER_SERVICE = 5;
        public static final int SETTING = 6;
        public static final int RECENT = 7;
    }

    /**
     * Values 0 to 9 and 16 to 33 each belong to one name, but 10 to 15 are shared: FORUM and
     * LEFT_MENU are both 10, and MY_PORTFOLIO, ORDER_BOOK and CHANGE_PASSWORD are all 13. Names
     * with the same value compare equal and cannot both be case labels in one switch.
     */
    public static class Page {
        public static final int PRICE = 0;
        public static final int NEWS = 1;
        public static final int CHART = 2;
        public static final int DAILY = 3;
        public static final int FINANCIAL = 4;
        public static final int DONE_H = 5;
        public static final int BROKER_SUM = 6;
        public static final int TRADE_BOOK = 7;
        public static final int TECHNICAL = 8;
        public static final int FOREIGN = 9;
        public static final int FORUM = 10;
        public static final int LEFT_MENU = 10;
        public static final int RECOMD = 11;
        public static final int STOCK_PRICE = 11;
        public static final int SEARCH_STOCK_PRICE = 12;
        public static final int SETTING = 12;
        public static final int MY_PORTFOLIO = 13;
        public static final int ORDER_BOOK = 13;
        public static final int CHANGE_PASSWORD = 13;
        public static final int CALCULATOR = 14;
        public static final int CHANGE_PIN = 14;
        public static final int CALCULATOR_ADVANCED = 15;
        public static final int CASH = 15;
        /**
         * From here through 33 every value is used by exactly one name.
         */
        public static final int STOCK = 16;
        public static final int P_RETURN = 17;
        public static final int HISTORICAL = 18;
        public static final int GAIN_LOSS = 19;
        public static final int NEW_ORDER = 20;
        public static final int STOCK_RANKING = 21;
        public static final int STOCK_ORDER = 22;
        public static final int STOCK_NEWS = 23;
        public static final int WATCHLIST = 24;
        public static final int ADD_WATCHLIST = 25;
        public static final int EDIT_WATCHLIST = 26;
        public static final int UPDATE_STOCK = 27;
        public static final int LOGIN = 28;
        public static final int PREVIEW = 29;
        public static final int CAPTURE = 30;
        public static final int TRADE_CONFIRMATION = 31;
        public static final int TRADE_ACTIVITY = 32;
        public static final int MONTHLY_STATEMENT = 33;
    }

    public static class Value {
        /**
         * Built once from the external storage root plus a relative folder; the trailing slash
         * lets a file name be appended directly.
         */
        public static final String IMAGE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/skytrade/photo/";
        public static final int SPLASH_TIME_OUT = 5000;
        public static final int PICTURE_SIZE_MAX_WIDTH = 1280;
    }

    /**
     * Each value is the lower-case form of its name and all of them differ; changing one changes
     * the string every caller passes, so anything saved under the old string no longer matches.
     */
    public static class Key {
        public static final String IS_LOGIN = "is_login";
        public static final String PROFILE_PICTURE = "profile_picture";
        public static final String SAVED_ACCOUNT = "saved_account";
        public static final String DEFAULT_STOCK_CODE = "default_stock_code";
        public static final String MY_PORTFOLIO_MENU = "my_portfolio_menu";
        public static final String RECENT_STOCK_VIEW = "recent_stock_view";
        public static final String STOCK_PRICE_MENU = "stock_price_menu";
        public static final String RECENT_MENU = "recent_menu";
        public static final String WATCHLIST = "watchlist";
        public static final String QUICK_MENU = "quick_menu";
        public static final String ALL_QUICK_MENU = "all_quick_menu";
        public static final String HIDE_TUTORIAL_FAST_ORDER = "hide_tutorial_fast_order";
        public static final String HIDE_TUTORIAL_MENU = "hide_tutorial_menu";
        public static final String HIDE_TUTORIAL_QUICK_MENU = "hide_tutorial_quick_menu";
        public static final String HIDE_TUTORIAL_HOME = "hide_tutorial_home";
        public static final String HIDE_TUTORIAL_STOCK_PRICE = "hide_tutorial_stock_price";
        public static final String DEFAULT_ACCOUNT = "default_account";
        public static final String CHART_MA = "chart_ma";
        public static final String CHART_STOCH = "chart_stoch";
        public static final String CHART_MACD = "chart_macd";
        public static final String CHART_RSI = "chart_rsi";
        public static final String HIDE_TUTORIAL_CALCULATOR = "hide_tutorial_calculator";
        public static final String ARO_NOTIFICATION = "aro_notification";
        public static final String FCM_DEVICE_ID = "fcm_device_id";
        public static final String HIDE_TUTORIAL_STOCK_ORDER = "hide_tutorial_stock_order";
        public static final String HIDE_TUTORIAL_WATCHLIST = "hide_tutorial_watchlist";
        public static final String KTP_BASE64 = "ktp_base64";
        public static final String IS_DISCLAIMER = "is_disclaimer";
        public static final String IS_PIN_ENTERED = "is_pin_entered";
    }

    /**
     * Same pattern as Key: each value is its name in lower case, and no two are equal.
     */
    public static class Extra {
        public static final String PRICE = "price";
        public static final String QUOTE = "quote";
        public static final String NEWS = "news";
        public static final String STOCK = "stock";
        public static final String VOLUME = "volume";
        public static final String ORDER_BOOK = "order_book";
        public static final String TYPE = "type";
        public static final String MESSAGE = "message";
        public static final String WATCHLIST_NAME = "watchlist_name";
        public static final String STOCK_VIEW = "stock_view";
        public static final String ORDER = "order";
        public static final String IS_VOLUME = "is_volume";
        public static final String IS_KTP = "is_ktp";
        public static final String IMAGE_NAME = "image_name";
    }

    /**
     * These two ids overlap Section.STOCK and Section.STOCK_INFO numerically, so a menu-setting id
     * and a section id must not be kept in the same variable.
     */
    public static class MenuSetting {
        public static final int STOCK_PRICE = 1;
        public static final int MY_PORTFOLIO = 2;
    }

    /**
     * Consecutive codes 1 to 9, each used once; subtracting 1 gives an index from 0 to 8, for
     * example LAINNYA 9 maps to 8.
     */
    public static class Pekerjaan {
        public static final int KARYAWAN_SWASTA = 1;
        public static final int WIRASWASTA = 2;
        public static final int PELAJAR_MAHASISWA = 3;
        public static final int PEGAWAI_NEGERI = 4;
        public static final int TNI_POLRI = 5;
        public static final int KARYAWAN_BUMN = 6;
        public static final int IBU_RUMAH_TANGGA = 7;
        public static final int PENSIUN = 8;
        public static final int LAINNYA = 9;
    }

    /**
     * The two codes differ so a permission result can be matched to its request; both sit well
     * inside the 16-bit range Android accepts for request codes.
     */
    public static class Request {
        public static final int PERMISSION_CAMERA = 20;
        public static final int PERMISSION_AUDIO = 21;

    }

    public static class Permission {
        /**
         * Asked for as one batch of camera, storage read and write, and audio; since RECORD_AUDIO
         * is included, AUDIO below is a subset of this array.
         */
        public static final String CAMERA[] = {
                android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.RECORD_AUDIO,
        };

        /**
         * Holds only audio, for asking that single permission on its own.
         */
        public static final String AUDIO[] = {
                android.Manifest.permission.RECORD_AUDIO,
        };
    }

    /**
     * Values repeat heavily: 0 and 3 to 7 have two names each, 1 and 2 have three each, and only 8
     * and 11 are unique. HOME, ITEM and MOVING_AVERAGE all equal 1, so a type read without knowing
     * its holder's context cannot be resolved to one name.
     */
    public static class Type {
        public static final int LEFT_MENU = 0;
        public static final int ITEM = 1;
        public static final int TITLE = 0;
        public static final int CHASE_LIMIT = 2;
        public static final int HOME = 1;
        public static final int DIVIDER = 2;
        public static final int WATCHLIST = 3;
        public static final int MOVING_AVERAGE = 1;
        public static final int STOCK_PRICE = 2;
        public static final int CALCULATOR = 4;
        public static final int FAST_ORDER = 6;
        public static final int STOCK_ORDER = 5;
        public static final int BID_OFFER_VOLUME = 4;
        public static final int TIME_PERIOD = 7;
        public static final int TREND_ANALYSIS = 3;
        public static final int QUICK_MENU = 7;
        public static final int FOREIGNER_DEALER = 8;
        public static final int VOLATILITY_PRICE = 5;
        public static final int VOLATILITY_VOLUME = 6;
        /**
         * 11 is the only value above 8, leaving 9 and 10 unused in this holder.
         */
        public static final int PROFILE_PICTURE = 11;
    }
}
