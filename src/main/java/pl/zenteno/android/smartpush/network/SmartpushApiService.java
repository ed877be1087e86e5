/*
 * Declares the Retrofit endpoints SmartpushApi calls: both POST form-encoded fields from the given
 * map to a URL supplied per call, keyed by the constants below.
 */
package pl.zenteno.android.smartpush.network;

import java.util.Map;

import okhttp3.ResponseBody;

import pl.zenteno.android.smartpush.model.PushResponse;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

public interface SmartpushApiService {

    String LOGIN = "login";
    String PASS = "pass";
    String DATA = "data";
    String CLICKS = "clicks";

    /**
     * Returns the raw body, leaving parsing to the caller.
     */
    @FormUrlEncoded
    @POST
    Call<ResponseBody> postPush(@Url String url, @FieldMap Map<String, String> params);

    /**
     * The reply is converted to PushResponse, and the request runs only when the Observable is
     * subscribed.
     */
    @FormUrlEncoded
    @POST
    Observable<PushResponse> postClick(@Url String url, @FieldMap Map<String, String> params);

}
