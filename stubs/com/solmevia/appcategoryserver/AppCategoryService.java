package com.solmevia.appcategoryserver;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.solmevia.appcategoryapi.IAppCategoryService;
import com.solmevia.skyranger.SkyRanger;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Stand-in for the app-category service of the MsCore core service app (reached through its
 * RemoteProvider): answers from the category that the phone's PackageManager gives each app
 * (ApplicationInfo.category), with the apps marked as games here counting as games.
 */
public final class AppCategoryService implements IAppCategoryService {

    private static final Set<String> markedGames = new CopyOnWriteArraySet<>();

    @Override
    public void deleteGameMark(List<String> packageNames) {
        markedGames.removeAll(packageNames);
    }

    @Override
    public Map<String, Boolean> filterGames(List<String> packageNames) {
        Map<String, Boolean> games = new LinkedHashMap<>();
        for (Map.Entry<String, Integer> app : queryAppCategory(packageNames).entrySet()) {
            games.put(app.getKey(), app.getValue() == ApplicationInfo.CATEGORY_GAME);
        }
        return games;
    }

    @Override
    public void markAsGame(List<String> packageNames) {
        markedGames.addAll(packageNames);
    }

    @Override
    public Map<String, Integer> queryAppCategory(List<String> packageNames) {
        PackageManager pm = SkyRanger.getContext().getPackageManager();
        Map<String, Integer> categories = new LinkedHashMap<>();
        for (String packageName : packageNames) {
            try {
                int category = pm.getApplicationInfo(packageName, 0).category;
                categories.put(packageName, markedGames.contains(packageName) ? ApplicationInfo.CATEGORY_GAME : category);
            } catch (PackageManager.NameNotFoundException e) {
                // not installed: no category
            }
        }
        return categories;
    }

    @Override
    public Map<String, Integer> queryAppCategoryByKeyword(String keyword) {
        PackageManager pm = SkyRanger.getContext().getPackageManager();
        List<String> named = new ArrayList<>();
        for (ApplicationInfo app : pm.getInstalledApplications(0)) {
            if (pm.getApplicationLabel(app).toString().contains(keyword)) {
                named.add(app.packageName);
            }
        }
        return queryAppCategory(named);
    }
}
