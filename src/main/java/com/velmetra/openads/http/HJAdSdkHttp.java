/*
 * Posts a parameter map as JSON to a fixed config endpoint and stores each returned ad entry in
 * the given storage. The request runs asynchronously on the shared OkHttpUtils client, so
 * queryConfig returns before any result arrives. In onSuccess the envelope is parsed, its data
 * field is turned back into JSON, and that JSON is parsed as a list of HJAdDto. Transport errors,
 * non-2xx statuses and parse errors are only logged, and storage is left as it was.
 */
package com.velmetra.openads.http;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velmetra.openads.HJStorage;
import com.velmetra.openads.domain.HJAdDto;
import com.velmetra.openads.domain.RespBaseDto;
import com.velmetra.openads.utils.HJLog;

import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class HJAdSdkHttp {
    public static final String URL_CONFIG = "https://sdk.adconfig.example/appApi/app/free/ads/v2/conf";

    public static void queryConfig(final HJStorage hjStorage, Map<String, Object> stringMap) {
        //请求
        Log.i("HJ-LOG", "get aa 000");
        OkHttpUtils.getInstance().post(URL_CONFIG, stringMap, new OkHttpUtils.Callback() {
            @Override
            public void onError(Call call, int errorCode, String errorString) {
                Log.i("HJ-LOG", "okhttp Callback onError：" + errorString);
                HJLog.e("#######" + "get config" + " onError: " + errorString);
            }

            @Override
            public void onSuccess(Call call, String strResult) {
                // A null body (Gson returns null for empty input) fails at getCode() and, like
                // malformed JSON, ends up only logged in the catches below.
                try {
                    //关注非200的状态码返回
                    Gson gson = new Gson();

                    Log.i("HJ-LOG", "get aa 111");

                    RespBaseDto respBaseDto = gson.fromJson(strResult, RespBaseDto.class);
                    Log.i("HJ-LOG", "get aa 222");
                    // Only code 200 with a non-null data field goes on; any other code is dropped
                    // without a log line.
                    if (respBaseDto.getCode() == 200 && respBaseDto.getData() != null) {

                        // Round-trips data through JSON so Gson can rebuild it as a typed
                        // List<HJAdDto> with the TypeToken below.
                        String data = gson.toJson(respBaseDto.getData());
                        Log.i("HJ-LOG", "get aa 3333");

                        if (data != null) {
                            Log.i("HJ-LOG", "#### length:" + data.length());
                        }
                        List<HJAdDto> hjAdDtos = gson.fromJson(data, new TypeToken<List<HJAdDto>>() {
                        }.getType());
                        if (hjAdDtos != null && !hjAdDtos.isEmpty()) {
                            Log.i("HJ-LOG", "get data 555");

                            HJLog.d("#######" + "get data 2222");
                            for (HJAdDto hjAdDto : hjAdDtos) {
                                // Entries are added in response order, each under its own ads id.
                                hjStorage.addStrategyDtos(hjAdDto.getAdsId(), hjAdDto);
                                HJLog.d("#######" + "hjAdDto.AdsId");
                            }
                        }

                    }

                } catch (Exception e) {
                    Log.i("HJ-LOG", "#######" + "get json onError: " + e.getMessage());
                    HJLog.e("#######" + "get json onError: " + e.getMessage());
                } catch (Throwable throwable) {
                    Log.i("HJ-LOG", "#######" + "get json onError: " + throwable.getMessage());
                    HJLog.e("#######" + "get json onError: " + throwable.getMessage());
                }


            }
        });


    }
}
