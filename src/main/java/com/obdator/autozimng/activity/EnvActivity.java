/*
 * Test screen for picking the web app's address: a spinner chooses one of the preset URLs or typed
 * text overrides it. The button then posts the choice as event 2020 and closes, and
 * MainWebActivity rebuilds its WebView at that URL.
 */
package com.obdator.autozimng.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;

import com.obdator.autozimng.databinding.ActivityEnvBinding;
import com.obdator.autozimng.entity.EventBusEntity;
import com.obdator.autozimng.utiles.CommonUtils;

public class EnvActivity extends AppCompatActivity {
    private ActivityEnvBinding bind;
    /**
     * Spinner positions index this array directly, so position n selects urls[n].
     */
    private String[] urls={
            "https://app.example/",
            "http://test.example/#/index",
            "http://172.16.2.183:8080/",
            "http://172.16.2.165:8080/",
            "http://172.16.2.165:8081/",

    };
    private String selectedUrl="http://test.example/#/index";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bind = ActivityEnvBinding.inflate(LayoutInflater.from(this));
        setContentView(bind.getRoot());
        // Index 1 matches the selectedUrl default, so pressing the button without touching the
        // spinner sends the same URL.
        bind.spnEnv.setSelection(1);
        bind.spnEnv.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //当选中某一列项时所获取的位置
                selectedUrl=urls[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        bind.btEnv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusEntity eventBusEntity=new EventBusEntity();
                // 2020 is the id MainWebActivity.onEventMainThread handles.
                eventBusEntity.setMsgId(2020);
                if (!bind.edtEnv.getText().toString().trim().isEmpty()){
                    selectedUrl=bind.edtEnv.getText().toString();
                }

                eventBusEntity.setObject(selectedUrl);
                CommonUtils.EventPost(eventBusEntity);
                EnvActivity.this.finish();


            }
        });
    }


}
