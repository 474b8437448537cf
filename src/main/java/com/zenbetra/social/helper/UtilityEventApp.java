/*
 * Holds the app's shared settings as static fields: request codes, mutable event and user
 * identifiers and flags, web-service and image URL prefixes, query-parameter prefixes, storage key
 * texts and date and time pattern strings. Most remote URLs are built while the class initialises,
 * by joining a root (DOMAIN_NAME, IMGAGE_URL_PATH, BASE_URL or the private customAppEngine
 * directory) to a path. The roots that pass through host() can be moved to another server with the
 * app.host system property. Fields initialise in textual order and host() runs only then, so the
 * property must be set before first use and each root must sit above its readers.
 */
package com.zenbetra.social.helper;

/**
 * Every member is static, so code reads them as UtilityEventApp.NAME and needs no instance. The
 * non-final fields exist once per class loader, so an assignment anywhere is seen by every later
 * read.
 */
public class UtilityEventApp {

/*	image upload mehtod constant
*/

    public static final int MEDIA_PICK_FROM_IN_BUILT_GALLERY_REQUEST_CODE = 5000;
    /**
     * Differs from the gallery code above and from REQUEST_CODE_CROP_IMAGE, so one result handler
     * can tell the three requests apart by code alone. Any new request code should stay distinct
     * from all three.
     */
    public static final int MEDIA_PICK_FROM_CAMERA_REQUEST_CODE = 5001;
    // Image file name
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
    // Activity request codes
    public static final int REQUEST_CODE_CROP_IMAGE = 3;

    /**
     * The unit is not stated here. As a final primitive set from a literal, this is a compile-time
     * constant, so the number is copied into every class that reads it, and those classes must be
     * recompiled when it changes.
     */
    public static final int API_TIMEOUT = 60;

    /*
     * Digits font
     */
    public static String FONT1 = "Roboto-Light.ttf";
    /*
     * Digits font
     */
    public static String Roboto = "Roboto-Light.ttf";
    /*
     *   Event iD and UserID
     */
    public static String EVENT_ID_STATIC = "1279";
    /**
     * Public and non-final, like the other identifiers around it, so any code can reassign it at
     * run time. EVENT_ID_STATIC starts with the same text and still holds it after EVENT_ID alone
     * is reassigned.
     */
    public static String EVENT_ID = "1279";
    public static String USER_ID_STATIC = "12664";
    public static String ORGANIZER_ID = "89485";

    /*
      Action storing in shared preference
     */
    public static String MUTE_NOTIFICATION_STATUS = "mute_notification_status";

    /**
     * Only the text of a storage key, not a token value. FCM_TOKEN further down uses different
     * text, so values saved under the two keys never overwrite each other.
     */
    public static String GCM_TOKEN = "gcm_token";

    /*
    Appointment show hide Button
    */
    public static boolean appointmentScreen = true;
    /*
   Map show hide Button
   */
    public static boolean SHOW_MAP = false;

    /*
       Storing Email id in shared preferences
       after successful login
     */
    public static String EMAIL_ID_LOGIN = "email_id_login";

    /**
     * The setting app.host (a system property such as "http://127.0.0.1:8080") moves every host the
     * app calls to the stand-in server: the URL keeps its path. Without the setting the URL stays.
     */
    public static String host(String url) {
        // Read on every call, but every call in this class happens during static initialisation.
        // Setting the property after UtilityEventApp has loaded therefore changes only the result
        // of new host() calls, not any field below.
        String standIn = System.getProperty("app.host");
        return standIn == null ? url : url.replaceFirst("^https?://[^/]+", standIn);
    }

    /*
       News feed web services
     */
    public static String URL_CREATE_FEED = host("http://feeds.eventhost-demo.example/asp/feeds/create");
    /**
     * Each feed URL goes through host() on its own, so all of them move together under app.host
     * while each keeps its own path, such as /asp/feeds/edit.
     */
    public static String URL_EDIT_MESSAGE_BOARD_FEED = host("http://feeds.eventhost-demo.example/asp/feeds/edit");
    public static String URL_CREATE_POLL_FEED = host("http://feeds.eventhost-demo.example/asp/polls/create");
    /**
     * Ends in a slash, so any text appended to it becomes one more path segment rather than a
     * query parameter.
     */
    public static String URL_GET_FEED = host("http://feeds.eventhost-demo.example/asp/feeds/paginate/");
    public static String URL_POST_COMMENT_FEED = host("http://feeds.eventhost-demo.example/asp/comments/create");
    public static String URL_GET_COMMENT_FEED = host("http://feeds.eventhost-demo.example/asp/comments/getAll");
    public static String URL_POST_LIKE_FEED = host("http://feeds.eventhost-demo.example/asp/likes/create");
    public static String URL_GET_LIKE_LIST_FEED = host("http://feeds.eventhost-demo.example/asp/likes/getlist");
    public static String URL_TO_VOTE_POLL = host("http://feeds.eventhost-demo.example/asp/polls/vote");
    public static String URL_TO_VOTE_POLL_OTHER = host("http://feeds.eventhost-demo.example/asp/polls/addoption");
    public static String URL_DELETE_FEED = host("http://feeds.eventhost-demo.example/asp/feeds/delete");

