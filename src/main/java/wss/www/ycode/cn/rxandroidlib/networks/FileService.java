package wss.www.ycode.cn.rxandroidlib.networks;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

public interface FileService {

    String BASE_URL = "https://api.github.com";
    /**
     * @Streaming annotation is required if you are going to download this APK
     * Retrofit does not download it immediately at the time of the method call
     * (even before the execute/enqueue).
     * Similar to OkHttp Response.body(), Retrofit does not download the response body eagerly.
     * Actual download only starts only when body's methods which return bytes are invoked.
     */
    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String fileUrl);
}
