/*
 * Gson model for the root of the ad settings response; only the "result" array is read, and each
 * entry becomes an AdvArisanModelResponseData.
 */
package com.fenlanor.Models.ArisanAdv;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Wraps the ad settings list under the key "result". The list is null if the key is absent.
 */
public class AdvArisanModelResponseRoot {
    @SerializedName("result")
    @Expose
    private ArrayList<AdvArisanModelResponseData> result;

    /**
     * Returns the list object itself, so changes a caller makes to it show in this model too.
     */
    public ArrayList<AdvArisanModelResponseData> getResult() {
        return result;
    }

    public AdvArisanModelResponseRoot(ArrayList<AdvArisanModelResponseData> result) {
        this.result = result;
    }
}
