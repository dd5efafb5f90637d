/*
 * Holds one catalog entry, with its title, cover image address and zip path. The empty constructor
 * and the setters let Firebase build these objects from the "MusicBooks" list when MainActivity
 * reads the database.
 */
package com.weldero.photo.collage.musicbook;

public class MusicBook{
    private String title;
    private String coverPhotoUrl;
    private String zipUrl;

    /**
     * Firebase needs a no-argument constructor to create instances before it fills in the fields.
     */
    public MusicBook() {
    }

    public MusicBook(String title,String coverPhotoUrl,String zipUrl){
        this.title = title;
        this.coverPhotoUrl = coverPhotoUrl;
        this.zipUrl = zipUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String name) {
        this.title = name;
    }

    public String getCoverPhotoUrl() {
        return coverPhotoUrl;
    }

    public void setCoverPhotoUrl(String coverPhotoUrl) {
        this.coverPhotoUrl = coverPhotoUrl;
    }

    /**
     * MainActivity appends this value to the base URL and also uses it as the downloaded file's
     * name.
     */
    public String getZipUrl() {
        return zipUrl;
    }

    public void setZipUrl(String zipUrl) {
        this.zipUrl = zipUrl;
    }
}
