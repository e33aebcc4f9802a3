/*
 * Shows a single row of coloured tag labels that the user cannot scroll, and when folding is on it
 * cuts the row at layout time so the row ends in a "..." label. setTag builds the row: it reloads
 * the full tag catalogue from shared preferences into allList, then inflates one TextView per
 * given tag. Each label is coloured either from the tag itself or from the catalogue entry with
 * the same gid. setFlag must run before setTag for status to pick the colour source, and before
 * layout for flag to take effect.
 */
package com.zalbero.android.customView.SingleTagView;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.FastJsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONException;
import org.json.JSONObject;

public class SingleTag extends HorizontalScrollView {
    
    /**
     * When true, onLayout replaces the tags that overflow this view's width with a "..." label.
     */
    private boolean flag;
    /**
     * When true, setTag colours each tag from its own color field; when false, from the catalogue
     * entry in allList with the same gid.
     */
    private boolean status;
    /**
     * Catalogue of every stored tag, ordered by its JSON key and rebuilt by each setTag call that
     * finds stored data.
     */
    private List<CommonTagBean> allList = new ArrayList<>();
    
    public SingleTag(Context context) {
        super(context);
        
        setHorizontalScrollBarEnabled(false);
        
    }
    
    public SingleTag(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        setHorizontalScrollBarEnabled(false);
        
    }
    
    public SingleTag(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        
    }
    
    public void setFlag(boolean flag, boolean status) {
        this.flag = flag;
        this.status = status;
        
        
    }
    
