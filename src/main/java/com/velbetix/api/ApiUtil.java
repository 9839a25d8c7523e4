/*
 * Wraps each backend endpoint in a static method that returns an unexecuted Retrofit Call, which
 * the caller then runs. Most methods build a map body whose keys are the server's snake_case field
 * names. All of them except signup pass the stored user's token with a Bearer prefix, using
 * getToken. Every method gets a freshly built service from ApiService. Image and video uploads
 * become multipart parts; if the file can't be read, the part stays null and the request is still
 * returned.
 */
package com.velbetix.api;

import android.content.Context;
import android.net.Uri;

import com.velbetix.model.BaseModel;
import com.velbetix.model.PostModel;
import com.velbetix.model.UserModel;
import com.velbetix.model.request.AnswersRequest;
import com.velbetix.model.response.ActivitiesDetailResponse;
import com.velbetix.model.response.ActivitiesListResponse;
import com.velbetix.model.response.AuthSignupResponse;
import com.velbetix.model.response.EventListsDetailResponse;
import com.velbetix.model.response.EventListsListResponse;
import com.velbetix.model.response.EventsDetailResponse;
import com.velbetix.model.response.EventsListResponse;
import com.velbetix.model.response.InvitesDetailResponse;
import com.velbetix.model.response.NewsListResponse;
import com.velbetix.model.response.NotificationsListResponse;
import com.velbetix.model.response.PostsListResponse;
import com.velbetix.model.response.ProductMrlResponse;
import com.velbetix.model.response.ProductsDetailResponse;
import com.velbetix.model.response.ProductsListResponse;
import com.velbetix.model.response.SurveysQuestionsListResponse;
import com.velbetix.model.response.TechnicalPillsListResponse;
import com.velbetix.model.response.UsersMeImageResponse;
import com.velbetix.model.response.UsersMeResponse;
import com.velbetix.util.Constants;
import com.velbetix.util.FileUtils;
import com.velbetix.util.UserUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * Api call methods class
 */
public class ApiUtil {

    /**
     * signup is the one endpoint here sent without a token; its body holds only the firebase
     * token.
     */
    public static Call<AuthSignupResponse> signup(String firebaseToken) {
        HashMap<String, String> request = new HashMap<>();
        request.put("firebase_token", firebaseToken);
        return ApiService.service().signup(request);
    }

    public static Call<UsersMeResponse> usersMe(Context context) {
        return ApiService.service().usersMe(getToken(context));
    }

    /**
     * Every profile field is copied into the map as is, and values keep their Java types, so
     * numbers stay JSON numbers and strings stay strings.
     */
    public static Call<BaseModel> updateUser(Context context, UserModel userModel) {
        HashMap<String, Object> request = new HashMap<>();
        request.put("fullname", userModel.fullname);
        request.put("email", userModel.email);
        request.put("company_type", userModel.companyType);
        request.put("business_area_1", userModel.businessArea_1);
        request.put("business_area_2", userModel.businessArea_2);
        request.put("business_area_3", userModel.businessArea_3);
        request.put("country_code", userModel.countryCode);
        request.put("country_name", userModel.countryName);
        request.put("region_code", userModel.regionCode);
        request.put("region_name", userModel.regionName);
        request.put("province_code", userModel.provinceCode);
        request.put("province_name", userModel.provinceName);
        return ApiService.service().updateUser(getToken(context), request);
    }

    public static Call<NewsListResponse> getNews(Context context) {
        return ApiService.service().getNews(getToken(context));
    }

    /**
     * The news id is passed to the service as its own argument rather than inside a map body.
     */
    public static Call<BaseModel> newsViewed(Context context, int newsId) {
        return ApiService.service().newsViewed(getToken(context), newsId);
    }

    public static Call<EventsListResponse> getEvents(Context context) {
        return ApiService.service().getEvents(getToken(context));
    }

    /**
     * As with the other lookups by id below, the id travels inside a map body under event_id
     * rather than as a separate argument.
     */
    public static Call<EventsDetailResponse> getEventByID(Context context, int id) {
        HashMap<String, Object> request = new HashMap<>();
        request.put("event_id", id);
        return ApiService.service().getEventByID(getToken(context), request);
    }

    /**
     * Both the event id and the date go into one map body, and date is passed through exactly as
     * the caller gives it.
     */
    public static Call<ActivitiesListResponse> getActivitiesByEventID(Context context, int id, long date) {
        HashMap<String, Object> request = new HashMap<>();
        request.put("event_id", id);
        request.put("date", date);
        return ApiService.service().getActivitiesByEventID(getToken(context), request);
    }

