/*
 * Maps the getCourseDetailNew reply to a numeric code and a data object. The data object holds the
 * teacher's name, title and avatar, the introduction, a cover image, a watcher count, the lessons
 * and related courses. The nested classes are plain fields with accessors, bound by name.
 */
package com.sk.weichat.bean;

import java.util.List;

/**
 * Reply to a course's detail (getCourseDetailNew). code is compared as a number with 1.
 */
public class CoursedetailBean {

    /**
     * The status key here is code, not the resultCode that Result reads; a missing code binds to 0
     * and so fails the comparison with 1.
     */
    private int code;
    /**
     * Stays null when the reply has no data, so check it before reading the course fields.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String teacher;
        /**
         * The field and its accessors keep the spelling teacherTilte; that is the property name
         * the reply binds to.
         */
        private String teacherTilte;
        private String avatar;
        private String introduction;
        private String image;
        /**
         * Reads 0 when the reply omits it, which cannot be told apart from a real count of zero.
         */
        private int watcherNum;
        /**
         * Keeps the order of the reply's array and stays null when the array is absent.
         */
        private List<ItemInfoBean> itemInfo;
        private List<LikeCourseBean> likeCourse;

        public String getTeacher() {
            return teacher;
        }

        public void setTeacher(String teacher) {
            this.teacher = teacher;
        }

        public String getTeacherTilte() {
            return teacherTilte;
        }

        public void setTeacherTilte(String teacherTilte) {
            this.teacherTilte = teacherTilte;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getWatcherNum() {
            return watcherNum;
        }

        public void setWatcherNum(int watcherNum) {
            this.watcherNum = watcherNum;
        }

        public List<ItemInfoBean> getItemInfo() {
            return itemInfo;
        }

        public void setItemInfo(List<ItemInfoBean> itemInfo) {
            this.itemInfo = itemInfo;
        }

        public List<LikeCourseBean> getLikeCourse() {
            return likeCourse;
        }

        public void setLikeCourse(List<LikeCourseBean> likeCourse) {
            this.likeCourse = likeCourse;
        }

        /**
         * One lesson; content is its video url.
         */
        public static class ItemInfoBean {

            /**
             * Kept as text, like every id in this reply.
             */
            private String itemId;
            private String itemName;
            private String content;

            public String getItemId() {
                return itemId;
            }

            public void setItemId(String itemId) {
                this.itemId = itemId;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }

        /**
         * One related course: id, name, image and tips, each kept as text exactly as sent.
         */
        public static class LikeCourseBean {

            private String id;
            private String name;
            private String image;
            private String tips;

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

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getTips() {
                return tips;
            }

            public void setTips(String tips) {
                this.tips = tips;
            }
        }
    }
}
