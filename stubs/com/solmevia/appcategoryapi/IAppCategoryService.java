package com.solmevia.appcategoryapi;

import com.solmevia.skyranger.annotation.type.ValidityCheck;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the API of the app-category service of the MsCore core service app
 * (com.solmevia.appcategoryserver.AppCategoryService, reached through SkyRanger): the members that
 * the client SDK's AppCategoryClient calls.
 */
@ValidityCheck
public interface IAppCategoryService {

    void deleteGameMark(List<String> packageNames);

    Map<String, Boolean> filterGames(List<String> packageNames);

    void markAsGame(List<String> packageNames);

    Map<String, Integer> queryAppCategory(List<String> packageNames);

    Map<String, Integer> queryAppCategoryByKeyword(String keyword);
}
