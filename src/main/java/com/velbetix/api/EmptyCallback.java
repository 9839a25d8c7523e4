package com.velbetix.api;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Empty callback class to get the api calls
 * @param <T> data
 */
@SuppressWarnings("ALL")
public class EmptyCallback<T> implements Callback<T> {

    /**
     * Used when a call's result does not matter. Responses, including error status codes, and
     * failures are all ignored.
     */
    @Override
    public void onResponse(Call<T> call, Response<T> response) {

    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {

    }
}
