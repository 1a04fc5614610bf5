/*
 * Static helpers for starting activities and services and for opening a deep link.
 * handleDeepLinking checks its arguments and passes to deepLinking, which asks the package manager
 * through canDeepLink whether exactly one activity in a given package resolves a link and, if so,
 * starts it through openApp and startActivity. If neither the app link nor any market opens, a
 * fallback URL is opened with no package set.
 */
package ir.talriza.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.annotation.NonNull;

import java.util.List;

import ir.talriza.core.model.MarketModel;
import ir.talriza.core.model.TargetModel;
import ir.talriza.core.utils.Preconditions;

public class Intents {

    private Intents() {
    }
    
    /**
     * Returns false instead of throwing when no activity can take the intent; other exceptions
     * from startActivity still propagate.
     */
    public static boolean startActivity(@NonNull Context context, @NonNull Intent intent) {
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(intent);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public static void startService(@NonNull Context context, @NonNull Intent intent) {
        Preconditions.checkNotNull(context);
        context.startService(intent);
    }

    /**
     * True when at least one activity matches the intent with no query flags; a
     * NullPointerException from the lookup gives false.
     */
    public static boolean deviceCanHandleIntent(@NonNull Context context, @NonNull Intent intent) {
        boolean ret = true;
        try {
            ret = !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
        } catch (NullPointerException e) {
            return false;
        }
        return ret;
    }

    /**
     * MATCH_DEFAULT_ONLY keeps only activities in the default category, and the result is true
     * only for exactly one match, so zero or several matches both give false.
     */
    private static boolean isIntentAvailable(Context context, Intent intent) {
        final PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        if (list.size() != 1) {
            return false;
        }
        return true;
    }

    /**
     * A null or empty link or package gives false before any lookup; the intent is bound to the
     * package so only that app's activities count.
     */
    private static boolean canDeepLink(@NonNull Context context, @NonNull String link, @NonNull String packageName) {
        if (link == null || link.isEmpty() || packageName == null || packageName.isEmpty()) {
            return false;
        }
        Intent myIntent = new Intent(
                Intent.ACTION_VIEW, Uri.parse(link));
        myIntent.setPackage(packageName);
        return isIntentAvailable(context, myIntent);
    }

    private static boolean openApp(Context context, String link, String packageName) {
        boolean started;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        if (packageName != null && !packageName.isEmpty()) {
            intent.setPackage(packageName);
        }
        // A context that is not an Activity has no task to start into, so NEW_TASK is needed or
        // Android refuses the start.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        started = startActivity(context, intent);
        return started;
    }

    /**
     * The app link is tried first. Markets are tried only when the app model is missing or cannot
     * resolve. The resolvable markets are tried in turn until one opens.
     */
    private static boolean deepLinking(Context context, TargetModel targetModel) {
        boolean ret = false;
        // The branch is chosen by the resolve check alone, so when the app link resolves but fails
        // to open, the markets are not tried.
        if (targetModel.getAppModel() != null && canDeepLink(context,targetModel.getAppModel().getUrl(), targetModel.getAppModel().getPackageName())) {
                ret = openApp(context, targetModel.getAppModel().getUrl(), targetModel.getAppModel().getPackageName());
        } else if (targetModel.getMarketModel() != null) {
            for (MarketModel marketModel : targetModel.getMarketModel()) {
                if (canDeepLink(context, marketModel.getUrl(), marketModel.getPackageName())) {
                    ret = openApp(context, marketModel.getUrl(), marketModel.getPackageName());
                    if (ret)
                        break;
                }
            }
        }
        // The fallback is opened with no package, so any handler can take it, and its outcome does
        // not change the result, which stays false.
        if (!ret && targetModel.getFallbackUrl() != null &&
                !targetModel.getFallbackUrl().isEmpty()) {
            openApp(context, targetModel.getFallbackUrl(), null);
        }
        return ret;
    }

    public static boolean handleDeepLinking(@NonNull Context context, TargetModel targetModel) {
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(targetModel);
        return deepLinking(context, targetModel);
    }
}
