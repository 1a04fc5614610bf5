/*
 * All the bookmarks are read and written as one unit. A caller loads the root with getBookMarks,
 * changes its list and passes the whole root back to addBookMarks. No single item is stored or
 * updated on its own.
 */
package com.fenlanor.Extensions;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenlanor.AppDelegate;
import com.fenlanor.C;
import com.fenlanor.Models.BookMark.BookMarkModelParamsRoot;
import com.google.gson.Gson;

/**
 * Stores the bookmarks as one JSON text (Gson of BookMarkModelParamsRoot) under
 * C.SP_BOOKMARK_DATA_JSON in the preferences C.bookMarkPrefs (named C.SP_BOOKMARK_NAME).
 */
public final class AddLocationIntoBookMarks {
    /**
     * Not has any instance!
     */
    private AddLocationIntoBookMarks() {
    }

    /**
     * Sets C.bookMarkPrefs from the current activity on each use, so it always belongs to the
     * running application.
     */
    private static SharedPreferences prefs() {
        // Needs a current activity, because the preferences are opened from it.
        C.bookMarkPrefs = AppDelegate.getCurrentActivity().getSharedPreferences(C.SP_BOOKMARK_NAME, Context.MODE_PRIVATE);
        return C.bookMarkPrefs;
    }

    /**
     * Returns the stored bookmarks.
     *
     * @return the stored root, or null when nothing was ever saved.
     */
    public static BookMarkModelParamsRoot getBookMarks() {
        String json = prefs().getString(C.SP_BOOKMARK_DATA_JSON, null);
        return json == null ? null : new Gson().fromJson(json, BookMarkModelParamsRoot.class);
    }

    /**
     * Replaces the stored bookmarks with the whole given root, written to disk before it returns.
     *
     * @param root every bookmark to keep.
     */
    public static void addBookMarks(BookMarkModelParamsRoot root) {
        // The given root replaces everything stored, so saving a root without an item removes that
        // item.
        prefs().edit().putString(C.SP_BOOKMARK_DATA_JSON, new Gson().toJson(root)).commit();
    }
}
