package com.sk.weichat.helper;

import com.sk.weichat.bean.Friend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * State shared between screens for the running app.
 */
public class AppState {
    /**
     * Names of the attachments chosen for the notice being written.
     */
    public static final List<String> attachmentList = new ArrayList<>();
    /**
     * Attachment name to the address it was uploaded to.
     */
    public static final Map<String, String> uploadedDocMap = new HashMap<>();
    /**
     * A colleague's name to their key in departmentMap.
     */
    public static final Map<String, String> userNameMap = new HashMap<>();
    /**
     * Key to the department text shown beside the colleague.
     */
    public static final Map<String, String> departmentMap = new HashMap<>();

    /**
     * Fills userNameMap and departmentMap from the contacts' names and departments.
     */
    public static void putDepartments(List<Friend> friends) {
        for (Friend friend : friends) {
            userNameMap.put(friend.getNickName(), friend.getUserId());
            userNameMap.put(friend.getShowName(), friend.getUserId());
            departmentMap.put(friend.getUserId(), friend.getDeptname());
        }
    }
}
