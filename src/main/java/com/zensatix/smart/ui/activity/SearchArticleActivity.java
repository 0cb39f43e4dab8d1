/*
 * Provides a search screen for articles. The presenter supplies search history and two kinds of
 * article lists, and the callbacks here choose which of four areas is visible: the history panel,
 * the two result lists or the no-result text. Typing drives searchArticles(keyword, false) through
 * SearchTextWatcher, while submitSearch and searchKeyword call searchArticles(keyword, true) and
 * also save the keyword to history. The keyword field is shared state: the watcher writes it on
 * every text change, and the result callbacks ignore responses once it is empty.
 */
package com.zensatix.smart.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BasePresenter;
import app.base.BasePresenterFragment;
import app.contract.SearchArticleView;
import butterknife.BindView;

import com.zensatix.smart.R;
import com.zensatix.smart.mvp.contract.SearchArticleContract$Model;
import com.zensatix.smart.mvp.model.SearchArticleModel;
import com.zensatix.smart.mvp.presenter.SearchArticlePresenter;
import com.zensatix.smart.ui.adapter.FindNewsListAdapter;
import com.zensatix.smart.ui.adapter.SearchArticleCacheListAdapter;
import com.zensatix.smart.ui.adapter.SearchArticleListAdapter;
import com.google.android.flexbox.FlexboxLayoutManager;

import app.log.StorageManager;
import holder.ActivityHolder;

import java.util.ArrayList;
import java.util.List;

public class SearchArticleActivity extends BasePresenterFragment<SearchArticlePresenter, SearchArticleModel> implements SearchArticleView {

    public static final int CLASS_ID;

    public FindNewsListAdapter articleAdapter;
    public SearchArticleListAdapter resultAdapter;
    public SearchArticleCacheListAdapter cacheAdapter;
    public SearchTextWatcher textWatcher;

