package com.jalnovia.sc.apps.codecheck.pojo;

import java.util.ArrayList;
import java.util.List;

/**
 * Warnings one object forbid rule found in one file.
 */
public class ObjectForbidLog {
    private String filePath;
    private String name;
    private int totalCount = 0;
    private List<ObjectForbidMsg> msgList = new ArrayList<ObjectForbidMsg>();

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

    public List<ObjectForbidMsg> getMsgList() {
        return msgList;
    }

    /**
     * One offending line: its 1-based number and its text.
     */
    public class ObjectForbidMsg {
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
