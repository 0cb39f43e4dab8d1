/*
 * Bottom-sheet dialog for writing a feedback reply with text and attached images. createView
 * inflates the binding that initData and bindListeners then rely on. initData sets up a horizontal
 * image strip and a live character counter. Button clicks become IntentBean objects passed to
 * intentListener, which handles photo picking and sending. The image list is shared with the
 * adapter: removal, reset and setImagePaths each push it back with adapter.setList, and the
 * add-photo button is hidden once three or more images are set.
 */
package app.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zensatix.smart.R;
import com.zensatix.smart.bean.IntentBean;
import com.zensatix.smart.ui.adapter.FeedbackReplyImgAdapter;
import com.zensatix.smart.utils.ToastUtils;

import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.List;

import app.base.BaseBottomDialog;
import app.databinding.EditContentBinding;
import app.listener.IntentListener;
import app.log.StorageManager;
import v4.ReplyInputFilter;

public final class FeedbackReplyDialog extends BaseBottomDialog implements View.OnClickListener {

    public EditContentBinding binding;

    public static final int DEFAULT_MODE = 0;

    public FeedbackReplyImgAdapter adapter;

    /**
     * After setImagePaths this is the caller's own list, so removals and resetInput change that
     * list directly.
     */
    public List<String> imagePaths=new ArrayList<>();

    public FeedbackReplyDialog(Context context) {
        super(context, R.style.XinBottomSheetDialog);
    }

    @Override
    public final ViewDataBinding getBinding() {
        return binding;
    }

    @Override
    public final void initData() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new FeedbackReplyImgAdapter();
        binding.recyclerView.setAdapter(adapter);
        // Removes the tapped image and shows the add-photo button again after any removal.
        adapter.setOnItemChildClickListener((quickAdapter, itemView, position) -> {
            imagePaths.remove(position);
            binding.imgPhoto.setVisibility(View.VISIBLE);
            adapter.setList(imagePaths);
        });
        ReplyInputFilter ipLengthFilter = new ReplyInputFilter();
        // setFilters replaces any filters already on the field with this single one.
        binding.etContent.setFilters(new InputFilter[]{ipLengthFilter});
        binding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts user-perceived characters rather than chars. An accented letter written
                // as letter plus mark counts once, and so does an emoji built from several code
                // points.
                String content = binding.etContent.getText().toString();
                BreakIterator iterator = BreakIterator.getCharacterInstance();
                iterator.setText(content);

                int start_ = iterator.first();
                List<String> words = new ArrayList<>();
                for (int end = iterator.next(); end != BreakIterator.DONE; end = iterator.next()) {
                    String word = content.substring(start_, end);
                    words.add(word);
                    start_ = end;
                }
                binding.txtIndicator.setText(getContext().getString(R.string.text_number_indicator,words.size()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public final View createView() {
        binding = EditContentBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public final void bindListeners() {
        binding.imgPhoto.setOnClickListener(this);
        binding.btnCancel.setOnClickListener(this);
        binding.btnSubmit.setOnClickListener(this);
    }

    /**
     * Needs the adapter from initData, so it cannot run before the dialog has been set up.
     */
    public final void resetInput(){
        imagePaths.clear();
        binding.etContent.setText("");
        binding.imgPhoto.setVisibility(View.VISIBLE);
        adapter.setList(imagePaths);
    }

    /**
     * Example: three paths hide the add-photo button, and two paths show it.
     */
    public final void setImagePaths(ArrayList paths){
        imagePaths=paths;
        if (imagePaths.size()>=3){
            binding.imgPhoto.setVisibility(View.GONE);
        }else {
            binding.imgPhoto.setVisibility(View.VISIBLE);
        }
        adapter.setList(imagePaths);
    }

    @Override
    public final void onClick(View view) {
        // When StorageManager.isRapidCallDefault() returns true, the click is ignored entirely.
        if (StorageManager.isRapidCallDefault()) {
            return;
        }
        int viewId = view.getId();
        IntentBean intentBean = new IntentBean();
        intentBean.setId(viewId);
        // Every action needs a listener; without one, even cancel neither resets nor dismisses.
        if (intentListener != null) {
            if (viewId == R.id.img_photo) {
                // The photo container view goes out with the click id.
                intentBean.setView(binding.photoContainer);
                intentListener.onIntent(intentBean);
            }else if (viewId == R.id.txt_cancel_message) {
                // The input is cleared before dismissing, so the same dialog instance opens empty
                // next time.
                resetInput();
                dismissDialog();
            } else if (viewId == R.id.txt_submit_message) {
                String content = binding.etContent.getText().toString();
                BreakIterator iterator = BreakIterator.getCharacterInstance();
                iterator.setText(content);

                int start = iterator.first();
                List<String> words = new ArrayList<>();
                for (int end = iterator.next(); end != BreakIterator.DONE; end = iterator.next()) {
                    String word = content.substring(start, end);
                    words.add(word);
                    start = end;
                }
                // The same character count as the indicator; zero means nothing was typed at all.
                if (words.size()<1){
                    ToastUtils.showToast(getContext().getString(R.string.please_enter_message_information));
                    return;
                }

                // Catches input made only of whitespace. Example: two spaces pass the count check
                // with 2 but are rejected here.
                if (TextUtils.isEmpty(binding.etContent.getText().toString().trim())){
                    ToastUtils.showToast(getContext().getString(R.string.please_enter_valid_text));
                    return;
                }

                // The untrimmed text is sent; this branch neither dismisses nor resets the dialog.
                intentBean.setReplyContent(content);

                intentListener.onIntent(intentBean);
            }
        }
    }

    public IntentListener intentListener;

    public void setOnIntentListener(IntentListener listener){
        this.intentListener=listener;
    }

}
