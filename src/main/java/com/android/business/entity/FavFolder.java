/*
 * Holds one folder record of a favorites tree, with column-name constants and several constructors
 * that each fill a different subset of fields. Whatever a constructor leaves out keeps its Java
 * default, so folderId and favoriteId read 0, the strings read null and deepCount reads 0 until
 * setDeepCount is called.
 */
package com.android.business.entity;

public class FavFolder {
    /**
     * Column keys for storing this record. COL_FOLDER_ID is "id" while its field is folderId, so
     * code that maps columns must use these constants rather than the field names.
     */
    public static final String COL_FOLDER_NAME = "name";
    public static final String COL_FAVORITES_PARENTNAME = "parentName";
    public static final String COL_FAVORITES_ID = "favoriteId";
    public static final String COL_FOLDER_ID = "id";

    long folderId;

    String folderName;

    long favoriteId;

    String parentName;

    int deepCount;

    public FavFolder(){
    }

    public FavFolder(long folderId){
        this.folderId = folderId;
    }

    public FavFolder(long folderId,String folderName,long favoriteId){
        this.folderId = folderId;
        this.folderName = folderName;
        this.favoriteId = favoriteId;
    }

    public FavFolder(long folderId,String folderName,long favoriteId,String parentName){
        this.folderId = folderId;
        this.folderName = folderName;
        this.favoriteId = favoriteId;
        this.parentName = parentName;
    }


    /**
     * Constructors that take a String first never set folderId, so getFolderId returns 0 on
     * objects built through them.
     */
    public FavFolder(String folderName,String folderPath,long favoriteId,String parentName){
        this.folderName = folderName;
        this.favoriteId = favoriteId;
        this.parentName = parentName;
    }
    public FavFolder(String folderName,long favoriteId,String parentName, int deepCount){
        this.folderName = folderName;
        this.favoriteId = favoriteId;
        this.parentName = parentName;
        this.deepCount = deepCount;
    }

    public FavFolder(String folderName,long favoriteId,String parentName ){
        this.folderName = folderName;
        this.favoriteId = favoriteId;
        this.parentName = parentName;
    }

    public int getDeepCount() {
        return deepCount;
    }

    public void setDeepCount(int deepCount) { this.deepCount = deepCount; }

    public String getFolderName(){
        return folderName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }
    public String getParentName() {
        return parentName;
    }


    public long getFavoriteId() {
        return favoriteId;
    }

    public long getFolderId() {
        return folderId;
    }
}