    /**
     * Media types
     */
    public static final int MEDIA_TYPE_IMAGE = 1;
    /**
     * These two values are distinct, so a single comparison or switch can tell image from video.
     * Both are compile-time constants, copied into the classes that read them.
     */
    public static final int MEDIA_TYPE_VIDEO = 2;
    /**
     * Ends in '/', and host() keeps that slash because its pattern stops just before it. Every
     * field built from this root appends a path with no leading slash, for example
     * "eventApp/ws/registration.php", giving exactly one slash between host and path. Reassigning
     * it later does not rebuild any field already derived from it.
     */
    public static String DOMAIN_NAME = host("https://www.eventhost.example/");
    /**
     * Root for the image folders further down. It follows the same trailing-slash rule as
     * DOMAIN_NAME and is also evaluated only once, during class initialisation.
     */
    public static String IMGAGE_URL_PATH = host("https://cdn.eventhost.example/");
    /**
     * A plain literal that is not passed through host(), so app.host leaves it on its own host. It
     * ends in '?', so the whole query string goes after it, parameter names included.
     */
    public static final String URL_FETCH_CONFRENCE_DATA_GALRIDEX = "https://api.fitness-partner.example/organization/fetch_conference_data?";
    /**
     * Also bypasses host(), and no other field builds this script path from DOMAIN_NAME, so moving
     * DOMAIN_NAME or setting app.host does not move this URL.
     */
    public static final String URL_GET_ATTENDEE_MONGO_ID = "http://www.eventhost.example/eventApp/ws/customAppEngine/userMongo.php?";
    /**
     * These two image roots are non-final literals that skip host(). A file name appended after
     * the final slash completes each URL.
     */
    public static String IMAGE_URL_PATH_CLOUD_FRONT_THUMB = "https://images.eventhost.example/profile/thumb/";
    public static String IMAGE_URL_GROUP_CHAT_AVATOR = "https://images.eventhost.example/group/";
    /**
     * Same rule as DOMAIN_NAME. The fields below read it in textual order during class
     * initialisation, so it must stay declared above them, and reassigning it later does not move
     * them. For example, URL_SEND_USER_MESSAGE is this value followed by
     * "api/event/user/chat/message/send".
     */
    public static String BASE_URL = host("https://feeds.eventhost-demo.example/ges/");
    /**
     * Joined with no separator: BASE_URL ends in "/ges/", so every path here starts without a
     * slash, and adding one would produce a double slash. Each field is computed once, when the
     * class initialises, from the BASE_URL value at that moment.
     */
    public static String URL_ATTENDEE_LIST = BASE_URL + "api/event/list/attendees";
    public static String URL_GET_MESSAGE_LIST = BASE_URL + "api/event/user/chat/list";
    public static String URL_GET_SINGLE_USER_HISTORY_LIST = BASE_URL + "api/event/user/chat/message/list";
    public static String URL_SEND_USER_MESSAGE = BASE_URL + "api/event/user/chat/message/send";
    public static String URL_SEND_GROUP_MESSAGE = BASE_URL + "api/event/user/chat/group/message/send";
    public static String URL_CREATE_GROUP_CHAT = BASE_URL + "api/event/user/chat/group/create";
    public static String URL_UPDATE_GROUP_CHAT = BASE_URL + "api/event/user/chat/group/avatar/upload";
    public static String URL_FOR_CUSTOM_SECTIONS = BASE_URL + "api/event/custom/section/list";
    public static String URL_ADD_PARTICIPANT = BASE_URL + "api/event/user/chat/group/add/user";
    public static String URL_REMOVE_PARTICIPANT = BASE_URL + "api/event/user/chat/group/remove/user";
    public static String URL_LEAVE_CONVERSATION = BASE_URL + "api/event/user/chat/group/leave";
    public static String URL_MAKE_GROUP_ADMIN = BASE_URL + "api/event/user/chat/group/admin/add";
    public static String URL_MUTE_NOTIFICATION = BASE_URL + "api/event/user/chat/group/mute";
    public static String URL_UPDATE_PRIVACY_SETTINGS = BASE_URL + "api/event/user/privacy/update";
    public static String URL_TO_BLOCK_ATTENDEE = BASE_URL + "api/event/user/block";
    /**
     * Blocking and unblocking use separate paths rather than one path with a flag.
     * URL_BLOCK_UNBLOCK_USER further down is another endpoint, built on DOMAIN_NAME instead of
     * BASE_URL.
     */
    public static String URL_TO_UNBLOCK_ATTENDEE = BASE_URL + "api/event/user/unblock";
    public static String URL_TO_GET_BLOCK_ATTENDEE_LIST = BASE_URL + "api/event/user/block/list";
    /**
     * Private root shared by most endpoint fields below. For example, with DOMAIN_NAME equal to D
     * ending in '/', this is D + "eventApp/ws/customAppEngine/", and URL_VERSION_CHECKER is that
     * plus "versionChecker.php?request=". It is not a compile-time constant because DOMAIN_NAME is
     * not final, so it holds whatever DOMAIN_NAME held at initialisation.
     */
    private static final String WEB_SERVICES_DOMEAIN_DIRECTORY = DOMAIN_NAME + "eventApp/ws/customAppEngine/";
    /**
     * Within this class only URL_FOR_VIRTUAL_ASSISTANT_FIRST_TIME_CALL reads it.
     * URL_FOR_VIRTUAL_ASSISTANT_GET_DATA uses the customAppEngine root instead, so the two
     * assistant calls reach different directories.
     */
    private static final String WEB_SERVICES_DOMEAIN_DIRECTORY_ASSISTANT = DOMAIN_NAME + "eventApp/ws/assistant/";
    /**
     * Ends in "=", so the URL is complete only once a request value is appended. Most fields below
     * follow the same "script?Name=" shape, differing only in script and parameter name.
     */
    public static final String URL_VERSION_CHECKER = WEB_SERVICES_DOMEAIN_DIRECTORY + "versionChecker.php?request=";
    public static final String URL_FOR_USER_COMMUNITY_ACCESS = WEB_SERVICES_DOMEAIN_DIRECTORY
            + "userAddCommunity.php?Add_Request=";
    public static final String URL_FOR_SIDE_BAR_DATA = WEB_SERVICES_DOMEAIN_DIRECTORY + "sideBar.php?SideBar_Request=";
    public static final String URL_FOR_EVENT_DETAIL = WEB_SERVICES_DOMEAIN_DIRECTORY
            + "eventDetails.php?Eventalldetails_Request=";
    public static final String URL_FOR_SPEAKER_LIST = WEB_SERVICES_DOMEAIN_DIRECTORY
            + "speakerList.php?Speakerlist_Request=";
    public static final String URL_FOR_SPEAKER_RATING = WEB_SERVICES_DOMEAIN_DIRECTORY
            + "speakerRating.php?speakerRating_Request=";
    public static final String URL_FOR_SPEAKER_RATING_UPDATE = WEB_SERVICES_DOMEAIN_DIRECTORY
            + "speakerRatingUpdate.php?speakerRating_Request=";
    public static final String URL_FOR_SPEAKER_AGENDA = WEB_SERVICES_DOMEAIN_DIRECTORY
            + "speakerAgenda.php?SpeakerAgendalist_Request=";
    public static final String URL_FOR_SPONSOR_LIST = WEB_SERVICES_DOMEAIN_DIRECTORY
            + "sponsorList.php?Sponsorslist_Request=";
    public static final String URL_FOR_SUPPORTERS_LIST = WEB_SERVICES_DOMEAIN_DIRECTORY
            + "supporterList.php?supporterslist_Request=";
    public static final String URL_FOR_ATTENDEE_LIST = WEB_SERVICES_DOMEAIN_DIRECTORY
            + "communityList.php?Communitylist_Request=";
    /**
     * This field, URL_FOR_ATTENDEE_LIST above and the search variant below all use the parameter
     * Communitylist_Request= but name three different scripts, so the parameter alone does not
     * tell the requests apart.
     */
    public static final String URL_FOR_ATTENDEE_LIST_PAGINATION = WEB_SERVICES_DOMEAIN_DIRECTORY
            + "communityListPagination1.php?Communitylist_Request=";
    public static final String URL_FOR_ATTENDEE_LIST_SEARCH_PAGINATION = WEB_SERVICES_DOMEAIN_DIRECTORY
            + "communityListPagination3.php?Communitylist_Request=";
    public static final String URL_FOR_ATTENDEE_FILTER = WEB_SERVICES_DOMEAIN_DIRECTORY
            + "getfilters_ges.php?GESfilter_Request=";
    public static final String URL_FOR_EXHIBITOR_LIST = WEB_SERVICES_DOMEAIN_DIRECTORY
            + "exhibitorList.php?Exhibitorslist_Request=";
    public static final String URL_FOR_SCHEDULE_LIST = WEB_SERVICES_DOMEAIN_DIRECTORY
            + "agendaList.php?Agendaeventdetails_Request=";
    public static final String URL_FOR_MY_SCHEDULE_LIST = WEB_SERVICES_DOMEAIN_DIRECTORY
            + "agendaMySchedule.php?Agendaeventdetails_Request=";
    public static final String URL_FOR_SCHEDULE_LIKE = WEB_SERVICES_DOMEAIN_DIRECTORY
            + "agendaLike.php?Agendalike_Request=";
    public static final String URL_FOR_SCHEDULE_QUESTION_LIST = WEB_SERVICES_DOMEAIN_DIRECTORY
            + "agendaQuestionList.php?AgendaquestionList_Request=";
    public static final String URL_FOR_SCHEDULE_QUESTION_LIKE = WEB_SERVICES_DOMEAIN_DIRECTORY
            + "agendaQuestionLike.php?Agendalike_Request=";
    public static final String URL_FOR_SCHEDULE_ASK_QUESTION = WEB_SERVICES_DOMEAIN_DIRECTORY
            + "agendaQuestionCreate.php?AgendaquestionCreate_Request=";
    public static final String URL_FOR_DISCUSSION_FORUM_LIST = WEB_SERVICES_DOMEAIN_DIRECTORY
            + "discussionForum.php?DiscussionForumDataRequest=";
    /**
     * No query prefix is built in here, unlike the neighbouring "=" fields. Any parameters must be
     * added by the code that sends the request.
     */
    public static final String URL_FOR_CREATE_DISCUSSION_FORUM = WEB_SERVICES_DOMEAIN_DIRECTORY
            + "createDiscussionForumTopic.php";
    public static final String URL_FOR_DISCUSSION_FORUM_COMMENT_LIST = WEB_SERVICES_DOMEAIN_DIRECTORY
            + "getDiscussionForumComments.php?GetDiscussionForumCommentsData=";
    public static final String URL_FOR_POST_COMMENT_DISCUSSION_FORUM = WEB_SERVICES_DOMEAIN_DIRECTORY
            + "postCommentDiscussionForum.php";
    public static final String URL_FOR__DISCUSSION_FORUM_VIEW = WEB_SERVICES_DOMEAIN_DIRECTORY
            + "discussionForumView.php?Discussion_forum_view_Request=";
    public static final String URL_FOR__DISCUSSION_FORUM_LIKE = WEB_SERVICES_DOMEAIN_DIRECTORY
            + "discussionForumLike.php?Discussionlike_Request=";
    public static final String URL_FOR_POLLS_LIST = WEB_SERVICES_DOMEAIN_DIRECTORY
            + "getPolls.php?GetPollsData=";
    public static final String URL_FOR_RECORD_POLL_RESPONSE = WEB_SERVICES_DOMEAIN_DIRECTORY + "recordResponseForPoll.php?RecordResponseForPoll_Request=";
    /**
     * These two end at the script name with no "?", while URL_FOR_RECORD_POLL_RESPONSE just above
     * carries its parameter prefix. Appending a "?Name=" piece is the caller's job for these two.
     */
    public static final String URL_FOR_CONDUCT_POLL = WEB_SERVICES_DOMEAIN_DIRECTORY + "conductPoll.php";
    public static final String URL_FOR_APPLY_FILTER = WEB_SERVICES_DOMEAIN_DIRECTORY + "applyfilters_ges.php";
    public static final String URL_FOR_VOTE_POLL = WEB_SERVICES_DOMEAIN_DIRECTORY
            + "voteForPoll.php?voteForPoll_Request=";
    public static final String URL_FOR_VIEW_PROFILE_DATA = WEB_SERVICES_DOMEAIN_DIRECTORY
            + "viewProfileData.php?viewUserData=";
    public static final String URL_FOR_SAVE_USER_NOTE = WEB_SERVICES_DOMEAIN_DIRECTORY
            + "saveUserNote.php?NoteData=";
    public static final String URL_FOR_GET_USER_NOTE = WEB_SERVICES_DOMEAIN_DIRECTORY
            + "getUserNote.php?NoteData=";
    public static final String URL_FOR_GET_TRAVEL_PDF = WEB_SERVICES_DOMEAIN_DIRECTORY
            + "encompassGetTravelPdf.php?request=";
    public static final String URL_FOR_FETCH_USER_NOTE = WEB_SERVICES_DOMEAIN_DIRECTORY
            + "fetchAllNote.php?NoteData=";
    /**
     * URL_FOR_SET_BOOKMARK and URL_FOR_SET_BOOKMARK_SPEAKER_EXHIBITOR name different scripts with
     * different parameter names, so they are not interchangeable.
     */
    public static final String URL_FOR_SET_BOOKMARK = WEB_SERVICES_DOMEAIN_DIRECTORY
            + "setBookmark.php?BookmarkData=";
    public static final String URL_FOR_SET_BOOKMARK_SPEAKER_EXHIBITOR = WEB_SERVICES_DOMEAIN_DIRECTORY
            + "updateBookmark.php?request=";
    public static final String URL_FOR_BOOKMARK_LIST = WEB_SERVICES_DOMEAIN_DIRECTORY
            + "getBookmarkList.php?BookmarkData=";
    public static final String URL_FOR_SOCIAL_LOGIN_EVENTAPP = WEB_SERVICES_DOMEAIN_DIRECTORY
            + "sociallogin.php?SocialLogin_Request=";
    public static final String URL_FOR_ENCOMPASS_LOGIN = WEB_SERVICES_DOMEAIN_DIRECTORY
            + "login_encompass.php?Login_Request=";
    public static final String URL_FOR_LOGIN_EVENTAPP = WEB_SERVICES_DOMEAIN_DIRECTORY
            + "login.php?Login_Request=";
    public static final String URL_FOR_GET_ALL_USER_INFO_EVENTAPP = WEB_SERVICES_DOMEAIN_DIRECTORY
            + "useralldetails.php?Useralldetails_Request=";
    public static final String URL_FOR_GET_ALL_USER_INFO_GROUP = WEB_SERVICES_DOMEAIN_DIRECTORY
            + "userDetail.php?Useralldetails_Request=";
    public static final String URL_FOR_UPLOAD_IMAGE_EVENTAPP = WEB_SERVICES_DOMEAIN_DIRECTORY
            + "uploadimage.php";
    public static final String URL_FOR_LOGOUT = WEB_SERVICES_DOMEAIN_DIRECTORY
            + "logout.php?Logout_Request=";

