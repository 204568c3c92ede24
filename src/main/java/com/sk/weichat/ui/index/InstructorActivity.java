/*
 * Builds a static screen with two grids, each filled with three hard-coded sample entries.
 * onCreate fills both lists and wraps each in an anonymous GenericListAdapter whose bindViewHolder
 * copies one item's image and text fields into the views of the item layout. Only after both
 * adapters exist are they attached to the grids. Nothing is loaded from outside, so the grids show
 * exactly what onCreate adds.
 */
package com.sk.weichat.ui.index;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sk.weichat.R;
import com.sk.weichat.adapter.GenericListAdapter;
import com.sk.weichat.bean.CollegezhiBean;
import com.sk.weichat.bean.CourseBean;
import com.sk.weichat.ui.base.BaseActivity;
import com.sk.weichat.util.MyGridView;

import java.util.ArrayList;

public class InstructorActivity extends BaseActivity {

    private ArrayList<CollegezhiBean> collegeList = null;
    private ArrayList<CourseBean> courseList = null;
    private MyGridView collegeGrid;
    private MyGridView courseGrid;
    private BaseAdapter collegeAdapter = null;
    private BaseAdapter courseAdapter = null;

    /**
     * Starts the screen with no extras, which is all it needs because onCreate reads nothing from
     * the Intent.
     */
    public static void start(Context ctx) {
        ctx.startActivity(new Intent(ctx, InstructorActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instructor);
        // getSupportActionBar() returns null when the theme supplies no action bar, so this call
        // relies on the activity's theme providing one.
        getSupportActionBar().hide();
        TextView jieshao = (TextView) findViewById(R.id.text2);
        // The four leading tab characters indent the first line of the introduction text like a
        // paragraph.
        jieshao.setText("\t\t\t\t" + getString(R.string.show_jianjie));
        collegeGrid = (MyGridView) findViewById(R.id.grid_jaioxue);
        courseGrid = (MyGridView) findViewById(R.id.grid_course);
        collegeList = new ArrayList<>();
        courseList = new ArrayList<>();

        // The three rows are identical, so the grid shows three identical cells. The constructor
        // arguments are the drawable id, title, lecturer line and time line, in that order, and
        // bindViewHolder reads them back through getiId, getiName, getTeacher and getTime.
        collegeList.add(new CollegezhiBean(R.drawable.avatar_normal, "17考研大纲 解析直播预告", "讲师：李明|学院特聘教师", "直播时间：3月2日-3月5日"));
        collegeList.add(new CollegezhiBean(R.drawable.avatar_normal, "17考研大纲 解析直播预告", "讲师：李明|学院特聘教师", "直播时间：3月2日-3月5日"));
        collegeList.add(new CollegezhiBean(R.drawable.avatar_normal, "17考研大纲 解析直播预告", "讲师：李明|学院特聘教师", "直播时间：3月2日-3月5日"));
        // Each statement maps one bean field onto one view id inside item_grid_zhibo, so renaming
        // an id in that layout means changing it here too.
        collegeAdapter = new GenericListAdapter<CollegezhiBean>(collegeList, R.layout.item_grid_zhibo) {
            @Override
            public void bindViewHolder(ListViewHolder viewHolder, CollegezhiBean item) {
                viewHolder.setImageOrBackground(R.id.ri_zhibo, item.getiId());
                viewHolder.setText2(R.id.txt_name_zhibo, item.getiName());
                viewHolder.setText2(R.id.txt_zhibo_name, item.getTeacher());
                viewHolder.setText2(R.id.txt_zhibo_time, item.getTime());
            }
        };

        // Course rows carry an icon, a title, a short content summary and a count string, which
        // bindViewHolder reads back through getContent and getCount.
        courseList.add(new CourseBean(R.drawable.zhibo, "17考研大纲 解析直播预告", "企业对国内外数百家企业深入研究，研创...", "1225"));
        courseList.add(new CourseBean(R.drawable.zhibo, "17考研大纲 解析直播预告", "企业对国内外数百家企业深入研究，研创...", "1225"));
        courseList.add(new CourseBean(R.drawable.zhibo, "17考研大纲 解析直播预告", "企业对国内外数百家企业深入研究，研创...", "1225"));
        courseAdapter = new GenericListAdapter<CourseBean>(courseList, R.layout.item_grid_course) {
            @Override
            public void bindViewHolder(ListViewHolder viewHolder, CourseBean item) {
                viewHolder.setImageOrBackground(R.id.img_course_icon, item.getiId());
                viewHolder.setText2(R.id.txt_course_name, item.getiName());
                viewHolder.setText2(R.id.txt_course_content, item.getContent());
                viewHolder.setText2(R.id.txt_course_count, item.getCount());
            }
        };
        // Both grids are bound only after both lists are filled, so each grid shows its three rows
        // from the start.
        collegeGrid.setAdapter(collegeAdapter);
        courseGrid.setAdapter(courseAdapter);
    }
}
