/*
 * Declares the app's HTTP endpoints as a Retrofit service interface, with each path taken from
 * Constants. Every method returns an unexecuted Call, which the caller must execute or enqueue
 * before any request is sent. Most methods POST a JSON body built from a HashMap, so the key names
 * are chosen at each call site rather than here. A few methods send form-encoded fields or a
 * multipart file instead. Every method except signup takes the Authorization header value as its
 * first argument, so the caller supplies the token on each request.
 */
package com.velbetix.api;

import com.velbetix.model.BaseModel;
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

import java.util.HashMap;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;

public interface IApi {

    //Auth
    @POST(Constants.AUTH_SIGNUP)
    @Headers("Content-Type: application/json")
    Call<AuthSignupResponse> signup(@Body HashMap<String, String> request);

    //Users
    @POST(Constants.USERS_ME)
    @Headers("Content-Type: application/json")
    Call<UsersMeResponse> usersMe(@Header("Authorization") String token);

    /**
     * Uses the same path as usersMe but with PUT, so that path serves both reading and updating
     * the current user. Object map values let one request mix strings and numbers; how they are
     * written depends on the converter set on the Retrofit instance.
     */
    @PUT(Constants.USERS_ME)
    @Headers("Content-Type: application/json")
    Call<BaseModel> updateUser(@Header("Authorization") String token, @Body HashMap<String, Object> request);

    @Multipart
    @POST(Constants.USERS_ME_IMAGE)
    Call<UsersMeImageResponse> updateUserImage(@Header("Authorization") String token, @Part MultipartBody.Part file);

    //Events
    @POST(Constants.EVENTS_LIST)
    @Headers("Content-Type: application/json")
    Call<EventsListResponse> getEvents(@Header("Authorization") String token);

    /**
     * The identifier of the event goes in the request map, not in the path, so the caller must use
     * the key the server expects.
     */
    @POST(Constants.EVENTS_DETAILS)
    @Headers("Content-Type: application/json")
    Call<EventsDetailResponse> getEventByID(@Header("Authorization") String token, @Body HashMap<String, Object> request);

    //Activities
    @POST(Constants.ACTIVITIES_LIST)
    @Headers("Content-Type: application/json")
    Call<ActivitiesListResponse> getActivitiesByEventID(@Header("Authorization") String token, @Body HashMap<String, Object> request);

    @POST(Constants.ACTIVITIES_DETAIL)
    @Headers("Content-Type: application/json")
    Call<ActivitiesDetailResponse> getActivityByID(@Header("Authorization") String token, @Body HashMap<String, Object> request);

    //Instances
    @POST(Constants.INSTANCES_ADD)
    @Headers("Content-Type: application/json")
    Call<BaseModel> sendInstance(@Header("Authorization") String token, @Body HashMap<String, String> request);

    //Notifications
    @POST(Constants.NOTIFICATIONS_LIST)
    @Headers("Content-Type: application/json")
    Call<NotificationsListResponse> getNotifications(@Header("Authorization") String token);

    /**
     * Read and archive share the same argument shape and differ only in the path they hit.
     */
    @POST(Constants.NOTIFICATIONS_READ)
    @Headers("Content-Type: application/json")
    Call<BaseModel> notificationRead(@Header("Authorization") String token, @Body HashMap<String, Object> request);

    @POST(Constants.NOTIFICATIONS_ARCHIVE)
    @Headers("Content-Type: application/json")
    Call<BaseModel> notificationArchive(@Header("Authorization") String token, @Body HashMap<String, Object> request);

    //Posts
    @POST(Constants.POSTS_LIST)
    @Headers("Content-Type: application/json")
    Call<PostsListResponse> getPosts(@Header("Authorization") String token);

    @FormUrlEncoded
    @POST(Constants.POSTS_VIEWS_ADD)
    Call<BaseModel> postViewed(@Header("Authorization") String token, @Field("post_id") int postID);

    @POST(Constants.POSTS_TO_APPROVE_LIST)
    @Headers("Content-Type: application/json")
    Call<PostsListResponse> getPostsToApprove(@Header("Authorization") String token);

    @POST(Constants.POSTS_APPROVE)
    @Headers("Content-Type: application/json")
    Call<BaseModel> postsApprove(@Header("Authorization") String token, @Body HashMap<String, Object> request);

    /**
     * Takes a single multipart part, so any post data besides the file has to travel inside that
     * part.
     */
    @Multipart
    @POST(Constants.POSTS_ADD)
    Call<BaseModel> addPost(@Header("Authorization") String token, @Part MultipartBody.Part file);

    //Products
    @POST(Constants.PRODUCTS_LIST)
    @Headers("Content-Type: application/json")
    Call<ProductsListResponse> getProducts(@Header("Authorization") String token);

