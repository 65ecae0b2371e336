/*
 * Adapts MsCoreAppCategoryService calls to an IAppCategoryService obtained from a ServiceLookup.
 * initService must run first to set the shared static service. Until then, and whenever the lookup
 * yields nothing, mark and delete calls do nothing. Each query method null-checks the service and
 * the result the same way.
 */
package appcategory;

import android.content.Context;

import com.solmevia.appcategoryapi.IAppCategoryService;
import com.solmevia.mscoreclientsdk.api.MsCoreAppCategoryService;

import java.util.List;
import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import lookup.ServiceLookup;


/**
 * Forwards to a static service found at init. With no service, writes are dropped and queries
 * return the MapsKt.emptyMap() fallback instead of null.
 */
public final class AppCategoryClient implements MsCoreAppCategoryService {
    /**
     * Static, so one service is shared by every caller of this class; initService replaces it on
     * each call.
     */
    public static IAppCategoryService appCategoryService;
    /**
     * Eagerly created singleton; it holds no per-instance state, since the service lives in the
     * static field.
     */
    public static final AppCategoryClient instance = new AppCategoryClient();

    @Override
    // com.solmevia.mscoreclientsdk.api.MsCoreAppCategoryService
    public final void deleteGameMark(List list) {
        // checkNotNullParameter throws if the list is null, before the service is consulted.
        Intrinsics.checkNotNullParameter(list, "packageNames");
        // Reading the static field once into a local means the null check and the call use the
        // same reference.
        IAppCategoryService iAppCategoryService = appCategoryService;
        if (iAppCategoryService != null) {
            iAppCategoryService.deleteGameMark(list);
        }
    }

    @Override
    // com.solmevia.mscoreclientsdk.api.MsCoreAppCategoryService
    public final Map filterGames(List list) {
        Intrinsics.checkNotNullParameter(list, "packageNames");
        IAppCategoryService iAppCategoryService = appCategoryService;
        Map filterGames = iAppCategoryService != null ? iAppCategoryService.filterGames(list) : null;
        // Never returns null: a missing service or a null result falls back to MapsKt.emptyMap().
        return filterGames != null ? filterGames : MapsKt.emptyMap();
    }

    @Override
    // com.solmevia.mscoreclientsdk.api.MsCoreAppCategoryService
    public final void initService(Context context, ServiceLookup serviceLookup) {
        Intrinsics.checkNotNullParameter(context, "context");
        // A null lookup clears any earlier service, so later calls fall back to no-ops and empty
        // maps. The context is checked but not stored.
        appCategoryService = serviceLookup != null ? (IAppCategoryService) serviceLookup.getService(IAppCategoryService.class) : null;
    }

    @Override
    // com.solmevia.mscoreclientsdk.api.MsCoreAppCategoryService
    public final void markAsGame(List list) {
        Intrinsics.checkNotNullParameter(list, "packageNames");
        IAppCategoryService iAppCategoryService = appCategoryService;
        if (iAppCategoryService != null) {
            iAppCategoryService.markAsGame(list);
        }
    }

    @Override
    // com.solmevia.mscoreclientsdk.api.MsCoreAppCategoryService
    public final Map queryAppCategory(List list) {
        Intrinsics.checkNotNullParameter(list, "packageNames");
        IAppCategoryService iAppCategoryService = appCategoryService;
        Map queryAppCategory = iAppCategoryService != null ? iAppCategoryService.queryAppCategory(list) : null;
        // Same fallback as filterGames: an empty map, never null.
        return queryAppCategory != null ? queryAppCategory : MapsKt.emptyMap();
    }

    @Override
    // com.solmevia.mscoreclientsdk.api.MsCoreAppCategoryService
    public final Map queryAppCategoryByKeyword(String str) {
        // The keyword must be non-null; an empty string is passed through unchanged.
        Intrinsics.checkNotNullParameter(str, "keyword");
        IAppCategoryService iAppCategoryService = appCategoryService;
        Map queryAppCategoryByKeyword = iAppCategoryService != null ? iAppCategoryService.queryAppCategoryByKeyword(str) : null;
        return queryAppCategoryByKeyword != null ? queryAppCategoryByKeyword : MapsKt.emptyMap();
    }

    @Override
    // com.solmevia.mscoreclientsdk.api.MsCoreAppCategoryService
    public final void reStart() {
    }
}
