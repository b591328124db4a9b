/*
 * Holds a request body made of a filename and a nested content object whose single value is an int
 * pullState. Serialized by field or getter names, it forms an object with filename and fileContent
 * { pullState }.
 */
package com.ixdavo.lib.bean.gwrequest;

public class SetConfigRequest {
    private String filename;
    private FileContent fileContent;

    public FileContent getFileContent() {
        return fileContent;
    }

    public String getFilename() {
        return filename;
    }

    public void setFileContent(FileContent fileContent) {
        this.fileContent = fileContent;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    /**
     * The only constructor takes pullState, so a FileContent cannot be built without that value.
     */
    public static class FileContent {
        private int pullState;

        public FileContent(int pullState) {
            this.pullState = pullState;
        }

        public int getPullState() {
            return pullState;
        }

        public void setPullState(int pullState) {
            this.pullState = pullState;
        }
    }
}
