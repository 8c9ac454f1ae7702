/*
 * Shows a team overview: total team size, total earnings and eight per-level summaries from one
 * server call, plus banner and native ads. The reply is parsed with Gson into NetworkPojo, and
 * each team entry is bound into the layout as level1 to level8. Tapping the first or second level
 * row opens UserByLevelActivity with that level number as a string extra.
 */
package com.elmelin.money.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.gson.Gson;
import com.elmelin.money.R;
import com.elmelin.money.databinding.ActivityNetworkBinding;
import com.elmelin.money.pojos.NetworkPojo;
import com.elmelin.money.utils.CallManager;
import com.elmelin.money.utils.CallType;
import com.elmelin.money.utils.ResponseListner;
import com.elmelin.money.utils.Util;
import com.wang.avi.CustomLoader;

import java.util.HashMap;

public class NetworkActivity extends AppCompatActivity {

    ActivityNetworkBinding binding;
    private CustomLoader loader;
    private CallManager callManager;
    AppCompatActivity hostActivity;
    private Gson gson=new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity=this;
        binding = DataBindingUtil.setContentView(this, R.layout.activity_network);
        loader=new CustomLoader(hostActivity,false);
        callManager=new CallManager(hostActivity);
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        Util.loadAdMobBANNER(hostActivity,binding.adView);
        // Native ad loading is wrapped so that any exception it throws is printed and the rest of
        // onCreate still runs.
        try {
            Util.loadNativeAdAdMob(hostActivity,2,binding.adFrame);
        }catch (Exception e){
            e.printStackTrace();
        }
        binding.loutLv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The level goes as the String "1" under the key "level", not as an int.
                startActivity(new Intent(hostActivity, UserByLevelActivity.class).putExtra("level","1"));
            }
        });
        binding.loutLv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(hostActivity,UserByLevelActivity.class).putExtra("level","2"));
            }
        });

        loadNetworkData();
    }

    /**
     * Posts an empty body and shows the loader until either callback fires, then fills the screen
     * from the parsed reply.
     */
    private void loadNetworkData() {
        loader.show();
        callManager.callService(10009, new HashMap<>(), CallType.POST, new ResponseListner() {
            @Override
            public void onSuccess(String response) {
                loader.dismiss();
                // The reply must be JSON that Gson can map to NetworkPojo; the loader is already
                // closed before parsing.
                NetworkPojo pojo=gson.fromJson(response,NetworkPojo.class);
                if (pojo.getStatus().equals("1")){
                    binding.network.setText(pojo.getData().getTotalTeam());
                    binding.expEarning.setText(pojo.getData().getTotalEarn());
                    // Indexes 0 to 7 are read, so a status-"1" reply needs at least eight team
                    // entries; with fewer, get throws IndexOutOfBoundsException.
                    binding.setLevel1(pojo.getData().getTeam().get(0));
                    binding.setLevel2(pojo.getData().getTeam().get(1));
                    binding.setLevel3(pojo.getData().getTeam().get(2));
                    binding.setLevel4(pojo.getData().getTeam().get(3));
                    binding.setLevel5(pojo.getData().getTeam().get(4));
                    binding.setLevel6(pojo.getData().getTeam().get(5));
                    binding.setLevel7(pojo.getData().getTeam().get(6));
                    binding.setLevel8(pojo.getData().getTeam().get(7));
                }
                else {
                    // On any other status only the team count is set to "0"; earnings and the
                    // level bindings are left untouched.
                    binding.network.setText("0");
                }

            }

            @Override
            public void onFailed(String error) {
                loader.dismiss();
                // Failures show the error text from CallManager in a dialog.
                CustomLoader.showErrorDialog(hostActivity,error);
            }
        });
    }
}
