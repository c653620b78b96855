package com.jalnovia.sc.apps.codecheck.pojo;

import java.util.ArrayList;
import java.util.List;

/**
 * Warnings one rule found in one file; the rule kinds' logs extend it with their own message class.
 */
public class CodeCheckLog<M extends CodeCheckLog.CodeCheckMsg> {
    private String filePath;
    private String name;
    private int totalCount = 0;
    private List<M> msgList = new ArrayList<M>();

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<M> getMsgList() {
        return msgList;
    }

    /**
     * One offending line: its 1-based number and its text.
     */
    public static class CodeCheckMsg {
        private int lineNo;
        private String msg;

        public int getLineNo() {
            return lineNo;
        }

        public void setLineNo(int lineNo) {
            this.lineNo = lineNo;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
