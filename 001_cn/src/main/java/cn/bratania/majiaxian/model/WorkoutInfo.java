/*
 * Models a workout response as an envelope with a code, a message and a data payload. The payload
 * holds background music URLs, totals and an ordered list of courses, and each course holds its
 * individual actions with their video and bpm URLs. Every class is Serializable, so the whole tree
 * can be handed on in one piece. Two helpers walk the tree: getResourceUrls gathers the URLs still
 * to be downloaded, and getWorkoutActionCount totals the actions over all courses. Both reject any
 * response whose code is not 0.
 */
package cn.bratania.majiaxian.model;

import android.content.Context;
import android.text.TextUtils;

import cn.bratania.majiaxian.MainApplication;
import cn.bratania.majiaxian.utils.VideoCacheChecker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Code 0 is the only value the helpers below accept, and once it is 0 they read data without a
 * null check, so data must be set for such a response.
 */
public class WorkoutInfo implements Serializable {

    private DataEntity data;
    private int        code;
    private String     msg;

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataEntity getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Workout payload with flat totals, background music and the ordered courses in actions.
     * bg_music, duration, day and leave have getters but no setters in this class.
     */
    public static class DataEntity implements Serializable {

        private List<String> bg_music;
        private int action_amount;
        private int check_days;
        private int calorie;
        private int duration;

        private List<ActionsEntity> actions;
        private int timestamp;
        private int record_count;
        private int showStarTraining;

        public int getShowStarTraining() {
            return showStarTraining;
        }

        public void setShowStarTraining(int showStarTraining) {
            this.showStarTraining = showStarTraining;
        }

        public void setTimestamp(int timestamp) {
            this.timestamp = timestamp;
        }

        public void setRecord_count(int record_count) {
            this.record_count = record_count;
        }

        public void setCheck_days(int check_days) {
            this.check_days = check_days;
        }

        public void setAction_amount(int action_amount) {
            this.action_amount = action_amount;
        }

        public void setCalorie(int calorie) {
            this.calorie = calorie;
        }

        public void setActions(List<ActionsEntity> actions) {
            this.actions = actions;
        }

        public int getTimestamp() {
            return timestamp;
        }

        public int getRecord_count() {
            return record_count;
        }

        public List<String> getBg_music() {
            return bg_music;
        }

        public int getCheck_days() {
            return check_days;
        }

        public int getAction_amount() {
            return action_amount;
        }

        public int getCalorie() {
            return calorie;
        }

        public List<ActionsEntity> getActions() {
            return actions;
        }

        public int getDuration() {
            return duration;
        }

        private String day;
        private LeaveEntity leave;

        public String getDay() {
            return day;
        }

        public LeaveEntity getLeave() {
            return leave;
        }

        /**
         * Leave details (leave_id, leave_type, cancelable); every field has a getter and none has
         * a setter.
         */
        public static class LeaveEntity implements Serializable {
            private int leave_id;
            private int leave_type;
            private boolean cancelable;

            public int getLeave_id() {
                return leave_id;
            }

            public int getLeave_type() {
                return leave_type;
            }

            public boolean isCancelable() {
                return cancelable;
            }
        }

        /**
         * One course: a name plus its ordered actions. Both helpers iterate courseActions without
         * a null check, so any course in a code-0 response needs a non-null list.
         */
        public static class ActionsEntity implements Serializable {

            private List<CourseActionsEntity> courseActions;
            private String courseName;
            public void setCourseActions(List<CourseActionsEntity> courseActions) {
                this.courseActions = courseActions;
            }

            public void setCourseName(String courseName) {
                this.courseName = courseName;
            }

            public List<CourseActionsEntity> getCourseActions() {
                return courseActions;
            }

            public String getCourseName() {
                return courseName;
            }

            /**
             * A single exercise step. getResourceUrls treats its bpm string as an audio URL to
             * download, alongside video_url.
             */
            public static class CourseActionsEntity implements Serializable {
                /**
                 * Allowed values for play_type; nothing in this class branches on them.
                 */
                public static final int AUDIO_PLAY_TYPE_COUNT = 0;
                public static final int AUDIO_PLAY_TYPE_BPM = 1;
                public static final int AUDIO_PLAY_TYPE_SILENCE = 2;

                private int action_id;
                private String hash_code;

                private int duration;
                private String desc;
                private int times;
                private String video_url;
                private int play_type;
                private String action_name;
                private String coacht_icon;
                private int rest;
                private String bpm;
                private int level;
                /**
                 * parts is a list and part below is a single string; both have getters only.
                 */
                private List<String> parts;

