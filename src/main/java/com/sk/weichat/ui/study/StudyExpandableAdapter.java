/*
 * Feeds an ExpandableListView from two parallel lists given together to setData: group names for
 * the headers and recommendation beans whose course lists are the children. The group count comes
 * from the names, and the children of each group come from the bean at the same index. setData
 * only replaces the references, so the caller must call notifyDataSetChanged afterwards for the
 * list to redraw. Row views are reused through convertView and rebound on every call.
 */
package com.sk.weichat.ui.study;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sk.weichat.R;
import com.sk.weichat.bean.StudytuijianBean;
import com.sk.weichat.util.ApiUrls;

import java.util.ArrayList;
import java.util.List;

/**
 * Recommended course groups of the study tab: one group per recommendation, titled by its name,
 * whose children are the group's courses in their order.
 */
public class StudyExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * Used to inflate row layouts and as Glide's context for the course pictures.
     */
    private Context context;
    /**
     * Both lists start empty, so before setData is called the adapter reports zero groups.
     */
    private List<String> groupNames = new ArrayList<>();
    private List<StudytuijianBean.RecommandBean> groups = new ArrayList<>();

    public StudyExpandableAdapter(Context context) {
        this.context = context;
    }

    /**
     * names runs parallel to groups, one name per group.
     */
    public void setData(List<String> names, List<StudytuijianBean.RecommandBean> groups) {
        // Stores the caller's lists as they are; later changes to them appear on the next redraw.
        this.groupNames = names;
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        // The count comes from names, so groups must be at least as long as names, or
        // getChildrenCount runs past its end.
        return groupNames.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<StudytuijianBean.RecommandBean.CourseBean> courses = groups.get(groupPosition).getCourse();
        // A recommendation whose course list is null reports zero children instead of failing.
        return courses == null ? 0 : courses.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupNames.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // This index has no null check; it is safe because the list only asks for positions below
        // getChildrenCount, which is 0 for a null course list.
        return groups.get(groupPosition).getCourse().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds returns false: the same id can point
        // to different data after setData.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A new group header is inflated only when there is no recycled view to reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_study_group, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_study_group)).setText(groupNames.get(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_video, parent, false);
        }
        StudytuijianBean.RecommandBean.CourseBean course = groups.get(groupPosition).getCourse().get(childPosition);
        // The picture address is picUrl with "/api/" replaced by "/dl", followed by the course's
        // picture path.
        ImageView picture = (ImageView) convertView.findViewById(R.id.img_video);
        // The picture is a path on the course picture server, as in the study tab's course grid.
        Glide.with(context).load(ApiUrls.picUrl.replace("/api/", "/dl") + course.getPicture())
                .placeholder(R.mipmap.empty)
                .error(R.mipmap.error)
                .into(picture);
        ((TextView) convertView.findViewById(R.id.txt_video_name)).setText(course.getName());
        ((TextView) convertView.findViewById(R.id.txt_video_count)).setText(course.getCreateTime());
        ((TextView) convertView.findViewById(R.id.txt_video_teacher)).setText(course.getTeacherName());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets taps on courses reach the list's child click listener.
        return true;
    }
}
