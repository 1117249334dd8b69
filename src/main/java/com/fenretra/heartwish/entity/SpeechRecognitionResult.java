package com.fenretra.heartwish.entity;

import java.util.List;

/**
 * Reply of uploadVoicePathAiServer: the digits heard in the recording, best first.
 * BonusRainActivity reads data[0].name ("1".."9") and data[0].score.
 */
public class SpeechRecognitionResult {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One guess and its confidence.
     */
    public static class DataBean {
        private String name;
        private String score;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }
    }
}
