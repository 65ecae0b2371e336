package appcategory;

import android.content.Context;

import com.solmevia.appcategoryapi.IAppCategoryService;
import com.solmevia.mscoreclientsdk.api.MsCoreAppCategoryService;

import java.util.List;
import java.util.Map;

import app.parcel.ArgChecks;

import lookup.ServiceLookup;

import kotlin.collections.u_2;

/**
 * Forwards to a static service found at init. With no service, writes are dropped and queries
 * return the u_2.d2() fallback instead of null.
 */
public final class AppCategoryClient implements MsCoreAppCategoryService {
    /**
     * Shared by all instances; null until initService finds a service through the lookup.
     */
    public static IAppCategoryService appCategoryService;
    public static final AppCategoryClient instance = new AppCategoryClient();

    @Override
    // com.solmevia.mscoreclientsdk.api.MsCoreAppCategoryService
    public final void deleteGameMark(List list) {
        ArgChecks.checkParam(list, "packageNames");
        // Read into a local once, so a concurrent initService cannot null it between the check and
        // the call.
        IAppCategoryService iAppCategoryService = appCategoryService;
        if (iAppCategoryService != null) {
            iAppCategoryService.deleteGameMark(list);
        }
    }

    @Override
    // com.solmevia.mscoreclientsdk.api.MsCoreAppCategoryService
    public final Map filterGames(List list) {
        ArgChecks.checkParam(list, "packageNames");
        IAppCategoryService iAppCategoryService = appCategoryService;
        Map filterGames = iAppCategoryService != null ? iAppCategoryService.filterGames(list) : null;
        // Never returns null: a missing service or a null result falls back to u_2.d2().
        return filterGames != null ? filterGames : u_2.d2();
    }

    @Override
    // com.solmevia.mscoreclientsdk.api.MsCoreAppCategoryService
    public final void initService(Context context, ServiceLookup serviceLookup) {
        ArgChecks.checkParam(context, "context");
        // A null lookup clears any earlier service, turning later calls into no-ops. The context
        // is checked but otherwise unused.
        appCategoryService = serviceLookup != null ? (IAppCategoryService) serviceLookup.get(IAppCategoryService.class) : null;
    }

    @Override
    // com.solmevia.mscoreclientsdk.api.MsCoreAppCategoryService
    public final void markAsGame(List list) {
        ArgChecks.checkParam(list, "packageNames");
        IAppCategoryService iAppCategoryService = appCategoryService;
        if (iAppCategoryService != null) {
            iAppCategoryService.markAsGame(list);
        }
    }

    @Override
    // com.solmevia.mscoreclientsdk.api.MsCoreAppCategoryService
    public final Map queryAppCategory(List list) {
        ArgChecks.checkParam(list, "packageNames");
        IAppCategoryService iAppCategoryService = appCategoryService;
        Map queryAppCategory = iAppCategoryService != null ? iAppCategoryService.queryAppCategory(list) : null;
        return queryAppCategory != null ? queryAppCategory : u_2.d2();
    }

    @Override
    // com.solmevia.mscoreclientsdk.api.MsCoreAppCategoryService
    public final Map queryAppCategoryByKeyword(String str) {
        ArgChecks.checkParam(str, "keyword");
        IAppCategoryService iAppCategoryService = appCategoryService;
        Map queryAppCategoryByKeyword = iAppCategoryService != null ? iAppCategoryService.queryAppCategoryByKeyword(str) : null;
        return queryAppCategoryByKeyword != null ? queryAppCategoryByKeyword : u_2.d2();
    }

    /**
     * Does nothing; the service stays as initService left it.
     */
    @Override
    // com.solmevia.mscoreclientsdk.api.MsCoreAppCategoryService
    public final void reStart() {
    }
}
