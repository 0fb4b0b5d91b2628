/*
 * Models a list of tagged video groups, each holding video entries, and lets the whole tree cross
 * Android component or process boundaries as a Parcel. The outer bean writes its VideoInfo list
 * with writeTypedList, each VideoInfo writes its own fields and then its CourseInfo list the same
 * way, and reading reverses this through each class's CREATOR. Each of the three classes declares
 * only a Parcel constructor, so Java code can create instances directly only from a parcel.
 */
package com.normerex.cat_practice.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 @description 动画课程实体bean
 */
public class AnimationCourseBean implements Parcelable {
    private List<VideoInfo> data;

    public AnimationCourseBean(Parcel in) {
        // createTypedArrayList calls VideoInfo.CREATOR once per element that writeTypedList wrote;
        // a list written as null reads back as null.
        data = in.createTypedArrayList(VideoInfo.CREATOR);
    }

    /**
     * Android finds this static field by the name CREATOR when unparceling; newArray only
     * allocates an empty array of the requested length.
     */
    public static final Creator<AnimationCourseBean> CREATOR = new Creator<AnimationCourseBean>() {
        @Override
        public AnimationCourseBean createFromParcel(Parcel in) {
            return new AnimationCourseBean(in);
        }

        @Override
        public AnimationCourseBean[] newArray(int size) {
            return new AnimationCourseBean[size];
        }
    };

    /**
     * Returns the stored list itself, so edits made through it change this object.
     */
    public List<VideoInfo> getData() {
        return data;
    }

    public void setData(List<VideoInfo> data) {
        this.data = data;
    }

    public static class VideoInfo implements Parcelable {
        private ArrayList<CourseInfo> classVideoVOList;
        private int tagId;
        private String tagName;

        /**
         * Reads tagId, tagName, then the course list, in exactly the order writeToParcel writes
         * them; changing either side alone shifts every later value into the wrong field.
         */
        public VideoInfo(Parcel in) {
            tagId = in.readInt();
            tagName = in.readString();
            classVideoVOList = in.createTypedArrayList(CourseInfo.CREATOR);
        }

        public static final Creator<VideoInfo> CREATOR = new Creator<VideoInfo>() {
            @Override
            public VideoInfo createFromParcel(Parcel in) {
                return new VideoInfo(in);
            }

            @Override
            public VideoInfo[] newArray(int size) {
                return new VideoInfo[size];
            }
        };

        public ArrayList<CourseInfo> getClassVideoVOList() {
            return classVideoVOList;
        }

        public int getTagId() {
            return tagId;
        }

        public String getTagName() {
            return tagName;
        }

        public void setClassVideoVOList(ArrayList<CourseInfo> classVideoVOList) {
            this.classVideoVOList = classVideoVOList;
        }

        public void setTagId(int tagId) {
            this.tagId = tagId;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(tagId);
            dest.writeString(tagName);
            dest.writeTypedList(classVideoVOList);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    public static class CourseInfo implements Parcelable {
        private int videoId;
        private String videoName;
        private String pictureUrl;
        private String reference;
        private String videoUrl;
        private String videoIntroduction;

        /**
         * Reads videoId, videoName, reference, pictureUrl, videoUrl, videoIntroduction, which
         * differs from the field declaration order but matches writeToParcel; it is the write
         * order that must stay in step.
         */
        public CourseInfo(Parcel in) {
            videoId = in.readInt();
            videoName = in.readString();
            reference = in.readString();
            pictureUrl = in.readString();
            videoUrl = in.readString();
            videoIntroduction = in.readString();
        }

        public static final Creator<CourseInfo> CREATOR = new Creator<CourseInfo>() {
            @Override
            public CourseInfo createFromParcel(Parcel in) {
                return new CourseInfo(in);
            }

            @Override
            public CourseInfo[] newArray(int size) {
                return new CourseInfo[size];
            }
        };

        public String getPictureUrl() {
            return pictureUrl;
        }

        public String getReference() {
            return reference;
        }

        public int getVideoId() {
            return videoId;
        }

        public String getVideoIntroduction() {
            return videoIntroduction;
        }

        public String getVideoName() {
            return videoName;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setPictureUrl(String pictureUrl) {
            this.pictureUrl = pictureUrl;
        }

        public void setReference(String reference) {
            this.reference = reference;
        }

        public void setVideoId(int videoId) {
            this.videoId = videoId;
        }

        public void setVideoIntroduction(String videoIntroduction) {
            this.videoIntroduction = videoIntroduction;
        }

        public void setVideoName(String videoName) {
            this.videoName = videoName;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(videoId);
            dest.writeString(videoName);
            dest.writeString(reference);
            dest.writeString(pictureUrl);
            dest.writeString(videoUrl);
            dest.writeString(videoIntroduction);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(data);
    }
}
