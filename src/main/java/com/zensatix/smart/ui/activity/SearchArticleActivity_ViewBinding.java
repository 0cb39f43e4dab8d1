/*
 * Connects the nine @BindView fields of a SearchArticleActivity to the views of its layout and
 * clears them again, following the Butter Knife Unbinder contract. The constructor resolves each
 * id under source and stores the typed view on the target. unbind nulls the same nine fields and
 * forgets the target. The listeners that setupViews attaches use these fields, so the fields are
 * usable only after this constructor has run.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.zensatix.smart.R;

public class SearchArticleActivity_ViewBinding implements Unbinder {
  public SearchArticleActivity target;

  /**
   * If an id is missing from source, findRequiredView throws an IllegalStateException naming the
   * field. If a view has another class, castView throws. Either way the failure surfaces at bind
   * time.
   */
  public SearchArticleActivity_ViewBinding(SearchArticleActivity target, View source) {
    this.target = target;

    target.editSearch = Utils.castView(Utils.findRequiredView(source, R.id.edit_search, "field 'editSearch'"), R.id.edit_search, "field 'editSearch'", EditText.class);
    target.ivDeleteCache = Utils.castView(Utils.findRequiredView(source, R.id.iv_delete_cache, "field 'ivDeleteCache'"), R.id.iv_delete_cache, "field 'ivDeleteCache'", ImageView.class);
    target.layoutSearchCache = Utils.castView(Utils.findRequiredView(source, R.id.layout_search_cache, "field 'layoutSearchCache'"), R.id.layout_search_cache, "field 'layoutSearchCache'", ConstraintLayout.class);
    target.recySearchCacheList = Utils.castView(Utils.findRequiredView(source, R.id.recy_search_cache_list, "field 'recySearchCacheList'"), R.id.recy_search_cache_list, "field 'recySearchCacheList'", RecyclerView.class);
    target.recySearchResultList = Utils.castView(Utils.findRequiredView(source, R.id.recy_search_result_list, "field 'recySearchResultList'"), R.id.recy_search_result_list, "field 'recySearchResultList'", RecyclerView.class);
    target.tvNoResultView = Utils.castView(Utils.findRequiredView(source, R.id.tv_no_result, "field 'tvNoResultView'"), R.id.tv_no_result, "field 'tvNoResultView'", TextView.class);
    // The field is bound to the view with id btn_start_search, whose name differs from the
    // field's.
    target.btnSearch = Utils.castView(Utils.findRequiredView(source, R.id.btn_start_search, "field 'btnSearch'"), R.id.btn_start_search, "field 'btnSearch'", Button.class);
    target.recySearchArticleList = Utils.castView(Utils.findRequiredView(source, R.id.recy_search_article, "field 'recySearchArticleList'"), R.id.recy_search_article, "field 'recySearchArticleList'", RecyclerView.class);
    // imgDelete has to be an AppCompatImageView, a narrower type than the plain ImageView expected
    // for ivDeleteCache.
    target.imgDelete = Utils.castView(Utils.findRequiredView(source, R.id.img_delete, "field 'imgDelete'"), R.id.img_delete, "field 'imgDelete'", AppCompatImageView.class);
  }

  @Override
  public final void unbind() {
    SearchArticleActivity target = this.target;
    // Calling unbind twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSearch = null;
    target.ivDeleteCache = null;
    target.layoutSearchCache = null;
    target.recySearchCacheList = null;
    target.recySearchResultList = null;
    target.tvNoResultView = null;
    target.btnSearch = null;
    target.recySearchArticleList = null;
    target.imgDelete = null;
  }
}
