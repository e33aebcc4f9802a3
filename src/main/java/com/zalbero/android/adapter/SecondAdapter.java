/*
 * Renders a sectioned list in which each row shows one kind of marketing content: videos, H5
 * pages, articles or posters, chosen by the row bean's name. Each row bean carries its items as a
 * JSON array string. The row parses that string only to count the items, then hands the raw string
 * to a nested adapter, which parses it again and binds the element at each position. Videos and
 * posters fill a two-column staggered RecyclerView, while H5 pages and articles fill a
 * non-scrolling ListView whose rows hold a thumbnail grid. Taps go to optional listener fields,
 * and setWidth supplies the pixel width used to size poster and video images.
 */
package com.zalbero.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.bean.SecondBean;
import com.zalbero.android.bean.SecondListDataBean;
import com.zalbero.android.bean.Tag;
import com.zalbero.android.customView.CircleImageView;
import com.zalbero.android.customView.NoScrollGridView;
import com.zalbero.android.customView.NoScrollListView;
import com.zalbero.android.customView.NoScrollRecyclerView2;
import com.zalbero.android.customView.tagView.SingleTagView;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.FastJsonUtils;
import com.zalbero.android.utils.UIUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Outer list adapter; each row reuses one ViewHolder and toggles its two nested containers so only
 * the one suited to the row's section is visible.
 */
public class SecondAdapter extends BaseAdapter {
    /**
     * Row beans in display order, replaced wholesale by setData; getCount treats a null list as
     * zero rows.
     */
    private List<SecondListDataBean> mList = new ArrayList<>();
    private String type = "";

    /**
     * Keeps the caller's list object itself, not a copy, then asks the list to redraw; later
     * changes the caller makes to that list appear only after another notify.
     */
    public void setData(List<SecondListDataBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    /**
     * Scratch list shared by every setTagTest call: it is cleared and refilled each time, and this
     * same list object is what each tag view receives.
     */
    private List<Tag> mTags = new ArrayList<>();
    /**
     * Pixel width used by PosterAdapter and ListViewAdapter2 to derive a half-width column; it
     * stays 0 until setWidth is called.
     */
    private int width;

    /**
     * Only stores the value; rows already bound keep their image heights until they bind again.
     */
    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids follow positions rather than items across setData
        // calls.
        return i;
    }

