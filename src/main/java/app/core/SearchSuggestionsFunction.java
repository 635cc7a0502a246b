/*
 * Computes app search suggestions as a suspend lambda over an AppSearch that holds the query,
 * normalizer, app repository and previous result. invokeSuspend normalizes the raw query and
 * answers an empty query with an empty, non-refinable result. Otherwise getSuggestions collects
 * matching apps as RankedApp entries, sorts them with RankedAppComparator and returns the apps
 * with the query and a refinable flag. That flag lets the next, longer query filter this result
 * instead of rescanning every app.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Locale;

public final class SearchSuggestionsFunction extends SuspendLambda implements Function2 {

    public final AppSearch params;

    public SearchSuggestionsFunction(AppSearch params,
                                     Continuation<? super SearchSuggestionsFunction> continuation) {
        super(2, continuation);
        this.params = params;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        String searchQuery = this.params.normalizer.normalize(this.params.rawQuery, false);
        return searchQuery.length() == 0 ? new AppSearch.Result(searchQuery, ModuleRegistry.EMPTY_ITEMS, false) : getSuggestions(searchQuery);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SearchSuggestionsFunction(this.params, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Builds a fresh instance through create and runs its body at once with Unit; the body has
        // no suspension point, so the result comes back from this call.
        return ((SearchSuggestionsFunction) (Object) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    private AppSearch.Result getSuggestions(String query) {
        boolean canRefine = false;
        String lowercaseQuery = query.toLowerCase(Locale.ROOT);
        ArrayList rankedApps = new ArrayList();
        AppRepository repository = this.params.repository;
        // A single character matches only apps whose label starts with it, all at position 0.
        // canRefine stays false, so the next query rescans every app.
        if (query.length() == 1) {
            char searchQueryChar = CharSequences.single(query);
            AppCollection.Cursor it = new AppCollection.Cursor(repository.getApps());
            while (it.hasNext()) {
                AppEntry app = (AppEntry) it.next();
                if (TextSearch.startsWith(app.label, searchQueryChar)) {
                    rankedApps.add(new RankedApp(app, 0, lowercaseQuery));
                }
            }
        } else {
            AppSearch.Result prevSuggestion = this.params.lastResult;
            // A query that extends the previous one only needs to narrow the previous results.
            if (prevSuggestion == null || !prevSuggestion.refinable || !StringPrefixes.startsWith(query, prevSuggestion.query, false)) {
                LinkedHashSet seenIds = new LinkedHashSet();
                AppCollection.Cursor it2 = new AppCollection.Cursor(repository.getApps());
                while (it2.hasNext()) {
                    AppEntry app2 = (AppEntry) it2.next();
                    // The match position feeds the ranking; for example "ra" in the label "Camera"
                    // gives 4, and -1 means no match.
                    int position = TextSearch.indexOf(app2.label, query, 0, false, 6);
                    if (position != -1) {
                        // An app id already seen is skipped, so the first entry with that id wins.
                        if (!seenIds.contains(app2.id)) {
                            seenIds.add(app2.id);
                            rankedApps.add(new RankedApp(app2, position, lowercaseQuery));
                        }
                    }
                }
            } else {
                Iterator it3 = prevSuggestion.apps.iterator();
                while (it3.hasNext()) {
                    AppEntry app3 = (AppEntry) it3.next();
                    int position2 = TextSearch.indexOf(app3.label, query, 0, false, 6);
                    if (position2 != -1) {
                        rankedApps.add(new RankedApp(app3, position2, lowercaseQuery));
                    }
                }
            }
            // Both multi-character branches mark the result refinable.
            canRefine = true;
        }
        Collections.sort(rankedApps, new RankedAppComparator());
        // sizeOrDefault only sets the initial capacity; every ranked app is copied over in sorted
        // order.
        ArrayList suggestions = new ArrayList(CollectionSizes.sizeOrDefault(rankedApps, 10));
        Iterator<RankedApp> it5 = rankedApps.iterator();
        while (it5.hasNext()) {
            suggestions.add(it5.next().app);
        }
        return new AppSearch.Result(query, suggestions, canRefine);
    }

}