    public static final String URL_FOR_SIGNUP = WEB_SERVICES_DOMEAIN_DIRECTORY
            + "signup.php?Register_Request=";
    public static final String URL_FOR_FORGOT_PASSWORD_EVENTAPP = WEB_SERVICES_DOMEAIN_DIRECTORY
            + "forgetpassword_new.php?Forgetpassword_Request=";
    /**
     * URL_FOR_LOGIN_EMAIL and URL_LOGIN_GES name two different scripts with different parameter
     * names (request= and GESLogin_Request=). Both sit under the customAppEngine root, so both
     * follow DOMAIN_NAME.
     */
    public static final String URL_FOR_LOGIN_EMAIL = WEB_SERVICES_DOMEAIN_DIRECTORY
            + "generateOTP_ges2017.php?request=";
    public static final String URL_LOGIN_GES = WEB_SERVICES_DOMEAIN_DIRECTORY
            + "login_ges2017.php?GESLogin_Request=";
    public static final String URL_FOR_COMMUNITEE_LIST_CHEIF_ASYNC = WEB_SERVICES_DOMEAIN_DIRECTORY + "getCommitteeList.php?request=";
    public static final String URL_FOR_CONTACT_LIST = WEB_SERVICES_DOMEAIN_DIRECTORY + "getContactDetails.php?request=";


    public static final String URL_FOR_EDIT_PROFILE = WEB_SERVICES_DOMEAIN_DIRECTORY
            + "editprofile_test4.php?Profileedit_Request=";
    /**
     * Ends in a bare "?", so the caller supplies the whole query, each parameter name and value
     * included.
     */
    public static final String URL_FOR_EDIT_PROFILE2 = WEB_SERVICES_DOMEAIN_DIRECTORY
            + "editProfile_10.php?";

    /**
     * These three end at the script name. URL_TAG_FOR_MESSAGE_CHAT_SEND,
     * PARA_GET_MESSAGE_CHAT_HISTORY_LIST and PARA_GET_USER_CHAT_HISTORY_LIST below have the
     * matching "?Name=" shape. For example, URL_GET_USER_CHAT_HISTORY_LIST +
     * PARA_GET_USER_CHAT_HISTORY_LIST ends in "getmessage.php?Getmessage_Request=".
     */
    public static final String URL_FOR_MESSGE_CHAT_SEND = WEB_SERVICES_DOMEAIN_DIRECTORY
            + "sendmessage_new.php";
    public static final String URL_GET_MESSAGE_CHAT_HISTORY_LIST = WEB_SERVICES_DOMEAIN_DIRECTORY
            + "recentmessage.php";
    public static final String URL_GET_USER_CHAT_HISTORY_LIST = WEB_SERVICES_DOMEAIN_DIRECTORY
            + "getmessage.php";
    public static final String URL_FOR_MARK_MESSAGE_READ = WEB_SERVICES_DOMEAIN_DIRECTORY
            + "markMessageRead.php?read_request=";
    public static final String URL_INTEREST = WEB_SERVICES_DOMEAIN_DIRECTORY + "interestlist.php";
    public static final String URL_FOR_INDUSTRY_LIST = WEB_SERVICES_DOMEAIN_DIRECTORY + "industrieslist1.php";