    /**
     * Runs the normal layout first so every tag has its real width, then adds up widths from left
     * to right. At the first tag where the running sum passes this view's width, it trims the row
     * and appends "...". With tag widths 100, 120 and 90 in a 250-wide view, the sum first passes
     * 250 at i = 2 (310), so views 1 and 2 are removed and the row shows the first tag followed by
     * "...".
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        
        //重新测量每个tag大小，超出size，就折叠
        if (flag) {
            LinearLayoutCompat linearLayout = (LinearLayoutCompat) getChildAt(0);
            // Nothing to fold until setTag has added the row.
            if (linearLayout == null) {
                return;
            }
            int childCount = linearLayout.getChildCount();//元素个数
            //拼接一个‘...’的元素
            TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.single_tag_text, linearLayout, false);
            textView.setText("...");
            int measuredWidth = 0;
            for (int i = 0; i < childCount; i++) {
                View taget = linearLayout.getChildAt(i);
                measuredWidth += taget.getWidth();
                
                if (measuredWidth + textView.getWidth() > getWidth()) {
                    
                    // Removes from i-1 through the end, covering indices i-1..childCount-1.
                    // With i=0 removal starts at index 0.
                    int start = Math.max(i - 1, 0);
                    linearLayout.removeViews(start, childCount - start);
                    linearLayout.addView(textView);
                    // Stops at the first overflow so only one "..." is appended in this pass.
                    return;
                }
            }
            
        }
        
    }
    
    //不响应触摸事件
    
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false consumes no touch, so drags never scroll the row and the gesture goes
        // back to the parent views.
        return false;
    }
    
    public void setTag(List<CommonTagBean> list) {
        // HorizontalScrollView accepts only one direct child, so the previous row is removed
        // before the new one is added at the end.
        removeAllViews();
        String s = BaseApplication.getInstance().getBaseSharePreference().readAllTagsData();
        // With no stored catalogue, allList is not cleared and keeps whatever an earlier call
        // loaded.
        if (!"".equals(s)) {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(s);
                allList.clear();
                com.alibaba.fastjson.JSONObject result = FastJsonUtils.parseObject(jsonObject.getString("rst"));
                Set<String> keySet = result.keySet();
                // Copying the keys into a TreeSet orders the catalogue by key string; for example,
                // keys "10" and "2" load as "10" then "2".
                Set<String> treeSet = new TreeSet<>();
                treeSet.addAll(keySet);
                for (String key : treeSet) {//便利所有tag
                    com.alibaba.fastjson.JSONObject jsonObject1 = result.getJSONObject(key);
                    CommonTagBean tagBean = new CommonTagBean();
                    tagBean.setGid(jsonObject1.getString("gid"));
                    tagBean.setGroupName(jsonObject1.getString("groupName"));
                    tagBean.setColor(jsonObject1.getString("color"));
                    allList.add(tagBean);
                    
                }
            } catch (JSONException e) {
                // If the stored string cannot be parsed, the old catalogue stays in place. If the
                // "rst" key is missing, allList has already been cleared and stays empty.
                e.printStackTrace();
            }
            
        }
        LinearLayoutCompat tagGroup = new LinearLayoutCompat(getContext());
        tagGroup.setOrientation(LinearLayoutCompat.HORIZONTAL);
        tagGroup.setGravity(Gravity.CENTER_VERTICAL);
        
        // Each given tag becomes one label, in list order; an empty list leaves an empty row.
        for (final CommonTagBean tagBean : list) {
            TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.single_tag_text, tagGroup, false);
            textView.setText(tagBean.getTagName());
            if (status) {
                // Colours are stored as six hex digits without '#', so "4ea9ea" gives #4ea9ea text
                // on the blue shape. A null or empty colour gives green text and keeps the
                // layout's background. Any other value gets the green shape, and a string
                // Color.parseColor cannot read throws.
                if (tagBean.getColor() == null || tagBean.getColor().equals("")) {
                    textView.setTextColor(Color.parseColor("#16c294"));
                    
                } else {
                    textView.setTextColor(Color.parseColor("#" + tagBean.getColor()));
                    if (tagBean.getColor().equals("16c294")) textView.setBackgroundResource(R.drawable.shape_singletag_green);
                    else if (tagBean.getColor().equals("4ea9ea")) textView.setBackgroundResource(R.drawable.shape_singletag_blue);
                    else if (tagBean.getColor().equals("f9d73a")) textView.setBackgroundResource(R.drawable.shape_singletag_orange);
                    else if (tagBean.getColor().equals("d188e2")) textView.setBackgroundResource(R.drawable.shape_singletag_pink);
                    else if (tagBean.getColor().equals("f7b45d")) textView.setBackgroundResource(R.drawable.shape_singletag_yellow);
                    else textView.setBackgroundResource(R.drawable.shape_singletag_green);
                    
                }
            } else {
                // Every catalogue entry with the tag's gid is applied, so with duplicates the last
                // one wins; with no match the label keeps the layout's default colours.
                for (int i = 0; i < allList.size(); i++) {
                    if (tagBean.getGid().equals(allList.get(i).getGid())) {
                        if (allList.get(i).getColor() == null || allList.get(i).getColor().equals("")) {
                            textView.setTextColor(Color.parseColor("#16c294"));
                            
                        } else {
                            textView.setTextColor(Color.parseColor("#" + allList.get(i).getColor()));
                            if (allList.get(i).getColor().equals("16c294")) textView.setBackgroundResource(R.drawable.shape_singletag_green);
                            else if (allList.get(i).getColor().equals("4ea9ea")) textView.setBackgroundResource(R.drawable.shape_singletag_blue);
                            else if (allList.get(i).getColor().equals("f9d73a")) textView.setBackgroundResource(R.drawable.shape_singletag_orange);
                            else if (allList.get(i).getColor().equals("d188e2")) textView.setBackgroundResource(R.drawable.shape_singletag_pink);
                            else if (allList.get(i).getColor().equals("f7b45d")) textView.setBackgroundResource(R.drawable.shape_singletag_yellow);
                            else textView.setBackgroundResource(R.drawable.shape_singletag_green);
                            
                        }
                        
                    }
                }
            }
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    
                    
                }
            });
            
            tagGroup.addView(textView);
            
        }
        
        // The row becomes this view's only child, which onLayout reads back with getChildAt(0).
        addView(tagGroup);
        
    }
    
    
}