    /**
     * Builds or reuses a row, then configures it by the row bean's name; a name matching none of
     * the four sections leaves the row as inflated or as last bound.
     */
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // A new row caches its child views in the holder so that recycled rows skip findViewById;
        // both nested containers are marked non-focusable so focus stays off them.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_secondlistview_layout, null);
            holder = new ViewHolder();
            holder.item_title = (TextView) view.findViewById(R.id.item_title);
            holder.title_lly = (LinearLayout) view.findViewById(R.id.title_lly);
            holder.mNoScrollListView = (NoScrollListView) view.findViewById(R.id.item2_secondlistview_layout);
            holder.item2_grildView = (NoScrollRecyclerView2) view.findViewById(R.id.item2_grildView);
            holder.divider_view = view.findViewById(R.id.divider_view);
            holder.divider_view3 = view.findViewById(R.id.divider_view3);
            holder.mNoScrollListView.setFocusable(false);
            holder.item2_grildView.setFocusable(false);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        //营销视频
        if("videos".equals(mList.get(position).getName())){
            // Visibility and title are changed before parsing, so if jsonstr is not a JSON array
            // the exception is printed after those changes and no new grid adapter is set.
            try{
                holder.mNoScrollListView.setVisibility(View.GONE);
                holder.item2_grildView.setVisibility(View.VISIBLE);
                holder.divider_view.setVisibility(View.VISIBLE);
                holder.item_title.setText("营销视频");
                holder.title_lly.setBackgroundColor(
                        viewGroup.getContext().getResources().getColor(R.color.mx_bg_color));
                JSONArray arry=new JSONArray(mList.get(position).getJsonstr());
                // JSONArray's constructor either returns an array or throws, so size is the array
                // length; an empty array gives a grid with zero items.
                int size = arry == null ? 0 : arry.length();
                final ListViewAdapter2 adapter2=new ListViewAdapter2("营销视频",mList.get(position).getJsonstr(),size);
                // A fresh two-column vertical staggered layout and adapter are built on each bind,
                // so a recycled row shows this section's items rather than its previous ones.
                RecyclerView.LayoutManager manager =new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
                holder.item2_grildView.setLayoutManager(manager);
                holder.item2_grildView.setAdapter(adapter2);
                holder.title_lly.setOnClickListener(new View. OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener reads the title from the view when the click happens, so it
                        // reports whatever text the row holds at that moment. While no listener
                        // has been set, the click is ignored.
                        if (mTitlenClickListener != null) mTitlenClickListener.titleOnClick(holder.item_title.getText().toString());
                    }
                });
                // For a videos row, the bottom divider is hidden only when the row is the last
                // one.
                if (position==mList.size()-1){
                    holder.divider_view3.setVisibility(View.GONE);
                }else {
                    holder.divider_view3.setVisibility(View.VISIBLE);
                }
            }catch (JSONException e) {
                e.printStackTrace();
            }

        }

        //营销H5
        else if ("htmls".equals(mList.get(position).getName())){

            // Unlike the videos branch, the title bar here is white and the top divider is hidden;
            // if parsing fails, the list is already visible but keeps whatever adapter the reused
            // row had.
            try {
                holder.mNoScrollListView.setVisibility(View.VISIBLE);
                holder.item2_grildView.setVisibility(View.GONE);
                holder.divider_view.setVisibility(View.GONE);
                JSONArray arry=new JSONArray(mList.get(position).getJsonstr());
                int size = arry == null ? 0 : arry.length();
                holder.adapter = new ListViewAdapter("营销H5",mList.get(position).getJsonstr(),size);
                holder.item_title.setText("营销H5");
                holder.title_lly.setBackgroundColor(
                        viewGroup.getContext().getResources().getColor(R.color.white));
                holder.mNoScrollListView.setAdapter(holder.adapter);
                holder.title_lly.setOnClickListener(new View. OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mTitlenClickListener != null) mTitlenClickListener.titleOnClick(holder.item_title.getText().toString());
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The || short-circuits, so position+1 is read only when this is not the last row.
            // Example: for rows videos, htmls, posters, the htmls row at 1 hides its divider
            // because row 2 is posters.
            if (position==mList.size()-1 || "posters".equals(mList.get(position+1).getName())){
                holder.divider_view3.setVisibility(View.GONE);
            }else {
                holder.divider_view3.setVisibility(View.VISIBLE);
            }
        }

        //营销文章
        else if ("news".equals(mList.get(position).getName())){

            // Parsing comes first in this branch, so an invalid jsonstr leaves every view of the
            // reused row as it was, including the divider step inside the try.
            try {
                JSONArray arry=new JSONArray(mList.get(position).getJsonstr());
                int size = arry == null ? 0 : arry.length();
                holder.adapter = new ListViewAdapter("营销文章",mList.get(position).getJsonstr(),size);
                holder.item_title.setText("营销文章");
                holder.mNoScrollListView.setVisibility(View.VISIBLE);
                holder.item2_grildView.setVisibility(View.GONE);
                holder.divider_view.setVisibility(View.GONE);
                holder.title_lly.setBackgroundColor(
                        viewGroup.getContext().getResources().getColor(R.color.white));
                holder.mNoScrollListView.setAdapter(holder.adapter);
                holder.title_lly.setOnClickListener(new View. OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mTitlenClickListener != null) mTitlenClickListener.titleOnClick(holder.item_title.getText().toString());
                    }
                });
                if (position==mList.size()-1 || "posters".equals(mList.get(position+1).getName())){
                    holder.divider_view3.setVisibility(View.GONE);
                }else {
                    holder.divider_view3.setVisibility(View.VISIBLE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        //营销海报
        else if("posters".equals(mList.get(position).getName())) {

            // Posters skip the JSON size count: FastJsonUtils maps the string straight into beans,
            // and PosterAdapter counts them itself. Here the whole row view, not only the title
            // bar, takes mx_bg_color.
            holder.mNoScrollListView.setVisibility(View.GONE);
            holder.item2_grildView.setVisibility(View.VISIBLE);
            holder.divider_view3.setVisibility(View.VISIBLE);
            // A new PosterAdapter starts with an empty list, so the grid shows nothing unless
            // setData below receives a non-empty list.
            holder.mPosterAdapter = new PosterAdapter();
            RecyclerView.LayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            holder.item2_grildView.setLayoutManager(manager);
            holder.item2_grildView.setAdapter(holder.mPosterAdapter);

            holder.item_title.setText("营销海报");
            holder.title_lly.setBackgroundColor(
                    viewGroup.getContext().getResources().getColor(R.color.mx_bg_color));
            view.setBackgroundColor(
                    viewGroup.getContext().getResources().getColor(R.color.mx_bg_color));
            holder.title_lly.setOnClickListener(new View. OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mTitlenClickListener != null) mTitlenClickListener.titleOnClick(holder.item_title.getText().toString());
                }
            });
            List<SecondBean.PostersBean> list = new ArrayList<>();
            list = FastJsonUtils.getObjectsList(mList.get(position).getJsonstr(), SecondBean.PostersBean.class);
            // A null or empty result skips setData, leaving the fresh adapter at zero items.
            if(list != null && list.size() > 0) {
                holder.mPosterAdapter.setData(list);
            }

        }
        return view;
    }

    /**
     * Two-column poster grid; each cell loads its thumbnail and derives its height from the size
     * encoded in the thumb name.
     */
    class PosterAdapter extends RecyclerView.Adapter<PosterAdapter.PosterViewHolder> {

        /**
         * Assigned in onCreateViewHolder and read by Glide in onBindViewHolder, which relies on
         * RecyclerView creating a holder before it binds one.
         */
        private Context mContext;
        private List<SecondBean.PostersBean> mList = new ArrayList<>();

        @Override
        public PosterAdapter.PosterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            mContext = parent.getContext();
            View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_second_five, null);
            PosterViewHolder holder = new PosterViewHolder(convertView);
            return holder;
        }

        /**
         * Replaces the list reference and redraws; the outer getView calls it at most once per
         * bind, and only with a non-empty list.
         */
        public void setData(List<SecondBean.PostersBean> list) {
            this.mList = list;
            notifyDataSetChanged();
        }

        /**
         * Null entries are skipped entirely, so a recycled cell at a null entry keeps its previous
         * image, click handler and height.
         */
        @Override
        public void onBindViewHolder(final PosterViewHolder holder, final int position) {
            if (mList.get(position) != null) {
                SecondBean.PostersBean bean = mList.get(position);
                // The thumb value is appended to a fixed base URL; the color resource shows until
                // the image arrives, and dontAnimate turns off Glide's fade-in.
                Glide.with(mContext).load("https://api.images.example/" + bean.getThumb()).dontAnimate().placeholder(R.color.mx_bg_color).into(holder.item_second_five_img);
                // The listener receives the position captured when this cell was bound.
                holder.poster_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mPosterPicOnClickListener != null) mPosterPicOnClickListener.PosterPicOnClick(position);
                    }
                });
                // thumb file names end with "_<width>x<height>.<ext>"; scale the height to a half-width column
                String url = bean.getThumb();
                ViewGroup.LayoutParams params = holder.item_second_five_img.getLayoutParams();
                try {
                // Width is the text between the last underscore and the last "x", and height the
                // text between the last "x" and the last dot; a thumb path without that pattern
                // leaves the height to wrap its content.
                String img_width = url.substring(url.lastIndexOf("_") + 1, url.lastIndexOf("x"));
                String img_height = url.substring(url.lastIndexOf("x") + 1, url.lastIndexOf("."));
                // Example: thumb "p_600x900.jpg", width 1080 and dp2px(32) returning 96 give a
                // column of (1080 - 96) / 2 = 492 px, a scale of 600 / 492, and a height of 900 /
                // (600 / 492), about 738 after the int cast truncates. The 32 dp is subtracted
                // before halving.
                double scale = Double.parseDouble(img_width) / ((width - UIUtils.dp2px(32)) / 2d);
                params.height = (int) (Double.parseDouble(img_height) / scale);
                } catch (StringIndexOutOfBoundsException | NumberFormatException e) {
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                holder.item_second_five_img.setLayoutParams(params);
            }
        }

        @Override
        public int getItemCount() {
            return mList == null ? 0 : mList.size();
        }

        /**
         * Looks up the cell's child views once per holder so binds skip findViewById.
         */
        class PosterViewHolder extends RecyclerView.ViewHolder {
            ImageView item_second_five_img;
            ImageView item_second_five_img_right;
            LinearLayout poster_ll;
            public PosterViewHolder(View itemView) {
                super(itemView);
                item_second_five_img = (ImageView) itemView.findViewById(R.id.item_second_five_img);
                item_second_five_img_right = (ImageView) itemView.findViewById(R.id.item_second_five_img_right);
                poster_ll = (LinearLayout) itemView.findViewById(R.id.poster_ll);
            }
        }
    }

    /**
     * Row adapter for one H5 or article section. It keeps the section's raw JSON array string and
     * item count, and each getView parses that string and binds the element at its position. The
     * type string given at construction decides which layout children are looked up and which
     * listeners are attached.
     */
    class ListViewAdapter extends BaseAdapter {
        private String type = "";
        private String str;
        private int size;

        /**
         * size must not exceed the array length of str: getView calls getJSONObject for each
         * position below size, and an index past the end throws a JSONException that is only
         * printed.
         */
        public ListViewAdapter(String type, String str, int size) {
            this.type = type;
            this.str = str;
            this.size = size;
        }

        @Override
        public int getCount() {
            return size;
        }

        @Override
        public Object getItem(int i) {
            // Every position returns the same whole JSON string, not a single element.
            return str;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            // A fresh list for each call collects this item's tag titles for setTagTest.
            List<String> typeTitles = new ArrayList<>();
            ViewHolder holder;
            // Only the children used by this adapter's type are looked up and the others stay null
            // in the holder, so a view inflated under one type must not be bound under another.
            if (view == null) {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item3_secondlistview_layout, null);
                holder = new ViewHolder();
                if ("营销视频".equals(type)) {
                    holder.video_rly = (RelativeLayout) view.findViewById(R.id.video_rly);
                    holder.video = (ImageView) view.findViewById(R.id.second_two_video);
                    holder.duration_time = (TextView) view.findViewById(R.id.second_two_duration);
                    holder.start_btn = (CircleImageView) view.findViewById(R.id.video_start);
                    holder.title_lly2 = (LinearLayout) view.findViewById(R.id.title_2);
                    holder.title2 = (TextView) view.findViewById(R.id.second_two_title_2);
                    holder.vip2 = (ImageView) view.findViewById(R.id.second_two_tag_2);
                    holder.content2 = (TextView) view.findViewById(R.id.second_two_content_2);
                    holder.tagView = (SingleTagView) view.findViewById(R.id.second_two_tagview);
                    holder.lly_zhizuo = (LinearLayout) view.findViewById(R.id.lly_zhizuo);
                    holder.download_img = (ImageView) view.findViewById(R.id.loading_img);
                    holder.download_tv = (TextView) view.findViewById(R.id.tv_downloading);
                } else if ("营销H5".equals(type)) {
                    holder.item3_grildview = (NoScrollGridView) view.findViewById(R.id.item3_recyclerview);
                    holder.title_lly2 = (LinearLayout) view.findViewById(R.id.title_2);
                    holder.title2 = (TextView) view.findViewById(R.id.second_two_title_2);
                    holder.vip2 = (ImageView) view.findViewById(R.id.second_two_tag_2);
                    holder.content2 = (TextView) view.findViewById(R.id.second_two_content_2);
                    holder.tagView = (SingleTagView) view.findViewById(R.id.second_two_tagview);
                    holder.lly_zhizuo = (LinearLayout) view.findViewById(R.id.lly_zhizuo);
                } else if ("营销文章".equals(type)) {
                    holder.title_lly1 = (LinearLayout) view.findViewById(R.id.title_1);
                    holder.title1 = (TextView) view.findViewById(R.id.second_two_title);
                    holder.content1 = (TextView) view.findViewById(R.id.second_two_content);
                    holder.vip1 = (ImageView) view.findViewById(R.id.second_two_tag);
                    holder.tagView = (SingleTagView) view.findViewById(R.id.second_two_tagview);
                    holder.item3_grildview = (NoScrollGridView) view.findViewById(R.id.item3_recyclerview);
                    holder.lly_zhizuo = (LinearLayout) view.findViewById(R.id.lly_zhizuo);
                }
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            //营销视频
            if("营销视频".equals(type)){
                // Three listeners split the taps: lly_zhizuo forwards the position with the
                // download image and text views, the start button forwards the thumbnail and the
                // button, and the rest of the row reports only the position.
                holder.title_lly2.setVisibility(View.VISIBLE);
                holder.video_rly.setVisibility(View.VISIBLE);
                holder.start_btn.setVisibility(View.VISIBLE);
                holder.lly_zhizuo.setOnClickListener(new View. OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mProductOnClickListener != null) mProductOnClickListener.productOnClick(position,holder.download_img,holder.download_tv);
                    }
                });
                holder.start_btn.setOnClickListener(new View. OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mVideoOnClickeListener != null) mVideoOnClickeListener.videoOnClick(holder.video,holder.start_btn,position);
                    }
                });
                view.setOnClickListener(new View. OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mVideoItemOnClickListener != null) mVideoItemOnClickListener.videoItemOnClick(position);
                    }
                });
                try {
                    // The whole array is parsed again for every item. An index outside it or a
                    // non-object element throws before any view is set, so the reused row keeps
                    // its earlier text and image.
                    JSONArray array=new JSONArray(str);
                    JSONObject object=array.getJSONObject(position);
                    SecondBean.VideosBean bean= FastJsonUtils.parseObject(object.toString(),SecondBean.VideosBean.class);
                    holder.title2.setText(bean.getTitle());
                    holder.content2.setText(bean.getDescription());
                    holder.duration_time.setText(bean.getVideoTime());
                    // The VIP badge is hidden only for the exact string "0"; null or any other
                    // value shows it.
                    if ("0".equals(bean.getIsVIP())){
                        holder.vip2.setVisibility(View.GONE);
                    }else {
                        holder.vip2.setVisibility(View.VISIBLE);
                    }

                    for (int j=0;j<bean.getTags().size();j++){
                        typeTitles.add(bean.getTags().get(j));
                    }
                    setTagTest(holder.tagView,typeTitles);
                    Glide.with(viewGroup.getContext()).load("https://api.images.example/"+bean.getThumb()).placeholder(R.color.mx_bg_color).dontAnimate().into(holder.video);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            //营销H5
            else if ("营销H5".equals(type)){
                // A new H5Adapter is created on each bind with this item's position as its index,
                // so picture taps can report both the item and the picture; H5 items use type 0 in
                // a three-column grid.
                holder.mH5Adapter = new H5Adapter(position,0);
                holder.title_lly2.setVisibility(View.VISIBLE);
                holder.item3_grildview.setVisibility(View.VISIBLE);
                holder.item3_grildview.setNumColumns(3);
                holder.item3_grildview.setAdapter(holder.mH5Adapter);
                holder.lly_zhizuo.setOnClickListener(new View. OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mH5ProductOnClickListener != null) mH5ProductOnClickListener.H5productOnClick(position);
                    }
                });
                try {
                    JSONArray array=new JSONArray(str);
                    JSONObject obj=array.getJSONObject(position);
                    SecondBean.HtmlsBean bean= FastJsonUtils.parseObject(obj.toString(),SecondBean.HtmlsBean.class);
                    for (int i=0;i<bean.getTags().size();i++){
                        typeTitles.add(bean.getTags().get(i));
                    }
                    holder.title2.setText(bean.getTitle());
                    holder.content2.setText(bean.getDescription());
                    if ("0".equals(bean.getIsVIP())){
                        holder.vip2.setVisibility(View.GONE);
                    }else {
                        holder.vip2.setVisibility(View.VISIBLE);
                    }
                    setTagTest(holder.tagView,typeTitles);
                    // For H5 items getThumb supplies the list of picture names that fills the
                    // grid.
                    holder.mH5Adapter.setData(bean.getThumb());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            //营销文章
            else if ("营销文章".equals(type)){
                // Articles use type 1 in a four-column grid, and H5Adapter attaches no click
                // listener to type 1 cells.
                holder.mH5Adapter = new H5Adapter(position,1);
                holder.title_lly1.setVisibility(View.VISIBLE);
                holder.item3_grildview.setVisibility(View.VISIBLE);
                holder.item3_grildview.setNumColumns(4);
                holder.item3_grildview.setAdapter(holder.mH5Adapter);
                holder.lly_zhizuo.setOnClickListener(new View. OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mArticleProOnClickListener != null) mArticleProOnClickListener.ArticleProOnClick(position);
                    }
                });
                view.setOnClickListener(new View. OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mArticleItemOnClickListener != null) mArticleItemOnClickListener.ArticleItemOnClick(position);
                    }
                });
                // The grid is made non-clickable, unpressed and disabled so it does not act on
                // taps itself; the row and lly_zhizuo listeners above handle article taps.
                holder.item3_grildview.setClickable(false);
                holder.item3_grildview.setPressed(false);
                holder.item3_grildview.setEnabled(false);
                try {
                    JSONArray array=new JSONArray(str);
                    JSONObject obg=array. getJSONObject(position);
                    SecondBean.NewsBean bean= FastJsonUtils.parseObject(obg.toString(),SecondBean.NewsBean.class);
                    for (int i=0;i<bean.getTags().size();i++){
                        typeTitles.add(bean.getTags().get(i));
                    }
                    setTagTest(holder.tagView,typeTitles);
                    holder.title1.setText(bean.getTitle());
                    holder.content1.setText(bean.getDescription());

                    if ("0".equals(bean.getIsVIP())){
                        holder.vip1.setVisibility(View.GONE);
                    }else {
                        holder.vip1.setVisibility(View.VISIBLE);
                    }
                    holder.mH5Adapter.setData(bean.getThumb());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return view;
        }
        /**
         * One holder shape serves all three types; only the fields looked up for the adapter's
         * type are non-null.
         */
        class ViewHolder{
            ArticleAdapter mArticleAdapter;
            H5Adapter mH5Adapter;
            RelativeLayout video_rly;
            ImageView video;
            TextView duration_time;
            CircleImageView start_btn;
            LinearLayout title_lly1;
            LinearLayout title_lly2;
            LinearLayout tag_lly;
            TextView title1;
            TextView title2;
            ImageView vip1;
            ImageView vip2;
            TextView content1;
            TextView content2;
            TextView download_tv;
            ImageView download_img;
            SingleTagView tagView;
            LinearLayout lly_zhizuo;
            NoScrollGridView item3_grildview;
        }
    }
    /**
     * RecyclerView adapter for the video section. Like ListViewAdapter, it keeps the raw JSON
     * string and a count supplied by the outer row, and each bind parses the string for its own
     * position.
     */
    class ListViewAdapter2 extends RecyclerView.Adapter<ListViewAdapter2.ViewHolder>{
        private Context mContext;
        private String type = "";
        private String str;
        private int size;

        public ListViewAdapter2(String type, String str, int size) {
            this.type = type;
            this.str = str;
            this.size = size;
        }

        @Override
        public ListViewAdapter2.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            mContext=parent.getContext();
            View convertView= LayoutInflater.from(mContext).inflate(R.layout.item_video_layout, null);
            ViewHolder holder=new ViewHolder(convertView);
            return holder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            List<String> typeTitles = new ArrayList<>();
            try {
                JSONArray array=new JSONArray(str);
                JSONObject object=array.getJSONObject(position);
                SecondBean.VideosBean bean= FastJsonUtils. parseObject(object.toString(),SecondBean.VideosBean.class);
                // Glide is bound to the application instance here, not to the view's context.
                Glide.with( BaseApplication.getInstance()).load("https://api.images.example/"+bean.getThumb()).dontAnimate().placeholder(R.color.mx_bg_color).into(holder.second_two_video);
                holder.second_two_title.setText(bean.getTitle());
                holder.second_two_content.setText(bean.getDescription());
                holder.second_two_duration.setText( bean.getVideoTime());
                if ("0".equals(bean.getIsVIP())) {
                    holder.second_two_tag.setVisibility(View.GONE);
                } else {
                    holder.second_two_tag.setVisibility(View.VISIBLE);
                }

                for (int j = 0; j < bean.getTags().size(); j++) {
                    typeTitles.add(bean.getTags().get(j));
                }
                setTagTest(holder.stv_tag, typeTitles);
                String url = bean.getThumb();
                ViewGroup.LayoutParams params = holder.second_two_video.getLayoutParams();
                try {
                // A thumb name without "_", "x" or "." in that order leaves the height to wrap
                // its content.
                String img_width = url.substring(url.lastIndexOf("_") + 1, url.lastIndexOf("x"));
                String img_height = url.substring(url.lastIndexOf("x") + 1, url.lastIndexOf("."));
                // Same sizing as for posters, except that 24 dp is subtracted before halving.
                // Example: width 1080 and dp2px(24) returning 72 give a 504 px column, so a thumb
                // named "v_640x360.png" gets a height of 360 / (640 / 504) = 283.5, truncated to
                // 283.
                double scale = Double.parseDouble(img_width) / ((width - UIUtils.dp2px(24)) / 2d);
                params.height = (int) (Double.parseDouble(img_height) / scale);
                } catch (StringIndexOutOfBoundsException | NumberFormatException e) {
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                holder.second_two_video.setLayoutParams(params);
                holder.video_start.setOnClickListener(new View. OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mVideoOnClickeListener != null) mVideoOnClickeListener.videoOnClick(holder.second_two_video,holder.video_start,position);
                    }
                });
                holder.lly_zhizuo.setOnClickListener(new View. OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mProductOnClickListener != null) mProductOnClickListener.productOnClick(position,holder.loading_img,holder.tv_download);
                    }
                });
               holder.item_lly.setOnClickListener(new View. OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mVideoItemOnClickListener != null) mVideoItemOnClickListener.videoItemOnClick(position);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // The count is the array length that the outer row computed; str is not parsed here.
            return size;
        }
        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView second_two_video;
            LinearLayout lly_zhizuo;
            TextView tv_download;
            ImageView loading_img;
            ImageView second_two_tag;
            TextView second_two_title;
            TextView second_two_duration;
            TextView second_two_content;
            SingleTagView stv_tag;
            ImageView video_start;
            LinearLayout item_lly;
            public ViewHolder(View itemView) {
                super(itemView);
                second_two_video = (ImageView) itemView.findViewById(R.id.second_two_video);
                second_two_duration = (TextView) itemView.findViewById(R.id.second_two_duration);
                second_two_title = (TextView) itemView.findViewById(R.id.second_two_title);
                second_two_tag= (ImageView) itemView.findViewById(R.id.second_two_tag);
                second_two_content = (TextView) itemView.findViewById(R.id.second_two_content);
                tv_download = (TextView) itemView.findViewById(R.id.tv_downloading);
                lly_zhizuo= (LinearLayout) itemView.findViewById(R.id.lly_zhizuo);
                loading_img= (ImageView) itemView.findViewById(R.id.loading_img);
                stv_tag = (SingleTagView) itemView.findViewById(R.id.second_two_tagview);
                video_start= (ImageView) itemView.findViewById(R.id.video_start);
                item_lly= (LinearLayout) itemView.findViewById(R.id.item_video_ll);
            }
        }
    }
    /**
     * Thumbnail grid for one H5 or article item. index is that item's position in its section, and
     * type picks the cell layout: 0 for H5 pictures with tap forwarding, 1 for article pictures.
     */
    class H5Adapter extends BaseAdapter{
        private List<String> list = new ArrayList<>();
        private int index;
        private int type;
        public H5Adapter(int index,int type){
            this.index=index;
            this.type=type;
        }

        /**
         * Stores the given list reference and redraws; getCount treats null as empty.
         */
        public void setData(List<String> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            H5Viewholder holder;
            // The two layouts expose an image under the same id, but it is stored in a different
            // holder field for each type, so a cell should only be reused by an adapter of the
            // same type.
            if (view == null) {
                holder=new H5Viewholder();
                if (type==0){
                    view=LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.picture_item,null);
                    holder.image = (ImageView) view.findViewById(R.id.picture_item_imageView);
                }else {
                    view=LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_article_pic,null);
                    holder.item_second_three2_img = (ImageView) view.findViewById(R.id.picture_item_imageView);
                }
                view.setTag(holder);
            }else {
                holder = (H5Viewholder) view.getTag();
            }

            if (type==0){
                holder.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the item index given at construction together with the picture's
                        // position in this grid.
                        if (mH5PicOnClickListener != null) mH5PicOnClickListener.H5PicOnClick(index,position);
                    }
                });
                Glide.with(viewGroup.getContext()).load("https://api.images.example/" +list.get(position)).dontAnimate().placeholder(R.color.mx_bg_color).into(holder.image);
            }else if (1==type){
                Glide.with(viewGroup.getContext()).load("https://api.images.example/" +list.get(position)).dontAnimate().placeholder(R.color.mx_bg_color).into(holder.item_second_three2_img);
            }

            return view;
        }
        class H5Viewholder {
            ImageView image;
            ImageView item_second_three2_img;
        }
    }

    /**
     * Holds a row's child views plus the nested adapters last set on them; each bind of a section
     * replaces that section's adapter.
     */
    class ViewHolder{
        TextView item_title;
        NoScrollListView mNoScrollListView;
        LinearLayout title_lly;
        View divider_view;
        View divider_view3;
        ListViewAdapter adapter;
        NoScrollRecyclerView2 item2_grildView;
        PosterAdapter mPosterAdapter;
    }

    /**
     * Builds one Tag per title with its index as id, unchecked, a gray rounded background and text
     * size 10; the later setTextResId wins, so the text shows mx_text_light_gray. With null or no
     * titles, setTags is not called and the tag view keeps the tags it showed before.
     */
    private void setTagTest(SingleTagView single,List<String> titles){
        mTags.clear();
        if (null != titles && titles.size()>0){
            for (int i=0;i<titles.size(); i++){
                Tag tag = new Tag();
                tag.setId(i);
                tag.setTitle(titles.get(i));
                tag.setTextResId(R.color.text_gray);
                tag.setChecked(false);

                tag.setId(i);
                tag.setTitle(titles.get(i));
                tag.setChecked(false);
                tag.setBackgroundResId(R.drawable.round_corner_gray_line_white_content);
                tag.setTextResId(R.color.mx_text_light_gray);
                tag.setTextSize(10);
                mTags.add(tag);
            }
            single.setTags(mTags);
        }

    }
    /**
     * Nothing in this class assigns these listeners; a click is ignored while its listener is unset.
     */
    private ProductOnClickListener mProductOnClickListener;
    /**
     * index is the video's position in its section, passed along with that item's download image
     * and text views.
     */
    public interface ProductOnClickListener{
        void productOnClick(int index,ImageView loading_img,TextView tv_download);
    }

    private VideoItemOnClickListener mVideoItemOnClickListener;
    /**
     * Fired by a tap on a video item's container, with the item's position in the section.
     */
    public interface VideoItemOnClickListener{
        void videoItemOnClick(int index);
    }

    private ArticleItemOnClickListener mArticleItemOnClickListener;
    /**
     * Fired by a tap on an article row, with its position in the section.
     */
    public interface ArticleItemOnClickListener{
        void ArticleItemOnClick(int index);
    }

    private ArticleProOnClickListener mArticleProOnClickListener;
    /**
     * Fired by a tap on an article row's lly_zhizuo area, with the article's position.
     */
    public interface ArticleProOnClickListener{
        void ArticleProOnClick(int index);
    }

    private H5ProductOnClickListener mH5ProductOnClickListener;
    /**
     * Fired by a tap on an H5 row's lly_zhizuo area, with the item's position.
     */
    public interface H5ProductOnClickListener{
        void H5productOnClick(int index);
    }

    private H5PicOnClickListener mH5PicOnClickListener;
    /**
     * i is the H5 item's position in its section, and position is the picture's index in that
     * item's grid.
     */
    public interface H5PicOnClickListener{
        void H5PicOnClick(int i,int position);
    }

    private VideOnClickListener mVideoOnClickeListener;
    /**
     * Receives the tapped video's thumbnail view and start button, followed by its position.
     */
    public interface VideOnClickListener{
        void videoOnClick(View video,View view,int index);
    }

    private TitlenClickListener mTitlenClickListener;
    /**
     * Receives the text on the row's title bar, which is one of the four section titles set in
     * getView.
     */
    public interface TitlenClickListener{
        void titleOnClick(String title);
    }

    private PosterPicOnClickListener mPosterPicOnClickListener;
    /**
     * index is the poster's position in the poster grid.
     */
    public interface PosterPicOnClickListener{
        void PosterPicOnClick(int index);
    }
}
