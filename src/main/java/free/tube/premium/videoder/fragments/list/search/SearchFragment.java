/*
 * Runs searches and live query suggestions for one service. getInstance stores the service id and
 * the start query. initViews puts that query in the toolbar field and builds the suggestion list.
 * The keyboard action and picked suggestions go through search, which records searchString and
 * starts a load; other text changes go to loadSuggestions. loadResult and loadMoreItemsLogic read
 * searchString, and startLoading skips any load while it is empty. suggestionWorker holds the one
 * pending suggestion request; it is disposed before a new lookup, on search and on destroy.
 */
package free.tube.premium.videoder.fragments.list.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.databinding.ItemSearchSuggestionBinding;
import free.tube.premium.videoder.databinding.ToolbarSearchLayoutBinding;
import free.tube.premium.videoder.fragments.list.BaseListInfoFragment;
import free.tube.premium.videoder.util.AnimationUtils;
import free.tube.premium.videoder.util.AppUtils;
import free.tube.premium.videoder.util.ExtractorHelper;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.schabi.newpipe.extractor.ListExtractor;
import org.schabi.newpipe.extractor.search.SearchInfo;

/**
 * Search screen: a query field in the toolbar and the results below it. While the query is edited,
 * the service's suggestions for it cover the results; picking one searches it. Nothing is searched
 * while the query is empty.
 */
public class SearchFragment extends BaseListInfoFragment<SearchInfo> {

    /**
     * The query last searched, or the start query. Loads read it, and afterTextChanged compares
     * the field text against it.
     */
    private String searchString;
    private Toolbar toolbar;
    private EditText searchEditText;
    private RecyclerView suggestionsList;
    /**
     * Backing list for SuggestionsAdapter; showSuggestions refills it in place, so the adapter
     * keeps the same reference.
     */
    private final List<String> suggestions = new ArrayList<>();
    /**
     * The current suggestion subscription; null until the first lookup.
     */
    private Disposable suggestionWorker;

