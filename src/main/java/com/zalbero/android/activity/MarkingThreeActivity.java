/*
 * Builds a tag-picker screen. initdata makes 24 beans, each with a rotating name, a random
 * background drawable and a random text size. dynamiccolum then inflates one checkable item per
 * bean into horizontal rows that are added to linear_addview. Item clicks keep at most one bean
 * selected, and that choice is mirrored both in each bean's select flag and in the CheckBoxes of
 * the views held in l_v. The title bar's right text hands the selected bean to
 * CreateMarkingActivity, either as an activity result or by starting that activity.
 */
package com.zalbero.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.bean.MarkpurposeBean;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;

import java.util.ArrayList;
import java.util.List;

public class MarkingThreeActivity extends BaseActivity{

	
	@Bind(R.id.title_bar)
	EaseTitleBar titleBar;
	@Bind(R.id.linear_addview)
	LinearLayout linear_addview;
	/**
	 * Beans in display order; index i here matches the i-th view in l_v because both lists are
	 * filled in the same pass.
	 */
	private List<MarkpurposeBean> l_s=new ArrayList<>();
	private int[] array_drawable=new int[5];
	private List<View> l_v=new ArrayList<>();

	private LinearLayout linear_this;
	private String test_one="宣选";
	private String test_two="宣传";
	private String test_three="营销手";
	/**
	 * Next id given to an item's TextView, counting up by one per item from 1.
	 */
	private int default_id=1;
	private MarkpurposeBean selected_bean;
	@Override
	public int getLayout() {
		return R.layout.activity_marking_three;
	}

	@Override
	public void OnActCreate(Bundle savedInstanceState) {
		ButterKnife.bind(this);
		titleBar.leftBack(this);
		titleBar.setLeftImageResource(R.drawable.back_red);
		titleBar.setRightText("完成");
		titleBar.setRightTextColor(R.color.red_word);
		titleBar.setRightTextClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Takes the last bean flagged 1, and the item click handler keeps at most one such
				// bean. With none selected, selected_bean keeps its earlier value, which is null
				// at first.
				for(int i=0;i<l_s.size();i++){
					if(l_s.get(i).getSelect()==1){
						selected_bean=l_s.get(i);
					}
				}
				Intent intent=new Intent();
				intent.setClass(MarkingThreeActivity.this,CreateMarkingActivity.class);
				intent.putExtra("markpurposebean",selected_bean);
				// This is non-null only when the screen was started for a result, so the bean goes
				// back to the caller; otherwise a new CreateMarkingActivity is opened and this one
				// stays.
				if (getCallingActivity() != null) {
					setResult(RESULT_OK, intent);
					finish();
				} else {
					startActivity(intent);
				}
			}
		});
		initlistview();

	}

	private void initlistview() {
		initdata();
		dynamiccolum();
	}
	private void dynamiccolum(){
		for(int i=0;i<l_s.size();i++){
			addtextviewnum(i);
		}

	}

	private LinearLayout addnewLinearlayout(){
		LinearLayout.LayoutParams params_textcolum=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,140);
		params_textcolum.leftMargin=20;
		params_textcolum.topMargin=10;
		params_textcolum.rightMargin=20;
		params_textcolum.bottomMargin=10;
		LinearLayout linear_this=new LinearLayout(this);
		linear_this.setLayoutParams(params_textcolum);
		linear_this.setGravity(Gravity.CENTER);
		return linear_this;
	}

	private View getnewRelative(final MarkpurposeBean bean){
		View view=LayoutInflater.from(this).inflate(R.layout.item_markingcreate_item_layout,null);
		TextView textview=(TextView)view.findViewById(R.id.tv_markname);
		final CheckBox checkbox_select=(CheckBox)view.findViewById(R.id.checkbox_select);
		textview.setBackgroundResource(bean.getDrawable());
		textview.setText(bean.getName());
		textview.setGravity(Gravity.CENTER);
		textview.setPadding(20,15,20,15);
		textview.setTextSize(bean.getTextsize());
		textview.setId(default_id);
		default_id+=1;

		if(bean.getSelect()==0) {
			checkbox_select.setChecked(false);
        } else {
			checkbox_select.setChecked(true);
        }
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Every item's checkbox and every bean's flag are cleared before the clicked one
				// is marked, which keeps a single selection in both the views and the data.
				for(int i=0;i<l_v.size();i++){
					View v_son=l_v.get(i);
					CheckBox CheckBox_son=(CheckBox)v_son.findViewById(R.id.checkbox_select);
					CheckBox_son.setChecked(false);
				}
				// only one item may stay selected
				for(int i=0;i<l_s.size();i++){
					l_s.get(i).setSelect(0);
				}
				CheckBox v_son_last=(CheckBox)v.findViewById(R.id.checkbox_select);
				v_son_last.setChecked(true);
				bean.setSelect(1);

			}
		});
		l_v.add(view);

		return view;
	}

	private void addtextviewnum(int num){
		MarkpurposeBean bean=l_s.get(num);
		// A new row starts at indices ending in 0, 2, 5 or 7, giving rows of 2, 3, 2, 3 items. For
		// 24 beans the rows hold 0-1, 2-4, 5-6, 7-9 and so on, ending with 22-23. Index 0 always
		// opens a row, so linear_this is set before its first use.
		if(num%10==0
				||num%10==2
				||num%10==5
				||num%10==7
				){
			linear_this=addnewLinearlayout();
			linear_addview.addView(linear_this);
		}
		View view=getnewRelative(bean);
		linear_this.addView(view);

	}
	private void initclolrs(){
		array_drawable=new int[]{R.drawable.bg_mark_first_one, R.drawable.bg_mark_first_two, R.drawable.bg_mark_first_three, R.drawable.bg_mark_first_four, R.drawable.bg_mark_first_five};
	}

	private void initdata(){
		initclolrs();
		// int_t is 0 to 4, one index into array_drawable. Each size is 12 plus a random 1..n, so
		// int_size_one spans 13 to 21 and int_size_five spans 13 to 14.
		for(int i=0;i<24;i++){
			int int_t=(int)(Math.random()*5);
			int int_size_one=(int)(Math.random() * 9 + 1)+12;
			int int_size_two=(int)(Math.random() * 7 + 1)+12;
			int int_size_three=(int)(Math.random() * 5 + 1)+12;
			int int_size_four=(int)(Math.random() * 3 + 1)+12;
			int int_size_five=(int)(Math.random()*2+1)+12;
			MarkpurposeBean bean=new MarkpurposeBean();
			if(i%3==0){
				bean.setName(test_one);
			}else if(i%3==1){
				bean.setName(test_two);
			}else{
				bean.setName(test_three);
			}

			// The tier is picked from test_one's length for every bean. With its two characters
			// the final else applies, so each size is 13 or 14.
			if(test_one.length()>=3&&test_one.length()<=4){
				bean.setTextsize(int_size_one);
			}else if(test_one.length()>=5&&test_one.length()<=6){
				bean.setTextsize(int_size_two);
			}else if(test_one.length()>=7&&test_one.length()<=8){
				bean.setTextsize(int_size_three);
			}else if(test_one.length()>=9&&test_one.length()<=12){
				bean.setTextsize(int_size_four);
			}else if(test_one.length()>=13){
				bean.setTextsize(int_size_five);

			}else{
				bean.setTextsize(int_size_five);

			}


			bean.setId(i);
			bean.setSelect(0);
			bean.setDrawable(array_drawable[int_t]);
			l_s.add(bean);

		}
	}
	@Override
	public void OnViewClick(View v) {
		switch (v.getId()) {
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ButterKnife.unbind(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}
}
