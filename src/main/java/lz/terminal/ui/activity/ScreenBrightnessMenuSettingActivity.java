/*
 * Shows and edits the brightness settings held by the shared ScreenBrightnessManager: a list of
 * time-slot options, a screen-off period and two brightness values. onCreate builds the views and
 * the list adapter from the manager. After a delay, InitOptionList fills the inherited sbUIOptions
 * grid, which key navigation walks through the inherited vIndex and hIndex. The grid has one row
 * per attached list item plus two final rows for the fixed fields. Each add or delete on a fixed
 * field changes the manager and then redraws its text. Settings are saved on key 32 and again in
 * onStop, which drops the manager until onRestart fetches it again.
 */
package lz.terminal.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lz.base.devconfig.ConfigManager;
import com.lz.base.devconfig.SelectItem;
import com.lz.base.devconfig.SelectOption;
import com.lz.base.devconfig.screen.SBParam;
import com.lz.base.devconfig.screen.SBoption;
import com.lz.base.devconfig.screen.ScreenBrightnessManager;
import com.lz.base.devconfig.screen.ScreenBrightnessUIOptionItem;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.commonlib.utils.ToastUtil;
import com.slec.lzmh.R;

import java.util.ArrayList;
import java.util.List;

public class ScreenBrightnessMenuSettingActivity extends SelectActivity {
    private static final String TAG = ScreenBrightnessMenuSettingActivity.class.getName();
    /**
     * Set in onCreate and onRestart, cleared in onStop.
     */
    ScreenBrightnessManager screenBrightnessManager;
    TextView tvClosrScreenStart,tvCloseScreenEnd,tvDefaultAlpha,tvCtrAlpha;
    Handler myHander = new Handler();
    private ListView sbOptionListView;
    /**
     * Backs the adapter's count and rows, and InitOptionList passes each row's option from here to
     * that row's UI items.
     */
    private  List<SBoption> sBoptions = new ArrayList<>();
    private BaseAdapter baseAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_brightness_menu);
        screenBrightnessManager=ConfigManager.getInstance().getScreenBrightnessManager();
        initView();
        // The delay lets the ListView lay out its rows first, because InitOptionList reads them
        // with getChildAt, which gives null for rows not yet attached.
        myHander.postDelayed(new Runnable() {
            @Override
            public void run() {
                InitOptionList();
                // The grid only exists after InitOptionList, so the starting cell can be selected
                // only at this point.
                sbUIOptions[vIndex][hIndex].select();
            }
        },1000);
    }

    private  void RefeshData(){
       // The list is replaced before the adapter is notified, so getCount and getView read the new
       // data.
       sBoptions= screenBrightnessManager.getsBoptions();
        baseAdapter.notifyDataSetChanged();
    }

    private void ResetCloseScreedData() {
        LogUtil.d(TAG,
                "熄屏时段数据start:" + screenBrightnessManager.getCloseScreenStart()+" end:"+ screenBrightnessManager.getCloseScreenEnd());

        // Each value is split as a minute count with no zero padding, so 425 shows as "7 : 5".
        tvClosrScreenStart.setText(screenBrightnessManager.getCloseScreenStart() / 60+" : "+ screenBrightnessManager.getCloseScreenStart() % 60);
        tvCloseScreenEnd.setText(screenBrightnessManager.getCloseScreenEnd() / 60 +" : "+screenBrightnessManager.getCloseScreenEnd() % 60);
    }


    private void ResetDefaultData() {
        tvDefaultAlpha.setText(""+screenBrightnessManager.getDefaultAlpha());
        tvCtrAlpha.setText(""+screenBrightnessManager.getSipCtrAlpha());
    }
    private void initView() {
        sbOptionListView = (ListView) findViewById(R.id.lv_screenOption);
        tvClosrScreenStart = (TextView) findViewById(R.id.tv_screenCloseStart);
        tvCloseScreenEnd = (TextView) findViewById(R.id.tv_screenCloseEnd);
        tvDefaultAlpha = (TextView) findViewById(R.id.tv_defaultAlpha);
        tvCtrAlpha= (TextView) findViewById(R.id.tv_ctrAlpha);
        // Taken before the adapter is built because getCount reads this list.
        sBoptions= screenBrightnessManager.getsBoptions();
        baseAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return sBoptions.size();
            }

            @Override
            public Object getItem(int position) {
                return sBoptions.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A new row is inflated on every call and convertView is not reused, and
                // InitOptionList later wraps this row's children from index 1 on.
                LinearLayout linearlayout = (LinearLayout) LayoutInflater.from(ScreenBrightnessMenuSettingActivity.this).inflate(R.layout.screen_option_item,null);
                TextView tv_name = (TextView) linearlayout.findViewById(R.id.tv_name_sb);
                TextView tv_start = (TextView)linearlayout.findViewById(R.id.tv_start_sb);
                TextView tv_end= (TextView)linearlayout.findViewById(R.id.tv_end_sb);
                TextView tv_alpha = (TextView) linearlayout.findViewById(R.id.tv_alpha_sb);
                TextView tv_greyIndex = (TextView) linearlayout.findViewById(R.id.tv_greyIndex_sb);
                SBParam sbParam = sBoptions.get(position).getSbParam();
                // The name column shows the row position, not a stored name.
                tv_name.setText(position+"");
                tv_start.setText(sbParam.getStartMin()/60+":"+sbParam.getStartMin()%60);
                tv_end.setText(sbParam.getEndMin()/60+":"+sbParam.getEndMin()%60);
                tv_alpha.setText(""+sbParam.getAlpha());
                // Shows yes or no from the option's switch flag.
                tv_greyIndex.setText(sbParam.isSwicth()?"是":"否");
                return linearlayout;
            }
        };
        sbOptionListView.setAdapter(baseAdapter);
        // The fixed fields are filled once here, and after that only the add and delete handlers
        // refresh them.
        ResetCloseScreedData();
        ResetDefaultData();
    }

    private void InitOptionList() {
        // Two rows beyond the options: the screen-off start/end pair and the two brightness
        // values, at the last two indexes.
        sbUIOptions = new SelectItem[sBoptions.size()+2][];
        // The ListView count comes from the adapter, which returns sBoptions.size().
        int optionCount = sbOptionListView.getCount();
        Log.d(TAG, "InitOptionList: optionCount:" + optionCount);
        for (int i = 0; i < optionCount; i++) {
            Log.d(TAG, "InitOptionList: i:" + i);

            // getChildAt indexes only attached row views, so null is possible and that row is
            // passed over.
            LinearLayout optionItem = (LinearLayout) sbOptionListView.getChildAt(i);
            if (optionItem != null) {
                int vCount = optionItem.getChildCount();
                // Child 0 of each row is left out: with vCount 5, children 1..4 become items 0..3,
                // and each item gets its child index j and the row's option.
                sbUIOptions[i] = new ScreenBrightnessUIOptionItem[vCount - 1];
                Log.d(TAG, "InitOptionList: vCount:" + vCount);
                for  (int j = 1; j < vCount; j++) {
                    Log.d(TAG, "InitOptionList: j:" + j);

                    sbUIOptions[i][j - 1] = new ScreenBrightnessUIOptionItem(optionItem.getChildAt(j),j,sBoptions.get(i));
                }
            }
        }
        // Second-to-last row: the screen-off start and end; each add or delete changes the
        // manager, then both times are redrawn.
        sbUIOptions[sbUIOptions.length-2]=new SelectItem[]{
                new SelectItem(tvClosrScreenStart, new SelectOption() {
                    @Override
                    public void doAdd() {
                        screenBrightnessManager.setCloseScreenStartAdd();
                        ResetCloseScreedData();
                    }

                    @Override
                    public void doDel() {
                        screenBrightnessManager.setCloseScreenStartDel();
                        ResetCloseScreedData();
                    }
                }),
                new SelectItem(tvCloseScreenEnd, new SelectOption() {
                    @Override
                    public void doAdd() {
                        screenBrightnessManager.setCloseScreenEndAdd();
                        ResetCloseScreedData();
                    }

                    @Override
                    public void doDel() {
                        screenBrightnessManager.setCloseScreenEndDel();
                        ResetCloseScreedData();
                    }
                })
        };
        // Last row: the default brightness and the value from getSipCtrAlpha, both redrawn through
        // ResetDefaultData after each change.
        sbUIOptions[sbUIOptions.length-1]=new SelectItem[]{
                new SelectItem(tvDefaultAlpha, new SelectOption() {
                    @Override
                    public void doAdd() {
                        Log.i(TAG, "doAdd: ");
                        screenBrightnessManager.setDefaultAlphaAdd();
                        ResetDefaultData();
                    }

                    @Override
                    public void doDel() {
                        Log.i(TAG, "doDel: ");
                        screenBrightnessManager.setDefaultAlphaDel();
                        ResetDefaultData();
                    }
                }),
                new SelectItem(tvCtrAlpha, new SelectOption() {
                    @Override
                    public void doAdd() {
                        screenBrightnessManager.setSipCtrAlphaAdd();
                        ResetDefaultData();
                    }

                    @Override
                    public void doDel() {
                        screenBrightnessManager.setSipCtrAlphaDel();
                        ResetDefaultData();
                    }
                })
        };
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // Fetched again because onStop cleared the field.
        screenBrightnessManager=ConfigManager.getInstance().getScreenBrightnessManager();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen saves whatever was edited. The manager reference is then dropped, so
        // nothing in this activity may use it after onStop until onRestart fetches it again.
        if (screenBrightnessManager.SaveSetRst()) {
            LogUtil.d(TAG, "onStop: 屏幕参数保存成功");
        }
        screenBrightnessManager = null;

    }



    @Override
    public void HandleKeyInMainThread(int keyNo) {
        // The base class handles the key first, then this screen handles its own keys.
        super.HandleKeyInMainThread(keyNo);
        switch (keyNo) {
            case 16:
                // Leaving the screen also saves, through onStop.
                finish();
                break;
            case 32:
                // Saves at once and reports the result in a toast.
                if (screenBrightnessManager.SaveSetRst()) {
                    ToastUtil.showToast(this, "设置保存成功", 14, Toast.LENGTH_SHORT);
                } else {
                    ToastUtil.showToast(this, "保存异常", 14, Toast.LENGTH_SHORT);
                }
                break;
            default:
                break;
        }
        Log.d(TAG, "HandleKeyInMainThread: vIndex:"+vIndex+"  hIndex:"+hIndex);
    }
}