    /**
     * Only the service id and start query are set. A null or empty query makes startLoading do
     * nothing.
     */
    public static SearchFragment getInstance(final int serviceId, final String searchString) {
        final SearchFragment instance = new SearchFragment();
        instance.serviceId = serviceId;
        instance.searchString = searchString;
        return instance;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.screen_search, container, false);
    }

    @Override
    protected void initViews(final View rootView, final Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);
        toolbar = rootView.findViewById(R.id.default_toolbar);
        final ToolbarSearchLayoutBinding searchBinding =
                ToolbarSearchLayoutBinding.bind(rootView.findViewById(R.id.search_view));
        searchEditText = searchBinding.toolbarSearchEditText;
        // The text watcher is attached in initListeners, not here.
        searchEditText.setText(searchString);
        searchEditText.requestFocus();
        // Clearing goes through the watcher: the empty text hides the suggestions without a
        // request.
        searchBinding.toolbarSearchClear.setOnClickListener(view -> searchEditText.setText(""));
        suggestionsList = rootView.findViewById(R.id.suggestions_list);
        suggestionsList.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter reads suggestions directly, so showSuggestions only has to notify it.
        suggestionsList.setAdapter(new SuggestionsAdapter());
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        toolbar.setNavigationOnClickListener(view -> getFM().popBackStack());
        // The keyboard's search action runs the query typed so far.
        searchEditText.setOnEditorActionListener((view, actionId, event) -> {
            search(view.getText().toString());
            // Returns true for every actionId, so each editor action is consumed and starts a
            // search.
            return true;
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count,
                                          final int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before,
                                      final int count) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // The searched query itself (set when a suggestion is picked) asks for nothing.
                if (!s.toString().equals(searchString)) {
                    loadSuggestions(s.toString());
                }
            }
        });
    }

    /**
     * Makes query the current search. It stores the query, syncs the field, drops any pending
     * lookup and the list, hides the keyboard and forces a reload.
     */
    private void search(final String query) {
        // Stored before setText, so afterTextChanged sees an equal value and looks up no
        // suggestions for the searched query.
        searchString = query;
        // setText runs only when the text differs, which spares a cursor reset and another
        // text-change callback.
        if (!query.equals(searchEditText.getText().toString())) {
            searchEditText.setText(query);
        }
        if (suggestionWorker != null) {
            suggestionWorker.dispose();
        }
        suggestionsList.setVisibility(View.GONE);
        AppUtils.hideSoftKeyboard(activity);
        // forceLoad is true, but startLoading still skips an empty query, as when search is
        // pressed on an empty field.
        startLoading(true);
    }

    /**
     * The older request is disposed first, so a slow earlier response cannot overwrite the list
     * for newer text.
     */
    private void loadSuggestions(final String query) {
        if (suggestionWorker != null) {
            suggestionWorker.dispose();
        }
        if (TextUtils.isEmpty(query)) {
            showSuggestions(Collections.emptyList());
            return;
        }
        // The lookup runs on the io scheduler and the result is applied on the main thread, since
        // showSuggestions touches views.
        suggestionWorker = ExtractorHelper.suggestionsFor(serviceId, query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // A failed lookup only leaves the suggestions empty; the query can still be run.
                .subscribe(this::showSuggestions,
                        throwable -> showSuggestions(Collections.emptyList()));
    }

    /**
     * Replaces the whole list and refreshes every row. Three results show the list with three
     * rows; none hides it.
     */
    private void showSuggestions(final List<String> result) {
        suggestions.clear();
        suggestions.addAll(result);
        suggestionsList.getAdapter().notifyDataSetChanged();
        suggestionsList.setVisibility(result.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * A row searches its suggestion; its arrow only puts the suggestion in the query field.
     */
    private final class SuggestionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent,
                                                          final int viewType) {
            final ItemSearchSuggestionBinding binding = ItemSearchSuggestionBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
            final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(binding.getRoot()) {
            };
            // Listeners are set once per holder and read its current position at click time, so a
            // recycled row acts on the suggestion it now shows.
            binding.suggestionSearch.setOnClickListener(view ->
                    search(suggestions.get(holder.getBindingAdapterPosition())));
            binding.suggestionInsert.setOnClickListener(view -> {
                // Setting the text triggers a lookup for it unless it equals searchString. The
                // cursor then moves to the end of the text.
                searchEditText.setText(suggestions.get(holder.getBindingAdapterPosition()));
                searchEditText.setSelection(searchEditText.getText().length());
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder,
                                     final int position) {
            // Binds the row view again on each bind to reach its text view; the click listeners
            // set at creation need no rebinding.
            ItemSearchSuggestionBinding.bind(holder.itemView).itemSuggestionQuery
                    .setText(suggestions.get(position));
        }

        @Override
        public int getItemCount() {
            return suggestions.size();
        }
    }

    @Override
    public void startLoading(final boolean forceLoad) {
        // Any caller gets no request while searchString is null or empty.
        if (!TextUtils.isEmpty(searchString)) {
            super.startLoading(forceLoad);
        }
    }

    @Override
    protected Single<SearchInfo> loadResult(final boolean forceLoad) {
        // No content filter and no sort filter: every kind of result, in YouTube's order.
        return ExtractorHelper.searchFor(serviceId, searchString, Collections.emptyList(), "");
    }

    @Override
    protected Single<ListExtractor.InfoItemsPage> loadMoreItemsLogic() {
        // Uses the same empty content and sort filters as loadResult, so later pages continue the
        // same search.
        return ExtractorHelper.getMoreSearchItems(serviceId, searchString,
                Collections.emptyList(), "", currentNextPage);
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // Animates the result list out over 100 ms while a load runs.
        AnimationUtils.animateView(itemsList, false, 100L);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a lookup still in flight when the fragment goes away.
        if (suggestionWorker != null) {
            suggestionWorker.dispose();
        }
    }
}
