/*
 * Test screen that inflates, through data binding, a layout holding the colour palette view, then
 * selects the palette's first entry.
 */
package com.zensatix.smart.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.databinding.ColorPaletteBinding3;

import com.zensatix.smart.R;

/**
 * 测试自定义view是否正常
 */
public class TestViewActivity extends AppCompatActivity {
    public ColorPaletteBinding3 binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_test_view, null, false);
        setContentView(binding.getRoot());
        // The selection is posted to the root view, so it runs after onCreate returns and once the
        // root is attached to the window.
        binding.getRoot().post(new Runnable() {
            @Override
            public final void run() {
                binding.colorPalette.setSelectIndex(0);
            }
        });
    }
}
