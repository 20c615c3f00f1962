/*
 * Holds four path strings for one document, each set and read on its own with no derivation
 * between them. Unlike the entities beside it, it does not implement Serializable, so Java
 * serialization fails with NotSerializableException when it reaches one of these objects.
 */
package com.melbelia.esport.entity;

public class DocInfo {

    private String AbsolutePath;
    private String AbsolutePathFormat;
    private String RelativePath;
    private String FormathRelativePath;

    public String getAbsolutePath() {
        return AbsolutePath;
    }

    public void setAbsolutePath(String absolutePath) {
        AbsolutePath = absolutePath;
    }

    public String getAbsolutePathFormat() {
        return AbsolutePathFormat;
    }

    public void setAbsolutePathFormat(String absolutePathFormat) {
        AbsolutePathFormat = absolutePathFormat;
    }

    public String getRelativePath() {
        return RelativePath;
    }

    public void setRelativePath(String relativePath) {
        RelativePath = relativePath;
    }

    public String getFormathRelativePath() {
        return FormathRelativePath;
    }

    public void setFormathRelativePath(String formathRelativePath) {
        FormathRelativePath = formathRelativePath;
    }

    /**
     * Prints all four paths in field order. A null path appears as 'null' in quotes, the same as
     * the literal text.
     */
    @Override
    public String toString() {
        return "DocInfo{" +
                "AbsolutePath='" + AbsolutePath + '\'' +
                ", AbsolutePathFormat='" + AbsolutePathFormat + '\'' +
                ", RelativePath='" + RelativePath + '\'' +
                ", FormathRelativePath='" + FormathRelativePath + '\'' +
                '}';
    }
}