    public static Call<InvitesDetailResponse> getInviteByEventID(Context context, int id) {
        HashMap<String, Object> request = new HashMap<>();
        request.put("event_id", id);
        return ApiService.service().getInviteByEventID(getToken(context), request);
    }

    /**
     * Only the event id is sent; the call is tied to the current user through the token.
     */
    public static Call<BaseModel> acceptInvite(Context context, int eventId) {
        HashMap<String, Object> request = new HashMap<>();
        request.put("event_id", eventId);
        return ApiService.service().acceptInvite(getToken(context), request);
    }

    public static Call<NotificationsListResponse> getNotifications(Context context) {
        return ApiService.service().getNotifications(getToken(context));
    }

    /**
     * The notification id goes in a map body under notification_id, the same key that
     * notificationArchive uses.
     */
    public static Call<BaseModel> notificationRead(Context context, int notificationId) {
        HashMap<String, Object> request = new HashMap<>();
        request.put("notification_id", notificationId);
        return ApiService.service().notificationRead(getToken(context), request);
    }

    public static Call<ProductsListResponse> getProducts(Context context) {
        return ApiService.service().getProducts(getToken(context));
    }

    public static Call<ProductsDetailResponse> getProductByID(Context context, int id) {
        HashMap<String, Object> request = new HashMap<>();
        request.put("product_id", id);
        return ApiService.service().getProductByID(getToken(context), request);
    }

    public static Call<SurveysQuestionsListResponse> getSurveyQuestions(Context context, int id) {
        HashMap<String, Object> request = new HashMap<>();
        request.put("survey_id", id);
        return ApiService.service().getSurveyQuestions(getToken(context), request);
    }

    /**
     * The AnswersRequest object is sent as the body itself, so Gson serializes its fields directly
     * instead of going through a map.
     */
    public static Call<BaseModel> saveSurveyQuestions(Context context, AnswersRequest request) {
        return ApiService.service().saveSurveyQuestions(getToken(context), request);
    }

    /**
     * Registers this install with four string values: the instance id, the OS value from
     * Constants, the device's current language code (for example "es" on a Spanish locale), and an
     * app version string that is written into this code rather than read from the build.
     */
    public static Call<BaseModel> sendInstance(Context context, String instance) {
        HashMap<String, String> request = new HashMap<>();
        request.put("instance_id", instance);
        request.put("os", Constants.OS);
        request.put("language", Locale.getDefault().getLanguage());
        request.put("app_version", "1.0.29");
        return ApiService.service().sendInstance(getToken(context), request);
    }

    public static Call<TechnicalPillsListResponse> getTechnicalPills(Context context) {
        return ApiService.service().getTechnicalPills(getToken(context));
    }

    /**
     * id and action are passed straight through as separate arguments, and this code does not
     * check action in any way.
     */
    public static Call<BaseModel> clickTechnicalPill(Context context, int id, int action) {
        return ApiService.service().clickTechnicalPill(getToken(context), id, action);
    }

    public static Call<ActivitiesDetailResponse> getActivityByID(Context context, int id) {
        HashMap<String, Object> request = new HashMap<>();
        request.put("activity_id", id);
        return ApiService.service().getActivityByID(getToken(context), request);
    }

    public static Call<BaseModel> uploadsView(Context context, int id) {
        HashMap<String, Object> request = new HashMap<>();
        request.put("upload_id", id);
        return ApiService.service().uploadsView(getToken(context), request);
    }

    public static Call<BaseModel> notificationArchive(Context context, int id) {
        HashMap<String, Object> request = new HashMap<>();
        request.put("notification_id", id);
        return ApiService.service().notificationArchive(getToken(context), request);
    }

    /**
     * Reading the file can fail in several ways: image is null, the Uri can't be copied to a File,
     * the file doesn't exist, or an exception is thrown. In every one of these cases imageFile
     * stays null, the exception is swallowed, and the call is still built.
     */
    public static Call<UsersMeImageResponse> updateUserImage(Context context, Uri image) {
        MultipartBody.Part imageFile = null;
        try {
            if (image != null) {
                File file = FileUtils.from(context, image);
                if (file.exists()) {
                    // The part uses the form name user_image_file and the file's own name, with a
                    // wildcard image media type.
                    RequestBody imageBody = RequestBody.create(MediaType.parse("image/*"), file);
                    imageFile = MultipartBody.Part.createFormData("user_image_file", file.getName(), imageBody);
                }
            }
        } catch (Exception ignored) {}
        return ApiService.service().updateUserImage(getToken(context), imageFile);
    }

