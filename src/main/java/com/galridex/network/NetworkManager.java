/*
 * Retrofit client for three organisation endpoints. request() maps GES_CONFERENCE_DATE and
 * ADD_UPDATE_GES_USER to calls built from an options map, while sendGesData sends a pre-encoded
 * upload body. enqueue turns each reply into onSuccess or onFailure. The singleton's shared state
 * is its base OkHttpClient and the timeout, which api() reads each time it builds a Retrofit
 * instance, so setTimeout must run before the request it should affect.
 */
package com.galridex.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.galridex.constants.Utils;
import com.galridex.models.ConferanceDataResponse;
import com.galridex.models.ConferenceDateResponse;
import com.galridex.models.ConferenceScoreResponse;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Client of the GalriDex organisation API (Utils.SERVER_URL). Every request carries the
 * organisation's keys; replies are parsed into the com.galridex.models classes and handed to the
 * callback on the main thread. A reply that is not HTTP 2xx with a body counts as a failure.
 */
public class NetworkManager {

    /**
     * Tells the callback which request finished, so one callback object can serve several
     * requests.
     */
    public enum REQUEST {
        GES_CONFERENCE_DATE, ADD_UPDATE_GES_USER, ADD_GES_CONFERENCE_DATA
    }

    public interface RequestCallback {
        /**
         * The raw Retrofit response; the caller reads body() as the model declared for that type,
         * e.g. ConferenceDateResponse for GES_CONFERENCE_DATE.
         */
        void onSuccess(REQUEST type, Response response);

        void onFailure(REQUEST type);
    }

    //WS Keys and details
    private static final String ORGANIZATION_ID = "YOUR_ORGANIZATION_ID";
    private static final String ORGANIZATION_API_KEY = "YOUR_ORGANIZATION_API_KEY";
    private static final String SIGNATURE = "YOUR_SIGNATURE";
    private static final String NONCE = "YOUR_NONCE";

    /**
     * Seconds, used for both the connect and the read timeout.
     */
    private static final int DEFAULT_TIMEOUT = 30;

    interface GalriDexApi {
        @GET("ges_conference_date")
        Call<ConferenceDateResponse> getConferenceDate(@QueryMap Map<String, Object> options);

        @FormUrlEncoded
        @POST("add_update_ges_user")
        Call<ConferenceScoreResponse> addUpdateGesUser(@FieldMap Map<String, Object> options);

        /** data is the URL-encoded JSON array of sightings, sent as it is. */
        @FormUrlEncoded
        @POST("add_ges_conference_data")
        Call<ConferanceDataResponse> addGesConferenceData(@QueryMap Map<String, Object> options,
                                                          @Field(value = "data", encoded = true) String data);
    }

    private static NetworkManager instance;

    /**
     * Base client; newBuilder copies made in api() share its connection pool and dispatcher.
     */
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Retrofit runs callbacks through this executor, which posts them to the main looper so they
     * may touch views.
     */
    private final Executor mainThread = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };
    private int timeout = DEFAULT_TIMEOUT;

    /**
     * Synchronized so concurrent first calls still create a single instance.
     */
    public static synchronized NetworkManager getInstance() {
        if (instance == null) {
            instance = new NetworkManager();
        }
        return instance;
    }

    /**
     * Connect and read timeout, in seconds, of the requests that follow.
     */
    public NetworkManager setTimeout(int seconds) {
        // The value is not checked; OkHttp treats 0 as no timeout.
        timeout = seconds;
        return this;
    }

    /**
     * The organisation's keys every request starts with; callers add their own values.
     */
    public Map<String, Object> getRequestQueryMap(Context context) {
        // A new map on each call, so the entries one caller adds never reach another request.
        Map<String, Object> options = new HashMap<String, Object>();
        options.put("organizationId", ORGANIZATION_ID);
        options.put("organizationApiKey", ORGANIZATION_API_KEY);
        options.put("signature", SIGNATURE);
        options.put("nonce", NONCE);
        return options;
    }

    public void request(Context context, REQUEST type, RequestCallback callback) {
        request(getRequestQueryMap(context), type, callback);
    }

    /**
     * For the GET the map becomes query parameters; for the form POST it becomes form fields.
     */
    public void request(Map<String, Object> options, REQUEST type, RequestCallback callback) {
        Call<?> call;
        switch (type) {
            case GES_CONFERENCE_DATE:
                call = api().getConferenceDate(options);
                break;
            case ADD_UPDATE_GES_USER:
                call = api().addUpdateGesUser(options);
                break;
            default:
                // ADD_GES_CONFERENCE_DATA needs a body, so it has to go through sendGesData
                // instead.
                throw new IllegalArgumentException("no options request: " + type);
        }
        enqueue(call, type, callback);
    }

    /**
     * Uploads sightings; body is already URL-encoded.
     */
    public void sendGesData(String body, REQUEST type, RequestCallback callback) {
        // getRequestQueryMap never reads its context, so passing null is accepted; the keys travel
        // in the query string and the body in the "data" field.
        enqueue(api().addGesConferenceData(getRequestQueryMap(null), body), type, callback);
    }

    private GalriDexApi api() {
        // A fresh client and Retrofit are built for each request so the current timeout applies.
        OkHttpClient timed = client.newBuilder()
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .build();
        // The Gson converter parses the body into the response model declared in GalriDexApi.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Utils.SERVER_URL)
                .client(timed)
                .callbackExecutor(mainThread)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(GalriDexApi.class);
    }

    /**
     * Raw types are used because the Call's response type differs per request.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void enqueue(Call call, final REQUEST type, final RequestCallback callback) {
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // A 2xx reply without a body, e.g. a 204, is also reported as a failure.
                if (response.isSuccessful() && response.body() != null) {
                    callback.onSuccess(type, response);
                } else {
                    callback.onFailure(type);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // Network errors, timeouts and Gson parse errors all arrive here.
                callback.onFailure(type);
            }
        });
    }
}
