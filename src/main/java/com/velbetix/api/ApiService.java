/*
 * Builds the Retrofit implementation of IApi that ApiUtil calls. It points at the base URL in
 * Constants, lets Gson convert bodies, and sends requests through an OkHttp client with 60-second
 * read and connect timeouts.
 */
package com.velbetix.api;

import com.velbetix.util.Constants;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * API service initialization
 */
class ApiService {

    /**
     * Each call builds a new Retrofit instance and a new HTTP client, and nothing is cached
     * between calls.
     */
    static IApi service() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constants.API_BASE_URL)
                .client(buildHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(IApi.class);
    }

    /**
     * Builds the HTTP client with read and connect timeouts
     * @return HTTP client
     */
    private static OkHttpClient buildHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        // 60 seconds applies separately to opening the connection and to each wait for response
        // data.
        builder.readTimeout(60, TimeUnit.SECONDS);
        builder.connectTimeout(60, TimeUnit.SECONDS);
        return builder.build();
    }
}