    /**
     * The three brochure folders end in '/', so a brochure file name is appended directly. They
     * are built from DOMAIN_NAME and not from the customAppEngine root, so they sit one level
     * higher.
     */
    public static final String SPONSOR_BROCHURE_PATH = DOMAIN_NAME + "eventApp/ws/brochure/sponsor/";
    public static final String EXHIBITOR_BROCHURE_PATH = DOMAIN_NAME + "eventApp/ws/brochure/exhibitor/";
    public static final String SUPPORTER_BROCHURE_PATH = DOMAIN_NAME + "eventApp/ws/brochure/supporter/";
    public static final String URL_FOR_TICKET_TYPE = WEB_SERVICES_DOMEAIN_DIRECTORY + "getTicketDetails.php?ticket_Request=";
    public static final String URL_FOR_GENERATE_TOTAL = WEB_SERVICES_DOMEAIN_DIRECTORY + "generateTotal.php?ticket_Request=";
    public static final String URL_FOR_TICKET_TYPE_PROCEED = WEB_SERVICES_DOMEAIN_DIRECTORY + "chooseTicketProceed.php?ticket_Request=";
    public static final String URL_FOR_TICKET_SAVE_BUYER_DETAIL = WEB_SERVICES_DOMEAIN_DIRECTORY + "saveBuyerDetails.php?ticket_Request=";
    public static final String URL_FOR_REGISTRATION_FORM = WEB_SERVICES_DOMEAIN_DIRECTORY + "getRegistrationForm.php?form_Request=";
    public static final String URL_FOR_SAVE_REGISTRATION_FORM = WEB_SERVICES_DOMEAIN_DIRECTORY + "saveRegistrationForm.php";
    public static final String URL_FOR_RAZORPAY_VERIFICATION = WEB_SERVICES_DOMEAIN_DIRECTORY + "verifyPayment.php?form_Request=";
    public static final String URL_NOTIFICATION_FESTIVAL_EVENT_LIST = WEB_SERVICES_DOMEAIN_DIRECTORY
            + "notificationList.php?request=";
    public static final String URL_MYAPPOINTMENT = WEB_SERVICES_DOMEAIN_DIRECTORY
            + "getMeetingRequests.php?getMeetingRequestsData=";
    public static final String URL_MYAPPOINTMENT_SPECIFIC_DATA = WEB_SERVICES_DOMEAIN_DIRECTORY
            + "getSpecificMeetingRequests.php?getSpecificMeetingRequestsData=";
    public static final String URL_MYAPPOINTMENT_CANCEL_SLOT = WEB_SERVICES_DOMEAIN_DIRECTORY
            + "cancelMeetingSlot.php?cancelMeetingSlotRequest=";
    public static final String URL_MYAPPOINTMENT_OPEN_SLOT = WEB_SERVICES_DOMEAIN_DIRECTORY
            + "openMeetingSlot.php?openMeetingSlotRequest=";
    public static final String URL_MYAPPOINTMENT_APPROVE_MEETING = WEB_SERVICES_DOMEAIN_DIRECTORY
            + "approveMeetingRequest.php?approveMeetingRequest=";
    public static final String URL_MYAPPOINTMENT_DECLINE_MEETING = WEB_SERVICES_DOMEAIN_DIRECTORY
            + "declineMeetingRequest.php?declineMeetingRequest=";
    public static final String URL_MYAPPOINTMENT_CANCEL_MEETING = WEB_SERVICES_DOMEAIN_DIRECTORY
            + "cancelMeetingRequest.php?cancelMeetingRequest=";
    /**
     * Like the other script-only URLs, these carry no query prefix. The OTP pair on the next two
     * lines do carry one (sendOTPData= and OTPData=).
     */
    public static final String URL_FOR_SET_APPOINTMENT = WEB_SERVICES_DOMEAIN_DIRECTORY + "bookAMeetingRequest.php";
    public static final String URL_FOR_SEND_JOIN_COMMUNITY_EMAIL = WEB_SERVICES_DOMEAIN_DIRECTORY + "sendJoincommunityOTPMail.php?sendOTPData=";
    public static final String URL_FOR_SEND_JOIN_COMMUNITY_OTP = WEB_SERVICES_DOMEAIN_DIRECTORY + "verifyOTPMail.php?OTPData=";
    public static final String URL_FOR_VIRTUAL_ASSISTANT_FIRST_TIME_CALL = WEB_SERVICES_DOMEAIN_DIRECTORY_ASSISTANT + "postAssistantData.php";
    public static final String URL_FOR_VIRTUAL_ASSISTANT_GET_DATA = WEB_SERVICES_DOMEAIN_DIRECTORY
            + "getAssistantData.php?request=";
    public static final String URL_FOR_MAJOR_HIGHLIGHTS = WEB_SERVICES_DOMEAIN_DIRECTORY
            + "getMajorHighlights.php?request=";
    public static final String URL_FOR_UPDATE_USER_LOCATION = WEB_SERVICES_DOMEAIN_DIRECTORY
            + "pushUserLocation.php";
    public static final String URL_FOR_PUSH_NEW_USER = WEB_SERVICES_DOMEAIN_DIRECTORY
            + "pushNearByUserArray.php";
    public static final String URL_FOR_GET_VIDEO = WEB_SERVICES_DOMEAIN_DIRECTORY
            + "getVideo.php?Video_Group=";
    public static final String URL_FOR_GET_GALLERY = WEB_SERVICES_DOMEAIN_DIRECTORY
            + "getGallery.php?Gallery_Group=";
    public static final String URL_FOR_FETCH_NEAR_BY_LIST = WEB_SERVICES_DOMEAIN_DIRECTORY
            + "fetchNearByListAndroid.php?request=";
    public static final String URL_FOR_FAVORITE_LIST = WEB_SERVICES_DOMEAIN_DIRECTORY
            + "getFavourite.php?request=";
    public static final String URL_FOR_PRESS_CLIPPING = WEB_SERVICES_DOMEAIN_DIRECTORY
            + "getPressCliping.php?request=";

    /**
     * Spells out the directory in full from DOMAIN_NAME, which yields the same text as
     * WEB_SERVICES_DOMEAIN_DIRECTORY + "getFaq.php". PARA_GET_FAQ_REQUEST_LIST below supplies the
     * "?Faq_request=" part.
     */
    public static final String URL_FOR_GET_FAQ = DOMAIN_NAME + "eventApp/ws/customAppEngine/getFaq.php";

    public static final String URL_FOR_STATIC_LINK = WEB_SERVICES_DOMEAIN_DIRECTORY
            + "staticLink.php?Request=";

    /**
     * Same text as URL_FOR_SET_BOOKMARK_SPEAKER_EXHIBITOR, so both names reach the same script
     * with the same parameter name.
     */
    public static final String URL_FOR_SET_BOOKMARK_SPEAKER = WEB_SERVICES_DOMEAIN_DIRECTORY
            + "updateBookmark.php?request=";
    public static final String URL_GET_USER_LIST_GALRIDEX_API = WEB_SERVICES_DOMEAIN_DIRECTORY
            + "getUserList.php?data=";
    public static final String URL_TO_REQUEST_VCARD = WEB_SERVICES_DOMEAIN_DIRECTORY
            + "requestVcard.php?request=";
    public static final String URL_TO_GET_VCARDLIST = WEB_SERVICES_DOMEAIN_DIRECTORY
            + "getVcardList.php?request=";
    public static final String URL_TO_SET_VCARD_STATUS = WEB_SERVICES_DOMEAIN_DIRECTORY
            + "setVcardStatus.php?request=";

    /**
     * Major Highlights Image Constants
     */
    public static final String URL_MAJOR_HIGHLIGHTS_THUMB = IMGAGE_URL_PATH + "highlight/thumb/";
    /**
     * Image folders under IMGAGE_URL_PATH end in '/', so a file name appended directly gives the
     * full image URL. Thumbnail variants add "thumb/" under the same folder.
     */
    public static final String URL_MAJOR_HIGHLIGHTS = IMGAGE_URL_PATH + "highlight/";
    public static final String URL_PRESS_CLIPPING_THUMB = IMGAGE_URL_PATH + "pressCliping/thumb/";
    public static final String URL_COMMITTEE_MEMBER = IMGAGE_URL_PATH + "committee_member/profile/thumb/";

