/*
 * Shows three onboarding pages in an auto-scrolling image slider and marks agreements as checked
 * in preferences when the activity is created. Skip, or Next on the last page, opens the Language
 * activity and finishes this one. The Next handler keeps its own page index in currentPosition, so
 * slider motion it does not cause leaves that field unchanged.
 */
package com.ralrazo.schedule.task.event.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.ralrazo.schedule.task.event.R;
import com.ralrazo.schedule.task.event.adapter.SliderAdapterExample;
import com.ralrazo.schedule.task.event.databinding.ActivitySliderBinding;
import com.ralrazo.schedule.task.event.model.SliderModel;
import com.ralrazo.schedule.task.event.utils.PreferenceUtil;
import com.smarteist.autoimageslider.SliderAnimations;

import java.util.ArrayList;
import java.util.List;

public class SliderActivity extends  BaseActivity {

    ActivitySliderBinding binding;
    SliderModel sliderModel;
    /**
     * Written only by the Next click handler; the slider's own auto-cycling and swipes never
     * update it here.
     */
    private int currentPosition=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= DataBindingUtil.setContentView(this, R.layout.activity_slider);

        // Runs on every creation, before the pages are built.
        PreferenceUtil.INSTANCE.setAgreements_check(true);



        List<SliderModel> sliderModels = new ArrayList<>();

        // All three pages share the app name as title and differ in subtitle string and drawable.
        sliderModel=new SliderModel(getResources().getString(R.string.app_name),getResources().getString(R.string.sub_title1), R.drawable.opt_screen_1);
        sliderModels.add(sliderModel);
        sliderModel=new SliderModel(getResources().getString(R.string.app_name),getResources().getString(R.string.sub_title2), R.drawable.opt_screen_2);
        sliderModels.add(sliderModel);
        sliderModel=new SliderModel(getResources().getString(R.string.app_name),getResources().getString(R.string.sub_title3), R.drawable.opt_screen_3);
        sliderModels.add(sliderModel);


        SliderAdapterExample sliderAdapterExample = new SliderAdapterExample(SliderActivity.this, sliderModels);
        binding.imageSlider.setSliderAdapter(sliderAdapterExample);

        binding.imageSlider.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        binding.imageSlider.setAutoCycleDirection(0);
        binding.imageSlider.setScrollTimeInSec(3);
        // With a limit equal to the page count, here 3, every page stays loaded offscreen.
        binding.imageSlider.setOffscreenPageLimit(sliderModels.size());


        binding.btnSliderSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the Next path, Skip passes no isSplash extra.
                startActivity(new Intent(getApplicationContext(), Language.class));
                finish();
            }
        });

        binding.btnSliderNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With three pages, clicks move 0 to 1 to 2; a click at 2 resets to 0, opens
                // Language with isSplash true, and finishes, yet setCurrentPagePosition still runs
                // afterwards.
                if (currentPosition < sliderAdapterExample.getCount()-1){
                    currentPosition++;
                }else{
                    currentPosition = 0;
                    startActivity(new Intent(getApplicationContext(), Language.class).putExtra("isSplash",true));
                    finish();
                }
                binding.imageSlider.setCurrentPagePosition(currentPosition);
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After super has handled back, finishAffinity also closes every activity below this one
        // in the same task.
        finishAffinity();
    }
}
