/*
 * Top level of a parsed response: Gson fills results from the JSON array of that name and status
 * from the status string. Each field stays null when its key is absent, so a reply without a
 * results array leaves only status set.
 */
package com.fenlanor.Models.GoogleApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GoogleApiModelResponseRoot {
    @SerializedName("results")
    @Expose
    private ArrayList<GoogleApiModelResponseDate> results;
    @SerializedName("status")
    @Expose
    private String status;

    public ArrayList<GoogleApiModelResponseDate> getResults() {
        return results;
    }

    public void setResults(ArrayList<GoogleApiModelResponseDate> results) {
        this.results = results;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public GoogleApiModelResponseRoot(ArrayList<GoogleApiModelResponseDate> results, String status) {
        this.results = results;
        this.status = status;
    }
}
