/*
 * Wraps a list of bookmark entries under the single JSON key bookMarkModelParamsData, giving Gson
 * one object through which it writes or reads the whole list. The constructor and setter keep the
 * caller's ArrayList itself, so later changes to that list show up here.
 */
package com.fenlanor.Models.BookMark;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BookMarkModelParamsRoot {
    @SerializedName("bookMarkModelParamsData")
    @Expose
    private ArrayList<BookMarkModelParamsData> bookMarkModelParamsData;

    public ArrayList<BookMarkModelParamsData> getBookMarkModelParamsData() {
        return bookMarkModelParamsData;
    }

    public void setBookMarkModelParamsData(ArrayList<BookMarkModelParamsData> bookMarkModelParamsData) {
        this.bookMarkModelParamsData = bookMarkModelParamsData;
    }

    public BookMarkModelParamsRoot(ArrayList<BookMarkModelParamsData> bookMarkModelParamsData) {
        this.bookMarkModelParamsData = bookMarkModelParamsData;
    }

    @Override
    public String toString() {
        // ArrayList.toString calls each element's toString. BookMarkModelParamsData defines none,
        // so each element prints as its class name and hash code.
        return "BookMarkModelParamsRoot{" +
                "bookMarkModelParamsData=" + bookMarkModelParamsData +
                '}';
    }
}
