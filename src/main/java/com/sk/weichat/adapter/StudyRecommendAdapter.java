/*
 * Builds a vertical list of recommendation rows, each with a title and its own horizontal
 * RecyclerView of course cards. The outer adapter makes a RecommendItemHolder for every row;
 * binding hands it the row's RecommandBean. That bean's course list feeds a fresh inner
 * CourseListAdapter, which makes one CourseItemHolder per course, showing an image loaded with
 * Glide plus name, teacher name and creation time. When a row leaves the window, its horizontal
 * scroll distance is stored in rowScrollOffsets under its position. The holder that next shows
 * that position scrolls by the stored amount on its first scroll callback.
 */
package com.sk.weichat.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sk.weichat.R;
import com.sk.weichat.bean.StudytuijianBean.RecommandBean;
import com.sk.weichat.util.ApiUrls;

import java.util.List;

public class StudyRecommendAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<RecommandBean> recommends;
    /**
     * The three type codes only keep rows 0 and 1 in separate RecyclerView recycle pools from the
     * other rows; createHolder builds the same holder for all of them.
     */
    private final int typeFirst = 1000;
    private final int typeNormal = 1001;
    private final int typeSecond = 1002;
    //每一行各自要恢复的滚动偏移, 以行位置为键
    private final SparseIntArray rowScrollOffsets = new SparseIntArray();
    /**
     * Read once in the constructor; course images are sized from it.
     */
    private int screenWidth;
    public StudyRecommendAdapter(Context context) {
        this.context = context;
        this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    public void setRecommends(List<RecommandBean> recommends) {
        this.recommends = recommends;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int p) {
        // The cast holds because createHolder only ever returns RecommendItemHolder.
        bindHolder((BaseViewHolder2) holder, p);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        onAttached((BaseViewHolder2) holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        onDetached((BaseViewHolder2) holder);
    }

    @NonNull
    public BaseViewHolder2 createHolder(@NonNull  ViewGroup parent,int viewType){
        // viewType is passed through, but every type gets the item_recyclerview layout.
        return new RecommendItemHolder(R.layout.item_recyclerview, parent,viewType);
    }
    public void bindHolder(BaseViewHolder2 holder,int position){
        if (holder instanceof RecommendItemHolder){
            holder.refresh(recommends,position);
        }
    }
    public void onAttached(BaseViewHolder2 holder) {
        Log.i("StudyRecommend", "onViewAttachedToWindow:" + holder.getClass().toString());
    }

    /**
     * Saves the row's scroll distance under its position before the holder is reused. It
     * also arms the restore for the holder's next scroll.
     */
    public void onDetached(BaseViewHolder2 holder) {
        Log.i("StudyRecommend", "onViewDetachedFromWindow:" + holder.getClass().toString());
            // Only RecommendItemHolder keeps a scroll offset to save.
            if (holder instanceof RecommendItemHolder) {
                ((RecommendItemHolder) holder).resetScroll();
            }
    }
    @Override
    public int getItemCount() {
        // recommends stays null until setRecommends runs, so it must be called before the
        // RecyclerView asks for a count.
        return recommends.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 gives 1000, position 1 gives 1002, and any later position, such as 5, gives
        // 1001.
        if (position==0) {
            return typeFirst;
        }else if (position==1){
            return typeSecond;
        }else{
            return typeNormal;
        }
    }

    /**
     * RecyclerView. 的主要条目类
     */
    private class RecommendItemHolder extends BaseViewHolder2<List<RecommandBean>> {
        private RecyclerView recyclerView;
        private TextView titleView;
        /**
         * Sum of the dx values seen since the last resetScroll, including the distance moved by
         * the restore scroll.
         */
        private int scrollX;
        /**
         * False after construction and after resetScroll, until the first scroll callback; it
         * gates the one-time restore.
         */
        private boolean scrolled = false;
        private List<RecommandBean> recommends;
        private List<RecommandBean.CourseBean> courses;

        @Override
        public void refresh(List<RecommandBean> list,int position) {
            bindRecommend(list,  position);
        }

        public RecommendItemHolder(int layoutRes, ViewGroup parent,int viewType) {
            super(layoutRes,parent,viewType);
            recyclerView = itemView.findViewById(R.id.item_recyclerviewone);
            titleView = itemView.findViewById(R.id.tv_recycle_title);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    /*只在第一次滚动回调时恢复上次保存的滚动位置*/
                    if (!scrolled) {
                        // Set before scrollBy because scrollBy fires onScrolled again, and that
                        // nested call must not restore a second time. It only adds the distance
                        // actually moved; with 300 saved for the row, scrollX becomes 300 before
                        // the outer call adds its own dx.
                        scrolled = true;
                        // SparseIntArray.get returns 0 for a position that was never saved, so a
                        // row shown for the first time stays at its first card.
                        recyclerView.scrollBy(rowScrollOffsets.get(getAdapterPosition()), 0);
                    }
                    scrollX += dx;
                }
            });

        }
        public void bindRecommend(List<RecommandBean> recommands, int position) {
            this.recommends = recommands;
            // courses is assigned before setAdapter because CourseListAdapter reads this holder's
            // field for both its count and its binding.
            courses = recommands.get(position).getCourse();
            titleView.setText(recommands.get(position).getName());
            // A new layout manager and adapter are created on every bind, so the inner list starts
            // again from its first card and only the onScrolled restore moves it.
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setBackgroundResource(R.color.colorAccent);
            recyclerView.setAdapter(new CourseListAdapter());
        }
        /**
         * Called from onDetached: a row at position 4 scrolled 180 px stores 4 to 180, then
         * scrollX goes back to 0 and scrolled to false, ready for the holder's next row.
         */
        public void resetScroll() {
            // The offset is kept per row position, so each row restores its own offset.
            rowScrollOffsets.put(getAdapterPosition(), scrollX);
            scrolled = false;
            scrollX = 0;
        }

        private class CourseListAdapter extends RecyclerView.Adapter {

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                bindCourse((BaseViewHolder2) holder, position);
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return createCourseHolder(parent, viewType);

            }

            public BaseViewHolder2 createCourseHolder(@NonNull ViewGroup parent,int viewType) {
                // Every course card uses the item_x2_imageview layout, whatever the viewType.
                return new CourseItemHolder(R.layout.item_x2_imageview, parent,viewType);
            }

            public void bindCourse(BaseViewHolder2 holder, int position){
                holder.bind(courses, position);
            }

            @Override
            public int getItemCount() {
                // Reads the enclosing holder's courses, so its count follows the row that was
                // bound most recently.
                return courses.size();
            }
        }
    }

    /**
     * 图片数据类
     */
    private class CourseItemHolder extends BaseViewHolder2<List<RecommandBean.CourseBean>> {
        private ImageView pictureView;
        private TextView titleView;
        private TextView plantView;
        private TextView countView;

        public CourseItemHolder(int layoutRes, ViewGroup parent, int viewType) {
            super(layoutRes, parent, viewType);
            pictureView = itemView.findViewById(R.id.iv_recycle_picture);
            titleView = itemView.findViewById(R.id.tv_recycle_titletwo);
            plantView = itemView.findViewById(R.id.tv_recycle_plantlam);
            countView = itemView.findViewById(R.id.tv_recycle_count);


            ViewGroup.LayoutParams layoutParams = pictureView.getLayoutParams();
            // Square image one third of the screen width; a 1080 px wide screen gives 360 by 360.
            layoutParams.width = screenWidth / 3;
            layoutParams.height = screenWidth / 3;
            pictureView.setLayoutParams(layoutParams);
        }

        @Override
        public void bind(List<RecommandBean.CourseBean> list, int position) {
            // The URL is picUrl with "/api/" replaced by "/dl", followed by the course's picture
            // path; the empty image shows while loading and the error image if loading fails.
            com.bumptech.glide.Glide.with(context).load(ApiUrls.picUrl.replace("/api/", "/dl")+list.get(position).getPicture())
                    .placeholder(R.mipmap.empty)
                    .error(R.mipmap.error)
                    .into(pictureView);
            Log.e("WWWWWWWWWWWWWWWWWWWWW", ApiUrls.picUrl.replace("/api/", "/dl") + list.get(position).getPicture());
            titleView.setText(list.get(position).getName());
            plantView.setText(list.get(position).getTeacherName());
            // countView is given the course's creation time.
            countView.setText(list.get(position).getCreateTime());
        }
    }

}
