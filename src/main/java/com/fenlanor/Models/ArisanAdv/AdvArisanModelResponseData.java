/*
 * Holds one response record of twelve string values, each bound by Gson's SerializedName to a JSON
 * key spelled like its field and marked with Expose so that a Gson built with
 * excludeFieldsWithoutExposeAnnotation still reads and writes it. The values form a splash set and
 * a main set, each with active, image path, url and title strings, plus a show-time string and
 * three Adad strings. Because the class is Serializable, a whole instance can travel as a
 * Serializable extra. No value is parsed or checked here, so turning any of them into numbers or
 * booleans is left to the code that reads them.
 */
package com.fenlanor.Models.ArisanAdv;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdvArisanModelResponseData implements Serializable {

    /**
     * Splash and main settings come as parallel pairs. The JSON key is fixed by the annotation and
     * not by the field name, so renaming a field alone leaves the wire format unchanged.
     */
    @SerializedName("activeSplash")
    @Expose
    private String activeSplash;
    @SerializedName("activeMain")
    @Expose
    private String activeMain;


    /**
     * This is kept as a String, and no unit or format is enforced, so any numeric conversion and
     * its failure handling belong to the caller.
     */
    @SerializedName("arisanAdvShowTime")
    @Expose
    private String arisanAdvShowTime;

    @SerializedName("imagePathSplash")
    @Expose
    private String imagePathSplash;
    @SerializedName("imagePathMain")
    @Expose
    private String imagePathMain;
    @SerializedName("urlSplash")
    @Expose
    private String urlSplash;
    @SerializedName("urlMain")
    @Expose
    private String urlMain;
    @SerializedName("titleSplash")
    @Expose
    private String titleSplash;
    @SerializedName("titleMain")
    @Expose
    private String titleMain;

    /**
     * The three Adad values are raw strings as well. If a key is absent from the JSON, Gson leaves
     * the field null rather than an empty string.
     */
    @SerializedName("showAdvAdad")
    @Expose
    private String showAdvAdad;
    @SerializedName("adadTimeDelay")
    @Expose
    private String adadTimeDelay;
    @SerializedName("adadTimePeriod")
    @Expose
    private String adadTimePeriod;

    public String getActiveSplash() {
        return activeSplash;
    }

    public void setActiveSplash(String activeSplash) {
        this.activeSplash = activeSplash;
    }

    public String getActiveMain() {
        return activeMain;
    }

    public void setActiveMain(String activeMain) {
        this.activeMain = activeMain;
    }

    public String getArisanAdvShowTime() {
        return arisanAdvShowTime;
    }

    public void setArisanAdvShowTime(String arisanAdvShowTime) {
        this.arisanAdvShowTime = arisanAdvShowTime;
    }

    public String getImagePathSplash() {
        return imagePathSplash;
    }

    public void setImagePathSplash(String imagePathSplash) {
        this.imagePathSplash = imagePathSplash;
    }

    public String getImagePathMain() {
        return imagePathMain;
    }

    public void setImagePathMain(String imagePathMain) {
        this.imagePathMain = imagePathMain;
    }

    public String getUrlSplash() {
        return urlSplash;
    }

    public void setUrlSplash(String urlSplash) {
        this.urlSplash = urlSplash;
    }

    public String getUrlMain() {
        return urlMain;
    }

    public void setUrlMain(String urlMain) {
        this.urlMain = urlMain;
    }

    public String getTitleSplash() {
        return titleSplash;
    }

    public void setTitleSplash(String titleSplash) {
        this.titleSplash = titleSplash;
    }

    public String getTitleMain() {
        return titleMain;
    }

    public void setTitleMain(String titleMain) {
        this.titleMain = titleMain;
    }

    public String getShowAdvAdad() {
        return showAdvAdad;
    }

    public void setShowAdvAdad(String showAdvAdad) {
        this.showAdvAdad = showAdvAdad;
    }


    public String getAdadTimeDelay() {
        return adadTimeDelay;
    }

    public void setAdadTimeDelay(String adadTimeDelay) {
        this.adadTimeDelay = adadTimeDelay;
    }

    public String getAdadTimePeriod() {
        return adadTimePeriod;
    }

    public void setAdadTimePeriod(String adadTimePeriod) {
        this.adadTimePeriod = adadTimePeriod;
    }

    /**
     * The arguments follow field order, so the splash and main values alternate. Swapping two
     * neighbouring String arguments still compiles but stores the values under the wrong keys.
     */
    public AdvArisanModelResponseData(String activeSplash, String activeMain, String arisanAdvShowTime, String imagePathSplash, String imagePathMain, String urlSplash, String urlMain, String titleSplash, String titleMain, String showAdvAdad, String adadTimeDelay, String adadTimePeriod) {
        this.activeSplash = activeSplash;
        this.activeMain = activeMain;
        this.arisanAdvShowTime = arisanAdvShowTime;
        this.imagePathSplash = imagePathSplash;
        this.imagePathMain = imagePathMain;
        this.urlSplash = urlSplash;
        this.urlMain = urlMain;
        this.titleSplash = titleSplash;
        this.titleMain = titleMain;
        this.showAdvAdad = showAdvAdad;
        this.adadTimeDelay = adadTimeDelay;
        this.adadTimePeriod = adadTimePeriod;
    }

    @Override
    public String toString() {
        // Every field is printed between single quotes in declaration order. A null field prints
        // as the text null, so 'null' in the output can mean either a missing value or that
        // literal string.
        return "AdvArisanModelResponseData{" +
                "activeSplash='" + activeSplash + '\'' +
                ", activeMain='" + activeMain + '\'' +
                ", arisanAdvShowTime='" + arisanAdvShowTime + '\'' +
                ", imagePathSplash='" + imagePathSplash + '\'' +
                ", imagePathMain='" + imagePathMain + '\'' +
                ", urlSplash='" + urlSplash + '\'' +
                ", urlMain='" + urlMain + '\'' +
                ", titleSplash='" + titleSplash + '\'' +
                ", titleMain='" + titleMain + '\'' +
                ", showAdvAdad='" + showAdvAdad + '\'' +
                ", adadTimeDelay='" + adadTimeDelay + '\'' +
                ", adadTimePeriod='" + adadTimePeriod + '\'' +
                '}';
    }
}
