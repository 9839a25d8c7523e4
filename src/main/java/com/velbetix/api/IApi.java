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

/**
 * Retrofit endpoint declarations. Each token goes into the Authorization header exactly as passed,
 * so any scheme prefix must already be part of the string. Most reads are POST calls, even those
 * that send no body.
 */
public interface IApi {

    //Auth
    @POST("auth/signup")
    @Headers("Content-Type: application/json")
    Call<AuthSignupResponse> signup(@Body HashMap<String, String> hashMap);

    //Users
    @POST("users/me")
    @Headers("Content-Type: application/json")
    Call<UsersMeResponse> usersMe(@Header("Authorization") String token);

    /**
     * Profile update is a PUT to the same path that usersMe reads with POST. The map values are
     * Object, so numbers and nested values can be sent as well as strings.
     */
    @PUT("users/me")
    @Headers("Content-Type: application/json")
    Call<BaseModel> updateUser(@Header("Authorization") String token, @Body HashMap<String, Object> hashMap);

    /**
     * This call declares no Content-Type header. A multipart body needs its generated boundary in
     * the content type, which Retrofit sets itself, and a fixed application/json header would be
     * sent in its place.
     */
    @Multipart
    @POST("users/me/image")
    Call<UsersMeImageResponse> updateUserImage(@Header("Authorization") String token, @Part MultipartBody.Part file);

    //Events
    @POST("events/list")
    @Headers("Content-Type: application/json")
    Call<EventsListResponse> getEvents(@Header("Authorization") String token);

    /**
     * Detail lookups send the id in a JSON body map, not in the path, so the map key must match
     * the field name the server reads.
     */
    @POST("events/detail")
    @Headers("Content-Type: application/json")
    Call<EventsDetailResponse> getEventByID(@Header("Authorization") String token, @Body HashMap<String, Object> hashMap);

    //Activities
    @POST("activities/list")
    @Headers("Content-Type: application/json")
    Call<ActivitiesListResponse> getActivitiesByEventID(@Header("Authorization") String token, @Body HashMap<String, Object> hashMap);

    @POST("activities/detail")
    @Headers("Content-Type: application/json")
    Call<ActivitiesDetailResponse> getActivityByID(@Header("Authorization") String token, @Body HashMap<String, Object> hashMap);

    //Instances
    @POST("instances/add")
    @Headers("Content-Type: application/json")
    Call<BaseModel> sendInstance(@Header("Authorization") String token, @Body HashMap<String, String> hashMap);

    //Notifications
    @POST("notifications/list")
    @Headers("Content-Type: application/json")
    Call<NotificationsListResponse> getNotifications(@Header("Authorization") String token);

    @POST("notifications/read")
    @Headers("Content-Type: application/json")
    Call<BaseModel> notificationRead(@Header("Authorization") String token, @Body HashMap<String, Object> hashMap);

    @POST("notifications/archive")
    @Headers("Content-Type: application/json")
    Call<BaseModel> notificationArchive(@Header("Authorization") String token, @Body HashMap<String, Object> hashMap);

    //Posts
    @POST("posts/list")
    @Headers("Content-Type: application/json")
    Call<PostsListResponse> getPosts(@Header("Authorization") String token);

    /**
     * This call is form-encoded, not JSON. The id travels as the post_id field, and Retrofit sets
     * the form content type itself.
     */
    @FormUrlEncoded
    @POST("posts/views/add")
    Call<BaseModel> postViewed(@Header("Authorization") String token, @Field("post_id") int postID);

    @POST("posts/to_approve/list")
    @Headers("Content-Type: application/json")
    Call<PostsListResponse> getPostsToApprove(@Header("Authorization") String token);

    @POST("posts/approve")
    @Headers("Content-Type: application/json")
    Call<BaseModel> postsApprove(@Header("Authorization") String token, @Body HashMap<String, Object> hashMap);

    /**
     * Only the single part the caller builds is sent with this upload.
     */
    @Multipart
    @POST("posts/add")
    Call<BaseModel> addPost(@Header("Authorization") String token, @Part MultipartBody.Part file);

    //Products
    @POST("products/list")
    @Headers("Content-Type: application/json")
    Call<ProductsListResponse> getProducts(@Header("Authorization") String token);

