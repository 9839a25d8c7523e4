/*
 * Turns an OkHttp error response body into a parsed object, log text or an error code, and shows a
 * toast chosen by code. Each reader calls ResponseBody.string(), which consumes the body, so only
 * one of these helpers can read a given body; checkError reads it through getErrorCode.
 */
package com.velbetix.util;

import android.content.Context;
import android.widget.Toast;

import com.velbetix.R;
import com.velbetix.model.BaseModel;
import com.google.gson.Gson;

import okhttp3.ResponseBody;

public class ErrorUtils {

    /**
     * Returns null when reading or parsing fails, so callers must check the result before casting
     * it to clazz.
     */
    public static Object getObjectByResponseBody(ResponseBody responseBody, Class<?> clazz) {
        Object object = null;

        try {
            object = new Gson().fromJson(responseBody.string(), clazz);
        } catch (Exception e) {
            object = null;
        }

        return object;
    }

    /**
     * Returns an empty string when the body cannot be read or parsed, or when it parses to null.
     */
    public static String logError(ResponseBody body) {
        String text = "";
        try {
            BaseModel model = new Gson().fromJson(body.string(), BaseModel.class);
            if (model != null) {
                text = model.toString();
            }
        } catch (Exception e) {
            text = "";
        }

        return text;
    }

    /**
     * Falls back to ERROR_CODE_GENERIC when the body cannot be read, is not JSON for BaseModel, or
     * parses to null. A body whose own code is -1 gives the same result.
     */
    public static int getErrorCode(ResponseBody body) {
        int errorCode = Constants.ERROR_CODE_GENERIC;
        try {
            BaseModel model = new Gson().fromJson(body.string(), BaseModel.class);
            if (model != null) {
                errorCode = model.code;
            }
        } catch (Exception e) {
            errorCode = Constants.ERROR_CODE_GENERIC;
        }

        return errorCode;
    }

    /**
     * Check type of error for show message
     *
     * @param context context
     * @param code    error code
     * @param body    generic error object
     */
    public static void checkError(Context context, int code, ResponseBody body) {
        try {
            // A code found in the body overrides the caller's code unless it is the generic -1.
            // Example: an HTTP 500 whose body carries code 401 shows the unauthorized message,
            // while an unreadable body keeps 500 and shows the generic message.
            int errorCode = getErrorCode(body);
            if (errorCode != Constants.ERROR_CODE_GENERIC) code = errorCode;
        } catch (Exception e) {
        }
        showErrorByCode(context, code);
    }

    public static void showErrorByCode(Context context, int code) {
        // Only four codes show anything: -1, 500 and 502 share the generic message and 401 has its
        // own. Any other code shows no toast.
        switch (code) {
            case Constants.ERROR_CODE_GENERIC:
                showErrorToastMessage(context, R.string.error_code_generic);
                break;

            case Constants.ERROR_CODE_BAD_GATEWAY:
                showErrorToastMessage(context, R.string.error_code_generic);
                break;

            case Constants.ERROR_CODE_INTERNAL_SERVER:
                showErrorToastMessage(context, R.string.error_code_generic);
                break;

            case Constants.ERROR_CODE_UNAUTHORIZED:
                showErrorToastMessage(context, R.string.error_code_unauthorized);
                break;
        }
    }

    private static void showErrorToastMessage(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }
}
