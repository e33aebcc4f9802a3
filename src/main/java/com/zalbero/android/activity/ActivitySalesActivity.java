/*
 * Lets the user pick a promotion method from a server list and returns the choice to the caller.
 * OnActCreate installs the item click handler and calls getData. getData sends the sale-type
 * request and, when the reply is not empty, fills the list and attaches MyAdapter. A tap then
 * returns the chosen entry's linkageid and name through setResult with result code 2 and closes
 * the screen.
 */
package com.zalbero.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.base.Z_RequestParams;
import com.zalbero.android.bean.CommonBean;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.AsyncHttpUtil;
import com.zalbero.android.utils.FastJsonUtils;
import com.zalbero.android.utils.http.ExceptionType;
import com.zalbero.android.utils.http.IUpdateUI;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择促销方式，选中项通过 setResult 返回
 */
public class ActivitySalesActivity extends BaseActivity {

    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;

    /**
     * The caller receives this value as the result code together with the salesWay and salesWayStr
     * extras.
     */
    private int promotionCode = 2;
    /**
     * Shared by the click handler and MyAdapter, so a clicked position indexes the same entry the
     * row displays.
     */
    private List<CommonBean> list = new ArrayList<>();

    MyAdapter adapter;


    @Override
    public int getLayout() {
        return R.layout.activity_promotion_activity;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        titleBar.setTitle("促销方式");
        titleBar.leftBack(this);
        adapter = new MyAdapter();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                // Positions map directly to entries; for example, tapping the second row returns
                // the linkageid and name of list.get(1).
                intent.putExtra("salesWay", list.get(i).getLinkageid());
                intent.putExtra("salesWayStr", list.get(i).getName());
                // Inside this listener, finish() resolves to the Activity, so the screen closes
                // right after the result is set.
                setResult(promotionCode, intent);
                finish();
            }
        });
        getData();
    }

    @Override
    public void OnViewClick(View v) {

    }

    protected void getData() {

        AsyncHttpUtil<String> http = new AsyncHttpUtil<>(ActivitySalesActivity.this, String.class, new IUpdateUI<String>() {
            @Override
            public void updata(String s) throws JSONException {
                JSONObject object = new JSONObject(s);

                // Reads rst.data as text and parses it as a list of CommonBean; a missing rst or
                // data key throws JSONException, which updata declares.
                List<CommonBean> datas = FastJsonUtils.getObjectsList(object.getJSONObject("rst").getString("data"), CommonBean.class);

                // A null or empty result leaves the list and adapter untouched, so an empty first
                // reply leaves the screen blank.
                if (datas != null && datas.size() > 0) {
                    list.clear();
                    list.addAll(datas);
                    // The adapter is attached only once data has arrived.
                    listView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }


            @Override
            public void finish() {

            }

            @Override
            public void sendFail(ExceptionType e) {

            }
        });

        http.post("https://api.shop-backend.example/api.php?m=linkage.all", Z_RequestParams.getSaleType(), false);
    }


    class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The list position doubles as the item id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // Inflates item_activity_sales only when no row is given for reuse and stores its
            // TextView in a ViewHolder tag, so reused rows skip findViewById.
            if (view == null) {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_activity_sales, null);
                holder = new ViewHolder();
                view.setTag(holder);

                holder.tv = (TextView) view.findViewById(R.id.promotion_text);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            holder.tv.setText(list.get(i).getName());

            return view;
        }

        class ViewHolder {
            TextView tv;
        }
    }
}