                public int getLevel() {
                    return level;
                }

                public List<String> getParts() {
                    return parts;
                }

                private String part;

                public String getPart() {
                    return part;
                }

                public void setAction_id(int action_id) {
                    this.action_id = action_id;
                }

                public void setHash_code(String hash_code) {
                    this.hash_code = hash_code;
                }

                public void setDuration(int duration) {
                    this.duration = duration;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }

                public void setTimes(int times) {
                    this.times = times;
                }

                public void setVideo_url(String video_url) {
                    this.video_url = video_url;
                }

                public void setPlay_type(int play_type) {
                    this.play_type = play_type;
                }

                public void setAction_name(String action_name) {
                    this.action_name = action_name;
                }

                public void setCoacht_icon(String coacht_icon) {
                    this.coacht_icon = coacht_icon;
                }

                public void setRest(int rest) {
                    this.rest = rest;
                }

                public void setBpm(String bpm) {
                    this.bpm = bpm;
                }

                public int getAction_id() {
                    return action_id;
                }

                public String getHash_code() {
                    return hash_code;
                }

                public int getDuration() {
                    return duration;
                }

                public String getDesc() {
                    return desc;
                }

                public int getTimes() {
                    return times;
                }

                public String getVideo_url() {
                    return video_url;
                }

                public int getPlay_type() {
                    return play_type;
                }

                public String getAction_name() {
                    return action_name;
                }

                public String getCoacht_icon() {
                    return coacht_icon;
                }

                public int getRest() {
                    return rest;
                }

                public String getBpm() {
                    return bpm;
                }

                public void setLevel(int level) {
                    this.level = level;
                }
            }
        }
    }

    /**
     * Returns null for a null response or a non-zero code. Otherwise the list starts with every
     * background music entry, added as is with no empty, duplicate or cache test. Then come each
     * distinct, non-empty video and bpm URL that VideoCacheChecker does not report as cached.
     * Example: music [m1] and two actions sharing video v1 (not cached) and bpm a1 (cached) give
     * [m1, v1].
     */
    public static List<String> getResourceUrls(WorkoutInfo info) {
        List<String> urls = null;
        if (info == null || info.getCode() != 0) {
            return null;
        } else {
            urls = new ArrayList<>();
        }
        List<String> bgString = info.getData().getBg_music();
        if (bgString != null) {
            for (String s : bgString) {
                urls.add(s);
            }
        }

        // The cast requires getActions to hold an ArrayList; any other List implementation throws
        // ClassCastException here.
        ArrayList<WorkoutInfo.DataEntity.ActionsEntity> actionsEntities = (ArrayList<WorkoutInfo.DataEntity.ActionsEntity>) info.getData().getActions();
        if (actionsEntities != null) {
            for (WorkoutInfo.DataEntity.ActionsEntity actionsEntity : actionsEntities) {
                for (WorkoutInfo.DataEntity.ActionsEntity.CourseActionsEntity courseActionsEntity : actionsEntity.getCourseActions()) {
                    String video_url = courseActionsEntity.getVideo_url();

                    Context context = MainApplication.getContext();
                    // The empty and duplicate tests run before the cache lookup, so URLs that
                    // would be dropped anyway never reach the lookup.
                    if (!TextUtils.isEmpty(video_url) && !urls.contains(video_url) && !VideoCacheChecker.isVideoCached(context, video_url)) {
                        urls.add(video_url);
                    }

                    // The bpm value goes through the same three tests as the video URL, and the
                    // shared list also dedupes it against video URLs.
                    String audio_url = courseActionsEntity.getBpm();

                    if (!TextUtils.isEmpty(audio_url) && !urls.contains(audio_url) && !VideoCacheChecker.isVideoCached(context, audio_url)) {
                        urls.add(audio_url);
                    }
                }
            }
        }

        return urls;
    }

    /**
     * Sums the sizes of the courseActions lists over all courses; for example, courses with 3 and
     * 4 actions give 7. A non-zero code returns -1, which stays distinct from a valid empty
     * workout returning 0.
     */
    public int getWorkoutActionCount() {
        if (getCode() != 0) {
            return -1;
        }

        int totalCount = 0;

        for (int i = 0; i < getData().getActions().size(); i++) {
            totalCount += getData().getActions().get(i).getCourseActions().size();
        }

        return totalCount;
    }
}