    @POST("products/detail")
    @Headers("Content-Type: application/json")
    Call<ProductsDetailResponse> getProductByID(@Header("Authorization") String token, @Body HashMap<String, Object> hashMap);

    /**
     * Both values go as form fields. A null cropName leaves crop_name out of the request.
     */
    @FormUrlEncoded
    @POST("products/mrl")
    Call<ProductMrlResponse> getProductMrl(@Header("Authorization") String token, @Field("product_id") int id, @Field("crop_name") String cropName);

    //News
    @POST("news/list")
    @Headers("Content-Type: application/json")
    Call<NewsListResponse> getNews(@Header("Authorization") String token);

    @FormUrlEncoded
    @POST("news/views/add")
    Call<BaseModel> newsViewed(@Header("Authorization") String token, @Field("news_id") int newsID);

    // Events List
    @POST("qr_lists/list")
    @Headers("Content-Type: application/json")
    Call<EventListsListResponse> getEventLists(@Header("Authorization") String token);

    @POST("qr_lists/add")
    @Headers("Content-Type: application/json")
    Call<BaseModel> addEventList(@Header("Authorization") String token, @Body HashMap<String, Object> hashMap);

    @POST("qr_lists/mod")
    @Headers("Content-Type: application/json")
    Call<BaseModel> editEventList(@Header("Authorization") String token, @Body HashMap<String, Object> hashMap);

    @POST("qr_lists/del")
    @Headers("Content-Type: application/json")
    Call<BaseModel> deleteEventList(@Header("Authorization") String token, @Body HashMap<String, Object> hashMap);

    @POST("qr_lists/detail")
    @Headers("Content-Type: application/json")
    Call<EventListsDetailResponse> getEventListsDetail(@Header("Authorization") String token, @Body HashMap<String, Object> hashMap);

    // Invites
    @POST("invites/detail")
    @Headers("Content-Type: application/json")
    Call<InvitesDetailResponse> getInviteByEventID(@Header("Authorization") String token, @Body HashMap<String, Object> hashMap);

    @POST("invites/accept")
    @Headers("Content-Type: application/json")
    Call<BaseModel> acceptInvite(@Header("Authorization") String token, @Body HashMap<String, Object> hashMap);

    // QR Lists Users
    @POST("qr_lists/users/detail")
    @Headers("Content-Type: application/json")
    Call<UsersMeResponse> getUserFromEventList(@Header("Authorization") String token, @Body HashMap<String, Object> hashMap);

    @POST("qr_lists/users/add")
    @Headers("Content-Type: application/json")
    Call<BaseModel> addUserToEventList(@Header("Authorization") String token, @Body HashMap<String, Object> hashMap);

    @POST("qr_lists/users/del")
    @Headers("Content-Type: application/json")
    Call<BaseModel> removeUserFromEventList(@Header("Authorization") String token, @Body HashMap<String, Object> hashMap);


    //Technical Pills
    @POST("technical_pills/list")
    @Headers("Content-Type: application/json")
    Call<TechnicalPillsListResponse> getTechnicalPills(@Header("Authorization") String token);


    // Surveys Questions
    @POST("surveys/questions/list")
    @Headers("Content-Type: application/json")
    Call<SurveysQuestionsListResponse> getSurveyQuestions(@Header("Authorization") String token, @Body HashMap<String, Object> hashMap);

    /**
     * Unlike the other writes, the answers are sent as a typed object, not a map, so the JSON
     * field names come from AnswersRequest.
     */
    @POST("surveys/questions/save")
    @Headers("Content-Type: application/json")
    Call<BaseModel> saveSurveyQuestions(@Header("Authorization") String token, @Body AnswersRequest answersRequest);

    /**
     * id and type are form-encoded integers, so no JSON body or Content-Type header is declared.
     */
    @FormUrlEncoded
    @POST("technical_pills/click")
    Call<BaseModel> clickTechnicalPill(@Header("Authorization") String token, @Field("id") int id, @Field("type") int type);

    @POST("uploads/view")
    @Headers("Content-Type: application/json")
    Call<BaseModel> uploadsView(@Header("Authorization") String token, @Body HashMap<String, Object> hashMap);

}