    /**
     * A different script from URL_FOR_UPLOAD_IMAGE_EVENTAPP: this one sits directly under
     * eventApp/ws/, the other under eventApp/ws/customAppEngine/.
     */
    public static final String URL_FOR_UPLOAD_IMAGE = DOMAIN_NAME + "eventApp/ws/uploadimage.php";
    public static final String URL_FOR_DOWNLOAD_PROFILE_IMAGE = IMGAGE_URL_PATH + "profile/thumb/";
    public static final String URL_GALLERY_IMAGE_THUMB = IMGAGE_URL_PATH + "event_gallery/thumb/";
    public static final String URL_GALLERY_IMAGE_FULL = IMGAGE_URL_PATH + "event_gallery/";
    public static final String URL_FOR_INTEREST_IMAGE = IMGAGE_URL_PATH + "interest/";
    public static final String URL_FOR_DOWNLOAD_COVER_IMAGE = IMGAGE_URL_PATH + "event/cover/mobile/thumb";
    /**
     * "%20" is an already percent-encoded space in the folder name. Running this string through
     * another URL-encoding step would turn it into "%2520", a different path.
     */
    public static final String URL_FOR_DOWNLOAD_VANUMAP_IMAGE = DOMAIN_NAME
            + "eventApp/ws/images/festival/Venue%20Map/thumb/";
    /**
     * This sponsor logo folder is built on DOMAIN_NAME, while URL_SPONCER_PFORILE_IMAGE_THUMB
     * below is built on IMGAGE_URL_PATH. Changing one root moves only one of the two.
     */
    public static final String URL_SPONCER_PFORILE_IMAGE_MAIN = DOMAIN_NAME
            + "eventApp/ws/images/sponsor/logo/thumb/";
    public static final String URL_EXHIBITOR_PFORILE_IMAGE_MAIN = IMGAGE_URL_PATH
            + "exhibitor/logo/thumb/";
    public static final String URL_SPONCER_PFORILE_IMAGE_THUMB = IMGAGE_URL_PATH + "sponsor/logo/thumb/";

    public static final String URL_SUPPORTER_PFORILE_IMAGE_THUMB = IMGAGE_URL_PATH + "supporter/logo/thumb/";
    public static final String URL_SPEAKER_PFORILE_IMAGE_MAIN = IMGAGE_URL_PATH + "speaker/profile/thumb/";
    /**
     * Same text as URL_SPEAKER_PFORILE_IMAGE_MAIN, so both names resolve to the speaker thumbnail
     * folder.
     */
    public static final String URL_SPEAKER_PFORILE_IMAGE_THUMB = IMGAGE_URL_PATH + "speaker/profile/thumb/";

    public static final String URL_LOGOIMAGE_EVENT_THUMB = IMGAGE_URL_PATH + "event/logo/thumb/";
    /**
     * The event logo thumbnail and main folders use different roots, IMGAGE_URL_PATH and
     * DOMAIN_NAME respectively, like several other thumb/main pairs in this block.
     */
    public static final String URL_LOGOIMAGE_EVENT_MAIN = DOMAIN_NAME + "eventApp/ws/images/event/logo/thumb/";
    public static final String URL_LOGOIMAGE_FESTIVAL_THUMB = IMGAGE_URL_PATH + "festival/Logo/thumb/";
    public static final String URL_LOGOIMAGE_FESTIVAL_MAIN = DOMAIN_NAME
            + "eventApp/ws/images/festival/Logo/main/";
    public static final String URL_COVERIMAGE_EVENT_THUMB = IMGAGE_URL_PATH + "event/cover/mobile/thumb/";
    public static final String URL_COVERIMAGE_EVENT_MAIN = IMGAGE_URL_PATH + "event/cover/main/";
    /**
     * The festival cover and venue-map folders here are all built on DOMAIN_NAME. The event
     * venue-map thumbnail above uses IMGAGE_URL_PATH.
     */
    public static final String URL_COVERIMAGE_FESTIVAL_THUMB = DOMAIN_NAME + "eventApp/ws/images/festival/Cover/thumb/";
    public static final String URL_COVERIMAGE_FESTIVAL_MAIN = DOMAIN_NAME + "eventApp/ws/images/festival/Cover/main/";
    public static final String URL_VENUMAP_EVENT_THUMB = IMGAGE_URL_PATH + "event/Venue%20Map/thumb/";
    public static final String URL_VANUMAP_EVENT_MAIN = DOMAIN_NAME + "eventApp/ws/images/event/Venue%20Map/main/";
    public static final String URL_VANUMAP_FESTIVAL_THUMB = DOMAIN_NAME
            + "eventApp/ws/images/festival/Venue%20Map/thumb/";
    public static final String URL_VANUMAP_FESTIVAL_MAIN = DOMAIN_NAME
            + "eventApp/ws/images/festival/Venue%20Map/main/";


	/*
	  WEB SERVICES
	 */

    public static final String URL_FOR_REGISTER = DOMAIN_NAME
            + "eventApp/ws/registration.php";
    /**
     * These endpoints have no query part. Many have a "?Name=" partner among the PARA_ and
     * URL_TAG_ constants below; for example, URL_FOR_LOGIN + URL_TAG_FOR_LOGIN ends in
     * "login_1.php?Login_Request=".
     */
    public static final String URL_FOR_LOGIN = DOMAIN_NAME
            + "eventApp/ws/login_1.php";
    public static final String URL_FOR_SOCIAL_LOGIN = DOMAIN_NAME
            + "eventApp/ws/sociallogin.php";
    public static final String URL_FOR_GET_ALL_USER_INFO = DOMAIN_NAME
            + "eventApp/ws/useralldetails.php";
    public static final String URL_FOR_REGISTRATION_FORM_ON_JOIN = DOMAIN_NAME
            + "eventApp/ws/getRegistrationFormOnJoin.php";
    public static final String URL_FOR_EDIT_PROFILE_USER_INFO = DOMAIN_NAME
            + "eventApp/ws/editprofile.php";
    public static final String URL_FOR_REGISTRATION_FORM_SUBMIT = DOMAIN_NAME
            + "eventApp/ws/eventRegistrationForm.php";
    public static final String URL_FOR_FORGOT_PASSWORD = DOMAIN_NAME
            + "eventApp/ws/forgetpassword.php";
    public static final String URL_SPONCER_LIST = WEB_SERVICES_DOMEAIN_DIRECTORY + "sponsorslist.php";
    /**
     * URL_COMMUNITY_LIST + COMMUNITY_LIST_PARA_ ends in
     * "communitylist.php?Communitylist_Request=". The script name differs only in letter case from
     * the communityList.php used by URL_FOR_ATTENDEE_LIST.
     */
    public static final String URL_COMMUNITY_LIST = WEB_SERVICES_DOMEAIN_DIRECTORY + "communitylist.php";
    public static final String URL_JOIN_UNJOIN_FESTIVAL_EVENT = WEB_SERVICES_DOMEAIN_DIRECTORY
            + "festivaloreventjoinnew.php";
    public static final String URL_AGENDA_EVENT = DOMAIN_NAME
            + "eventApp/ws/agendaeventdetails.php";
    public static final String URL_AGENDA_FESTIVAL = DOMAIN_NAME
            + "eventApp/ws/agendafestivaldetails.php";
    public static final String URL_SEND_USER_FEEDBACK = DOMAIN_NAME
            + "eventApp/ws/userfeedback.php";
    public static final String URL_FOR_NOTE_SEND = DOMAIN_NAME
            + "eventApp/ws/saveUserNote.php";
    public static final String URL_FOR_GET_NOTE = DOMAIN_NAME
            + "eventApp/ws/getUserNote.php";
    public static final String URL_FOR_FETCH_NOTE = DOMAIN_NAME
            + "eventApp/ws/fetchAllNote.php";
    public static final String URL_FOR_USER_BOOKMARK = DOMAIN_NAME
            + "eventApp/ws/setBookmark.php";
    public static final String URL_FOR_USER_BOOKMARK_LIST = DOMAIN_NAME
            + "eventApp/ws/getBookmarkList.php";
    public static final String URL_SYNC_SOCIAL = DOMAIN_NAME
            + "eventApp/ws/syncsocial.php";

