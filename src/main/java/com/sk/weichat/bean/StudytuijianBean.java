/*
 * Maps one reply that holds five independent lists next to a numeric code: slides, named
 * recommendation groups, study channels, recommended courses and live entries. Each list has its
 * own static nested row type. RecommandBean nests one level deeper with a CourseBean list, so that
 * section is a list of groups, each with its own courses. Every value except code is a String.
 */
package com.sk.weichat.bean;

import java.util.List;

/**
 * Reply to the recommendation page (getRecommendData). The lists sit at the top level, next
 * to code, which is compared as a number with 1.
 */
public class StudytuijianBean {

    /**
     * Stays 0 when never set, so a reply without it fails the check against 1 even if the lists
     * are filled.
     */
    private int code;
    /**
     * Each list is null until set. If one section is missing, only its list stays null while the
     * others can still be filled, so each list needs its own null check.
     */
    private List<SlideViewBean> slideView;
    private List<RecommandBean> recommand;
    private List<StudyChannelBean> studyChannel;
    private List<RecommandCourseBean> recommandCourse;
    private List<CourseLivesBean> courseLives;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<SlideViewBean> getSlideView() {
        return slideView;
    }

    public void setSlideView(List<SlideViewBean> slideView) {
        this.slideView = slideView;
    }

    public List<RecommandBean> getRecommand() {
        return recommand;
    }

    public void setRecommand(List<RecommandBean> recommand) {
        this.recommand = recommand;
    }

    public List<StudyChannelBean> getStudyChannel() {
        return studyChannel;
    }

    public void setStudyChannel(List<StudyChannelBean> studyChannel) {
        this.studyChannel = studyChannel;
    }

    public List<RecommandCourseBean> getRecommandCourse() {
        return recommandCourse;
    }

    public void setRecommandCourse(List<RecommandCourseBean> recommandCourse) {
        this.recommandCourse = recommandCourse;
    }

    public List<CourseLivesBean> getCourseLives() {
        return courseLives;
    }

    public void setCourseLives(List<CourseLivesBean> courseLives) {
        this.courseLives = courseLives;
    }

    /**
     * A slide holds just a name and a picture, both text, with no id.
     */
    public static class SlideViewBean {

        private String name;
        private String picture;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }
    }

    /**
     * A named group of courses. course is null until set, and an empty group still keeps its name.
     */
    public static class RecommandBean {

        private String name;
        private List<CourseBean> course;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<CourseBean> getCourse() {
            return course;
        }

        public void setCourse(List<CourseBean> course) {
            this.course = course;
        }

        /**
         * Static, so it can be created without a RecommandBean instance. It stores no reference
         * back to its group, so the group is known only from which list holds the course.
         */
        public static class CourseBean {

            /**
             * Text, so ids compare as strings, not as numbers.
             */
            private String id;
            private String name;
            private String picture;
            private String teacherName;
            /**
             * Not parsed here, so any ordering by this value is by characters unless the reader
             * parses it.
             */
            private String createTime;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public void setTeacherName(String teacherName) {
                this.teacherName = teacherName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }

    /**
     * The image field here is pictureUrl, while other row types name theirs picture or image, so
     * code reading images must call the right getter for each type.
     */
    public static class StudyChannelBean {

        private String name;
        private String pictureUrl;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        public void setPictureUrl(String pictureUrl) {
            this.pictureUrl = pictureUrl;
        }
    }

    /**
     * Has the same five fields as CourseBean, declared in another order. The two are distinct
     * classes, so a change to one is not reflected in the other, and rows of one cannot go into a
     * list of the other.
     */
    public static class RecommandCourseBean {

        private String id;
        private String name;
        private String createTime;
        private String picture;
        private String teacherName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }
    }

    /**
     * A live entry uses title and image instead of the name and picture used by the course rows.
     */
    public static class CourseLivesBean {

        private String id;
        private String image;
        private String title;
        /**
         * Text, like every time value in this reply.
         */
        private String createTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
