/*
 * Shows a grid of form entries passed in through the "dataBeans" argument and routes each tap by
 * the entry's type. Type "1" asks BiaodanRequest to fetch the form. That request reports back
 * through the Listener callbacks, and onMessage then opens WebViewActivity at the server URL plus
 * the returned path, token, terminal and username. Type "2" opens CheckoutroomActivity directly
 * with the entry's ids and name. Any other type does nothing when tapped.
 */
package com.sk.weichat.item_fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.sk.weichat.R;
import com.sk.weichat.adapter.AllOfferAdapter;
import com.sk.weichat.bean.AllOffBean;
import com.sk.weichat.bean.BiaodanBean;
import com.sk.weichat.ui.base.EasyFragment;
import com.sk.weichat.ui.index.CheckoutroomActivity;
import com.sk.weichat.ui.request.BiaodanRequest;
import com.sk.weichat.ui.tool.WebViewActivity;
import com.sk.weichat.util.ApiUrls;
import com.sk.weichat.util.MyGridView;

import java.util.List;

public class ItemgridFragment extends EasyFragment implements BiaodanRequest.Listener{

    private MyGridView gridView;

    private AllOfferAdapter adapter;

    private BiaodanRequest presenter;
    private List<AllOffBean.DataBean> dataBeans;
    /**
     * The saved workId, sent both as the fetch user and as the username URL parameter.
     */
    String userName;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_item_grid;
    }
    @Override
    protected void initView(Bundle savedInstanceState, boolean delayInited) {

        // The caller must supply a serializable list of AllOffBean.DataBean under "dataBeans". The
        // click handler indexes the same list.
        dataBeans = (List<AllOffBean.DataBean>) getArguments().getSerializable("dataBeans");
        gridView = (MyGridView) findViewById(R.id.grid_alloffer_item);
        adapter = new AllOfferAdapter<>();
        gridView.setAdapter(adapter);
        presenter = new BiaodanRequest(getActivity(), this);
        adapter.setData(dataBeans);
        adapter.notifyDataSetChanged();
        // Read from "myPref", with an empty string when no workId was saved.
        userName = getActivity().getApplicationContext().getSharedPreferences("myPref", Context.MODE_PRIVATE).getString("workId", "");
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //判断type,用来确定跳转哪里的接口
                if (dataBeans.get(position).getType().equals("1")){
                    // The reply arrives asynchronously in the Listener callbacks, and onMessage
                    // opens the page.
                    presenter.fetchBiaodan(userName, dataBeans.get(position).get_biformId(),dataBeans.get(position).get_tid(),dataBeans.get(position).getType());
                }else if (dataBeans.get(position).getType().equals("2")){
                    Intent intent = new Intent(getActivity(), CheckoutroomActivity.class);
                    intent.putExtra("isshenqingtype","0");
                    // Forwards the entry's form id, tid, type and process name, so the next screen
                    // can load the same form.
                    intent.putExtra("biformid", dataBeans.get(position).get_biformId());
                    intent.putExtra("tid", dataBeans.get(position).get_tid());
                    intent.putExtra("type", dataBeans.get(position).getType());
                    intent.putExtra("name",dataBeans.get(position).getProcessName());
                    startActivity(intent);
                }
            }
        });

    }
    @Override
    public void onBiaodanSuccess(BiaodanBean biaodanBean) {
    }

    @Override
    public void onMessage(String s) {
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        // The parameters are joined with "&", so s must already contain a query string. For
        // example, s "f?id=5" gives serverUrl + "f?id=5&access_token=T&terminal=3&username=W".
        intent.putExtra("url",ApiUrls.serverUrl+ s +"&access_token="+coreManager.getSelfStatus().accessToken+"&terminal=3"+"&username="+userName);
        Log.e("GGGGGGGGGGGGGGSFS","http://192.168.17.25:81/"+s+"&terminal=3");
        startActivity(intent);
    }

    @Override
    public void onDataReceived(BiaodanBean.DataBean dataBean, String raw) {

    }

    @Override
    public void onRequestError6(String msg) {
    }

    @Override
    public void onRawResponse6(String raw) {
    }
}