    public static final String URL_SEND_MESSAGE_FOR_SUPPORT = DOMAIN_NAME
            + "eventApp/ws/suport.php";


    public static final String URL_BLOCK_UNBLOCK_USER = DOMAIN_NAME
            + "eventApp/ws/block_user.php";
    public static final String URL_GET_BLOCKED_LIST = DOMAIN_NAME
            + "eventApp/ws/block_user_list.php";
    public static final String URL_LINKED_IN_CONNECTION_REQUEST = DOMAIN_NAME
            + "eventApp/ws/linkedconnreq.php";
    public static final String URL_LINKED_IN_CONNECTION_REQUEST_LIST = DOMAIN_NAME
            + "eventApp/ws/getuserlinkedinconnreq.php";
    public static final String URL_LINKED_IN_CONNECTION_DELETE = DOMAIN_NAME
            + "eventApp/ws/deletelinkedinconnreq.php";
    public static final String URL_HIT_ON_APP_WEB_SERVICES = DOMAIN_NAME
            + "eventApp/ws/hitLog.php";

    public static final String URL_NOTIFICATION_MESSAGE_LIST = DOMAIN_NAME
            + "eventApp/ws/notificationDetail.php";
    /**
     * URL_LOGOUT (eventApp/ws/logout.php) and URL_FOR_LOGOUT (the customAppEngine logout script
     * with its parameter already attached) are separate URLs. PARA_LOGOUT is the piece that
     * completes this one.
     */
    public static final String URL_LOGOUT = DOMAIN_NAME
            + "eventApp/ws/logout.php";

	/*
	   BASE WEBSERVICES
	 */

    public static final String URL_FOR_GET_SINGLE_EVENT_INFO = WEB_SERVICES_DOMEAIN_DIRECTORY
            + "eventalldetails.php?Eventalldetails_Request=";
    /**
     * These base list URLs already end in "Name=", so only the request value is appended, not a
     * PARA_ constant.
     */
    public static final String URL_FOR_GET_EVENT_FESTIVAL_LIST = WEB_SERVICES_DOMEAIN_DIRECTORY
            + "searchHomeEventFest.php?Searchbasic_Request=";
    public static final String URL_FOR_GET_UP_COMING_EVENT_FESTIVAL_LIST = WEB_SERVICES_DOMEAIN_DIRECTORY
            + "upcomingalleventListData.php?eventlist_Request=";
    public static final String URL_FOR_GET_UP_COMING_EVENT_FESTIVAL_LIST_USER_JOINED_USER = WEB_SERVICES_DOMEAIN_DIRECTORY
            + "userpastupcomingalleventlist.php?Userpastupcomingalleventlist_Request=";
    /**
     * Paired by parameter name: URL_COMMAN_EVENTLIST with PARA_COMMANEVENT_LIST, and
     * URL_EVENT_FESTIVAL_BASE_ALL_INFO with PARA_EVENT_FESTIVAL_BASE_ALL_INFO.
     */
    public static final String URL_COMMAN_EVENTLIST = DOMAIN_NAME
            + "eventApp/ws/usercommonfestivaleventlist.php";
    public static final String URL_EVENT_FESTIVAL_BASE_ALL_INFO = DOMAIN_NAME
            + "eventApp/ws/userfestivaleventlistfromeventid.php";

    public static final String URL_BY_CONNECTION_SEARCH = DOMAIN_NAME
            + "eventApp/ws/connections.php";
    /**
     * Date-format pattern letters: hh is the hour on the 12-hour clock, padded to two digits (01
     * to 12), and a is the AM/PM marker.
     */
    public static final String TIME_FORMAT_HH_MM_AM = "hh:mm a";
    /**
     * zz adds a short time-zone name after the AM/PM marker.
     */
    public static final String TIME_FORMAT_HH_MM_AM2 = "hh:mm a zz";
    /**
     * With no a marker, a time before noon and one after noon produce the same text.
     */
    public static final String TIME_FORMAT_HH_MM = "hh:mm";
    /**
     * Prints only the AM/PM marker, so it can be shown apart from the hour and minutes.
     */
    public static final String TIME_FORMAT_HH_MM_AM_PM = "aa";
    public static final String TYPE_PAST = "past";
    public static final String TYPE_UPCOMING = "upcoming";
    
    
    /**
     * Two single quotes in a pattern print one literal apostrophe. The result is the full day
     * name, the abbreviated month, the unpadded day, then an apostrophe and a two-digit year.
     */
    public static final String DATE_FORMAT_EEE_MMM_DD_YY = "EEEE, MMM d, ''yy";
    public static final String DATE_FORMAT_EEE_MMM_DD_YY2 = "EEEE, dd MMM yyyy";
    /**
     * Separates day, month and year with colons, and uses the 12-hour hh with no AM/PM marker.
     */
    public static final String DATE_FORMAT_DD_MM_YYYY_HH_MM = "dd:MM:yyyy hh:mm";
    public static final String DATE_FORMAT_DD_MMM_YYYY = "dd MMM yyyy";
    /**
     * Capital MM is the month and lower-case mm would be minutes. Because every field is
     * zero-padded and runs from largest to smallest, strings in this format sort as text in date
     * order.
     */
    public static final String DATE_FORMAT_YYYY_MM_DD = "yyyy-MM-dd";
    public static final String DATE_FORMAT_DD_MM_YYYY = "dd/MM/yyyy";
    /**
     * MMMM prints the full month name, so the month appears as a word, not a number.
     */
    public static final String DATE_FORMAT_DD_MM = "dd MMMM";
    public static final String DATE_FORMAT_DD = "dd";
    public static final String DATE_FORMAT_YYYY = "yyyy";
    /**
     * MM alone gives the month as two digits, 01 to 12.
     */
    public static final String DATE_FORMAT_MM = "MM";
    


