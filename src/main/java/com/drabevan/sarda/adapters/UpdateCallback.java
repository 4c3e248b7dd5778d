/*
 * Retrofit callback for a String request made by a ContentDialog2, which holds that fragment and
 * an open DatabaseHelper. On success the body is parsed as JSON, and the table is cleared when one
 * integer field is non-zero. Each path then calls fragment.uploadRecords, except when reading or
 * parsing the body throws first.
 */
package com.drabevan.sarda.adapters;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.drabevan.sarda.Models.ActionRecord;
import com.drabevan.sarda.Network.NotificationPayload;
import com.drabevan.sarda.database.DatabaseHelper;

    class UpdateCallback implements Callback<String> {
        UpdateCallback(ContentDialog2 serialKeyFragment, DatabaseHelper open) {

            fragment = serialKeyFragment;
            database = open;
        }

        public void onResponse(Call<String> call,  Response<String> response) {


            if (response.isSuccessful())
            {
                try {



                    String jsonResponse = response.body();
                    assert jsonResponse != null;
                    JSONObject jsonObject = new JSONObject(jsonResponse);
                    // optInt returns 0 when the field is missing or is not a number, so such a
                    // reply leaves the table intact.
                    int gradeCode = jsonObject.optInt(ActionRecord.decodeAlt(""));
                    if (gradeCode != 0) {

                        database.clearTable();
                    }

                    fragment.uploadRecords();



                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else

            {

                ResponseBody errorBody = response.errorBody();
                String errorReponse;
                try {

                    assert errorBody != null;
                    errorReponse = errorBody.string();

                    int witAppear = response.code();
                    fragment.uploadRecords();
                    // The message shown joins the raw error body, the string from
                    // NotificationPayload.decodeAlt2 and the HTTP status code, for example a body
                    // text followed by that string and then 500.
                    fragment.showMessage(errorReponse + NotificationPayload.decodeAlt2("") + witAppear);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        final ContentDialog2 fragment;
        final DatabaseHelper database;

        @Override
        public void onFailure(Call<String> call, Throwable t) {
            fragment.uploadRecords();
        }

    }
