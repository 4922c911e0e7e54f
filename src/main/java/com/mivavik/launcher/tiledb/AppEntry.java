package com.mivavik.launcher.tiledb;

/**
 * One row of the tile table: the tile number, the app name and the target, which is a package
 * name or '|'-separated "activity##package" alternatives.
 */
public class AppEntry {

    private int tileNo;
    private String appName;
    private String packageName;

    public void setTileNo(int tileNo) {
        this.tileNo = tileNo;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getLabel() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * The tile number, which the home page stores on the tile as its TILE_NUM tag.
     */
    public int getTileNo() {
        return tileNo;
    }
}