    /**
     * Public and non-final, so code that reads it after a reassignment sees the new value.
     */
    public static int DESIRED_PHOTO_WIDTH = 1000;
    // Request parameter tags
    public static final String PARA_BY_CONNECTION = "user_id";
    /**
     * The "?Name=" constants begin with '?' so they go straight after a script URL that has no
     * query yet, and they end with '=' so the value follows directly. Appended to a URL that
     * already has a '?', they would add a second one.
     */
    public static final String COMMUNITY_LIST_PARA_ = "?Communitylist_Request=";
    public static final String PARA_AGENDA_EVENT = "?Agendaeventdetails_Request=";
    public static final String PARA_AGENDA_FESTIVAL = "?Agendafestivaldetails_Request=";
    public static final String PARA_JOIN_UNJOIN_EVENT_FESTIVAL = "?Festivaloreventjoin_Request=";
    public static final String PARA_SPONCER_LIST = "?Sponsorslist_Request=";
    public static final String PARA_EVENT_FESTIVAL_BASE_ALL_INFO = "?Userfestivaleventlistfromeventid_Request=";
    public static final String PARA_COMMANEVENT_LIST = "?Usercommonfestivaleventlist_Request=";
    public static final String PARA_NOTIFICATION_MESSAGE_LIST = "?notificationDetail_Request=";
    public static final String PARA_LINKED_IN_CONNECTION_REQUEST_LIST = "?Getuserlinkedinconnreq_Request=";
    public static final String PARA_LINKED_IN_CONNECTION_DELETE = "?Deletelinkedinconnreq_Request=";
    /**
     * These three and PARA_BY_CONNECTION have no '?' or '=': they are bare parameter names, not
     * query prefixes.
     */
    public static final String PARA_BY_FB_IDS = "fb_ids";
    public static final String PARA_BY_TWITTER_IDS = "twitter_ids";
    public static final String PARA_BY_LINKEDIN_IDS = "linkedin_ids";
    public static final String PARA_GET_MESSAGE_CHAT_HISTORY_LIST = "?Recentmessage_Request=";
    public static final String PARA_GET_USER_CHAT_HISTORY_LIST = "?Getmessage_Request=";
    public static final String PARA_GET_BLOCKED_LIST = "?Blockuserlist_Request=";
    public static final String PARA_GET_FAQ_REQUEST_LIST = "?Faq_request=";
    public static final String URL_TAG_FOR_FORGOT_PASSWORD = "?Forgetpassword_Request=";
    public static final String URL_TAG_FOR_REGISTER = "?Register_Request=";
    public static final String URL_TAG_FOR_LOGIN = "?Login_Request=";
    public static final String URL_TAG_FOR_SOCIAL_LOGIN = "?SocialLogin_Request=";
    public static final String URL_TAG_FOR_GET_ALL_USER_INFO = "?Useralldetails_Request=";
    public static final String URL_TAG_FOR_REGISTRATION_FORM_ON_JOIN = "?getRegistrationFormOnJoin_Request=";
    public static final String URL_TAG_FOR_EDIT_PROFILE_USER_INFO = "?Profileedit_Request=";
    public static final String URL_TAG_FOR_REGISTRATION_FORM_SUBMIT = "?Registration_Request=";
    /**
     * NOTE_SEND, GET_NOTE and FETCH_NOTE share the same text, as do the two bookmark tags below.
     * Only the script each follows tells those requests apart.
     */
    public static final String URL_TAG_FOR_NOTE_SEND = "?NoteData=";
    public static final String URL_TAG_FOR_GET_NOTE = "?NoteData=";
    public static final String URL_TAG_FOR_USER_BOOKMARK = "?BookmarkData=";
    public static final String URL_TAG_FOR_USER_BOOKMARK_LIST = "?BookmarkData=";
    public static final String URL_TAG_FOR_FETCH_NOTE = "?NoteData=";
    public static final String URL_TAG_FOR_MESSAGE_CHAT_SEND = "?Sendmessage_Request=";
    public static final String PARA_BLOCK_UNBLOCK_USER = "?Blockuser_Request=";
    public static final String PARA_LINKED_IN_CONNECTION_REQUEST = "?Linkedconnreq_Request=";
    public static final String PARA_HIT_ON_APP_WEB_SERVICES = "?HitLog_Request=";
    public static final String PARA_SEND_USER_FEEDBACK = "?Userfeedback_Request=";
    public static final String PARA_LOGOUT = "?Logout_Request=";
    public static final String PARA_SYNC_SOCIAL = "?Syncsocial_Request=";




    /*
      Download images from webservices
      and save into memory
     */

    public static final String IMAGE_DIRECTORY_NAME = "EventAppImages";
    /**
     * Key texts start here. Each constant holds only the text of a key, so changing a value means
     * data already filed under the old text is no longer reached through this constant.
     */
    public static final String EVENT_ABOUT = "event_about";
    public static final String EVENT_ADDRESS = "event_address";
    public static final String EVENT_DATE = "event_date";
    public static final String EVENT_END_DATE = "event_end_date";
    public static final String EVENT_END_DATE_MILLI = "event_end_date_milli";
    public static final String EVENT_START_DATE = "event_start_date";
    public static final String EVENT_START_DATE_MILLI = "event_start_date_milli";
    public static final String EVENT_NAME = "event_name";
    public static final String EVENT_INQUIRY_CALL = "event_inquiry_call";

    public static final String EVENT_LOGO = "event_logo";
    public static final String EVENT_MAP = "event_map";
    public static final String PROFILE_IMAGE = "profile_image";
    public static final String EVENT_COLOR = "event_color";
    public static final String IS_CONTACT = "isContact";
    public static final String MAP_HYDRABAD_GROUND = "map_hydrabad";
    public static final String MAP_HYDRABAD_FIRST = "map_hydrabad_first";
    public static final String MAP_HYDRABAD_SECOND = "map_hydrabad_second";

    public static final String VENUE_MAP = "venue_map";
    public static final String HICC_MAP = "hicc_map";
    public static final String EVENT_VENUE_MAP = "event_venue_map";
    /**
     * A complete URL rather than a key, and not passed through host(), so app.host does not affect
     * it.
     */
    public static final String AWARDS_URL = "http://www.conference.example/awards";
    public static final String EMAIL_1073 = "email_1073";
    public static final String FAQS = "faq";
    public static final String REGISTRATION_URL = "registration_url";
    public static final String ADVERTISEMENT_URL = "advertisement_url";
    public static final String SCHEDULE = "schedule";
    public static final String EXHIBITORS = "exhibitors";
    public static final String SPEAKERS = "speakers";
    public static final String SPONSORS = "sponsors";
    public static final String IS_TRAVEL = "is_travel";
    public static final String TOTAL_SCORE = "total_score";
    public static final String SUPPORTER = "supporter";
    public static final String VIDEO_JUKE_BOX = "video_juke_box";
    public static final String CASE_STUDY = "case_study";
    public static final String TICKETING_URL = "ticketing_url";
    public static final String TICKETING = "ticketing";
    public static final String DOCUMENT = "document";
    public static final String GALLERY = "gallery";
    public static final String FLICKR = "flickr";
    public static final String COMMITEE_MEMBER = "commitee_member";
    public static final String THE_INDIAN_EDGE = "the_indian_edge";
    public static final String FCM_TOKEN = "fcm_token";
    public static final String USER_MAC_ADDRESS = "user_mac_address";
    public static final String USER_COMMUNITY_EXIST = "user_community_exist";
    /**
     * The constant's name and its text differ. The text is what identifies the key, so renaming
     * the constant is harmless but editing the text is not.
     */
    public static final String COMMUNITY_ACCESS_CODE = "community_access_once";
    public static final String TRANSACT_ONCE = "transact_once";

    public static final String TOTAL_PAGES_MESSAGES = "total_pages_message";
    public static final String TOTAL_MESSAGES = "total_messages";

    /**
     * Ticket Form
     */
    public static final String TICKET_IS_FORM = "is_form";

    /**
     * Each feed category has its own current/total pair, and every text in this block is distinct,
     * so one category's page counters cannot collide with another's.
     */
    public static final String NEWSFEED_ALL_TOTAL_PAGES = "news_feed_all_total_pages";
    public static final String NEWSFEED_ALL_CURRENT_PAGES = "news_feed_all_current_pages";
    public static final String NEWSFEED_DF_TOTAL_PAGES = "news_feed_df_total_pages";
    public static final String NEWSFEED_DF_CURRENT_PAGES = "news_feed_df_current_pages";
    public static final String NEWSFEED_LINK_TOTAL_PAGES = "news_feed_link_total_pages";
    public static final String NEWSFEED_LINK_CURRENT_PAGES = "news_feed_link_current_pages";
    public static final String NEWSFEED_INTRO_TOTAL_PAGES = "news_feed_intro_total_pages";
    public static final String NEWSFEED_INTRO_CURRENT_PAGES = "news_feed_intro_current_pages";


    public static final String NEWSFEED_PHOTO_CURRENT_PAGES = "news_feed_photo_current_pages";
    public static final String NEWSFEED_PHOTO_TOTAL_PAGES = "news_feed_photo_total_pages";
    public static final String NEWSFEED_VIDEO_CURRENT_PAGES = "news_feed_video_current_pages";
    public static final String NEWSFEED_VIDEO_TOTAL_PAGES = "news_feed_video_total_pages";
    public static final String NEWSFEED_POLL_CURRENT_PAGES = "news_feed_poll_current_pages";
    public static final String NEWSFEED_POLL_TOTAL_PAGES = "news_feed_poll_total_pages";
    public static final String NEWSFEED_SELFIE_CURRENT_PAGES = "news_feed_selfie_current_pages";
    public static final String NEWSFEED_SELFIE_TOTAL_PAGES = "news_feed_selfie_total_pages";
    /**
     * Message Chat
     */
    public static final String MESSAGE_CURRENT_PAGES = "message_current_pages";
    /**
     * Separate pairs for the chat list, a single conversation and group chat keep the three paging
     * positions under different keys.
     */
    public static final String MESSAGE_TOTAL_PAGES = "message_total_pages";
    public static final String MESSAGE_SINGLE_USER_CURRENT_PAGES = "message_single_user_current_pages";
    public static final String MESSAGE_SINGLE_USER_TOTAL_PAGES = "message_single_user_total_pages";
    public static final String GROUP_MESSAGE_CURRENT_PAGES = "group_message_current_pages";
    public static final String GROUP_MESSAGE_TOTAL_PAGES = "group_message_total_pages";

