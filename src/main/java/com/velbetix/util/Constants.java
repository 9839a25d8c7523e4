/*
 * Holds app-wide constant values: the server base URL, API endpoint paths, preference names,
 * invite status codes and the error codes that ErrorUtils reads. The endpoint strings are relative
 * paths written without a leading slash.
 */
package com.velbetix.util;

/**
 * Class that handles the used constants
 */
public class Constants {

    /**
     * The system property "velbetix.server" points the app at another server, such as the
     * stand-in backend on this machine.
     */
    private static String URL_SERVER = System.getProperty("velbetix.server", "https://api.sample-host.example/");
    /**
     * This segment has no leading slash and ends with one, so the server value must itself end in
     * a slash for the joined URL to keep a single separator; the default server gives its host
     * followed by v1/.
     */
    private static String API_VERSION = "v1/";
    /**
     * Computed once during static initialization, so velbetix.server has to be set before any code
     * first touches Constants; setting the property afterwards leaves this value unchanged.
     */
    public static String API_BASE_URL = URL_SERVER + API_VERSION;

    public static final String OS = "android";

    public static final String EXT_IMAGE = "jpg";
    public static final int VIDEO_MAX_DURATION = 30;

    public static final String DEFAULT_CONTENT_LANGUAGE_IT = "it";
    public static final String DEFAULT_CONTENT_LANGUAGE_EN = "en";

    public static final String GENERAL_PREFERENCES = "GeneralPref";
    public static final String PREF_USER = "UserModel";
    public static final String USER_PREFERENCES = "UserPref";
    public static final String PREF_TOKEN = "Token";

    public static final String PREFERENCES_APP_SETTINGS = "AppSettings";

    public static final int MAX_CROP_SIZE = 600;

    // Application Endpoints
    public static final String AUTH_SIGNUP = "auth/signup";

    // User Endpoints
    public static final String USERS_ME = "users/me";
    public static final String USERS_ME_IMAGE = "users/me/image";

    // Content Endpoints
    public static final String INSTANCES_ADD = "instances/add";
    public static final String NEWS_LIST = "news/list";
    public static final String NEWS_VIEWS_ADD = "news/views/add";
    public static final String NOTIFICATIONS_LIST = "notifications/list";
    public static final String NOTIFICATIONS_ARCHIVE = "notifications/archive";
    public static final String NOTIFICATIONS_READ = "notifications/read";
    public static final String POSTS_ADD = "posts/add";
    public static final String POSTS_APPROVE = "posts/approve";
    public static final String POSTS_LIST = "posts/list";
    public static final String POSTS_TO_APPROVE_LIST = "posts/to_approve/list";
    public static final String POSTS_VIEWS_ADD = "posts/views/add";
    public static final String QR_LISTS_ADD = "qr_lists/add";
    public static final String QR_LISTS_DEL = "qr_lists/del";
    public static final String QR_LISTS_DETAIL = "qr_lists/detail";
    public static final String QR_LISTS_LIST = "qr_lists/list";
    public static final String QR_LISTS_MOD = "qr_lists/mod";
    public static final String QR_LISTS_USERS_ADD = "qr_lists/users/add";
    public static final String QR_LISTS_USERS_DEL = "qr_lists/users/del";
    public static final String QR_LISTS_USERS_DETAIL = "qr_lists/users/detail";
    public static final String EVENTS_LIST = "events/list";
    public static final String EVENTS_DETAILS = "events/detail";
    public static final String EVENT_NOTIFICATIONS = "event-notifications";
    public static final String INVITES_ACCEPT = "invites/accept";
    public static final String INVITES_DETAIL = "invites/detail";
    public static final String PRODUCTS_DETAIL = "products/detail";
    public static final String PRODUCTS_LIST = "products/list";
    public static final String PRODUCTS_MRL = "products/mrl";
    public static final String SURVEYS_QUESTIONS_LIST = "surveys/questions/list";
    public static final String SURVEYS_QUESTIONS_SAVE = "surveys/questions/save";
    public static final String TECHNICAL_PILLS_CLICK = "technical_pills/click";
    public static final String TECHNICAL_PILLS_LIST = "technical_pills/list";
    public static final String UPLOADS_VIEW = "uploads/view";

    public static final String ACTIVITIES_LIST = "activities/list";
    public static final String ACTIVITIES_DETAIL = "activities/detail";
    public static final String EXTRA_NOTIFICATIONS_COUNT = "notification-count";

    /**
     * Invite states are plain ints rather than an enum, so any other integer can be stored where
     * these are expected but will match none of them.
     */
    public static final int INVITE_STATUS_ACCEPTED = 0;
    public static final int INVITE_STATUS_REFUSED = 1;
    public static final int INVITE_STATUS_PENDING = 2;

    public static final String URL_TERMS = "http://www.terms-host.example/pdf/STCS_2018.pdf";

    // Error Codes Api Call
    public static final int ERROR_CODE_GENERIC = -1;
    /**
     * The -1 above is not an HTTP status: ErrorUtils returns it when no code can be read from a
     * response body, and checkError then keeps the caller's code. 401, 500 and 502 are the HTTP
     * status numbers of the same meaning.
     */
    public static final int ERROR_CODE_UNAUTHORIZED = 401;
    public static final int ERROR_CODE_INTERNAL_SERVER = 500;
    public static final int ERROR_CODE_BAD_GATEWAY = 502;
}