    public static Call<PostsListResponse> getPostsToApprove(Context context) {
        return ApiService.service().getPostsToApprove(getToken(context));
    }

    /**
     * The post id goes in a map body under post_id.
     */
    public static Call<BaseModel> postsApprove(Context context, int postId) {
        HashMap<String, Object> request = new HashMap<>();
        request.put("post_id", postId);
        return ApiService.service().postsApprove(getToken(context), request);
    }

    public static Call<PostsListResponse> getPosts(Context context) {
        return ApiService.service().getPosts(getToken(context));
    }

    /**
     * Creates post
     * @param context {@link Context}
     * @param post image/video path {@link Uri}
     * @param postType {@link PostModel}
     * @return response
     */
    public static Call<BaseModel> addPost(Context context, Uri post, int postType) {
        MultipartBody.Part postFile = null;
        try {
            if (post != null) {
                File file = FileUtils.from(context, post);
                if (file.exists()) {
                    if (postType == PostModel.POST_TYPE_IMAGE) {
                        RequestBody postBody = RequestBody.create(MediaType.parse("image/*"), file);
                        postFile = MultipartBody.Part.createFormData("post_image_file", file.getName(), postBody);
                    } else if (postType == PostModel.POST_TYPE_VIDEO) {
                        RequestBody postBody = RequestBody.create(MediaType.parse("video/*"), file);
                        postFile = MultipartBody.Part.createFormData("post_video_file", file.getName(), postBody);
                    }
                }
            }
        } catch (Exception ignored) {}
        return ApiService.service().addPost(getToken(context), postFile);
    }

    /**
     * Like newsViewed, the id is passed as its own argument rather than in a map body.
     */
    public static Call<BaseModel> postViewed(Context context, int postId) {
        return ApiService.service().postViewed(getToken(context), postId);
    }

    public static Call<EventListsListResponse> getEventLists(Context context) {
        return ApiService.service().getEventLists(getToken(context));
    }

    /**
     * A new list needs only its name; no list_id is sent, unlike editing or deleting.
     */
    public static Call<BaseModel> addEventList(Context context, String name) {
        HashMap<String, Object> request = new HashMap<>();
        request.put("name", name);
        return ApiService.service().addEventList(getToken(context), request);
    }

    /**
     * list_id picks the list to rename, and name is its new name.
     */
    public static Call<BaseModel> editEventList(Context context, int id, String name) {
        HashMap<String, Object> request = new HashMap<>();
        request.put("list_id", id);
        request.put("name", name);
        return ApiService.service().editEventList(getToken(context), request);
    }

    public static Call<BaseModel> deleteEventList(Context context, int id) {
        HashMap<String, Object> request = new HashMap<>();
        request.put("list_id", id);
        return ApiService.service().deleteEventList(getToken(context), request);
    }

    public static Call<EventListsDetailResponse> getEventListsDetail(Context context, int id) {
        HashMap<String, Object> request = new HashMap<>();
        request.put("list_id", id);
        return ApiService.service().getEventListsDetail(getToken(context), request);
    }

    /**
     * Sends the same list_id and user_id body as removeUserFromEventList; only the endpoint called
     * differs.
     */
    public static Call<BaseModel> addUserToEventList(Context context, int listId, int userId) {
        HashMap<String, Object> request = new HashMap<>();
        request.put("list_id", listId);
        request.put("user_id", userId);
        return ApiService.service().addUserToEventList(getToken(context), request);
    }

    public static Call<BaseModel> removeUserFromEventList(Context context, int listId, int userId) {
        HashMap<String, Object> request = new HashMap<>();
        request.put("list_id", listId);
        request.put("user_id", userId);
        return ApiService.service().removeUserFromEventList(getToken(context), request);
    }

    /**
     * Returns the same response type as usersMe, but for the user chosen by user_id rather than
     * the token's owner.
     */
    public static Call<UsersMeResponse> getUserFromEventList(Context context, int userId) {
        HashMap<String, Object> request = new HashMap<>();
        request.put("user_id", userId);
        return ApiService.service().getUserFromEventList(getToken(context), request);
    }

    /**
     * Prefixes the stored token with the Bearer scheme. If UserUtils returns null, string
     * concatenation produces the text "Bearer null" instead of throwing.
     */
    private static String getToken(Context context) {
        return "Bearer " + UserUtils.getToken(context);
    }

    /**
     * id and name are passed to the service as separate arguments, not in a map body.
     */
    public static Call<ProductMrlResponse> getProductMrl(Context context, int id, String name) {
        return ApiService.service().getProductMrl(getToken(context), id, name);
    }
}