    /**
     * Non-final, unlike EVENT_VERSION below, so any code can reassign the key text this field
     * reads back.
     */
    public static String VERSION_CODE_APP = "version_code";
    public static final String EVENT_VERSION = "event_version";

    /**
     * Attendee List Varibale Size
     */
    public static final String ATTENDEE_TOTAL_PAGES = "attendee_total_pages";
    /**
     * Search paging has its own current/total keys, distinct from ATTENDEE_TOTAL_PAGES, so the two
     * lists' counters stay apart.
     */
    public static final String ATTENDEE_CURRENT_SEARCH_PAGES = "attendee_curent_search_pages";
    public static final String ATTENDEE_TOTAL_SEARCH_PAGES = "attendee_total_search_pages";

    public static final String ATTENDEE_LAST_PAGE = "attendee_last_page";
    public static final String ATTENDEE_TOTAL = "attendee_total";

    /**
     * Attendee List Varibale Size
     */
    public static final String ATTENDEE_TOTAL_PAGES_PEOPLE = "attendee_total_pages_people";
    /**
     * The people and connection lists repeat the same trio (total pages, last page, total count)
     * with suffixed texts, keeping each list's figures under separate keys.
     */
    public static final String ATTENDEE_LAST_PAGE_PEOPLE = "attendee_last_page_people";
    public static final String ATTENDEE_TOTAL_PEOPLE = "attendee_total_people";

    /**
     * Connection Attendee List Variable
     */
    public static final String ATTENDEE_TOTAL_PAGES_CONNECTION = "attendee_total_pages_connection";
    public static final String ATTENDEE_LAST_PAGE_CONNECTION = "attendee_last_page_connection";
    public static final String ATTENDEE_TOTAL_CONNECTION = "attendee_total_connection";

    /**
     * Create Group Attendee List Variable
     */
    public static final String CREATE_GROUP_ATTENDEE_CURRENT_PAGE = "create_group_current_page";
    /**
     * Group creation and starting a chat page through attendees under separate keys, so each
     * picker keeps its own page position.
     */
    public static final String CREATE_GROUP_ATTENDEE_TOTAL_PAGES = "create_group_attendee_total_pages";
    /**
     * Start Chat Attendee List Variable
     */
    public static final String START_CHAT_ATTENDEE_CURRENT_PAGE = "start_chat_current_page";
    public static final String START_CHAT_ATTENDEE_TOTAL_PAGE = "start_chat_attendee_total_pages";


    /**
     * Hotel Prefrence list Pagination
     */
    public static final String HOTEL_MESSAGEBOARD_RADISSON_CURRENT_PAGE = "hotel_radisson_current";
    /**
     * Hotel message boards: one current/total pair per hotel, each text distinct. The letter case
     * inside a value, upper-case in some and lower-case in others, is part of the key.
     */
    public static final String HOTEL_MESSAGEBOARD_RADISSON_TOTAL_PAGE = "hotel_radisson_total";
    public static final String HOTEL_MESSAGEBOARD_NOVOTEL_CURRENT_PAGE = "hotel_novotel_current";
    public static final String HOTEL_MESSAGEBOARD_NOVOTEL_TOTAL_PAGE = "hotel_novotel_total";
    public static final String HOTEL_MESSAGEBOARD_OAKWOOD_CURRENT_PAGE = "hotel_OAKWOOD_current";
    public static final String HOTEL_MESSAGEBOARD_OAKWOOD_TOTAL_PAGE = "hotel_OAKWOOD_total";
    public static final String HOTEL_MESSAGEBOARD_IBIS_CURRENT_PAGE = "hotel_IBIS_current";
    public static final String HOTEL_MESSAGEBOARD_IBIS_TOTAL_PAGE = "hotel_IBIS_total";
    public static final String HOTEL_MESSAGEBOARD_DECCAN_CURRENT_PAGE = "hotel_DECCAN_current";
    public static final String HOTEL_MESSAGEBOARD_DECCAN_TOTAL_PAGE = "hotel_DECCAN_total";
    public static final String HOTEL_MESSAGEBOARD_ELLA_CURRENT_PAGE = "hotel_ELLA_current";
    public static final String HOTEL_MESSAGEBOARD_ELLA_TOTAL_PAGE = "hotel_ELLA_total";
    public static final String HOTEL_MESSAGEBOARD_AVASA_CURRENT_PAGE = "hotel_avasa_current";
    public static final String HOTEL_MESSAGEBOARD_AVASA_TOTAL_PAGE = "hotel_avasa_total";
    public static final String HOTEL_MESSAGEBOARD_FORMULA_CURRENT_PAGE = "hotel_formula_current";
    public static final String HOTEL_MESSAGEBOARD_FORMULA_TOTAL_PAGE = "hotel_formula_total";
    public static final String HOTEL_MESSAGEBOARD_SHERATON_CURRENT_PAGE = "hotel_sheraton_current";
    public static final String HOTEL_MESSAGEBOARD_SHERATON_TOTAL_PAGE = "hotel_sheraton_total";
    public static final String HOTEL_MESSAGEBOARD_HYATT_CURRENT_PAGE = "hotel_hyatt_current";
    public static final String HOTEL_MESSAGEBOARD_HYATT_TOTAL_PAGE = "hotel_hyatt_total";
    public static final String HOTEL_MESSAGEBOARD_LEMON_GACHI_CURRENT_PAGE = "hotel_LEMON_GACHI_current";
    public static final String HOTEL_MESSAGEBOARD_LEMON_GACHI_TOTAL_PAGE = "hotel_LEMON_GACHI_total";
    public static final String HOTEL_MESSAGEBOARD_LEMON_HITEC_CURRENT_PAGE = "hotel_LEMON_HITEC_current";
    public static final String HOTEL_MESSAGEBOARD_LEMON_HITEC_TOTAL_PAGE = "hotel_LEMON_HITEC_total";
    public static final String HOTEL_MESSAGEBOARD_HOLIDAY_CURRENT_PAGE = "hotel_holiday_current";
    public static final String HOTEL_MESSAGEBOARD_HOLIDAY_TOTAL_PAGE = "hotel_holiday_total";

    /**
     * Industry Prefrence list Pagination
     */

    public static final String INDUSTRY_MESSAGEBOARD_ENGERY_CURRENT_PAGE = "industry_enegry_current";
    /**
     * Four industry boards, each with a current/total pair. The texts are distinct from the hotel
     * keys above.
     */
    public static final String INDUSTRY_MESSAGEBOARD_ENGERY_TOTAL_PAGE = "industry_enegry_total";
    public static final String INDUSTRY_MESSAGEBOARD_MEDIA_CURRENT_PAGE = "industry_media_current";
    public static final String INDUSTRY_MESSAGEBOARD_MEDIA_TOTAL_PAGE = "industry_media_total";
    public static final String INDUSTRY_MESSAGEBOARD_FINTECH_CURRENT_PAGE = "industry_fintech_current";
    public static final String INDUSTRY_MESSAGEBOARD_FINTECH_TOTAL_PAGE = "industry_fintech_total";
    public static final String INDUSTRY_MESSAGEBOARD_HEALTH_CURRENT_PAGE = "industry_health_current";
    public static final String INDUSTRY_MESSAGEBOARD_HEALTH_TOTAL_PAGE = "industry_health_total";


    /**
     * Feature keys. MAP_SHOW's text "map" has no link to the SHOW_MAP boolean field near the top,
     * which holds a value rather than a key.
     */
    public static final String SHUTTLE_SCHEDULE = "shuttle_schedule";
    public static final String MEETING_SHOW = "meeting_show";
    public static final String QUIZ_SHOW = "quiz_show";
    public static final String MAP_SHOW = "map";


}
