/*
 * Builds a course page from fixed sample data. Three grids use GenericListAdapter subclasses whose
 * bindViewHolder copies each bean's image and texts into an item layout. A fourth grid shows
 * teachers through the inner TeacherAdapter. loadTeachers must run before setupTeacherGrid,
 * because setupTeacherGrid sizes that grid from the list length. The teacher grid is laid out as
 * one row whose width comes from the screen density, and tapping any teacher opens
 * InstructorActivity.
 */
package com.sk.weichat.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sk.weichat.R;
import com.sk.weichat.adapter.GenericListAdapter;
import com.sk.weichat.bean.CurriculumBean;
import com.sk.weichat.bean.Icon;
import com.sk.weichat.bean.SpecialBean;
import com.sk.weichat.ui.base.EasyFragment;
import com.sk.weichat.ui.index.InstructorActivity;
import com.sk.weichat.util.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class CollegetuiFragment extends EasyFragment {

    private MyGridView photoGrid;
    private MyGridView curriculumGrid;
    private MyGridView teacherGrid;
    private MyGridView specialGrid;

    /**
     * Backing lists for the three generic grids; each one is created and filled in initView before
     * its adapter is built.
     */
    private ArrayList<Icon> icons = null;
    private ArrayList<CurriculumBean> curriculums = null;
    private ArrayList<SpecialBean> specials = null;


    /**
     * These are typed as BaseAdapter because each one is an anonymous GenericListAdapter subclass.
     */
    private BaseAdapter iconAdapter = null;
    private BaseAdapter curriculumAdapter = null;
    private BaseAdapter specialAdapter = null;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collegetui;
    }

    @Override
    protected void initView(Bundle savedInstanceState, boolean fromCreate) {

        photoGrid = (MyGridView) findViewById(R.id.grid_photo);
        curriculumGrid = (MyGridView) findViewById(R.id.grid_curriculum);
        teacherGrid = (MyGridView) findViewById(R.id.grid_teacher);
        specialGrid = (MyGridView) findViewById(R.id.grid_special);

        icons = new ArrayList<>();
        curriculums = new ArrayList<>();
        specials = new ArrayList<>();

        icons.add(new Icon(R.drawable.zhibo, "17考研大纲 解析直播预告", "讲师：李明", "时间：3月2日-3月5日", "参与100人"));
        icons.add(new Icon(R.drawable.zhibo, "17考研大纲 解析直播预告", "讲师：李明", "时间：3月2日-3月5日", "参与100人"));
        icons.add(new Icon(R.drawable.zhibo, "17考研大纲 解析直播预告", "讲师：李明", "时间：3月2日-3月5日", "参与100人"));

        // Each grid cell is bound by setting the image resource and four text fields from one
        // Icon.
        iconAdapter = new GenericListAdapter<Icon>(icons, R.layout.item_grid_icon) {
            @Override
            public void bindViewHolder(ListViewHolder holder, Icon icon) {
                holder.setImageOrBackground(R.id.img_icon, icon.getiId());
                holder.setText2(R.id.txt_name, icon.getiName());
                holder.setText2(R.id.txt_teacher_name, icon.getTeacherName());
                holder.setText2(R.id.txt_time, icon.getTime());
                holder.setText2(R.id.txt_people_count, icon.getPeopleCount());
            }
        };

        curriculums.add(new CurriculumBean(R.drawable.zhibo, "星火 云课堂", "1225"));
        curriculums.add(new CurriculumBean(R.drawable.zhibo, "星火 云课堂", "1225"));
        curriculums.add(new CurriculumBean(R.drawable.zhibo, "星火 云课堂", "1225"));
        curriculums.add(new CurriculumBean(R.drawable.zhibo, "星火 云课堂", "1225"));
        curriculums.add(new CurriculumBean(R.drawable.zhibo, "星火 云课堂", "1225"));
        curriculums.add(new CurriculumBean(R.drawable.zhibo, "星火 云课堂", "1225"));

        // Each course cell shows an image, a name and a count string.
        curriculumAdapter = new GenericListAdapter<CurriculumBean>(curriculums, R.layout.item_grid_curriculum) {
            @Override
            public void bindViewHolder(ListViewHolder holder, CurriculumBean curriculumBean) {
                holder.setImageOrBackground(R.id.img_curriculum, curriculumBean.getiId());
                holder.setText2(R.id.txt_curriculum, curriculumBean.getiName());
                holder.setText2(R.id.txt_curriculum_count, curriculumBean.getCount());
            }
        };

        specials.add(new SpecialBean(R.drawable.zhibo, "C4D课堂", "1225", "共12门课程"));
        specials.add(new SpecialBean(R.drawable.zhibo, "C4D课堂", "1225", "共12门课程"));
        specials.add(new SpecialBean(R.drawable.zhibo, "C4D课堂", "1225", "共12门课程"));
        specials.add(new SpecialBean(R.drawable.zhibo, "C4D课堂", "1225", "共12门课程"));

        // Each special cell adds a third text, getColleagecount, to the image, name and count.
        specialAdapter = new GenericListAdapter<SpecialBean>(specials, R.layout.item_grid_special) {
            @Override
            public void bindViewHolder(ListViewHolder holder, SpecialBean specialBean) {
                holder.setImageOrBackground(R.id.img_specal, specialBean.getiId());
                holder.setText2(R.id.txt_special, specialBean.getiName());
                holder.setText2(R.id.txt_special_count, specialBean.getCount());
                holder.setText2(R.id.txt_special_college, specialBean.getColleagecount());
            }
        };

        // The teacher grid is not set here; setupTeacherGrid gives it its own adapter and layout.
        photoGrid.setAdapter(iconAdapter);
        curriculumGrid.setAdapter(curriculumAdapter);
        specialGrid.setAdapter(specialAdapter);



        // 热门讲师
        loadTeachers();
        // This must follow loadTeachers, since it reads teachers.size() and would fail on a null
        // list.
        setupTeacherGrid();


        // Every position leads to the same InstructorActivity; the position appears only in the
        // toast text.
        teacherGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Toast.makeText(getActivity(), "你点击了~" + position + "~项", Toast.LENGTH_SHORT).show();
                InstructorActivity.start(getActivity());
            }
        });
    }


    /**
     * The list is package-private and is shared by loadTeachers, which fills it, and
     * setupTeacherGrid, which hands it to the adapter.
     */
    List<TeacherItem> teachers;

    /**
     * Creates six identical entries and then doubles the list. A new list is built on each call,
     * so repeated calls do not pile up entries.
     */
    private void loadTeachers() {
        teachers = new ArrayList<TeacherItem>();

        TeacherItem city = new TeacherItem();
        city.setName("李明");
        city.setTitle("热门讲师");
        teachers.add(city);


        city = new TeacherItem();
        city.setName("李明");
        city.setTitle("热门讲师");
        teachers.add(city);

        city = new TeacherItem();
        city.setName("李明");
        city.setTitle("热门讲师");
        teachers.add(city);

        city = new TeacherItem();
        city.setName("李明");
        city.setTitle("热门讲师");
        teachers.add(city);

        city = new TeacherItem();
        city.setName("李明");
        city.setTitle("热门讲师");
        teachers.add(city);

        city = new TeacherItem();
        city.setName("李明");
        city.setTitle("热门讲师");
        teachers.add(city);


        // ArrayList.addAll copies the argument to an array before appending, so adding the list to
        // itself doubles it from 6 to 12 entries.
        teachers.addAll(teachers);
    }

    /**
     * Puts every teacher in one row: the column count equals the list size, and the grid width is
     * the count times 204 dp. Example: 12 teachers at density 2.0 give a width of 12 × 204 × 2 =
     * 4896 px and columns of 400 px.
     */
    private void setupTeacherGrid() {
        // 计算GridView组件的宽
        int teachers_count = teachers.size();

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        int gridviewWidth = (int) (teachers_count * (200 + 4) * density);

        // These LayoutParams are LinearLayout's, so the grid's parent has to be a LinearLayout for
        // them to apply.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.FILL_PARENT);
        teacherGrid.setLayoutParams(params); // set total width;
        teacherGrid.setColumnWidth((int) (200 * density)); // set column width
        // The value 5 is in raw pixels, not dp, while the width formula sets aside 4 dp per column
        // for the gap.
        teacherGrid.setHorizontalSpacing(5); // set horizontal spacing between columns
        // NO_STRETCH keeps each column at the fixed width instead of spreading the columns to fill
        // the grid.
        teacherGrid.setStretchMode(GridView.NO_STRETCH);
        teacherGrid.setNumColumns(teachers_count); // set columns count
        TeacherAdapter adapter = new TeacherAdapter(getContext(), teachers);
        teacherGrid.setAdapter(adapter);
    }


    /**
     * The class is an inner (non-static) class, so each adapter holds a reference to this
     * fragment.
     */
    public class TeacherAdapter extends BaseAdapter {
        List<TeacherItem> teachers;
        Context context;

        public TeacherAdapter(Context context, List<TeacherItem> teacherList) {
            this.teachers = teacherList;
            this.context = context;
        }

        @Override
        public int getCount() {
            return teachers.size();
        }

        @Override
        public Object getItem(int arg0) {
            return teachers.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            // Positions double as ids, so the 12 identical entries still get distinct ids.
            return arg0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.list_item, null);

            TextView tvCity = (TextView) view.findViewById(R.id.tvCity);
            TextView tvCode = (TextView) view.findViewById(R.id.tvCode);

            TeacherItem city = teachers.get(position);
            tvCity.setText(city.getName());
            tvCode.setText(city.getTitle());
            return view;
        }

    }







    /**
     * A simple holder for the two texts that TeacherAdapter shows. As an inner class, it can only
     * be created inside a fragment instance, which is where loadTeachers creates it.
     */
    public class TeacherItem {
        private String name;
        private String title;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }
}
