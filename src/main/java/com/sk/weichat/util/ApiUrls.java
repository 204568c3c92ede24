/*
 * Keeps the HTTP endpoint addresses the app calls as public static strings. Four base addresses,
 * platformUrl, searchUrl, picUrl and serverUrl, are read from JVM system properties of the same
 * names, falling back to built-in defaults. Every other field is one of these bases joined with a
 * fixed path. All joining happens once, during static initialization, so a property must be set
 * before the class is first touched. Assigning a new serverUrl later leaves the already built
 * addresses on the old base, because the fields are plain non-final strings.
 */
package com.sk.weichat.util;

public class ApiUrls {


    /**
     * Read once at class load from the platformUrl system property. Below, only teachCalendarUrl
     * and macAddressUrl are built on it; every other platform path uses serverUrl.
     */
    public static String platformUrl = System.getProperty("platformUrl", "http://platform.school.example:8088/");
    /**
     * 搜索URL
     */
    public static String searchUrl = System.getProperty("searchUrl", "http://search.school.example:8308/jses/api/es/platform/search");


    /**
     * 图片URL
     */
    public static String picUrl = System.getProperty("picUrl", "http://e-pic.school.example/api/");

    /**
     * serverUrl
     */
    public static String serverUrl = System.getProperty("serverUrl", "http://platform.school.example:8088/");

    /**
     * Static fields initialize top to bottom, so serverUrl has to stay declared above this and
     * every later field built from it. Paths ending in a slash let anything a caller appends land
     * as a new path segment.
     */
    public static String faqiFormUrl = serverUrl + "platform/approval/faqiBiform/";

    public static String sysProcessUrl = serverUrl + "platform/approval/sysProcess";

    public static String banliFormUrl = serverUrl + "platform/approval/banliBiform/";

    public static String processTodoUrl = serverUrl + "platform/approval/processDaiban/";

    public static String processHandledUrl = serverUrl + "platform/approval/processBanli/";

    public static String processInitiatedUrl = serverUrl + "platform/approval/processFaqi/";

    public static String zsTodoFormUrl = serverUrl + "platform/approval/zsDaibanLiform/";

    public static String banLiApprovalUrl = serverUrl + "platform/approval/banLiapproval/";

    public static String boHuiFormUrl = serverUrl + "platform/approval/boHuibiForm/";

    public static String boHuiApprovalUrl = serverUrl + "platform/approval/boHuiApproval/";

    public static String transferApprovalUrl = serverUrl + "platform/approval/zhuanbanApproval/";

    public static String takebackApprovalUrl = serverUrl + "platform/approval/takebackApproval/";

    public static String urgedApprovalUrl = serverUrl + "platform/approval/urgedApproval/";

    public static String finishApprovalUrl = serverUrl + "platform/approval/finishApproval/";

    public static String processDetailsUrl = serverUrl + "platform/approval/processDetails/";

    public static String processPrintUrl = serverUrl + "platform/approval/processPrint/";

    public static String classStudentListUrl = serverUrl + "platform/approval/getClassidStudent/";

    public static String setStudentInfoUrl = serverUrl + "platform/approval/setStudetInfotmation/";

    /**
     * The room paths end without a slash, so appended text would extend the last segment; a caller
     * adds its own separator or query string.
     */
    public static String roomIdUrl = serverUrl + "platform/jstx/room/roomid";

    public static String allRoomListUrl = serverUrl + "platform/jstx/room/AllroomList";

    public static String faBanliFormUrl = serverUrl + "platform/approval/faBanliBiform/";

    public static String photoInfoUrl = serverUrl + "platform/specialphoto/getPhotoInfo";

    public static String majorUrl = serverUrl + "platform/approval/getmajor/";

    public static String uploadPhotoUrl = serverUrl + "platform/common/uploadimg/uploadPhoto";

    public static String deleteImgUrl = serverUrl + "platform/common/uploadimg/deleleimg";

    public static String classNameUrl = serverUrl + "platform/approval/getClassname/";

    public static String classHeadTeacherUrl = serverUrl + "platform/approval/getClassHeadteacher/";

    public static String fenyueApprovalUrl = serverUrl + "platform/approval/fenyueApproval/";

    public static String banliFenyueUrl = serverUrl + "platform/approval/banliFenyue/";

    public static String saveScheduleUrl = serverUrl + "platform/scheduler/saveScheInfo/";

    public static String scheduleDataUrl = serverUrl + "platform/scheduler/data/";

    public static String scheduleByKeyUrl = serverUrl + "platform/scheduler/getbyKey/";

    public static String myInformationUrl = serverUrl + "platform/approval/myInformation/";

    public static String fileListUrl = serverUrl + "platform/system/getFileListByUserName/";

    public static String notifyListUrl = serverUrl + "platform/system/getNotifyListByUserName/";

    public static String workbenchUrl = serverUrl + "platform/approval/sysWorkbench/";

    /**
     * Built on platformUrl rather than serverUrl, so it follows the platformUrl property even when
     * serverUrl is set to a different host.
     */
    public static String teachCalendarUrl = platformUrl + "platform/system/getTeachCalendar";

    public static String groupNoticeUrl = serverUrl + "platform/system/getGroupNotice/";

    public static String dateWeekSectionUrl = serverUrl + "platform/approval/getDateWeekSection/";

    public static String courseClassesUrl = serverUrl + "platform/approval/getcourseclasses/";

    public static String tkTeacherUrl = serverUrl + "platform/approval/gettkteacher/";

    /**
     * 获取所有的咨询文章
     */
    public static String allCatalogsUrl = picUrl + "courseshidao/getAllCatalogs?companyId=YOUR_COMPANY_ID";

    /**
     * 猜你喜欢
     */
    public static String recommendDataUrl = picUrl + "courseshidao/getRecommendData?companyId=YOUR_COMPANY_ID";

    /**
     * 课程详情
     */
    public static String courseDetailUrl = picUrl + "courseshidao/getCourseDetailNew";

    /**
     * Like the other picUrl addresses from here down, this carries no query string. allCatalogsUrl
     * and recommendDataUrl above already hold a companyId parameter, so extra parameters start
     * with '?' here and with '&' on those two.
     */
    public static String courseListUrl = picUrl + "course/getCourseList";

    /**
     * 直播
     */
    public static String allLiveUrl = picUrl + "live/getAllLive";

    /**
     * 获取直播详情
     */
    public static String liveInfoUrl = picUrl + "live/getLiveInfo";

    public static String firstCommentUrl = picUrl + "course/getFirstPinglun";

    public static String addCommentUrl = picUrl + "course/addPinglun";

    public static String findDkTeacherUrl = serverUrl + "platform/approval/getFinddkTeacher/";

    public static String hxTeaCourseUrl = serverUrl + "platform/approval/hxteacourse/";

    /**
     * The delete and update scheduler paths have no trailing slash, unlike saveScheduleUrl,
     * scheduleDataUrl and scheduleByKeyUrl.
     */
    public static String deleteScheduleUrl = serverUrl + "platform/scheduler/delScheInfo";

    public static String updateScheduleUrl = serverUrl + "platform/scheduler/updScheInfo";

    public static String macAddressUrl = platformUrl + "platform/system/getMacAddress";

    public static String powerUrl = serverUrl + "platform/flowpower/getpower";

    public static String outStudyDataUrl = serverUrl + "platform/approval/getoutstudata/";

    public static String outDormDataUrl = serverUrl + "platform/approval/getoutdormdata/";

    public static String hxOutStudyDataUrl = serverUrl + "platform/approval/hxoutstudata/";


}
