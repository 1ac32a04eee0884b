/*
 * Builds one Retrofit client whose service interface returns raw response bodies as strings
 * through RxJava Observables. getInstance re-reads the base address property on every call and
 * rebuilds both the instance and the static apiService when the address differs from the last one
 * used. getApiService builds only when nothing exists yet, so a changed address is picked up only
 * through getInstance.
 */
package wss.www.ycode.cn.rxandroidlib.networks;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import wss.www.ycode.cn.rxandroidlib.utils.SP_AppStatus;

/**
 * Retrofit 单例：所有接口返回服务器的 JSON 文本（Observable&lt;String&gt;）。
 * 请求头 token 带上已保存的登录令牌。服务器地址为 ApiInterface.HOST；系统属性 matrobbc.baseUrl 有值时改用该地址（以 "/" 结尾）。
 */
public class RetrofitSingleton {

    /**
     * 指定服务器地址的系统属性名，例如 -Dmatrobbc.baseUrl=http://127.0.0.1:8080/
     */
    private static final String BASE_URL_PROPERTY = "matrobbc.baseUrl";

    private static RetrofitSingleton instance;
    private static ApiInterface apiService;
    private static String baseUrl;

    private RetrofitSingleton(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(chain -> {//登录后每个请求都带上令牌
                    // The token is read on each request, so signing in or out takes effect without
                    // rebuilding the client; an empty token sends the request unchanged.
                    String token = SP_AppStatus.getKeyToken();
                    return chain.proceed(token.isEmpty() ? chain.request()
                            : chain.request().newBuilder().header("token", token).build());
                })
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        apiService = retrofit.create(ApiInterface.class);
    }

    /**
     * 取得单例；地址设置改变后下次调用会按新地址重新创建
     */
    public static synchronized RetrofitSingleton getInstance() {
        String url = System.getProperty(BASE_URL_PROPERTY);
        if (url == null || url.trim().length() == 0) {
            url = ApiInterface.HOST;
        }
        // For example, if the property first names one address and a later call sees another, that
        // later call builds a fresh client for the new address.
        if (instance == null || !url.equals(baseUrl)) {
            instance = new RetrofitSingleton(url);
            baseUrl = url;
        }
        return instance;
    }

    /**
     * 接口对象；尚未创建时先创建单例
     */
    public static synchronized ApiInterface getApiService() {
        if (apiService == null) {
            getInstance();
        }
        return apiService;
    }
}
