/*
 * Holds build-wide constants: debug switch, application id, build type, version code and name, a
 * date suffix, distribution channel, commit hash, and keys for Google services and Mi push.
 */
package com.sk.weichat;

public final class AppConfig {
    /**
     * DEBUG is false, matching the release BUILD_TYPE below.
     */
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.client.weichat";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 17;
    public static final String VERSION_NAME = "6.0.2";
    public static final String BUILD_DATE_SUFFIX = "-20210701";

    public static final String CHANNEL = "client"; // 渠道
    public static final String COMMIT_HASH = "3e0dc6ee26";
    public static final String GOOGLE_API_KEY = "YOUR_GOOGLE_API_KEY";
    // 小米推送
    public static final String MI_PUSH_APP_ID = "YOUR_MI_PUSH_APP_ID";
    public static final String MI_PUSH_APP_KEY = "YOUR_MI_PUSH_APP_KEY";

}
