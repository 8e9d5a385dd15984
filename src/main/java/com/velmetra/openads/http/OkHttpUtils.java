/*
 * Keeps one lazily created OkHttpClient with 10-second connect, read and write timeouts behind a
 * process-wide singleton, and offers a GET with query parameters and a POST with a JSON body. Both
 * methods only enqueue the call, so they return at once and the result reaches the callback on an
 * OkHttp worker thread. The nested Callback maps OkHttp's onFailure and onResponse onto two
 * simpler hooks: onSuccess with the body text for 2xx responses, or onError with a status code (-1
 * for I/O failures) and a message or error body.
 */
package com.velmetra.openads.http;

import android.net.Uri;
import android.util.Log;

import com.google.gson.Gson;
import com.velmetra.openads.utils.HJLog;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpUtils {
    private static volatile OkHttpUtils mInstance; //okHttpUtils 的单例
    private OkHttpClient mOkHttpClient;
    private static final String TAG = "OkHttpUtils";

    /**
     * Private so that the only instance comes from getInstance().
     */
    private OkHttpUtils() {
        Log.i("HJ-LOG", "OkHttpUtils init 11");
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS);

        mOkHttpClient = builder.build();

        Log.i("HJ-LOG", "OkHttpUtils init 222");
    }


    //单例 创建okhttputils
    public static OkHttpUtils getInstance() {
        Log.i("HJ-LOG", "OkHttpUtils getInstance 11");
        if (mInstance == null) {
            synchronized (OkHttpUtils.class) {
                if (mInstance == null) {
                    // Double-checked locking on the volatile mInstance; every caller shares this one
                    // client and its 10 second timeouts.
                    mInstance = new OkHttpUtils();
                }
            }
        }

        return mInstance;
    }

    /**
     * Get请求
     *
     * @param url      请求网址
     * @param params   请求参数
     * @param callback 结果回调
     */


    public void get(String url, Map<String, String> params, Callback callback) {
        // With null or empty params the url is sent unchanged; with {a=1} it becomes url?a=1.
        StringBuilder stringBuilder = new StringBuilder(url);

        //url 上的参数
        if (params != null && !params.isEmpty()) {
            stringBuilder.append("?");
            Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
            //遍历参数
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                stringBuilder.append(entry.getKey());
                stringBuilder.append("=");
                stringBuilder.append(Uri.encode(entry.getValue()));
                stringBuilder.append("&");
            }
            // Removes the trailing "&" left by the loop, e.g. "?a=1&b=2&" becomes "?a=1&b=2". Values
            // are URL-encoded; keys are appended as they are.
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }

        //创建请求
        Request request = new Request
                .Builder()
                .get()
                .url(stringBuilder.toString())
                .build();

        // The callback is run from OkHttp's dispatcher, never on the thread that called get().
        Call call = mOkHttpClient.newCall(request);
        //异步操作
        call.enqueue(callback);

    }

    /**
     * Post请求  提交json数据
     *
     * @param url      请求网址
     * @param params   请求参数
     * @param callback 结果回调
     */

    public void post(String url, Map<String, Object> params, Callback callback) {
        Log.i("HJ-LOG", "okhttp post 111");
        Gson gson = new Gson();

        Log.i("HJ-LOG", "okhttp post 222");
        // Gson serializes the whole map as the JSON body, so nested values become nested JSON, and
        // a null map becomes the literal null.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(params));
        Log.i("HJ-LOG", "okhttp post 333");
        // The header repeats the body's media type without the charset part.
        Request request = new Request.Builder()
                .post(requestBody)
                .addHeader("Content-Type", "application/json")
                .url(url)
                .build();

        //创建Call对象,并设置回调
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(callback);
        Log.i("HJ-LOG", "okhttp post 555");
    }

    /**
     * Callback
     */
    public static abstract class Callback<T> implements okhttp3.Callback {
        private static final String TAG = "Callback";

        @Override
        public void onFailure(Call call, IOException e) {//异步请求 不是主线程
            Log.i("HJ-LOG", "okhttp Callback onFailure");
            HJLog.d(TAG + " onFailure");
            // Timeouts and connection errors have no HTTP status, so they are reported as code -1
            // with the exception message.
            onError(call, -1, e.getMessage());
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            //判断状态码
            Log.i("HJ-LOG", "okhttp onResponse 000");
            // isSuccessful() covers status 200 to 299; in both branches the body is read fully
            // into a String before the hook runs.
            if (response.isSuccessful()) {
                Log.i("HJ-LOG", "okhttp onResponse 111");
                //请求成功
                onSuccess(call, response.body().string());
            } else {
                Log.i("HJ-LOG", "okhttp onResponse 222");
                //请求失败
                onError(call, response.code(), response.body().string());
            }
            Log.i("HJ-LOG", "okhttp onResponse 333");
            // Releases the response once the hook has returned.
            response.close();
        }

        //成功的处理
        public abstract void onSuccess(Call call, String strResult);

        //失败的处理
        public abstract void onError(Call call, int errorCode, String errorString);
    }

}
