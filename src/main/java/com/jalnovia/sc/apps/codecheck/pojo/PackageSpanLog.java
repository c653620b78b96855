package com.jalnovia.sc.apps.codecheck.pojo;

import java.util.ArrayList;
import java.util.List;

/**
 * Warnings one package span rule found in one file.
 */
public class PackageSpanLog {
    private String filePath;
    private String name;
    private int totalCount = 0;
    private List<PackageSpanMsg> msgList = new ArrayList<PackageSpanMsg>();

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

    public List<PackageSpanMsg> getMsgList() {
        return msgList;
    }

    /**
     * One offending line: its 1-based number and its text.
     */
    public class PackageSpanMsg {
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