    @POST(Constants.PRODUCTS_DETAIL)
    @Headers("Content-Type: application/json")
    Call<ProductsDetailResponse> getProductByID(@Header("Authorization") String token, @Body HashMap<String, Object> request);

    @FormUrlEncoded
    @POST(Constants.PRODUCTS_MRL)
    Call<ProductMrlResponse> getProductMrl(@Header("Authorization") String token, @Field("product_id") int id, @Field("crop_name") String cropName);

    //News
    @POST(Constants.NEWS_LIST)
    @Headers("Content-Type: application/json")
    Call<NewsListResponse> getNews(@Header("Authorization") String token);

    /**
     * Mirrors postViewed, but for news items under the news_id field.
     */
    @FormUrlEncoded
    @POST(Constants.NEWS_VIEWS_ADD)
    Call<BaseModel> newsViewed(@Header("Authorization") String token, @Field("news_id") int newsID);

    // Events List
    @POST(Constants.QR_LISTS_LIST)
    @Headers("Content-Type: application/json")
    Call<EventListsListResponse> getEventLists(@Header("Authorization") String token);

    /**
     * Add, modify and delete for QR lists share one signature; the operation depends only on the
     * path, and the map carries the list's data or identifier.
     */
    @POST(Constants.QR_LISTS_ADD)
    @Headers("Content-Type: application/json")
    Call<BaseModel> addEventList(@Header("Authorization") String token, @Body HashMap<String, Object> request);

    @POST(Constants.QR_LISTS_MOD)
    @Headers("Content-Type: application/json")
    Call<BaseModel> editEventList(@Header("Authorization") String token, @Body HashMap<String, Object> request);

    @POST(Constants.QR_LISTS_DEL)
    @Headers("Content-Type: application/json")
    Call<BaseModel> deleteEventList(@Header("Authorization") String token, @Body HashMap<String, Object> request);

    /**
     * Returns the detail of one QR list, chosen by the identifier in the map.
     */
    @POST(Constants.QR_LISTS_DETAIL)
    @Headers("Content-Type: application/json")
    Call<EventListsDetailResponse> getEventListsDetail(@Header("Authorization") String token, @Body HashMap<String, Object> request);

    // Invites
    @POST(Constants.INVITES_DETAIL)
    @Headers("Content-Type: application/json")
    Call<InvitesDetailResponse> getInviteByEventID(@Header("Authorization") String token, @Body HashMap<String, Object> request);

    /**
     * Accepting an invite returns only the base model, so callers have to reload data to see the
     * change.
     */
    @POST(Constants.INVITES_ACCEPT)
    @Headers("Content-Type: application/json")
    Call<BaseModel> acceptInvite(@Header("Authorization") String token, @Body HashMap<String, Object> request);

    // QR Lists Users
    @POST(Constants.QR_LISTS_USERS_DETAIL)
    @Headers("Content-Type: application/json")
    Call<UsersMeResponse> getUserFromEventList(@Header("Authorization") String token, @Body HashMap<String, Object> request);

    @POST(Constants.QR_LISTS_USERS_ADD)
    @Headers("Content-Type: application/json")
    Call<BaseModel> addUserToEventList(@Header("Authorization") String token, @Body HashMap<String, Object> request);

    @POST(Constants.QR_LISTS_USERS_DEL)
    @Headers("Content-Type: application/json")
    Call<BaseModel> removeUserFromEventList(@Header("Authorization") String token, @Body HashMap<String, Object> request);


    //Technical Pills
    @POST(Constants.TECHNICAL_PILLS_LIST)
    @Headers("Content-Type: application/json")
    Call<TechnicalPillsListResponse> getTechnicalPills(@Header("Authorization") String token);


    // Surveys Questions
    @POST(Constants.SURVEYS_QUESTIONS_LIST)
    @Headers("Content-Type: application/json")
    Call<SurveysQuestionsListResponse> getSurveyQuestions(@Header("Authorization") String token, @Body HashMap<String, Object> request);

    /**
     * Unlike the other JSON calls, this one sends a typed AnswersRequest object as the body, so
     * its fields fix the JSON keys.
     */
    @POST(Constants.SURVEYS_QUESTIONS_SAVE)
    @Headers("Content-Type: application/json")
    Call<BaseModel> saveSurveyQuestions(@Header("Authorization") String token, @Body AnswersRequest answersRequest);

    /**
     * Both id and type are sent as form fields, as ints.
     */
    @FormUrlEncoded
    @POST(Constants.TECHNICAL_PILLS_CLICK)
    Call<BaseModel> clickTechnicalPill(@Header("Authorization") String token, @Field("id") int id, @Field("type") int type);

    /**
     * Sends a JSON map and returns only the base model.
     */
    @POST(Constants.UPLOADS_VIEW)
    @Headers("Content-Type: application/json")
    Call<BaseModel> uploadsView(@Header("Authorization") String token, @Body HashMap<String, Object> request);

}
