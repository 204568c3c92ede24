/*
 * Shows one month's salary details in one of two categories, chosen by the intent extras "type"
 * ("0" or "1") and "position" (a tab index, default 0). onCreate builds the views, shows the
 * matching title and content layouts, and selects that month's tab. After that, the spinner
 * switches the category and the month tabs switch the month. Both listeners write the shared
 * fields type and month, and each rebuilds the title from the value it did not change, so the
 * title always shows the latest pair.
 */
package com.sk.weichat.ui.schoolmoney;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sk.weichat.R;
import com.sk.weichat.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;

public class FinanceActivity extends BaseActivity {
    private TabLayout tabLayout;
    private NiceSpinner spinner;

    //各个布局
    private LinearLayout tongfaTitleLayout, jintieTitleLayout, tongfaContentLayout,jintieContentLayout;

    private TextView titleView;

    //月份标签
    private String[] months = new String[]{"12月\n2019", "11月\n2019", "10月\n2019", "9月\n2019", "8月\n2019", "7月\n2019",
            "6月\n2019", "5月\n2019", "4月\n2019", "3月\n2019", "2月\n2019", "1月\n2019"};
    /**
     * Index i of months is month 12 - i, so the tab index and the position extra line up: index 0
     * is December and index 11 is January.
     */
    private List<String> monthList = new ArrayList<>();
    /**
     * Labels already turned into tabs; if a label appeared twice in months, the second copy would
     * be skipped.
     */
    List<String> addedTabs = new ArrayList<>();

    //当前月份和类型
    private String month, type="";
    /**
     * Holds -1 only until onCreate reads the "position" extra.
     */
    private int position = -1;




    /**
     * Starts the screen with no extras, so onCreate reads type as null and position as 0: neither
     * category branch runs, and the December tab is selected.
     */
    public static void start(Context ctx) {
        Intent intent = new Intent(ctx, FinanceActivity.class);

        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance);

        // The layout supplies its own title bar, with a back arrow and a centre title, so the
        // action bar is hidden.
        getSupportActionBar().hide();
        titleView = (TextView)findViewById(R.id.tv_title_center);
        findViewById(R.id.iv_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // initSpinner must run before the type branches below, because they call
        // spinner.setSelectedIndex.
        initSpinner();
        tabLayout = (TabLayout)findViewById(R.id.tl_select_year);
        tongfaTitleLayout = (LinearLayout)findViewById(R.id.ll_title_tongfa);
        jintieTitleLayout = (LinearLayout)findViewById(R.id.ll_title_jintie);
        tongfaContentLayout = (LinearLayout) findViewById(R.id.ll_content_tongfa);
        jintieContentLayout = (LinearLayout)findViewById(R.id.ll_content_jintie);

        type = getIntent().getStringExtra("type");
        position = getIntent().getIntExtra("position", 0);
        // Turns the tab index into a month number as text; for example, position 2 gives "10",
        // which matches the "10月" tab at index 2.
        month = String.valueOf(12 - position);

        // Only "0" and "1" are handled; any other value, including a missing extra, leaves the
        // layouts as inflated and the title unset.
        if ("0".equals(type)){//财政统发
            tongfaTitleLayout.setVisibility(View.VISIBLE);
            tongfaContentLayout.setVisibility(View.VISIBLE);
            jintieTitleLayout.setVisibility(View.GONE);
            jintieContentLayout.setVisibility(View.GONE);
            // Spinner index 0 is 财政统发 and index 1 is 校内津贴, mirroring type "0" and "1".
            spinner.setSelectedIndex(0);
            titleView.setText(12 - position+"月份财政统发工资详情");
        }else if ("1".equals(type)){//校内津贴
            tongfaTitleLayout.setVisibility(View.GONE);
            tongfaContentLayout.setVisibility(View.GONE);
            jintieTitleLayout.setVisibility(View.VISIBLE);
            jintieContentLayout.setVisibility(View.VISIBLE);
            spinner.setSelectedIndex(1);
            titleView.setText(12 - position+"月份校内津贴详情");
        }

        tabLayout.setTabTextColors(Color.BLACK, Color.RED);

        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);//设置跟着内容的标签
        monthList = Arrays.asList(months);
        // Empties the tab strip before the twelve month labels are added in array order.
        tabLayout.removeAllTabs();//清除所有标签
        for (String tab : monthList) {
            if (!addedTabs.contains(tab)) {
                addedTabs.add(tab);
                TabLayout.Tab tabItem = tabLayout.newTab();
                tabItem.setText(tab); //标签内容
                tabLayout.addTab(tabItem);
            }
        }
        // Selects the starting month before the listener is registered, so the listener does not
        // see this selection; the title and month were already set above from position. position
        // must be 0 to 11, otherwise getTabAt returns null.
        tabLayout.getTabAt(position).select();

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //根据选择的tab，更新month
                if ("0".equals(type)){
                    // Splitting the label at 月 keeps the month number: "10月\n2019" gives "10".
                    titleView.setText(tab.getText().toString().split("月")[0]+"月份财政统发工资详情");
                }else if ("1".equals(type)){
                    titleView.setText(tab.getText().toString().split("月")[0]+"月份校内津贴详情");
                }

                // month stores only the number, so the spinner listener can rebuild the title for
                // the same month.
                month = tab.getText().toString().split("月")[0];
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /*
      下拉式spinner
    */
    private void initSpinner() {
        spinner = (NiceSpinner) findViewById(R.id.nice_spinner);
        // The item order fixes the index mapping that onCreate relies on when it calls
        // setSelectedIndex with 0 or 1.
        List<String> dataset = new LinkedList<>(Arrays.asList("财政统发", "校内津贴"));
        spinner.attachDataSource(dataset);
        //点击下拉栏，可以切换布局
        spinner.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                // The choice is matched by label text, so the strings below must stay equal to the
                // dataset entries.
                String str = parent.getItemAtPosition(position).toString();
                // The picked view is treated as a TextView and is recoloured red and centred on
                // every selection.
                TextView tv = (TextView) view;
                tv.setTextColor(Color.RED);/**设置字体颜色*/
                tv.setGravity(Gravity.CENTER);/**居中显示*/

                if (str.equals("财政统发")){
                    tongfaTitleLayout.setVisibility(View.VISIBLE);
                    tongfaContentLayout.setVisibility(View.VISIBLE);
                    jintieTitleLayout.setVisibility(View.GONE);
                    jintieContentLayout.setVisibility(View.GONE);
                    // Records the category so that later tab changes build the title for it.
                    type = "0";
                    titleView.setText(month+"月份财政统发工资详情");
                }else if (str.equals("校内津贴")){
                    tongfaTitleLayout.setVisibility(View.GONE);
                    tongfaContentLayout.setVisibility(View.GONE);
                    jintieTitleLayout.setVisibility(View.VISIBLE);
                    jintieContentLayout.setVisibility(View.VISIBLE);
                    type = "1";
                    titleView.setText(month+"月份校内津贴详情");
                }
            }
        });
    }
}
