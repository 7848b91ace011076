package free.tube.premium.videoder.fragments.list.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.fragments.list.BaseListInfoFragment;
import free.tube.premium.videoder.util.AnimationUtils;
import free.tube.premium.videoder.util.ExtractorHelper;

import io.reactivex.Single;

import java.util.Collections;

import org.schabi.newpipe.extractor.ListExtractor;
import org.schabi.newpipe.extractor.search.SearchInfo;

/**
 * Search screen: a query field in the toolbar and the results below it. Nothing is searched while
 * the query is empty.
 */
public class SearchFragment extends BaseListInfoFragment<SearchInfo> {

    private String searchString;
    private Toolbar toolbar;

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
        final EditText searchEditText = rootView.findViewById(R.id.search_edit_text);
        searchEditText.setText(searchString);
        // The keyboard's search action runs the query typed so far.
        searchEditText.setOnEditorActionListener((view, actionId, event) -> {
            searchString = view.getText().toString();
            startLoading(true);
            return true;
        });
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        toolbar.setNavigationOnClickListener(view -> getFM().popBackStack());
    }

    @Override
    public void startLoading(final boolean forceLoad) {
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
        return ExtractorHelper.getMoreSearchItems(serviceId, searchString,
                Collections.emptyList(), "", currentNextPage);
    }

    @Override
    public void showLoading() {
        super.showLoading();
        AnimationUtils.animateView(itemsList, false, 100L);
    }
}
