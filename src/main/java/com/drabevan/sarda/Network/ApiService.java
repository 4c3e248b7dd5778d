/*
 * Declares the app's HTTP endpoints as a Retrofit interface; a Retrofit instance built from it
 * yields a client whose methods each return a Call that the caller then executes or enqueues. Most
 * endpoints post a JSON document that the caller has already rendered to a String and get the
 * response body back as a String, so building and parsing JSON stays with the callers. The
 * Authorization value is passed in on every call that takes one, so the token is held outside this
 * interface. Paths beginning with a slash resolve against the client's base URL, while full URLs
 * in annotations and @Url arguments pick the host per request.
 */
package com.drabevan.sarda.Network;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

/**
 * Each returned Call runs only once; a second execute or enqueue throws, so a retry needs
 * call.clone().
 */
public interface ApiService {
    /**
     * Interface fields are implicitly public static final, and these are compile-time constants,
     * so callers that read them inline the values and must be recompiled when one changes. No
     * annotation below refers to them; the endpoints spell out their own paths and hosts.
     */
    String storageBaseUrl = "https://storage.example/files";
    int defaultFlag = 1;
    int timeoutSeconds = 30;
    /**
     * Retrofit's baseUrl requires a trailing slash on any path, which apiBaseUrl and authBaseUrl
     * have; storageBaseUrl does not, so Retrofit would reject it as a base URL.
     */
    String apiBaseUrl = "https://play.example/";
    String authBaseUrl = "https://auth.example/";

    /**
     * The Content-Type header fixes the request's media type as UTF-8 JSON; how the String body is
     * turned into bytes depends on the converter the Retrofit instance was built with. Every JSON
     * endpoint below repeats this header.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Account/ValidateEmail")
    Call<String> validateEmail(@Body String body, @Header("Authorization") String authHeader);

    /**
     * Batches are assembled by the caller and sent as one JSON body; this path and the two
     * InsertBulkAnalytics2 paths under BI are separate endpoints.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Assessment/Analytics/InsertBulkAnalytics")
    Call<String> insertBulkAnalytics(@Body String body, @Header("Authorization") String authHeader);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Account/UpdateUserProfile")
    Call<String> updateUserProfile(@Body String body, @Header("Authorization") String authHeader);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Assessment/ConfUserLog/InsertBulkConfUserLog")
    Call<String> insertBulkConfUserLog(@Body String body, @Header("Authorization") String authHeader);

    /**
     * Takes no Authorization parameter, so the request carries only the fixed Content-Type header;
     * the same holds for the other calls without an authHeader argument.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Account/SignUp")
    Call<String> signUp(@Body String body);

    /**
     * Update counterpart of createContentQuery; both take the same body-plus-Authorization shape
     * and differ only in path.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Assessment/ContentQuery/Update")
    Call<String> updateContentQuery(@Body String body, @Header("Authorization") String authHeader);

    /**
     * Same DeviceDetails resource as deviceDetailsCreate and updateCourseCompletionPercentage,
     * each on its own path.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Workspace/DeviceDetails/Update")
    Call<String> updateDeviceDetails(@Body String body, @Header("Authorization") String authHeader);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Account/GetVerificationCode")
    Call<String> getVerificationCode(@Body String body, @Header("Authorization") String authHeader);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("https://connect.example/account/GenerateSerialKey")
    Call<String> registerSerialNumber(@Body String body, @Header("tenantId") long tenantId, @Header("secretkey") String secretkey);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST
    Call<String> postJsonToUrlVariant(@Url String url, @Body String body);

    @Multipart
    @POST("/File/S3Upload")
    Call<String> uploadS3File(@Header("Authorization") String authHeader, @Part MultipartBody.Part part);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Account/ValidateMobile")
    Call<String> validateMobile(@Body String body, @Header("Authorization") String authHeader);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/BI/AnalyticsLog/InsertBulkAnalytics2")
    Call<String> insertBulkAnalyticsLog2(@Body String body, @Header("Authorization") String authHeader);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Workspace/Content/GetpublisherStreamStatus")
    Call<String> getPublisherStreamStatus(@Body String body, @Header("Authorization") String authHeader);

    @GET
    Call<ResponseBody> fetchFile(@Url String url);

    /**
     * Builds the same request as fetchFile: a GET to the passed URL with no Authorization header.
     */
    @GET
    Call<ResponseBody> downloadFile(@Url String url);