    /**
     * Holds the latest text of the search box as written by SearchTextWatcher. It is null until
     * the first text change and is read by submitSearch and both result callbacks.
     */
    public String keyword;

    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.recy_search_article)
    RecyclerView recySearchArticleList;
    @BindView(R.id.recy_search_cache_list)
    RecyclerView recySearchCacheList;
    @BindView(R.id.tv_no_result)
    TextView tvNoResultView;
    @BindView(R.id.iv_delete_cache)
    ImageView ivDeleteCache;
    @BindView(R.id.layout_search_cache)
    ConstraintLayout layoutSearchCache;
    @BindView(R.id.recy_search_result_list)
    RecyclerView recySearchResultList;
    @BindView(R.id.img_delete)
    AppCompatImageView imgDelete;
    @BindView(R.id.btn_start_search)
    Button btnSearch;

    /**
     * searchKeyword sets this just before it puts a history entry into the search box, so the text
     * change that follows is not searched a second time. The first non-blank change that sees the
     * flag clears it.
     */
    public boolean skipNextSearch = false;

    static {
        CLASS_ID = 0;
    }

    @Override
    public final int getLayoutId() {
        return com.zensatix.smart.R.layout.activity_search_article;
    }

    @Override
    public final boolean isConnectHelpPage() {
        return true;
    }

    @Override
    public final void initView() {
        // Hands the presenter this screen as its view and the injected model by assigning the
        // presenter's fields directly.
        BasePresenter basePresenter = presenter;
        SearchArticleContract$Model searchModel = model;
        basePresenter.view = this;
        basePresenter.model = searchModel;
    }

    @Override
    public final void onKeywordsLoaded(List<String> keywords) {
        // With no history, onSearchEmpty hides every list area, and its no-result message is then
        // overwritten. The text actually shown is the no_cache_remind string.
        if (keywords == null || keywords.isEmpty()) {
            onSearchEmpty();
            tvNoResultView.setText(getString(com.zensatix.smart.R.string.no_cache_remind));
            return;
        }

        layoutSearchCache.setVisibility(View.VISIBLE);

        // The cache adapter and its flexbox layout are created on the first non-empty history
        // only, and later calls reuse them. The click handler reads the adapter's current data, so
        // after setNewData a tap at position i searches the i-th keyword of the newest list.
        if (null == cacheAdapter) {
            cacheAdapter = new SearchArticleCacheListAdapter(keywords);
            cacheAdapter.setItemOnClickListener((view, i) -> searchKeyword(this, cacheAdapter.getData().get(i)));
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
            recySearchCacheList.setLayoutManager(flexboxLayoutManager);
            recySearchCacheList.setAdapter(cacheAdapter);
        }
        cacheAdapter.setNewData(keywords);
    }


    @Override
    public final void onSearchEmpty() {
        // Only the no-result text is shown. The three list areas become INVISIBLE rather than
        // GONE, so they keep their layout space.
        recySearchArticleList.setVisibility(View.INVISIBLE);
        recySearchResultList.setVisibility(View.INVISIBLE);
        layoutSearchCache.setVisibility(View.INVISIBLE);
        tvNoResultView.setVisibility(View.VISIBLE);
        tvNoResultView.setText(getString(com.zensatix.smart.R.string.no_search_result_remind));
    }

    @Override
    public final void onArticlesLoaded(ArrayList articles) {
        // A response that arrives after the box was cleared is dropped, so it cannot cover the
        // history panel the watcher showed for the empty text.
        if (TextUtils.isEmpty(keyword)) return;
        layoutSearchCache.setVisibility(View.INVISIBLE);
        recySearchResultList.setVisibility(View.INVISIBLE);
        recySearchArticleList.setVisibility(View.VISIBLE);
        tvNoResultView.setVisibility(View.INVISIBLE);

        // The first response creates the adapter, its click callback and its layout manager; later
        // responses only replace the list.
        if (null == articleAdapter) {
            articleAdapter = new FindNewsListAdapter(articles, this);
            articleAdapter.setItemOnClickListener(new MultiActionCallback(3, this));
            LinearLayoutManager layoutManager = new LinearLayoutManager(this.getApplicationContext());
            recySearchArticleList.setLayoutManager(layoutManager);
            recySearchArticleList.setAdapter(articleAdapter);
        } else {
            articleAdapter.setList(articles);
        }
    }

    @Override
    public final void onSearchResults(final ArrayList articles) {
        // Uses the same guard as onArticlesLoaded, but this path shows recySearchResultList and
        // hides recySearchArticleList, the reverse of that method.
        if (TextUtils.isEmpty(keyword)) return;
        layoutSearchCache.setVisibility(View.INVISIBLE);
        tvNoResultView.setVisibility(View.INVISIBLE);
        recySearchResultList.setVisibility(View.VISIBLE);
        recySearchArticleList.setVisibility(View.INVISIBLE);

        if (null == resultAdapter) {
            resultAdapter = new SearchArticleListAdapter(articles);
            resultAdapter.setItemOnClickListener(new ActivityHolder(6, this));
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            recySearchResultList.setLayoutManager(layoutManager);
            recySearchResultList.setAdapter(resultAdapter);
        }
        // setList also runs right after creation, passing the same list the adapter was built
        // with.
        resultAdapter.setList(articles);
    }


    @Override
    public final void setupViews() {
        ivDeleteCache.setOnClickListener(new DialogActionClickListener(SearchArticleActivity.this, 3));
        btnSearch.setOnClickListener(new ClickActionListener(1, SearchArticleActivity.this));
        imgDelete.setOnClickListener(new DownloadProgressRunnable(SearchArticleActivity.this, 1));
        editSearch.setOnKeyListener(new SearchArticleKeyListener(SearchArticleActivity.this));
        editSearch.setOnFocusChangeListener(new SearchArticleFocusListener(SearchArticleActivity.this));

        // The watcher is kept in a field so that onDestroy can remove this same instance.
        textWatcher = new SearchTextWatcher();
        editSearch.addTextChangedListener(textWatcher);
    }

    public final void submitSearch() {
        // Returns at once when StorageManager.isRapidCallDefault() reports true, so nothing is
        // searched or saved.
        if (StorageManager.isRapidCallDefault()) {
            return;
        }

        // Before any text change, keyword is still null, and only the soft keyboard is hidden.
        if (keyword == null) {
            InputMethodManager keyboard = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
            if (keyboard.isActive()) {
                keyboard.hideSoftInputFromWindow(editSearch.getApplicationWindowToken(), 0);
            }
            return;
        }

        // Only U+0020 spaces are stripped, and the result replaces keyword. For example, "blue
        // tooth" is saved and searched as "bluetooth", while tabs are kept.
        keyword = keyword.replace(" ", "");

        // Input made only of spaces becomes empty and ends the method here, leaving the keyboard
        // open.
        if (keyword.isEmpty()) return;
        // History is saved before the search starts, and both calls use the stripped keyword.
        presenter.saveSearchHistory(keyword);
        presenter.searchArticles(keyword, true);

        InputMethodManager keyboard = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
        if (keyboard.isActive()) {
            keyboard.hideSoftInputFromWindow(editSearch.getApplicationWindowToken(), 0);
        }
    }

    @Override
    public final void onPreCreate() {
        presenter.loadSearchHistory();
    }


    public final class SearchTextWatcher implements TextWatcher {
        @Override
        public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // Every change, including one caused by setText, updates keyword before the branches
            // below read it.
            keyword = charSequence.toString();
            if (charSequence.length() == 0) {
                recySearchResultList.setVisibility(View.INVISIBLE);
                recySearchArticleList.setVisibility(View.INVISIBLE);
                // With empty text the screen falls back to history. If the presenter's
                // searchHistory list is empty it shows the no-history message; otherwise it shows
                // the cache panel and refreshes it through loadSearchHistory.
                if (presenter.searchHistory.size() == 0) {
                    tvNoResultView.setVisibility(View.VISIBLE);
                    tvNoResultView.setText(getString(com.zensatix.smart.R.string.no_cache_remind));
                } else {
                    tvNoResultView.setVisibility(View.INVISIBLE);
                    layoutSearchCache.setVisibility(View.VISIBLE);
                    presenter.loadSearchHistory();
                }
            } else {
                // Whitespace-only text such as "  " starts no search.
                if (keyword == null || keyword.trim().isEmpty()) return;
                // Text set programmatically from a history entry was already searched
                if (skipNextSearch) {
                    skipNextSearch = false;
                    return;
                }
                // Live search while typing passes false, whereas submitted searches pass true.
                presenter.searchArticles(keyword, false);
            }
        }

        @Override
        public final void afterTextChanged(Editable editable) {
            // The clear icon is visible for any non-empty text and removed from the layout (GONE)
            // when the box is empty.
            if (!TextUtils.isEmpty(editable.toString())) {
                imgDelete.setVisibility(View.VISIBLE);
            } else {
                imgDelete.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Searches a history keyword as if it had been submitted and puts it into the search box.
     * skipNextSearch is set before setText because setText calls onTextChanged synchronously,
     * which would otherwise start a second, live search. That same callback copies the text into
     * activity.keyword, so the history save below stores the tapped keyword.
     */
    public static void searchKeyword(SearchArticleActivity activity, String keyword) {
        activity.presenter.searchArticles(keyword, true);
        activity.skipNextSearch = true;
        activity.editSearch.setText(keyword);
        // Places the cursor after the last character.
        activity.editSearch.setSelection(keyword.length());
        activity.presenter.saveSearchHistory(activity.keyword);
    }

    @Override
    public final void onDestroy() {
        // Detaches the exact watcher instance stored in setupViews before the base class tears
        // down.
        editSearch.removeTextChangedListener(textWatcher);
        super.onDestroy();
    }

    @Override
    public final void onRetry() {
    }

}