    /**
     * Full URL on its own host, sent without Authorization, as are nopApi_Register and
     * phoneVerificationAfterRegistration, which post to sibling paths on the same host.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("https://auth.example/FFPhoneAuthenticationCustomer/NopApi_SubmitSMSCodeVerificationV2")
    Call<String> submitSMSCodeVerificationV2(@Body String body);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Workspace/Activation/List2")
    Call<String> getActivations2List(@Body String body, @Header("Authorization") String authHeader);

    /**
     * addTheoryExam and submitTheoryExam share path, headers and parameters, so both send an
     * identical request.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Subscriber/AddTheoryExam2")
    Call<String> addTheoryExam(@Body String body, @Header("Authorization") String authHeader);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Subscriber/AddTheoryExam2")
    Call<String> submitTheoryExam(@Body String body, @Header("Authorization") String authHeader);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Workspace/UserInactiveLog/Create")
    Call<String> createUserInactiveLog(@Body String body, @Header("Authorization") String authHeader);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("https://auth.example/FFPhoneAuthenticationCustomer/NopApi_Register")
    Call<String> nopApi_Register(@Body String json);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Workspace/Activation/Retrieve")
    Call<String> retrieveActivation(@Body String body, @Header("Authorization") String authHeader);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Account/RegisterSerialKey")
    Call<String> registerSerialKey(@Body String body, @Header("Authorization") String authHeader);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Workspace/DeviceDetails/UpdateCourseCompletionPercentage")
    Call<String> updateCourseCompletionPercentage(@Body String body, @Header("Authorization") String authHeader);

    /**
     * postJsonToUrlAuthorized, postJsonToUrlSecured, postJsonToUrlWithToken and
     * postJsonToUrlWithAuth are interchangeable: each posts the JSON body to the given URL with
     * the passed Authorization value.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST
    Call<String> postJsonToUrlAuthorized(@Url String url, @Body String body, @Header("Authorization") String authHeader);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST
    Call<String> postJsonToUrlSecured(@Url String url, @Body String body, @Header("Authorization") String authHeader);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST
    Call<String> postJsonToUrlWithToken(@Url String url, @Body String body, @Header("Authorization") String authHeader);

    /**
     * The path lacks the /Api prefix used by most account calls, and no Authorization is sent;
     * forgotPassword follows the same pattern.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Account/ResetPasswordViaResetCode")
    Call<String> resetPasswordViaResetCode(@Body String body);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Assessment/ContentRating/Create")
    Call<String> createContentRating(@Body String body, @Header("Authorization") String authHeader);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Workspace/ActivationLog/Retrieve")
    Call<String> retrieveActivationLog(@Body String body, @Header("Authorization") String authHeader);

    /**
     * Paired with queuedPushMessagesBulkUpdate, which posts to the BulkUpdate path of the same
     * QueuedPushMessages resource.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Common/QueuedPushMessages/List")
    Call<String> listQueuedPushMessages(@Body String body, @Header("Authorization") String authHeader);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Workspace/Activation/GetStudentUnblockData")
    Call<String> getStudentUnblockData(@Body String body, @Header("Authorization") String authHeader);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Assessment/ExamAttempt/List")
    Call<String> examAttemptList(@Body String body, @Header("Authorization") String authHeader);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Workspace/Content/List")
    Call<String> contentList(@Body String body, @Header("Authorization") String authHeader);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Workspace/Activation/GetSerialkeyDetails")
    Call<String> getSerialkeyDetails(@Body String body, @Header("Authorization") String authHeader);

    /**
     * Same path as postSessionInfo, which replaces the Authorization header with tenantId and
     * secretkey headers.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Assessment/ConfUserLog/Create")
    Call<String> confUserLogCreate(@Body String body, @Header("Authorization") String authHeader);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Workspace/AppVersions/List")
    Call<String> appVersionsList(@Body String body, @Header("Authorization") String authHeader);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Workspace/Product/List")
    Call<String> productList(@Body String body, @Header("Authorization") String authHeader);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Workspace/Product/Retrieve")
    Call<String> retrieveProduct(@Body String body, @Header("Authorization") String authHeader);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Account/VersionDetails")
    Call<String> versionDetails(@Body String body, @Header("Authorization") String authHeader);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("https://auth.example/FFPhoneAuthenticationCustomer/NopApi_PhoneNumberVerificationAfterRegistration")
    Call<String> phoneVerificationAfterRegistration(@Body String body);

    /**
     * examAttemptUpdate, updateExamAttempt and saveExamAttempt build identical requests to this
     * one path.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Assessment/ExamAttempt/Update")
    Call<String> examAttemptUpdate(@Body String body, @Header("Authorization") String authHeader);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Assessment/ExamAttempt/Update")
    Call<String> updateExamAttempt(@Body String body, @Header("Authorization") String authHeader);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Assessment/ExamAttempt/Update")
    Call<String> saveExamAttempt(@Body String body, @Header("Authorization") String authHeader);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Workspace/CouponCodes/ActivateCouponCode")
    Call<String> activateCouponCode(@Body String body, @Header("Authorization") String authHeader);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Workspace/DeviceDetails/Create")
    Call<String> deviceDetailsCreate(@Body String body, @Header("Authorization") String authHeader);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Assessment/ExamAttempt/ChangeStatus")
    Call<String> examAttemptChangeStatus(@Body String body, @Header("Authorization") String authHeader);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Assessment/ContentTags/List")
    Call<String> contentTagsList(@Body String body, @Header("Authorization") String authHeader);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Assessment/ExamAttempt/Retrieve")
    Call<String> examAttemptRetrieve(@Body String body, @Header("Authorization") String authHeader);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Account/UnablockAndRegisterSerialKey")
    Call<String> unablockAndRegisterSerialKey(@Body String body, @Header("Authorization") String authHeader);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Assessment/ConfUserLog/Update")
    Call<String> confUserLogUpdate(@Body String body, @Header("Authorization") String authHeader);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Assessment/ContentTags/Create")
    Call<String> contentTagsCreate(@Body String body, @Header("Authorization") String authHeader);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Account/UnRegisterSerialKey")
    Call<String> unRegisterSerialKey(@Body String body, @Header("Authorization") String authHeader);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Common/QueuedPushMessages/BulkUpdate")
    Call<String> queuedPushMessagesBulkUpdate(@Body String body, @Header("Authorization") String authHeader);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Assessment/Activities/List")
    Call<String> activitiesList(@Body String body, @Header("Authorization") String authHeader);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Workspace/Module/List")
    Call<String> moduleList(@Body String body, @Header("Authorization") String authHeader);

    /**
     * postJsonToUrlPlain, postJsonToUrlUnauth, postJsonToUrlAnonymous, postJsonToUrl and
     * postJsonToUrlVariant all send the JSON body to the given URL with no Authorization header.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST
    Call<String> postJsonToUrlPlain(@Url String url, @Body String body);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Assessment/ContentRating/Update")
    Call<String> updateContentRating(@Body String body, @Header("Authorization") String authHeader);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Assessment/ContentQuery/Create")
    Call<String> createContentQuery(@Body String body, @Header("Authorization") String authHeader);

    /**
     * One body updates many attempts, in contrast with the single-record Update path used by
     * examAttemptUpdate.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Assessment/ExamAttempt/BulkUpdate")
    Call<String> examAttemptBulkUpdate(@Body String body, @Header("Authorization") String authHeader);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST
    Call<String> postJsonToUrlUnauth(@Url String url, @Body String body);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST
    Call<String> postJsonToUrlAnonymous(@Url String url, @Body String body);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Workspace/Content/GeneratePlayToken")
    Call<String> generatePlayToken(@Body String body, @Header("Authorization") String authHeader);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Account/ForgotPassword")
    Call<String> forgotPassword(@Body String body);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST
    Call<String> postJsonToUrl(@Url String url, @Body String body);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Assessment/Activities/UpdateBulkActivities")
    Call<String> updateBulkActivities(@Body String body, @Header("Authorization") String authHeader);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST
    Call<String> postJsonToUrlWithAuth(@Url String url, @Body String body, @Header("Authorization") String authHeader);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Assessment/Activities/Create")
    Call<String> createActivities(@Body String body, @Header("Authorization") String authHeader);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/BI/AnalyticsDetails/InsertBulkAnalytics2")
    Call<String> insertBulkAnalyticsDetails2(@Body String body, @Header("Authorization") String authHeader);

    /**
     * Create counterpart of retrieveActivationLog on the ActivationLog resource.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Workspace/ActivationLog/Create")
    Call<String> createActivationLog(@Body String body, @Header("Authorization") String authHeader);

    /**
     * A live class's session log (the viewer's conference-user log entry), sent with the tenant's id and secret
     * key as registerSerialNumber sends them.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/Api/Services/Assessment/ConfUserLog/Create")
    Call<String> postSessionInfo(@Body String body, @Header("tenantId") long tenantId, @Header("secretkey") String secretkey);
}
